/*
 * A response envelope: an int code, a msg string and a data list of Cat entries, each holding
 * created_at, get_type, nickname and phone as strings. The list and the message are null until
 * set.
 */
package cn.garnetor.richcat.mvp.model;

import java.util.List;

public class CatList {

    private int code;
    /**
     * getData returns this same list, so a caller that modifies it modifies the envelope.
     */
    private List<Cat> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<Cat> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<Cat> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Cat is a non-static inner class, so each instance keeps a reference to an enclosing CatList
     * and must be created through one, as in catList.new Cat().
     */
    public class Cat {

        private String created_at;
        private String get_type;
        private String nickname;
        private String phone;

        public String getCreated_at() {
            return created_at;
        }

        public String getGet_type() {
            return get_type;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setGet_type(String get_type) {
            this.get_type = get_type;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
