/*
 * Extends BaseResponse with an order id and an award type code. The overridden toString prints
 * only these two fields.
 */
package cn.garnetor.richcat.mvp.model;

import cn.garnetor.richcat.app.base.BaseResponse;

public class VideoOrderMondel extends BaseResponse {
    String order_id;
    int award_type;

    public int getAward_type() {
        return award_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setAward_type(int award_type) {
        this.award_type = award_type;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public String toString() {
        // Inherited BaseResponse state is left out of this text. Example: order_id "a1" and
        // award_type 2 print as {order_id='a1', award_type=2}.
        return "{" +
                "order_id='" + order_id + '\'' +
                ", award_type=" + award_type +
                '}';
    }
}
