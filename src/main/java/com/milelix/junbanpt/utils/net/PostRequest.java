/*
 * Retrofit interface for POST calls to a full URL given per call, with caller headers. The body
 * can be empty, form fields, a prebuilt RequestBody, or a multipart upload of one or several file
 * parts, optionally with extra named parts taken from a map.
 */
package com.milelix.junbanpt.utils.net;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface PostRequest {
    //获取的URL　
    @POST
    Call<ResponseBody> postUrl(@HeaderMap Map<String,String> header, @Url String url);
    //表单　
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postForm(@HeaderMap Map<String,String> header, @Url String url, @FieldMap Map<String, Object> params);
    //json　
    @POST
    Call<ResponseBody> postJson(@HeaderMap Map<String,String> header,@Url String url, @Body RequestBody params);

    /**
     * Sends one already-built MultipartBody.Part; its form name and file name come from the part
     * itself, not from the annotation.
     */
    @Multipart
    @POST
    Call<ResponseBody> postStreamSingle(@HeaderMap Map<String,String> header,
                                          @Url String url, @Part MultipartBody.Part photo);

    /**
     * Each map key becomes a part name and each value its RequestBody, sent alongside the single
     * file part.
     */
    @Multipart
    @POST
    Call<ResponseBody> postStreamSingleWithParams(@HeaderMap Map<String,String> header,
                                          @Url String url, @Part MultipartBody.Part photo, @PartMap Map<String, RequestBody> params);
    @Multipart
    //上传多张照片　
    @POST
    Call<ResponseBody> postStream(@HeaderMap Map<String,String> header,
                                  @Url String url, @Part List<MultipartBody.Part> photos);

    @Multipart
    //上传多张照片　
    @POST
    Call<ResponseBody> postStreamWithParams(@HeaderMap Map<String,String> header,
                                  @Url String url, @Part List<MultipartBody.Part> photos, @PartMap Map<String, RequestBody> params);

}
