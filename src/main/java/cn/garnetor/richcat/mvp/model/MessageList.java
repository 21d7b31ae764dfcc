/*
 * Wrapper whose data list of MessageModel stays null when not filled in.
 */
package cn.garnetor.richcat.mvp.model;

public class MessageList {

    private java.util.List<MessageModel> data;

    public java.util.List<MessageModel> getData() {
        return data;
    }
}
