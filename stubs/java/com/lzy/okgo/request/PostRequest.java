// Stand-in for OkGo 3 (com.lzy.okgo.request.PostRequest): a POST, with a JSON body when upJson is
// given and an empty body otherwise.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.base.Request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest headers(HttpHeaders headers) {
        this.headers.putAll(headers);
        return this;
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected void applyMethod(okhttp3.Request.Builder builder) {
        builder.post(json != null ? RequestBody.create(JSON, json) : RequestBody.create(null, new byte[0]));
    }
}
