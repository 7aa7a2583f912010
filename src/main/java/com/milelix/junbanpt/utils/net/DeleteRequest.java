/*
 * Retrofit interface for DELETE calls to a full URL given per call, with caller-supplied headers.
 * deleteForm and deleteJson use @HTTP with hasBody so a DELETE can carry a form or JSON body,
 * which plain @DELETE does not permit.
 */
package com.milelix.junbanpt.utils.net;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface DeleteRequest {

    //获取的URL　
    @DELETE
    Call<ResponseBody> deleteUrl(@HeaderMap Map<String,String> header, @Url String url);
    //表单　
    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true)
    Call<ResponseBody> deleteForm(@HeaderMap Map<String,String> header, @Url String url, @FieldMap Map<String, Object> params);
    //json　
    @HTTP(method = "DELETE", hasBody = true)
    Call<ResponseBody> deleteJson(@HeaderMap Map<String,String> header, @Url String url, @Body RequestBody params);

}
