/*
 * Describes one task entry: its type code, counters, progress text, icon and name. It is
 * Serializable so it can travel inside TaskListModel.
 */
package cn.garnetor.richcat.mvp.model;

import java.io.Serializable;

public class TaskModel implements Serializable {

    /**
     * task_type is meant to hold one of the eight codes 1 through 8 declared here. No setter or
     * getter in this class checks that it does.
     */
    public static final int TYPE_TASK_SIGN = 1;

    public static final int TYPE_TASK_INVITE = 2;

    public static final int TYPE_TASK_ONLINE = 3;

    public static final int TYPE_TASK_BIND_WX = 4;

    public static final int TYPE_TASK_INPUT_CODE = 5;

    public static final int TYPE_TASK_VIDEO = 6;

    public static final int TYPE_TASK_OUTLINE = 7;

    public static final int TYPE_TASK_ROTARY = 8;

    private String desc;
    private int id;
    /**
     * limit, finish_count, period and number are plain ints, defaulting to 0 when never set. This
     * class computes nothing from them, for example no remaining count.
     */
    private int limit;
    private int task_type;
    private int finish_count;
    private int period;

    private int number;

    /**
     * These progress values are kept as strings, separate from the int counters above. No
     * conversion or comparison between them happens here.
     */
    private String progress_num;
    private String total_num;

    private String icon;
    private String name;

    public String getDesc() {
        return desc;
    }

    public int getFinish_count() {
        return finish_count;
    }

    public String getIcon() {
        return icon;
    }

    public int getLimit() {
        return limit;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getPeriod() {
        return period;
    }

    public String getProgress_num() {
        return progress_num;
    }

    public int getTask_type() {
        return task_type;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFinish_count(int finish_count) {
        this.finish_count = finish_count;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setProgress_num(String progress_num) {
        this.progress_num = progress_num;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }
}
