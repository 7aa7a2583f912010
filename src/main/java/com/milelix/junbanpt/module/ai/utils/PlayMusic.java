/*
 * Searches a remote music web API for a song by spoken text and reports the outcome on the
 * EventBus instead of returning it. playMusic sends a catalog-suggestion GET request on a new
 * thread, strips the first and last characters of the reply, parses the rest as JSON and passes
 * the first suggested song id to getPlay. getPlay sends a second request on another thread and
 * posts a "music_link" MessageEvent carrying the bitrate object's show_link. A network or JSON
 * failure in either step posts a "music_speak" event with an apology sentence, so callers must
 * subscribe to both event types to learn the result.
 */
package com.milelix.junbanpt.module.ai.utils;

import android.content.Context;

import com.milelix.junbanpt.utils.MessageEvent;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayMusic {

    /**
     * Both request builders append their encoded query string to this one endpoint.
     */
    static String baseUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting";

    public static void playMusic(final Context mContext, final String sound) {
            List<NameValuePair> params = new LinkedList<NameValuePair>();
            // 百度音乐接口的参数
            params.add(new BasicNameValuePair("format", "json"));
            params.add(new BasicNameValuePair("callback", ""));
            params.add(new BasicNameValuePair("from", "webapp_music"));
            params.add(new BasicNameValuePair("method", "baidu.ting.search.catalogSug"));
            params.add(new BasicNameValuePair("query", sound));
            // URLEncodedUtils.format form-encodes each value in UTF-8 and joins the pairs with
            // '&', so a query of "a b" is sent as query=a+b.
            String paramString = URLEncodedUtils.format(params, "UTF-8");
            final HttpGet getMethod = new HttpGet(baseUrl + "?" + paramString);
            // The request runs on a fresh thread because Android forbids network calls on the main
            // thread; playMusic returns before any response arrives.
            new Thread() {
                public void run() {
                    HttpClient httpClient = new DefaultHttpClient();
                    try {
                        HttpResponse response = httpClient.execute(getMethod);
                        HttpEntity entity = response.getEntity();
                        String res = EntityUtils.toString(entity, "utf-8");

                        try {
                            // Only the text between the first and last characters is parsed, so a
                            // body of "(x)" is read as "x".
                            JSONObject json_result = new JSONObject(res.substring(1, res.length() - 1));// 剔除首尾两个字符后再解析
                            JSONArray songs = json_result.getJSONArray("song");
                            // Only the first suggestion is used. An empty song array makes
                            // getJSONObject(0) throw JSONException, which is caught below and
                            // posts the apology, while an empty songid posts no event at all.
                            if (!songs.getJSONObject(0).getString("songid").equals("")) {
                                // getPlay starts its own thread, so this thread ends without
                                // waiting for the second request.
                                getPlay(songs.getJSONObject(0).getString("songid"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse and network failures in either step reach the user.
                            EventBus.getDefault().post(new MessageEvent("music_speak","抱歉.暂时无法获取到您想听的歌曲"));
                        }
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new MessageEvent("music_speak","抱歉.暂时无法获取到您想听的歌曲"));
                    } catch (IOException e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new MessageEvent("music_speak","抱歉.暂时无法获取到您想听的歌曲"));
                    }
                }

            }.start();

    }

    /**
     * Second step of the lookup: fetches play details for one song id, using the same parameters
     * except for the method and songid values.
     */
    private static void getPlay(String songId) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        // 百度音乐接口的参数
        params.add(new BasicNameValuePair("format", "json"));
        params.add(new BasicNameValuePair("callback", ""));
        params.add(new BasicNameValuePair("from", "webapp_music"));
        params.add(new BasicNameValuePair("method", "baidu.ting.song.play"));
        params.add(new BasicNameValuePair("songid", songId));
        String paramString = URLEncodedUtils.format(params, "UTF-8");
        final HttpGet getMethod = new HttpGet(baseUrl + "?" + paramString);
        new Thread() {
            public void run() {
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpResponse response = httpClient.execute(getMethod);  // 请求接口，并获取Response对象

                    // 获取响应实体
                    HttpEntity entity = response.getEntity();
                    // 将获取的数据解码为String
                    String res = EntityUtils.toString(entity, "utf-8");

                    try {
                        // 把String解码为JSONObject
                        JSONObject json_result = new JSONObject(res.substring(1, res.length() - 1));// 剔除首尾两个字符后再解析
                        // The bitrate value is read with getString and parsed again, which works
                        // whether it arrives as a nested object, whose JSON text getString
                        // returns, or as a JSON string.
                        JSONObject bitrate = new JSONObject(json_result.getString("bitrate"));
                        // The show_link string becomes the payload of the "music_link" event that
                        // the subscriber plays.
                        EventBus.getDefault().post(new MessageEvent("music_link",bitrate.getString("show_link")));
                    } catch (JSONException e) {
                        // Failures here are printed and the user is told the song is unavailable.
                        e.printStackTrace();
                        EventBus.getDefault().post(new MessageEvent("music_speak","抱歉.暂时无法获取到您想听的歌曲"));
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent("music_speak","抱歉.暂时无法获取到您想听的歌曲"));
                } catch (IOException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent("music_speak","抱歉.暂时无法获取到您想听的歌曲"));
                }
            }

        }.start();
    }

}
