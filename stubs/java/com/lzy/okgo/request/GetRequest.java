// Stand-in for OkGo 3 (com.lzy.okgo.request.GetRequest): a plain GET.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T> {

    public GetRequest(String url) {
        super(url);
    }

    /**
     * Returns the raw GetRequest in this stub, unlike OkGo, where tag keeps the request's type
     * parameter.
     */
    public GetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    protected void applyMethod(okhttp3.Request.Builder builder) {
        builder.get();
    }
}
