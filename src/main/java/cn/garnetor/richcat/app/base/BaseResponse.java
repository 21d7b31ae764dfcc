/*
 * Holds the decoded envelope fields, read-only once decoded, with isSuccess as the one check
 * callers make on the code.
 */
package cn.garnetor.richcat.app.base;

/**
 * The envelope of every API answer: {"code": ..., "msg": ..., "data": ...}. The code is kept as
 * text, so "200" and 200 both read as "200".
 */
public class BaseResponse<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        // Exact text match, so a null code, "0" or "500" all give false.
        return "200".equals(code);
    }
}
