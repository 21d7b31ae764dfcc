/*
 * Sign-cat result holding one value, minute, kept as a string rather than a number.
 */
package cn.garnetor.richcat.mvp.model;

public class SignCatModel {

    private String minute;

    public String getMinute() {
        return minute;
    }
}
