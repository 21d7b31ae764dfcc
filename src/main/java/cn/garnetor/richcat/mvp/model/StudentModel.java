/*
 * One student entry: login time, nickname and level as strings, and a cheat flag that defaults to
 * false. No field has a setter.
 */
package cn.garnetor.richcat.mvp.model;

public class StudentModel {

    private String last_login;
    private String nickname;
    private String level;
    private boolean cheat;

    public String getLast_login() {
        return last_login;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevel() {
        return level;
    }

    public boolean isCheat() {
        return cheat;
    }
}
