/*
 * Wraps a configuration response: an int code, a msg and a DataBean whose nine settings are all
 * strings. Any numeric or flag setting inside DataBean has to be parsed from its string by whoever
 * reads it.
 */
package cn.garnetor.richcat.mvp.model;

import java.io.Serializable;

public class ConfigModel implements Serializable {

    private int code;
    /**
     * Stays null until setData is called, so getData().getGAME_URL() on an unfilled instance
     * throws NullPointerException.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so new ConfigModel.DataBean() needs no enclosing ConfigModel, and serializing
     * a DataBean does not carry a parent reference along.
     */
    public static class DataBean implements Serializable {

        /**
         * Accessors repeat the upper-case field names verbatim, as in getEFFECTIVE_LEVEL, so bean
         * introspection yields property names such as EFFECTIVE_LEVEL rather than a camel-case
         * form.
         */
        private String EFFECTIVE_LEVEL;
        private String RY_ANTI_FRAUD;
        private String DOUBLE_AWARD;
        private String USER_INFO_BANNER;
        private String AD_CODE_CONFIG;
        private String GAME_URL;
        private String AD_AB_TEST;
        private String WALLET_NOTE;
        private String HIDE_RED_PACKET;

        public String getEFFECTIVE_LEVEL() {
            return EFFECTIVE_LEVEL;
        }

        public String getRY_ANTI_FRAUD() {
            return RY_ANTI_FRAUD;
        }

        public String getDOUBLE_AWARD() {
            return DOUBLE_AWARD;
        }

        public String getUSER_INFO_BANNER() {
            return USER_INFO_BANNER;
        }

        public String getAD_CODE_CONFIG() {
            return AD_CODE_CONFIG;
        }

        public String getGAME_URL() {
            return GAME_URL;
        }

        public String getAD_AB_TEST() {
            return AD_AB_TEST;
        }

        public String getWALLET_NOTE() {
            return WALLET_NOTE;
        }

        public String getHIDE_RED_PACKET() {
            return HIDE_RED_PACKET;
        }

        public void setEFFECTIVE_LEVEL(String EFFECTIVE_LEVEL) {
            this.EFFECTIVE_LEVEL = EFFECTIVE_LEVEL;
        }

        public void setRY_ANTI_FRAUD(String RY_ANTI_FRAUD) {
            this.RY_ANTI_FRAUD = RY_ANTI_FRAUD;
        }

        public void setDOUBLE_AWARD(String DOUBLE_AWARD) {
            this.DOUBLE_AWARD = DOUBLE_AWARD;
        }

        public void setUSER_INFO_BANNER(String USER_INFO_BANNER) {
            this.USER_INFO_BANNER = USER_INFO_BANNER;
        }

        public void setAD_CODE_CONFIG(String AD_CODE_CONFIG) {
            this.AD_CODE_CONFIG = AD_CODE_CONFIG;
        }

        public void setGAME_URL(String GAME_URL) {
            this.GAME_URL = GAME_URL;
        }

        public void setAD_AB_TEST(String AD_AB_TEST) {
            this.AD_AB_TEST = AD_AB_TEST;
        }

        public void setWALLET_NOTE(String WALLET_NOTE) {
            this.WALLET_NOTE = WALLET_NOTE;
        }

        public void setHIDE_RED_PACKET(String HIDE_RED_PACKET) {
            this.HIDE_RED_PACKET = HIDE_RED_PACKET;
        }
    }
}
