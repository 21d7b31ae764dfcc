/*
 * Version-check payload that UserCheckVersionSubscriber passes on as message.obj. With no setters
 * or constructor, the fields are filled reflectively, and is_force_upgrade reads false when the
 * value is absent.
 */
package cn.garnetor.richcat.mvp.model;

public class CheckVersionModel {

    private String version;
    private String description;
    private String download_url;
    private boolean is_force_upgrade;

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getDownload_url() {
        return download_url;
    }

    public boolean getIs_force_upgrade() {
        return is_force_upgrade;
    }
}
