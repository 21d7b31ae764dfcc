/*
 * A stage with an int level and string multiple, target_money and title; OverViewModel holds one
 * as its stage. The level reads 0 when unset, while the string fields read null.
 */
package cn.garnetor.richcat.mvp.model;

public class Stage {

    private int level;
    private String multiple;
    private String target_money;
    private String title;

    public int getLevel() {
        return level;
    }

    public String getMultiple() {
        return multiple;
    }

    public String getTarget_money() {
        return target_money;
    }

    public String getTitle() {
        return title;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setTarget_money(String target_money) {
        this.target_money = target_money;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
