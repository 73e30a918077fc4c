/*
 * Builds a GET request by appending each added parameter to the base URL as an encoded query
 * parameter, in insertion order.
 */
package cn.valreno.ydh.okhttp.builder;

import cn.valreno.ydh.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * 说明：GET请求，参数拼在地址后面
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    private Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder addParams(String key, String val) {
        // Adding the same key again replaces the earlier value but keeps its original position.
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        // url must be set and well formed before build, because HttpUrl.get throws on invalid
        // input.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new RequestCall(newRequest().url(urlBuilder.build()).get().build());
    }
}
