/*
 * Base for request callbacks. RequestCall calls onBefore first, then parseResponse on the network
 * thread, then onResponse or onError followed by onAfter on the main thread. inProgress may be
 * overridden.
 */
package cn.valreno.ydh.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 说明：请求回调基类，parseResponse在网络线程执行，其余方法在主线程执行
 */
public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public void inProgress(float progress) {
    }

    public abstract T parseResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
