/*
 * One account record: an amount, a creation time, a description and an integer method code.
 */
package cn.garnetor.richcat.mvp.model;

public class AccountRecordModel {

    private String amount;
    private String created_at;
    private String describe;
    private int method;


    public String getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * An alias that returns the same created_at value as getCreated_at; there is no separate date
     * field, so setCreated_at changes what both return.
     */
    public String getDate() {
        return created_at;
    }

    public String getDescribe() {
        return describe;
    }

    public int getMethod() {
        return method;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setMethod(int method) {
        this.method = method;
    }
}
