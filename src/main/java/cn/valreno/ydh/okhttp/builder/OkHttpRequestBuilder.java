/*
 * Shared base for the request builders. It stores the url and tag, returns the concrete builder
 * type from its setters so chained calls keep subclass methods, and seeds a Request.Builder with
 * both values.
 */
package cn.valreno.ydh.okhttp.builder;

import cn.valreno.ydh.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * 说明：三种请求构建器的公共部分（地址和标记）
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public abstract RequestCall build();

    protected Request.Builder newRequest() {
        return new Request.Builder().url(url).tag(tag);
    }
}
