package com.milelix.junbanpt.utils.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.PhoneMessageEvent;
import com.milelix.junbanpt.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The app's HTTP entry point. Every call goes to the full URL it is given (a BaseUtil prefix plus a
 * path), reads the reply as JSON into the type the caller names, and reports on the main thread:
 * onBeforeResult() first whenever the request ends, then onResult(bean) for a 2xx reply that
 * parsed, or onAfterFailure() for a network error, a non-2xx status or a reply that did not
 * parse. The bean is handed over whatever its code field says; callers check the code (1 is
 * success). A 401 status also posts PhoneMessageEvent "登录过期".
 * Requests carry the headers the app's servers expect: Authorization (the stored access_token once
 * logged in, the app's client credential before), Device-Id, platform, App-Name and version.
 */
public class RetrofitManager {

    private static final String TAG = "RetrofitManager";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM_TYPE = MediaType.parse("multipart/form-data");
    private static final String CLIENT_AUTHORIZATION = "ZGN5X2FkbWluX2NsaWVudDoxMjM0NTY=";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    private static volatile Retrofit retrofit;

    /**
     * Receives the outcome of one request on the main thread; T is the bean the reply is read
     * into.
     */
    public abstract static class AbstractResultHandler<T> {

        /**
         * context: the screen or application the request is made for.
         */
        public AbstractResultHandler(Context context) {
        }

        /**
         * Called first whenever the request ends, success or not.
         */
        public abstract void onBeforeResult();

        public abstract void onResult(T t);

        /**
         * Called when no bean could be had: network error, non-2xx status or unreadable reply.
         */
        public abstract void onAfterFailure();
    }

    private static Retrofit retrofit() {
        if (retrofit == null) {
            synchronized (RetrofitManager.class) {
                if (retrofit == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(new GetAccessToken())
                            .build();
                    retrofit = new Retrofit.Builder()
                            .baseUrl(BaseUtil.BASE_URL)
                            .client(client)
                            .build();
                }
            }
        }
        return retrofit;
    }

    private static GetRequest get() {
        return retrofit().create(GetRequest.class);
    }

    private static PostRequest post() {
        return retrofit().create(PostRequest.class);
    }

