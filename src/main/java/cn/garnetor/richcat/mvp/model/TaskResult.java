/*
 * Pairs an award amount with the task type code it belongs to.
 */
package cn.garnetor.richcat.mvp.model;

public class TaskResult {
    private int award_num;
    private int task_type;

    public int getAward_num() {
        return award_num;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setAward_num(int award_num) {
        this.award_num = award_num;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }
}
