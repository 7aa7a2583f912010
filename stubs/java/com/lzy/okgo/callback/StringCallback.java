// Stand-in for OkGo 3 (com.lzy.okgo.callback.StringCallback): receives the body as a String, on the
// main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    /** Network failure or a non-2xx status; the request has already logged the cause. */
    public void onError(Response<String> response) {
    }
}
