/*
 * Builds a POST request with a raw string body and the given media type, such as JSON text.
 */
package cn.valreno.ydh.okhttp.builder;

import cn.valreno.ydh.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 说明：POST字符串请求（如JSON）
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private MediaType mediaType;
    private String content;

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        // The body is made from the media type and content stored at build time; setter calls made
        // later do not change a request already built.
        return new RequestCall(newRequest().post(RequestBody.create(mediaType, content)).build());
    }
}
