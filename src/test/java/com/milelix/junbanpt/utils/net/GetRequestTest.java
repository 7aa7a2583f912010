/*
 * Saves two notes named "a" and "b" through the app's JSON POST helper, then calls
 * GetRequest.getJson directly against the list endpoint with a JSON body naming "b". The assertion
 * passes only if the reply holds "b" and not "a", which shows the body reached the backend and
 * filtered the list.
 */
package com.milelix.junbanpt.utils.net;

import static org.junit.Assert.assertTrue;

import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.testsupport.AppRun;

import java.util.Collections;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;

import standin.backend.BackendServer;

/** GetRequest: its calls reach the backend with what they send. */
@RunWith(RobolectricTestRunner.class)
public class GetRequestTest {

    @Test
    public void getJsonSendsItsBody() throws Exception {
        BackendServer.start();
        String notes = BaseUtil.BASE_URL + "getjson-note/";
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(notes + "save", Collections.singletonMap("name", "a"), ExampleResult.class, h));
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(notes + "save", Collections.singletonMap("name", "b"), ExampleResult.class, h));
        // Built with no converter factory, so the call returns a raw ResponseBody that is read as
        // text.
        GetRequest get = new Retrofit.Builder().baseUrl(BaseUtil.BASE_URL).build().create(GetRequest.class);
        String reply = get.getJson(new HashMap<>(), notes + "list",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"name\":\"b\"}")).execute().body().string();
        assertTrue(reply, reply.contains("\"name\":\"b\"") && !reply.contains("\"name\":\"a\""));
    }
}
