/*
 * Describes invitation data: an invite code and url, counts and power values for the son and
 * grandson levels, an overall power, and the inviter's avatar, level and nickname in a nested
 * InviteInfo. Callers reach the inviter through getInviter_info(), which returns null until
 * setInviter_info is called.
 */
package cn.garnetor.richcat.mvp.model;

public class InviteModel {

    private int grandson_num;
    private int grandson_power;
    private String invite_code;
    private String invite_url;
    /**
     * The field is named inviter while its accessors use Inviter_info, so anything matching by
     * field name sees inviter and anything matching by bean property sees inviter_info.
     */
    private InviteModel.InviteInfo inviter;
    private int power;
    private int son_num;
    private int son_power;

    public int getGrandson_num() {
        return grandson_num;
    }

    public int getGrandson_power() {
        return grandson_power;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public InviteModel.InviteInfo getInviter_info() {
        return inviter;
    }

    public int getPower() {
        return power;
    }

    public int getSon_num() {
        return son_num;
    }

    public int getSon_power() {
        return son_power;
    }

    public void setGrandson_num(int grandson_num) {
        this.grandson_num = grandson_num;
    }

    public void setGrandson_power(int grandson_power) {
        this.grandson_power = grandson_power;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public void setInviter_info(InviteModel.InviteInfo inviter_info) {
        this.inviter = inviter_info;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setSon_num(int son_num) {
        this.son_num = son_num;
    }

    public void setSon_power(int son_power) {
        this.son_power = son_power;
    }

    /**
     * Non-static inner class: each InviteInfo keeps a reference to an InviteModel and must be
     * created through one, as in model.new InviteInfo().
     */
    public class InviteInfo {

        private String avatar_url;
        private int level;
        private String nickname;

        public String getAvatar_url() {
            return avatar_url;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
