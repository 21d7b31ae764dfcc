/*
 * User profile holder whose id, nickname, avatar URL and invite URL are all strings, read through
 * getters and never set in this class.
 */
package cn.garnetor.richcat.mvp.model;

public class UserModel {

    private String id;
    private String nickname;
    private String avatar_url;
    private String invite_url;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getInvite_url() {
        return invite_url;
    }
}
