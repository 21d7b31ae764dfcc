/*
 * Bundles account details: an amount, two payout account strings, a withdraw_places value and an
 * is_first flag, each read and written through its own accessor.
 */
package cn.garnetor.richcat.mvp.model;

public class AccountModel {

    private String ali_pay;
    private String amount;
    private boolean is_first;
    private String we_chat;
    private String withdraw_places;

    public String getAli_pay() {
        return ali_pay;
    }

    public String getAmount() {
        return amount;
    }

    public String getWe_chat() {
        return we_chat;
    }

    public String getWithdraw_places() {
        return withdraw_places;
    }

    /**
     * The getter is isFirst but the setter is setIs_first, so bean introspection sees a read-only
     * property first and a write-only property is_first rather than one read-write pair.
     */
    public boolean isFirst() {
        return is_first;
    }

    public void setAli_pay(String ali_pay) {
        this.ali_pay = ali_pay;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setIs_first(boolean is_first) {
        this.is_first = is_first;
    }

    public void setWe_chat(String we_chat) {
        this.we_chat = we_chat;
    }

    public void setWithdraw_places(String withdraw_places) {
        this.withdraw_places = withdraw_places;
    }
}
