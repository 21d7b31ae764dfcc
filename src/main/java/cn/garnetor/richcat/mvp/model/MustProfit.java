/*
 * Four string values, fh_must and its son, grandson and video counterparts, each with a getter and
 * setter. OverViewModel keeps one of these in its own field also named fh_must, so the same name
 * refers both to this object and to its first field.
 */
package cn.garnetor.richcat.mvp.model;

public class MustProfit {

    private String fh_must;
    private String grandson_fh_must;
    private String son_fh_must;
    private String video_fh_must;

    public String getFh_must() {
        return fh_must;
    }

    public String getGrandson_fh_must() {
        return grandson_fh_must;
    }

    public String getSon_fh_must() {
        return son_fh_must;
    }

    public String getVideo_fh_must() {
        return video_fh_must;
    }

    public void setFh_must(String fh_must) {
        this.fh_must = fh_must;
    }

    public void setGrandson_fh_must(String grandson_fh_must) {
        this.grandson_fh_must = grandson_fh_must;
    }

    public void setSon_fh_must(String son_fh_must) {
        this.son_fh_must = son_fh_must;
    }

    public void setVideo_fh_must(String video_fh_must) {
        this.video_fh_must = video_fh_must;
    }
}
