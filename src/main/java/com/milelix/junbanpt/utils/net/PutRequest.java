package com.milelix.junbanpt.utils.net;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * put请求
 */
public interface PutRequest {

    /**
     * put请求
     * @param header 特殊标头
     * @param url url
     * @return Call<ResponseBody>
     */
    @PUT
    Call<ResponseBody> putUrl(@HeaderMap Map<String,String> header , @Url String url);

    /**
     * put请求
     * @param header 特殊标头
     * @param url url
     * @param fields filed
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @PUT
    Call<ResponseBody> putForm(@HeaderMap Map<String,String> header , @Url String url , @FieldMap Map<String,Object> fields);

    /**
     * put请求
     * @param headers 特殊标头
     * @param url url
     * @param requestBody 参数
     * @return Call<ResponseBody>
     */
    @PUT
    Call<ResponseBody> putJson(@HeaderMap Map<String, String> headers, @Url String url, @Body RequestBody requestBody);
}