    /**
     * The headers every request with a token carries.
     */
    private static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        Context context = MyApplication.getContext();
        if (context != null) {
            String isLogin = String.valueOf(SpUtils.get(context, "isLogin", ""));
            String token = String.valueOf(SpUtils.get(context, "access_token", ""));
            headers.put("Authorization", "true".equals(isLogin) && !token.isEmpty() ? token : CLIENT_AUTHORIZATION);
            headers.put("Device-Id", String.valueOf(SpUtils.get(context, "deviceId", "")));
        } else {
            headers.put("Authorization", CLIENT_AUTHORIZATION);
        }
        headers.put("platform", "ANDROID");
        headers.put("App-Name", "junban");
        headers.put("version", "V3.1.4");
        return headers;
    }

    public static void sendGetRequest(String url, Type type, AbstractResultHandler<?> handler) {
        enqueue(get().getUrl(getHeaders(), url), type, handler);
    }

    /**
     * A GET of what needs no login. It still carries the headers of every request: a signed-in
     * user's token names the caller where the answer is the caller's own (MoreLineActivity's
     * commute routes).
     */
    public static void sendGetNoTokenRequest(String url, Type type, AbstractResultHandler<?> handler) {
        sendGetRequest(url, type, handler);
    }

    /**
     * POSTs params as a JSON body (Gson); null params sends an empty POST.
     */
    public static void sendPostRequestJson(String url, Object params, Type type, AbstractResultHandler<?> handler) {
        if (params == null) {
            enqueue(post().postUrl(getHeaders(), url), type, handler);
        } else {
            enqueue(post().postJson(getHeaders(), url, RequestBody.create(JSON_TYPE, toJson(params))), type, handler);
        }
    }

    /**
     * Like sendPostRequestJson, with the body written by fastjson.
     */
    public static void sendPostRequestJsonF(String url, Object params, Type type, AbstractResultHandler<?> handler) {
        String body = params == null ? "{}" : JSON.toJSONString(params);
        enqueue(post().postJson(getHeaders(), url, RequestBody.create(JSON_TYPE, body)), type, handler);
    }

    /**
     * POSTs the contact list as a JSON array.
     */
    public static void sendPostRequestJsonContactsUpData(String url, List<?> contacts, Type type, AbstractResultHandler<?> handler) {
        String body = contacts == null ? "[]" : GSON.toJson(contacts);
        enqueue(post().postJson(getHeaders(), url, RequestBody.create(JSON_TYPE, body)), type, handler);
    }

    /**
     * POSTs params as form fields.
     */
    public static void sendPostRequestFrom(String url, Map<?, ?> params, Type type, AbstractResultHandler<?> handler) {
        Map<String, Object> fields = new HashMap<>();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    fields.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        }
        if (fields.isEmpty()) {
            enqueue(post().postUrl(getHeaders(), url), type, handler);
        } else {
            enqueue(post().postForm(getHeaders(), url, fields), type, handler);
        }
    }

    /**
     * Uploads the files, each as a part named "file".
     */
    public static void postStream(String url, List<File> files, Type type, AbstractResultHandler<?> handler) {
        enqueue(post().postStream(getHeaders(), url, parts("file", files)), type, handler);
    }

    /**
     * Uploads the files in one batch, each as a part named "files".
     */
    public static void postStreamList(String url, List<File> files, Type type, AbstractResultHandler<?> handler) {
        enqueue(post().postStream(getHeaders(), url, parts("files", files)), type, handler);
    }

    public static void postStreamSingle(String url, File file, Type type, AbstractResultHandler<?> handler) {
        enqueue(post().postStreamSingle(getHeaders(), url, part("file", file)), type, handler);
    }

    /**
     * Uploads the files as parts named partName, with params sent as further parts.
     */
    public static void postStreamWithParams(String url, List<File> files, String partName, Map<String, RequestBody> params, Type type, AbstractResultHandler<?> handler) {
        Map<String, RequestBody> extra = params == null ? new HashMap<>() : params;
        enqueue(post().postStreamWithParams(getHeaders(), url, parts(partName, files), extra), type, handler);
    }

    private static List<MultipartBody.Part> parts(String name, List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                parts.add(part(name, file));
            }
        }
        return parts;
    }

    private static MultipartBody.Part part(String name, File file) {
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(STREAM_TYPE, file));
    }

    private static String toJson(Object params) {
        if (params instanceof String || params instanceof org.json.JSONObject || params instanceof org.json.JSONArray) {
            return params.toString();
        }
        return GSON.toJson(params);
    }

    private static void enqueue(Call<ResponseBody> call, Type type, AbstractResultHandler<?> handler) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Object bean = null;
                if (response.isSuccessful()) {
                    try (ResponseBody body = response.body()) {
                        String text = body == null ? "" : body.string();
                        LogUtils.i(TAG, call.request().url() + " -> " + text);
                        bean = GSON.fromJson(text, type);
                    } catch (Exception e) {
                        LogUtils.e(TAG, call.request().url() + " unreadable reply: " + e);
                    }
                } else {
                    LogUtils.e(TAG, call.request().url() + " -> HTTP " + response.code());
                    if (response.code() == 401) {
                        MAIN.post(() -> EventBus.getDefault().post(new PhoneMessageEvent("登录过期", null)));
                    }
                }
                deliver(handler, bean);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.e(TAG, call.request().url() + " failed: " + t);
                deliver(handler, null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliver(AbstractResultHandler<?> h, Object bean) {
        if (h == null) {
            return;
        }
        AbstractResultHandler<Object> handler = (AbstractResultHandler<Object>) h;
        MAIN.post(() -> {
            handler.onBeforeResult();
            if (bean != null) {
                handler.onResult(bean);
            } else {
                handler.onAfterFailure();
            }
        });
    }
}
