package top.mf.ding.domain;

import java.io.Serializable;

import lombok.Data;

/**
 * 响应信息主体
 */
@Data
public class R<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int SUCCESS = 200;

    public static final int FAIL = 500;

    private int code;

    private String msg;

    private T data;

    public static <T> R<T> ok() {
        return ok(null);
    }

    public static <T> R<T> ok(T data) {
        return result(data, SUCCESS, "操作成功");
    }

    public static <T> R<T> fail() {
        return result(null, FAIL, "操作失败");
    }

    private static <T> R<T> result(T data, int code, String msg) {
        R<T> r = new R<>();
        r.setCode(code);
        r.setData(data);
        r.setMsg(msg);
        return r;
    }
}
