/*
 * Three amounts kept as strings: amount, son_amount and grandson_amount. They start null, and any
 * sum or comparison needs them parsed first; OverViewModel holds one as its income.
 */
package cn.garnetor.richcat.mvp.model;

public class Income {

    private String amount;
    private String grandson_amount;
    private String son_amount;

    public String getAmount() {
        return amount;
    }

    public String getGrandson_amount() {
        return grandson_amount;
    }

    public String getSon_amount() {
        return son_amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGrandson_amount(String grandson_amount) {
        this.grandson_amount = grandson_amount;
    }

    public void setSon_amount(String son_amount) {
        this.son_amount = son_amount;
    }
}
