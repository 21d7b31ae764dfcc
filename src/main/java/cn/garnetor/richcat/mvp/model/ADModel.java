/*
 * Carries an income summary, with all_income and yesterday_income as ints and avg_income as a
 * string, plus a nested BonusCat holding three int counters. Callers reach the counters through
 * getBonus_cat(), which returns null until setBonus_cat is called.
 */
package cn.garnetor.richcat.mvp.model;

public class ADModel {

    private int all_income;
    /**
     * avg_income is kept as a String while the other income fields are ints, so any arithmetic
     * with it needs parsing first.
     */
    private String avg_income;
    private ADModel.BonusCat bonus_cat;
    private int yesterday_income;

    public int getAll_income() {
        return all_income;
    }

    public String getAvg_income() {
        return avg_income;
    }

    public ADModel.BonusCat getBonus_cat() {
        return bonus_cat;
    }

    public int getYesterday_income() {
        return yesterday_income;
    }

    public void setAll_income(int all_income) {
        this.all_income = all_income;
    }

    public void setAvg_income(String avg_income) {
        this.avg_income = avg_income;
    }

    public void setBonus_cat(ADModel.BonusCat bonus_cat) {
        this.bonus_cat = bonus_cat;
    }

    public void setYesterday_income(int yesterday_income) {
        this.yesterday_income = yesterday_income;
    }

    /**
     * BonusCat is a non-static inner class, so creating one with new needs an enclosing ADModel
     * instance, as in adModel.new BonusCat().
     */
    public class BonusCat {

        private int all_num;
        private int today_num;
        private int wait_num;

        public int getAll_num() {
            return all_num;
        }

        public int getToday_num() {
            return today_num;
        }

        public int getWait_num() {
            return wait_num;
        }

        public void setAll_num(int all_num) {
            this.all_num = all_num;
        }

        public void setToday_num(int today_num) {
            this.today_num = today_num;
        }

        public void setWait_num(int wait_num) {
            this.wait_num = wait_num;
        }
    }
}
