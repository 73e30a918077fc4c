/*
 * Wraps one HTTP call built with the project's OkHttpUtils builders. Each constructor fills the
 * fields one mode needs: the FileCallBack one for DOWNLOAD, the content one for POST_STRING, and
 * the params one for GET and form POST. start then dispatches on the method string. When no
 * StringCallback is given, a MyStringCallback that only logs is substituted, so results go nowhere
 * else.
 */
package cn.valreno.ydh.okhttp;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.valreno.ydh.okhttp.builder.GetBuilder;
import cn.valreno.ydh.okhttp.builder.PostFormBuilder;
import cn.valreno.ydh.okhttp.builder.PostStringBuilder;
import cn.valreno.ydh.okhttp.callback.FileCallBack;
import cn.valreno.ydh.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * 说明：OkHttp连接网络。
 */
public class BaseOkHttpRequest {
    /**
     * These are the method keys compared in start; any other non-null value is sent as a form
     * POST.
     */
    public static final String GET = "get";
    public static final String POST = "post";
    public static final String POST_STRING = "post_string";
    public static final String DOWNLOAD = "download";

    private String TAG = "okhttp";

    private Context context;
    private String method;                       //请求方式
    private String url;                          //请求连接的地址
    private HashMap<String, String> params;      //请求的实体
    private String content;                      //请求的实体
    private StringCallback callback;
    private FileCallBack fileCallBack;

    /**
     * In download mode only url and fileCallBack are set, so params and content stay null.
     */
    public BaseOkHttpRequest(Context context, String method, String url, FileCallBack fileCallBack) {
        this.context = context;
        this.method = method;
        this.url = url;
        this.fileCallBack = fileCallBack;
    }

    public BaseOkHttpRequest(Context context, String method, String url, String content, @Nullable StringCallback callback) {
        this.context = context;
        this.method = method;
        this.url = url;
        this.content = content;
        this.callback = callback;
    }

    public BaseOkHttpRequest(Context context, String method, String url, HashMap<String, String> params, @Nullable StringCallback callback) {
        this.context = context;
        this.method = method;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    /**
     * The switch on a String throws NullPointerException when method is null. For example, method
     * "put" falls to default and runs post(), sending params as a form body.
     */
    public void start() {
        switch (method) {
            case GET:
                this.get();
                break;
            case POST:
                this.post();
                break;
            case POST_STRING:
                this.postString();
                break;
            case DOWNLOAD:
                this.fileDownload();
                break;
            default:
                this.post();
                break;
        }
    }

    private void get() {
        if (callback == null)
            callback = new MyStringCallback();

        // Every entry of params becomes a query parameter. A null params map sends the bare url,
        // and a null value in the map throws NullPointerException from toString.
        GetBuilder getCall = OkHttpUtils.get().tag(context);
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                getCall.addParams(key, params.get(key).toString());
            }
        }
        getCall.url(url)
                .build()
                .execute(callback);
    }

    private void post() {
        if (callback == null)
            callback = new MyStringCallback();

        // This copies parameters the same way as get, but the entries go into a form-encoded POST
        // body.
        PostFormBuilder postCall = OkHttpUtils.post().tag(context);
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                postCall.addParams(key, params.get(key).toString());
            }
        }
        postCall.url(url)
                .build()
                .execute(callback);
    }

    private void postString() {
        if (callback == null)
            callback = new MyStringCallback();

        // The raw content string is sent as the body with a JSON UTF-8 media type; params are
        // ignored in this mode.
        PostStringBuilder postCall = OkHttpUtils.postString().tag(context);
        MediaType type = MediaType.parse("application/json;charset=utf-8");
        postCall.url(url)
                .mediaType(type)
                .content(content)
                .build()
                .execute(callback);

        Log.e("content", content);
    }

    private void fileDownload() {
        // Only the download constructor sets fileCallBack, so starting DOWNLOAD from another
        // constructor fails here.
        if (fileCallBack == null) {
            throw new NullPointerException("FileCallBack cann't be NULL!!!");
        }
        OkHttpUtils.get()
                .url(url)
                .tag(context)
                .build()
                .execute(fileCallBack);
    }

    /**
     * Passes the target directory and file name to FileCallBack and ignores progress, errors and
     * the result.
     */
    public static class MyFileCallback extends FileCallBack {

        public MyFileCallback(String destFileDir, String destFileName) {
            super(destFileDir, destFileName);
        }

        @Override
        public void inProgress(float progress) {
        }

        @Override
        public void onError(Call call, Exception e) {
        }

        @Override
        public void onResponse(File file) {
        }
    }

    /**
     * Fallback callback used when none is supplied; it only logs errors, responses and progress.
     */
    public static class MyStringCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }

        @Override
        public void onError(Call call, Exception e) {
            Log.e("", "e:" + e);
        }

        @Override
        public void onResponse(String response) {
            Log.e("", "onResponse:" + response);
        }

        @Override
        public void inProgress(float progress) {
            Log.e("", "inProgress:" + progress);
        }
    }
}
