// Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request): common part of the requests; execute()
// runs the call on OkHttp's dispatcher and posts the outcome to the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * Sends each request once through one shared OkHttpClient and posts only onSuccess or onError to
 * the main thread. It never calls the onStart and onFinish callbacks that OkGo calls around a
 * request.
 */
public abstract class Request<T> {
    private static final String TAG = "OkGo";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();

    protected Request(String url) {
        this.url = url;
    }

    /** Sets the method and body of the OkHttp request. */
    protected abstract void applyMethod(okhttp3.Request.Builder builder);

    public void execute(final StringCallback callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        applyMethod(builder);
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, url + " failed", e);
                deliver(callback, null, false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : null;
                boolean ok = response.isSuccessful();
                if (!ok) {
                    Log.e(TAG, url + " answered HTTP " + response.code());
                }
                response.close();
                deliver(callback, body, ok);
            }
        });
    }

    private static void deliver(final StringCallback callback, final String body, final boolean ok) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(new Response<>(body));
                } else {
                    callback.onError(new Response<>(body));
                }
            }
        });
    }
}
