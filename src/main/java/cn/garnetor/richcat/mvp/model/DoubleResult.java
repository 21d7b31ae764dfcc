/*
 * Holds award_num and award_type as ints, both 0 by default, so an unset result cannot be told
 * apart from one carrying zeros.
 */
package cn.garnetor.richcat.mvp.model;

import java.io.Serializable;

public class DoubleResult implements Serializable {

    private int award_num;
    private int award_type;

    public int getAward_num() {
        return award_num;
    }

    public int getAward_type() {
        return award_type;
    }

    public void setAward_num(int award_num) {
        this.award_num = award_num;
    }

    public void setAward_type(int award_type) {
        this.award_type = award_type;
    }
}
