/*
 * Reads the whole body as a string on the network thread and passes it to onResponse.
 */
package cn.valreno.ydh.okhttp.callback;

import okhttp3.Response;

/**
 * 说明：返回字符串的回调
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseResponse(Response response) throws Exception {
        return response.body().string();
    }
}
