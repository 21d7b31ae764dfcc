/*
 * Single boolean result flag; ret is false unless the parsed response sets it.
 */
package cn.garnetor.richcat.mvp.model;

public class HasMail {

    private boolean ret;

    public boolean isRet() {
        return ret;
    }
}
