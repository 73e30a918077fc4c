/*
 * Receives the raw response text on success, or the exception on failure.
 */
package cn.valreno.ydh.okhttp;

/**
 * 说明：网络请求结果回调
 */
public interface OkHttpListener {
    void onResponse(String response);

    void onError(Exception e);
}
