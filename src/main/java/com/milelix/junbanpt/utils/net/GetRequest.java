/*
 * Retrofit interface for GET calls to a full URL given per call through @Url, with caller headers
 * and optional query parameters. getJson is the exception: it is sent as a POST with a
 * RequestBody.
 */
package com.milelix.junbanpt.utils.net;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface GetRequest {

    //获取的URL　
    @GET
    Call<ResponseBody> getUrl(@HeaderMap Map<String,String> header,@Url String url);
    /**
     * Unlike getUrl, this takes no header map, so only headers added elsewhere in the client are
     * sent.
     */
    @GET
    Call<ResponseBody> getNoTokenUrl(@Url String url);
    //表单　
    @GET
    Call<ResponseBody> getForm(@HeaderMap Map<String,String> header,@Url String url, @QueryMap Map<String, Object> params);
    //json　
    @HTTP(method ="POST",//请求方式
            path = "",//请求路径
            hasBody = true//是否支持请求体

    )
    Call<ResponseBody> getJson(@HeaderMap Map<String,String> header,@Url String url,@Body RequestBody params);

}
