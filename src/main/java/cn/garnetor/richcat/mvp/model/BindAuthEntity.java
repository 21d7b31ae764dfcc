/*
 * Pairs an auth_info string with a nickname; both start null and change only through their
 * setters, and the class is Serializable without a declared serialVersionUID.
 */
package cn.garnetor.richcat.mvp.model;

import java.io.Serializable;

public class BindAuthEntity implements Serializable {

    private String auth_info;
    private String nickname;

    public String getAuth_info() {
        return auth_info;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAuth_info(String auth_info) {
        this.auth_info = auth_info;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
