/*
 * Records one withdrawal: amount, service fee, payment method, creation time and a text line. All
 * are strings, and nothing here parses them.
 */
package cn.garnetor.richcat.mvp.model;

import java.io.Serializable;

/**
 * Serializable with only string fields, so serializing it needs nothing beyond this class.
 */
public class WithdrawModel implements Serializable {

    /**
     * amount and service_fee are not combined here. Any net figure must be worked out by the
     * caller after parsing.
     */
    private String amount;
    private String service_fee;
    private String pay_method;
    private String created_at;
    private String text;

    public String getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPay_method() {
        return pay_method;
    }

    public String getService_fee() {
        return service_fee;
    }

    public String getText() {
        return text;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Wraps each field in single quotes. A null field prints as the word null inside those
        // quotes, for example amount='null'.
        return "WithdrawModel{" +
                "amount='" + amount + '\'' +
                ", service_fee='" + service_fee + '\'' +
                ", pay_method='" + pay_method + '\'' +
                ", created_at='" + created_at + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
