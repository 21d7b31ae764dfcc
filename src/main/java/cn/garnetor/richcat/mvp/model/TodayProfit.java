package cn.garnetor.richcat.mvp.model;

/**
 * Holds three money amounts for today as strings, in the same shape as YesterdayProfit. Nothing
 * here parses them or sums the son and grandson parts into amount.
 */
public class TodayProfit {

    /**
     * A string, so any number formatting is kept as received. A null stays null, with no default
     * of zero.
     */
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
