// Stand-in for OkGo 3 (com.lzy.okgo.model.Response): the converted body of one call.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /** The response body; null when the call failed before a body arrived. */
    public T body() {
        return body;
    }
}
