/*
 * Wraps a built Request and runs it asynchronously on the shared client. onBefore is posted first.
 * Each outcome then ends on the main thread with exactly one of onResponse or onError, followed by
 * onAfter.
 */
package cn.valreno.ydh.okhttp.request;

import android.os.Handler;

import cn.valreno.ydh.okhttp.OkHttpUtils;
import cn.valreno.ydh.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 说明：构建好的请求，异步执行，回调都在主线程
 */
public class RequestCall {
    private Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler handler = OkHttpUtils.getInstance().getHandler();
        // Posted rather than called, so onBefore runs on the main thread. It is queued before
        // enqueue, so it comes ahead of the result callbacks on the same handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request);
            }
        });

        OkHttpUtils.getInstance().getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(handler, callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx reply is turned into an IOException whose message carries the HTTP
                    // status code, and goes to onError.
                    if (!response.isSuccessful()) {
                        sendError(handler, callback, call, new IOException("请求失败，HTTP " + response.code()));
                        return;
                    }
                    // Parsing happens here on OkHttp's callback thread, so heavy work such as
                    // writing a file stays off the main thread.
                    final T result = callback.parseResponse(response);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                            callback.onAfter();
                        }
                    });
                } catch (Exception e) {
                    sendError(handler, callback, call, e);
                } finally {
                    // Closes the response in every branch, after parseResponse has consumed the
                    // body.
                    response.close();
                }
            }
        });
    }

    /**
     * When the call was cancelled, for example through cancelTag, the new exception keeps the
     * original as its cause; both callbacks are then posted to the main thread.
     */
    private static <T> void sendError(Handler handler, final Callback<T> callback, final Call call, Exception e) {
        //取消的请求统一报 "Canceled"
        final Exception error = call.isCanceled() ? new IOException("Canceled", e) : e;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, error);
                callback.onAfter();
            }
        });
    }
}
