/*
 * One message entry; every field is read-only except read, which setRead changes in memory only,
 * since nothing here sends the change anywhere.
 */
package cn.garnetor.richcat.mvp.model;

public class MessageModel {

    private int id;
    private String title;
    private String content;
    private String created_at;
    private boolean read;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
