/*
 * Each test taps a service message through H5.push, checks the route it carries with H5.route,
 * opens the container on that route with H5.open, and then calls the page bridge with H5.call as
 * the page script would. The result is read either from the script the container hands back
 * (H5.waitForScript) or from the screen it starts (H5.started). Every test first signs in with its
 * own phone number, so the session values the page receives can be checked against that sign-in.
 */
package com.milelix.junbanpt.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.MessageListActivity;
import com.milelix.junbanpt.module.newmain.activity.NewMedicalCareActivity;
import com.milelix.junbanpt.module.retirement.RetirementActivity;
import com.milelix.junbanpt.module.web.ShowImageActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The H5 services a service message (tapped in the message centre, as its notification would) opens in
 * the web container: property, community, door-to-door orders, elderly care and group purchase.
 * Each page first asks the container for the user's session, then uses its native side.
 */
@RunWith(RobolectricTestRunner.class)
public class H5ServicesTest {

    @Test
    public void propertyVoteOpensWithTheSignedInSession() throws Exception {
        // signIn returns the session token, which the container's configResult must later hand to
        // the page unchanged.
        String token = AppRun.signIn("13900000301");
        // Params arrive as a JSON array of name/val pairs, and each pair becomes a query parameter
        // in the order given, giving ?roomId=r1&voteId=v1.
        Intent started = H5.push("11203", "[{\"name\":\"roomId\",\"val\":\"r1\"},{\"name\":\"voteId\",\"val\":\"v1\"}]");
        assertEquals("#/pages/property/notice/voteDetails?roomId=r1&voteId=v1", H5.route(started));

        TestActivity page = H5.open(started);
        H5.call(page, "{\"method\":\"requestConfig\"}");
        String script = H5.waitForScript(page, "configResult(");
        // The script has the form javascript:configResult({...}), so the text between the first
        // '(' and the last ')' is the JSON object the page is given.
        JSONObject config = new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
        assertEquals(token, config.getString("token"));
        assertEquals("13900000301", config.getString("phoneNumber"));
        // The expected userId is whatever SpUtils holds under "userId" after sign-in, falling back
        // to an empty string.
        assertEquals(SpUtils.get(page, "userId", ""), config.getString("userId"));

        H5.call(page, "{\"method\":\"requestBack\"}");
        // The check can run straight after the call because H5.call idles the main looper, so the
        // finish is already requested.
        assertTrue(page.isFinishing());
    }

    @Test
    public void communityNoticeOpensTheMessageCentreAndRefreshesTheCount() throws Exception {
        AppRun.signIn("13900000302");
        // Here params is a single name/val object rather than an array, and it still becomes the
        // query ?id=n7.
        Intent started = H5.push("11209", "{\"name\":\"id\",\"val\":\"n7\"}");
        assertEquals("#/pages/community-module/noticeDetail?id=n7", H5.route(started));

        TestActivity page = H5.open(started);
        // The bridge passes params.id on as the messageTypeId extra and params.estateId as the
        // estateId extra.
        H5.call(page, "{\"method\":\"routeToMessageCenter\",\"params\":{\"id\":\"31\",\"estateId\":\"e1\"}}");
        Intent centre = H5.started(page);
        assertEquals(MessageListActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals("31", centre.getStringExtra("messageTypeId"));
        assertEquals("e1", centre.getStringExtra("estateId"));

        // the message centre closes with its "read" result: the page recounts its messages
        shadowOf(page).receiveResult(centre, 825, null);
        // waitForScript polls until the page is handed refreshMessageCount(), so the script may
        // arrive after the result is delivered.
        H5.waitForScript(page, "refreshMessageCount()");
    }

    @Test
    public void doorServiceOrderCallsTheProvider() throws Exception {
        AppRun.signIn("13900000303");
        Intent started = H5.push("11204", "{\"name\":\"orderId\",\"val\":\"o5\"}");
        assertEquals("#/pages/door-service-module/orderDetail?orderId=o5", H5.route(started));

        TestActivity page = H5.open(started);
        // params.msg becomes a tel: URI on an ACTION_DIAL intent, which opens the dialler with the
        // number filled in rather than placing the call.
        H5.call(page, "{\"method\":\"requestCall\",\"params\":{\"msg\":\"13800001111\"}}");
        Intent dial = H5.started(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001111", dial.getDataString());
    }

    @Test
    public void elderlyFundAndMedicalPagesOpenTheNativeScreens() throws Exception {
        AppRun.signIn("13900000304");
        // The push has no params; only the screens the bridge starts are checked.
        TestActivity page = H5.open(H5.push("11211", null));
        H5.call(page, "{\"method\":\"routeToFundPage\"}");
        // H5.started takes the fund screen off the list of started screens, so the next check sees
        // only the medical screen.
        assertEquals(RetirementActivity.class.getName(), H5.started(page).getComponent().getClassName());
        H5.call(page, "{\"method\":\"routeToMedicalPage\"}");
        assertEquals(NewMedicalCareActivity.class.getName(), H5.started(page).getComponent().getClassName());
    }

    @Test
    public void groupPurchasePicturesOpenFullScreen() throws Exception {
        AppRun.signIn("13900000305");
        Intent started = H5.push("21204", null);
        assertEquals("#/pages/purchase-module/index", H5.route(started));

        TestActivity page = H5.open(started);
        String pictures = "[{\"url\":\"" + BaseUtil.IMAGE_FRONT + "a.png\"},{\"url\":\"" + BaseUtil.IMAGE_FRONT + "b.png\"}]";
        // current is a zero-based index: 1 selects the second of the two pictures, and the
        // viewer's counter reads "2/2".
        H5.call(page, "{\"method\":\"routeToPreviewImagePage\",\"params\":{\"current\":1,\"urls\":" + pictures + "}}");
        Intent preview = H5.started(page);
        assertEquals(ShowImageActivity.class.getName(), preview.getComponent().getClassName());

        // The preview intent is replayed into a real ShowImageActivity so that its layout can be
        // inspected.
        ShowImageActivity viewer = Robolectric.buildActivity(ShowImageActivity.class, preview).setup().get();
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv)).getText().toString());
    }

    /** A picture that is neither a PNG nor a JPEG (here a GIF) shows on its page too. */
    @Test
    public void groupPurchaseGifOpensFullScreen() throws Exception {
        AppRun.signIn("13900000306");
        TestActivity page = H5.open(H5.push("21204", null));
        H5.call(page, "{\"method\":\"routeToPreviewImagePage\",\"params\":{\"current\":0,\"urls\":[{\"url\":\"" + BaseUtil.IMAGE_FRONT + "a.gif\"}]}}");
        ShowImageActivity viewer = Robolectric.buildActivity(ShowImageActivity.class, H5.started(page)).setup().get();
        // The looper is idled so the pager has created its page before the children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pager = viewer.findViewById(R.id.view_pager);
        // One URL yields one pager child, and that page's first child must be a PhotoView.
        assertEquals(1, pager.getChildCount());
        assertTrue(((ViewGroup) pager.getChildAt(0)).getChildAt(0) instanceof PhotoView);
    }
}
