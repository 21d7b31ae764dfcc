/*
 * Holds four string values keyed banner, flow, open_screen and video, with plain getters and
 * setters and a toString. It is Serializable with no declared serialVersionUID, so adding,
 * removing or retyping a field changes the computed serial ID, and older serialized instances then
 * fail to deserialize.
 */
package cn.garnetor.richcat.mvp.model;

import java.io.Serializable;

public class ADCountModel implements Serializable {

    private String banner;
    private String flow;
    private String open_screen;
    private String video;

    public String getBanner() {
        return banner;
    }

    public String getFlow() {
        return flow;
    }

    public String getOpen_screen() {
        return open_screen;
    }

    public String getVideo() {
        return video;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public void setOpen_screen(String open_screen) {
        this.open_screen = open_screen;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Prints open_screen first, which differs from the field order; a null field appears as the
     * text null inside the quotes.
     */
    @Override
    public String toString() {
        return "ADCountModel{" +
                "open_screen='" + open_screen + '\'' +
                ", flow='" + flow + '\'' +
                ", banner='" + banner + '\'' +
                ", video='" + video + '\'' +
                '}';
    }
}
