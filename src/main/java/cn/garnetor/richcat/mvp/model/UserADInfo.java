package cn.garnetor.richcat.mvp.model;

import java.io.Serializable;

/**
 * Pairs a banner URL with a click URL. It is Serializable, and both fields are strings, so the
 * whole object serializes.
 */
public class UserADInfo implements Serializable {
    /**
     * Neither URL is checked or normalised. The setters store whatever string they receive, null
     * included.
     */
    private String banner_url;
    private String click_url;

    public String getBanner_url() {
        return banner_url;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

}
