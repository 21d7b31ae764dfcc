/*
 * Withdraw response holder with a failure flag, a message and a URL; the flag reads false when the
 * response omits it.
 */
package cn.garnetor.richcat.mvp.model;

public class RetrunWithDrawModel {

    private boolean withdraw_fail_result;
    private String msg;
    private String url;

    public boolean isWithdraw_fail_result() {
        return withdraw_fail_result;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }
}
