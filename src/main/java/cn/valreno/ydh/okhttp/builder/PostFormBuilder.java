/*
 * Builds a POST request whose body is a form of the added parameters, encoded in insertion order.
 */
package cn.valreno.ydh.okhttp.builder;

import cn.valreno.ydh.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * 说明：POST表单请求
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder addParams(String key, String val) {
        // A repeated key overwrites the earlier value, so each field name appears once in the
        // form.
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return new RequestCall(newRequest().post(form.build()).build());
    }
}
