/*
 * Reply envelope with a status code, a message and a data string that callers deserialize a second
 * time into the concrete type.
 */
package cn.valreno.ydh.bean;

/**
 * 服务器返回的统一结构：code为"0000"时成功，data为JSON文本，由调用者再次解析
 */
public class BaseResult {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
