/*
 * Holds a login token and whether a phone is bound; both fields are package-private, so other
 * classes in this package can set them directly without going through the setters.
 */
package cn.garnetor.richcat.mvp.model;

import java.io.Serializable;

public class LoginEntity implements Serializable {

    String token;

    boolean is_bind_phone;

    public String getToken() {
        return token;
    }

    public boolean isIs_bind_phone() {
        return is_bind_phone;
    }

    public void setIs_bind_phone(boolean is_bind_phone) {
        this.is_bind_phone = is_bind_phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "LoginEntity{" +
                "token='" + token + '\'' +
                ", is_bind_phone=" + is_bind_phone +
                '}';
    }
}
