/*
 * Wrapper around a single TaskListModel in data, which is null when the response lacks it.
 */
package cn.garnetor.richcat.mvp.model;

public class TaskList {

    private TaskListModel data;

    public TaskListModel getData() {
        return data;
    }
}
