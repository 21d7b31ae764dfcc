/*
 * One day's profit figures: stat_date, a multiple, and son, grandson and total amounts, all held
 * as strings. Each value is stored exactly as set; nothing here ties total_amount to the son and
 * grandson amounts.
 */
package cn.garnetor.richcat.mvp.model;

public class ProfitModel {

    private String grandson_amount;
    /**
     * multiple is a string, like the multiple in Stage, so using it as a factor means parsing it
     * first.
     */
    private String multiple;
    private String son_amount;
    private String stat_date;
    private String total_amount;

    public String getGrandson_amount() {
        return grandson_amount;
    }

    public String getMultiple() {
        return multiple;
    }

    public String getSon_amount() {
        return son_amount;
    }

    public String getStat_date() {
        return stat_date;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setGrandson_amount(String grandson_amount) {
        this.grandson_amount = grandson_amount;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setSon_amount(String son_amount) {
        this.son_amount = son_amount;
    }

    public void setStat_date(String stat_date) {
        this.stat_date = stat_date;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
