/*
 * Describes one row of a bonus list: a name, mobile number, source, date and time, plus cat counts
 * and profit figures. The type field marks which of the five TYPE_ constants the row is and
 * defaults to TYPE_NORMAL_LIST_ITEM, so title, total-profit and detail rows can sit in one list
 * with normal rows and be told apart by getType().
 */
package cn.garnetor.richcat.mvp.model;

public class BonusModel {


    /**
     * Row kinds are the consecutive ints 0 to 4; setType accepts any int, so a value outside this
     * range is stored without complaint.
     */
    public static final int TYPE_NORMAL_LIST_ITEM = 0X0000;

    public static final int TYPE_FIRST_TITLE = 0X0001;

    public static final int TYPE_TOTAL_PROFIT = 0X0002;

    public static final int TYPE_SECOND_TITLE = 0X0003;

    public static final int TYPE_CREATE_DETAIL = 0X0004;

    private String date;
    private String mobile_number;
    private String name;
    private int no_create_number;
    /**
     * note starts with a fixed Chinese text, so a row whose setNote is never called returns that
     * text rather than null.
     */
    private String note = "获得一只终极招财猫";
    private String source;
    private String time;
    private int total_number;//总招财猫数
    /**
     * total_profit is a String while the yesterday figures are ints, so comparing or summing them
     * needs a conversion first.
     */
    private String total_profit; //总收益金额
    private int yesterday_number;//昨日招财猫数
    private int yesterday_profit; //昨日收益
    private int yesterday_total_profit; //昨日总收益
    /**
     * The initialiser sets TYPE_NORMAL_LIST_ITEM, which is 0 and equal to the int default, so it
     * only matters if that constant's value changes.
     */
    private int type = TYPE_NORMAL_LIST_ITEM;
    public String getDate() {
        return date;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getName() {
        return name;
    }

    public int getNo_create_number() {
        return no_create_number;
    }

    public String getNote() {
        return note;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public int getTotal_number() {
        return total_number;
    }

    public String getTotal_profit() {
        return total_profit;
    }

    public int getType() {
        return type;
    }

    public int getYesterday_number() {
        return yesterday_number;
    }

    public int getYesterday_profit() {
        return yesterday_profit;
    }

    public int getYesterday_total_profit() {
        return yesterday_total_profit;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo_create_number(int no_create_number) {
        this.no_create_number = no_create_number;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public void setTotal_profit(String total_profit) {
        this.total_profit = total_profit;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYesterday_number(int yesterday_number) {
        this.yesterday_number = yesterday_number;
    }

    public void setYesterday_profit(int yesterday_profit) {
        this.yesterday_profit = yesterday_profit;
    }

    public void setYesterday_total_profit(int yesterday_total_profit) {
        this.yesterday_total_profit = yesterday_total_profit;
    }
}
