package cn.garnetor.richcat.mvp.model;

/**
 * Combines a nested UserModel with account figures. amount and virtual_coin are kept as strings
 * and power as an int.
 */
public class UserInfoModel {
    private String amount;
    private int power;
    /**
     * Stays null until setUser is called. getUser returns the stored reference itself.
     */
    private UserModel user;
    private String virtual_coin;

    public String getAmount() {
        return amount;
    }

    public int getPower() {
        return power;
    }

    public UserModel getUser() {
        return user;
    }

    public String getVirtual_coin() {
        return virtual_coin;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public void setVirtual_coin(String virtual_coin) {
        this.virtual_coin = virtual_coin;
    }

}
