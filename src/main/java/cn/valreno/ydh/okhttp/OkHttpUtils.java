/*
 * Lazily created singleton that shares one OkHttpClient and one main-looper Handler. The static
 * get, post and postString factories return fresh builders. RequestCall uses the client and the
 * handler to run requests and to deliver callbacks on the main thread. cancelTag matches requests
 * by the tag attached at build time.
 */
package cn.valreno.ydh.okhttp;

import android.os.Handler;
import android.os.Looper;

import cn.valreno.ydh.okhttp.builder.GetBuilder;
import cn.valreno.ydh.okhttp.builder.PostFormBuilder;
import cn.valreno.ydh.okhttp.builder.PostStringBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 说明：OkHttp入口，持有唯一的OkHttpClient和主线程Handler
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;

    private OkHttpClient client;
    private Handler handler;

    private OkHttpUtils() {
        client = new OkHttpClient();
        // Bound to the main looper, so anything posted here runs on the UI thread whichever thread
        // posts it.
        handler = new Handler(Looper.getMainLooper());
    }

    public static OkHttpUtils getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads from both creating one.
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * 取消标记为tag的请求（排队中的和执行中的）
     */
    public void cancelTag(Object tag) {
        // Returns early for a null tag, since tag.equals below would otherwise throw.
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
