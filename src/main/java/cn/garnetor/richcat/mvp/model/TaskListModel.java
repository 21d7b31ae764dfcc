/*
 * Carries a TaskModel list together with a sign count and two boolean flags. The boolean getters
 * use the get prefix rather than is, and nothing here links the flags to the list or the count.
 */
package cn.garnetor.richcat.mvp.model;

import java.io.Serializable;
import java.util.List;

public class TaskListModel implements Serializable {

    private int sign_count;
    private boolean sign_receive_limit_cat;
    /**
     * Serializing this object also serializes the list. TaskModel is Serializable, but the List
     * implementation stored here must be Serializable too, or writing fails with
     * NotSerializableException.
     */
    private List<TaskModel> task_data;

    private boolean task_receive_limit_cat;

    public int getSign_count() {
        return sign_count;
    }

    public boolean getSign_receive_limit_cat() {
        return sign_receive_limit_cat;
    }

    public List<TaskModel> getTask_data() {
        return task_data;
    }

    public boolean getTask_receive_limit_cat() {
        return task_receive_limit_cat;
    }

    public void setSign_count(int sign_count) {
        this.sign_count = sign_count;
    }

    public void setSign_receive_limit_cat(boolean sign_receive_limit_cat) {
        this.sign_receive_limit_cat = sign_receive_limit_cat;
    }

    public void setTask_data(List<TaskModel> task_data) {
        this.task_data = task_data;
    }

    public void setTask_receive_limit_cat(boolean task_receive_limit_cat) {
        this.task_receive_limit_cat = task_receive_limit_cat;
    }
}
