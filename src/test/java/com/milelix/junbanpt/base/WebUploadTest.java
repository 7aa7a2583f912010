/*
 * One test of the upload path a web page starts. It signs a user in, grants storage and camera,
 * opens a page, and has that page call requestAlbum. It then feeds a prepared album result back to
 * the page, the way the picker library would return it, and waits for the page's imageUrlsResult
 * script. It parses the uploaded list out of that script, checks that its one address lies under
 * BaseUtil.BASE_URL, and downloads the file again to compare its size with what was written.
 */
package com.milelix.junbanpt.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.BaseUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** Uploading pictures a web page asks for: picked in the album, uploaded, handed to the page. */
@RunWith(RobolectricTestRunner.class)
public class WebUploadTest {

    @Test
    public void aPickedPictureIsUploadedAndItsAddressGivenToThePage() throws Exception {
        AppRun.signIn("13900002051");
        Context app = RuntimeEnvironment.getApplication();
        // the phone has shared storage the app may manage, and camera and storage are allowed
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The push parameter is a JSON array of name/val pairs, here a single sheetId.
        TestActivity page = H5.open(H5.push("11201", "[{\"name\":\"sheetId\",\"val\":\"s1\"}]"));
        // Both limits go as strings: at most three pictures and no videos.
        H5.call(page, "{\"method\":\"requestAlbum\",\"params\":{\"max\":\"3\",\"maxVideoNum\":\"0\"}}");
        // No album is shown under Robolectric; the started intent is only recorded. receiveResult
        // below hands the answer back matched to this same intent.
        ShadowActivity.IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(188, album.requestCode);

        // Only the length of this file matters: ten bytes written must come back as ten bytes at
        // the end.
        File picture = new File(app.getCacheDir(), "repair.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);
        LocalMedia chosen = new LocalMedia();
        chosen.setPath(picture.getPath());
        chosen.setMimeType("image/jpeg");
        // putIntentResult packs the chosen list into the result Intent; it is delivered with
        // RESULT_OK as the page's answer from the album.
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(chosen))));

        String script = H5.waitForScript(page, "imageUrlsResult(");
        // The script has the form imageUrlsResult([...]). Cutting from the first '(' to the last
        // ')' leaves only the JSON array, even if the entries hold brackets themselves.
        JSONArray uploaded = new JSONArray(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
        assertEquals(1, uploaded.length());
        String url = uploaded.getJSONObject(0).getString("url");
        // The address is passed as the assertion message, so a failure shows it.
        assertTrue(url, url.startsWith(BaseUtil.BASE_URL));
        // Reading the file back from the address proves the upload stored the bytes, not only that
        // an address came back.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(bytes.length, in.readAllBytes().length);
        }
    }
}
