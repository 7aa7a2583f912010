/*
 * Each test signs in with its own number, opens a service page through H5.push and H5.open, and
 * then uses a bridge method. It checks what comes back: the script handed to the page, the screen
 * started, a toast, a dialog or text spoken through the TextToSpeech shadow. Several tests prepare
 * device state first, such as a contact saved in the local database, granted permissions or a
 * disabled GPS provider. elderlyHome bundles sign-in, location permissions and the push 21206 page
 * for the two location tests that share it.
 */
package com.milelix.junbanpt.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.Property.activity.MyAddressAddActivity;
import com.milelix.junbanpt.module.mine.activity.ShenFenActivity;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.BaseUtil;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Web pages using the phone through the container's bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Test
    public void contactsRealNameCheckAndReadingAloud() throws Exception {
        AppRun.signIn("13900000371");
        // The contact is written straight into the local contact table, which is where
        // requestMailList reads the contacts it hands to the page.
        ContactBean friend = new ContactBean();
        friend.setId("c371");
        friend.setName("李四");
        friend.setPhone(Collections.singletonList("13700000371"));
        friend.setUserId("u371");
        Model.getInstance().getDbManager().getContactTableListDao().saveContact(friend);   // as the contact screens save one

        TestActivity page = H5.open(H5.push("21203", null));
        H5.call(page, "{\"method\":\"requestMailList\"}");
        String contacts = H5.waitForScript(page, "mailListResult(");
        // The returned script is passed as the assertion message, so a failure prints what the
        // page actually got.
        assertTrue(contacts, contacts.contains("李四") && contacts.contains("13700000371"));

        // no identity submitted yet: the verification form opens
        H5.call(page, "{\"method\":\"routeToRealNameAuthPage\"}");
        // The real-name screen starts asynchronously, so this waits with peekNextStartedActivity,
        // which leaves the intent on the list, before getNextStartedActivity takes it off.
        AppRun.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(ShenFenActivity.class.getName(), form.getComponent().getClassName());
        // With nothing submitted for this newly signed-in user, the form is opened with
        // auditStatus "3".
        assertEquals("3", form.getStringExtra("auditStatus"));

        H5.call(page, "{\"method\":\"requestTxtConvertVoice\",\"params\":{\"status\":\"0\",\"msg\":\"欢迎使用社区服务\"}}");
        // Robolectric's TextToSpeech shadow records the last text spoken, so the check reads what
        // the bridge spoke rather than listening for audio.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("欢迎使用社区服务", tts.getLastSpokenText());
        // After speaking, the page is told the reading has ended through txtConvertVoiceResult
        // with isEnd "1".
        assertEquals("javascript:txtConvertVoiceResult({\"isEnd\":\"1\"})", H5.waitForScript(page, "txtConvertVoiceResult("));
    }

    @Test
    public void sharingAndEditingAnAddress() throws Exception {
        AppRun.signIn("13900000372");
        TestActivity page = H5.open(H5.push("21205", null));

        H5.call(page, "{\"method\":\"requestShare\"}");
        // The share dialog's tvShareWeiXin entry only shows a toast here because that app is not
        // installed on the test device.
        H5.dialogView(page, R.id.tvShareWeiXin).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        // pages may also share a link of their own through tsqShare
        ((com.milelix.junbanpt.utils.ShareCall) H5.web(page).getJavascriptInterface("tsqShare"))
                .share("{\"title\":\"社区活动\",\"content\":\"周六义诊\",\"url\":\"https://example.org/a\"}");
        Intent chooser = H5.started(page);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title, content and url joined by newlines, wrapped in an
        // ACTION_CHOOSER intent.
        assertEquals("社区活动\n周六义诊\nhttps://example.org/a", send.getStringExtra(Intent.EXTRA_TEXT));

        // For type "2" the address form is opened with the type extra set to "yes", the given id,
        // and goBack set to "yes".
        H5.call(page, "{\"method\":\"editAddress\",\"params\":{\"type\":\"2\",\"id\":\"a37\"}}");
        Intent address = H5.started(page);
        assertEquals(MyAddressAddActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("yes", address.getStringExtra("type"));
        assertEquals("a37", address.getStringExtra("id"));
        assertEquals("yes", address.getStringExtra("goBack"));
    }

    @Test
    public void voiceAndLocationWithoutTheirServices() throws Exception {
        AppRun.signIn("13900000373");
        // Microphone and both location permissions are granted to the app before the page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestActivity page = H5.open(H5.push("21206", null));

        // the recogniser opens listening, but no speech service answers: the popup closes, no text reaches the page
        H5.call(page, "{\"method\":\"requestVoiceConvertTxt\"}");
        // getLatestPopupWindow returns the last popup shown; by now the listening popup has been
        // dismissed because no recogniser result came.
        PopupWindow listening = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(listening.isShowing());
        // String.valueOf turns a null (no script evaluated at all) into "null", so the contains
        // check does not throw.
        assertFalse(String.valueOf(H5.web(page).getLastEvaluatedJavascript()).contains("voiceConvertTxtResult"));

        // with location switched off the user is asked to turn it on, and the page gets no position
        LocationManager location = (LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider switched off, requestLocationPermission shows the dialog asking to
        // turn location on.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        H5.call(page, "{\"method\":\"requestLocationPermission\"}");
        assertEquals("开启定位查看周边数据", ((TextView) H5.dialogView(page, R.id.tvMsg)).getText().toString());
        // Even on this path the page receives locationResult with code 0 and both coordinates as
        // the string "0.0".
        assertEquals("javascript:locationResult({code:0,data:{lng:\"0.0\",lat:\"0.0\"}})", H5.waitForScript(page, "locationResult("));
    }

    @Test
    public void turningDownLocationTellsThePageItGotNoPosition() throws Exception {
        TestActivity page = elderlyHome("13900000374");
        LocationManager location = (LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        // asked to turn location on, the user declines
        H5.call(page, "{\"method\":\"requestLocationPermission\"}");
        // Declining through the dialog's btnCancel still sends the same zero-coordinate result,
        // and the page stays open.
        H5.dialogView(page, R.id.btnCancel).performClick();
        assertEquals("javascript:locationResult({code:0,data:{lng:\"0.0\",lat:\"0.0\"}})", H5.waitForScript(page, "locationResult("));
        assertFalse(page.isFinishing());
    }

    @Test
    public void routeToAPlaceBeforeTheOwnPositionIsKnown() throws Exception {
        TestActivity page = elderlyHome("13900000375");

        // The only check is that a route request made before the device's own position is known
        // leaves the page open.
        H5.call(page, "{\"method\":\"routeToLocationPage\",\"params\":{\"location\":\"116.40,39.90\",\"name\":\"社区医院\"}}");
        assertFalse(page.isFinishing());
    }

    @Test
    public void linksToOtherSitesOpenInTheBrowserAndNotInThePage() throws Exception {
        AppRun.signIn("13900000376");
        TestActivity page = H5.open(H5.push("21206", null));
        android.webkit.WebView web = (android.webkit.WebView) page.x5WebView.getView();

        String ownPage = BaseUtil.BASE_URL + "h5/index.html#/pages/elderly-module/home";
        // The container's WebViewClient is called directly; a URL under BASE_URL plus "h5/" is
        // loaded in the web view itself, so it becomes the last loaded URL.
        H5.web(page).getWebViewClient().shouldOverrideUrlLoading(web, ownPage);
        assertEquals(ownPage, H5.web(page).getLastLoadedUrl());

        H5.web(page).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/news");
        // A URL outside that base is not loaded: the last loaded URL is still the page's own.
        assertEquals(ownPage, H5.web(page).getLastLoadedUrl());
        Intent browser = H5.started(page);
        // Instead, the outside URL is handed to an ACTION_VIEW intent carrying the same address.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/news", browser.getDataString());
    }

    /** The user of phone, signed in with location allowed, on the elderly-care home page (push 21206). */
    private static TestActivity elderlyHome(String phone) throws InterruptedException {
        // Signs in first so the page opens with a session.
        AppRun.signIn(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Push 21206 carries no params and opens the elderly-care home page.
        return H5.open(H5.push("21206", null));
    }
}
