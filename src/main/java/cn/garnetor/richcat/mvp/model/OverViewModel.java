/*
 * Aggregates one overview from five parts: a MustProfit, an Income, a Stage, and today and
 * yesterday stat objects. Each part is a separate reference that stays null until its setter runs,
 * so reading getStage().getLevel() on a partly filled overview throws NullPointerException.
 */
package cn.garnetor.richcat.mvp.model;

public class OverViewModel {

    private MustProfit fh_must;
    private Income income;
    private Stage stage;
    private TodayProfit today_stat;
    private YesterdayProfit yesterday_stat;

    public MustProfit getFh_must() {
        return fh_must;
    }

    public Income getIncome() {
        return income;
    }

    public Stage getStage() {
        return stage;
    }

    public TodayProfit getToday_stat() {
        return today_stat;
    }

    public YesterdayProfit getYesterday_stat() {
        return yesterday_stat;
    }

    public void setFh_must(MustProfit fh_must) {
        this.fh_must = fh_must;
    }

    public void setIncome(Income income) {
        this.income = income;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    public void setToday_stat(TodayProfit today_stat) {
        this.today_stat = today_stat;
    }

    public void setYesterday_stat(YesterdayProfit yesterday_stat) {
        this.yesterday_stat = yesterday_stat;
    }
}
