/*
 * Three int values, right_gold, sign and turn_result, all 0 until set; it is Serializable with no
 * declared serialVersionUID, so changing the fields breaks reading older serialized forms.
 */
package cn.garnetor.richcat.mvp.model;

import java.io.Serializable;

public class DoubleNumInfo implements Serializable {

    private int right_gold;
    private int sign;
    private int turn_result;

    public int getRight_gold() {
        return right_gold;
    }

    public int getSign() {
        return sign;
    }

    public int getTurn_result() {
        return turn_result;
    }

    public void setRight_gold(int right_gold) {
        this.right_gold = right_gold;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setTurn_result(int turn_result) {
        this.turn_result = turn_result;
    }
}
