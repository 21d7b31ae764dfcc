/*
 * Read-only holder of three strings; nothing in the class assigns them, so they stay null unless
 * set reflectively, as a JSON mapper does.
 */
package cn.garnetor.richcat.mvp.model;

public class ArithmeticModel {

    private String created_at;
    private String record_type;
    private String num;

    public String getCreated_at() {
        return created_at;
    }

    public String getRecord_type() {
        return record_type;
    }

    public String getNum() {
        return num;
    }
}
