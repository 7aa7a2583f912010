/*
 * Adds a single retry to each OkHttp call it is installed on. When a response arrives with status
 * 401, that response is closed and the original request is sent again with an access_token header
 * taken from getNewToken. Any other status passes straight through. A second 401 is returned to
 * the caller as it is, so the retry cannot loop.
 */
package com.milelix.junbanpt.utils.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAccessToken implements Interceptor {
    private String tokenResult = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        // 检查是否token过期，过期则带新的token重新发起请求
        if (isTokenExpired(originalResponse)) {
            String newToken = getNewToken();
            // Closing frees the 401 response's body and connection before the chain is proceeded a
            // second time.
            originalResponse.close();
            // header() replaces any access_token already on the request rather than adding a
            // duplicate.
            Request newRequest = chain.request().newBuilder()
                    .header("access_token", newToken)
                    .build();
           return chain.proceed(newRequest);
        }
        return originalResponse;
    }

    // 401 视为token过期
    private boolean isTokenExpired(Response response) {
        if (response.code() == 401){
            return true;
        }else {
            return false;
        }

    }

    // 只组装请求参数，不发起请求，返回当前保存的token
    private String getNewToken() throws IOException {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("grant_type", "password");
            jsonObject.put("username", "Android");
            jsonObject.put("password", "<password>");
            jsonObject.put("client_id", "Android");
            jsonObject.put("client_secret", "<client-secret>");
            jsonObject.put("timestamp", System.currentTimeMillis());
        } catch (JSONException j) {
            j.printStackTrace();
        }

        jsonObject.toString();
        return tokenResult;
    }

}
