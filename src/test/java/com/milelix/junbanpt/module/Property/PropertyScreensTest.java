/*
 * Walks the property module's native screens with Robolectric, tapping through them as a user
 * would. Each test checks which activity a tap starts, which toast or dialog shows up, or whether
 * a screen finishes. The private helpers chain together: tap clicks a view and then idles the main
 * looper. open taps and hands over to started, which checks the class of the next started intent
 * and builds that activity, so every step returns the next screen to work on. The photo tests
 * start BackendServer, feed an image in through pickPhoto as the gallery result, submit, and then
 * look the saved record up through sent to check its urls.
 */
package com.milelix.junbanpt.module.Property;

import static com.milelix.junbanpt.testsupport.AppRun.dialogView;
import static com.milelix.junbanpt.testsupport.AppRun.fragment;
import static com.milelix.junbanpt.testsupport.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.Property.activity.ChooseCommunityActivity;
import com.milelix.junbanpt.module.Property.activity.CommunityActivity;
import com.milelix.junbanpt.module.Property.activity.CommunityOrderActivity;
import com.milelix.junbanpt.module.Property.activity.CommunityRefundActivity;
import com.milelix.junbanpt.module.Property.activity.ConfirmOrderActivity;
import com.milelix.junbanpt.module.Property.activity.DoorServiceActivity;
import com.milelix.junbanpt.module.Property.activity.EvaluateActivity;
import com.milelix.junbanpt.module.Property.activity.EventDetailsActivity;
import com.milelix.junbanpt.module.Property.activity.GoSecondReleaseActivity;
import com.milelix.junbanpt.module.Property.activity.HouseRentalActivity;
import com.milelix.junbanpt.module.Property.activity.HousingPhoneCerActivity;
import com.milelix.junbanpt.module.Property.activity.LeaseActivity;
import com.milelix.junbanpt.module.Property.activity.MaintenanceActivity;
import com.milelix.junbanpt.module.Property.activity.MyCommunityListActivity;
import com.milelix.junbanpt.module.Property.activity.MyFeedbackActivity;
import com.milelix.junbanpt.module.Property.activity.OnePaymentActivity;
import com.milelix.junbanpt.module.Property.activity.OnlineDetailsActivity;
import com.milelix.junbanpt.module.Property.activity.OnlineReportActivity;
import com.milelix.junbanpt.module.Property.activity.OnlineReportListActivity;
import com.milelix.junbanpt.module.Property.activity.OnlineSureActivity;
import com.milelix.junbanpt.module.Property.activity.ProReturnActivity;
import com.milelix.junbanpt.module.Property.activity.PropertyActivity;
import com.milelix.junbanpt.module.Property.activity.PropertyActivity1;
import com.milelix.junbanpt.module.Property.activity.PropertyAnnouncementActivity;
import com.milelix.junbanpt.module.Property.activity.PropertyAnnouncementDetailsActivity;
import com.milelix.junbanpt.module.Property.activity.PropertyMaintenanceActivity;
import com.milelix.junbanpt.module.Property.activity.QuickReportActivity;
import com.milelix.junbanpt.module.Property.activity.SecondHandActivity;
import com.milelix.junbanpt.module.Property.activity.SignUpActivity;
import com.milelix.junbanpt.module.Property.activity.SwitchHousesActivity;
import com.milelix.junbanpt.module.Property.activity.VisitorApplyActivity;
import com.milelix.junbanpt.module.Property.activity.VisitorApplyHistoryActivity;
import com.milelix.junbanpt.module.Property.activity.VoteActivity;
import com.milelix.junbanpt.module.Property.activity.VoteHistoryActivity;
import com.milelix.junbanpt.module.Property.fragment.CommunityOrderFragment;
import com.milelix.junbanpt.module.Property.fragment.JBPropertyFragment;
import com.milelix.junbanpt.module.Property.fragment.MyPropertyFragment;
import com.milelix.junbanpt.module.mine.fragment.ProUnreadFragment;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/**
 * The native property screens: no service of the app stands behind them
 * (the live property runs in the web container), so they are walked as a user taps through them.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyScreensTest {

    @Test
    public void theHomeGridOpensItsServices() throws InterruptedException {
        // The home screen's tile grid lives in MyPropertyFragment, so the grid view is taken from
        // that fragment.
        PropertyActivity home = Robolectric.buildActivity(PropertyActivity.class).setup().get();
        View grid = fragment(home.getSupportFragmentManager(), MyPropertyFragment.class).getView();
        // Each pair holds a tile's view id and the activity that tile must start. The pairs are
        // tapped and checked in order.
        Object[][] tiles = {{R.id.tv1, SwitchHousesActivity.class}, {R.id.tv2, OnePaymentActivity.class},
                {R.id.tv3, VisitorApplyActivity.class}, {R.id.tv4, OnlineReportActivity.class},
                {R.id.tv5, DoorServiceActivity.class}, {R.id.tv6, SecondHandActivity.class},
                {R.id.tv7, HouseRentalActivity.class}, {R.id.tv9, ProReturnActivity.class},
                {R.id.tv11, PropertyAnnouncementDetailsActivity.class}, {R.id.tv_location, ChooseCommunityActivity.class}};
        for (Object[] tile : tiles) {
            tap(grid.findViewById((Integer) tile[0]));
            // getNextStartedActivity removes the intent it returns, so each check only sees the
            // intent from the latest tap.
            assertEquals(((Class<?>) tile[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // ivClick shows a dialog, and the dialog's tvPay leads to PropertyActivity1.
        tap(grid.findViewById(R.id.ivClick));
        tap(dialogView(home.getSupportFragmentManager()).findViewById(R.id.tvPay));
        PropertyActivity1 mine = started(home, PropertyActivity1.class);
        // The second home screen keeps its entries in JBPropertyFragment.
        View jb = fragment(mine.getSupportFragmentManager(), JBPropertyFragment.class).getView();
        open(mine, jb.findViewById(R.id.tv2), OnlineReportListActivity.class);
        open(mine, jb.findViewById(R.id.iv100), CommunityActivity.class);
    }

    @Test
    public void aRepairIsReportedConfirmedAndEvaluated() {
        OnlineReportActivity report = Robolectric.buildActivity(OnlineReportActivity.class).setup().get();
        // Report, quick report and order confirmation are chained: each screen's tvFinish starts
        // the next one.
        QuickReportActivity quick = open(report, R.id.tvFinish, QuickReportActivity.class);
        ConfirmOrderActivity confirm = open(quick, R.id.tvFinish, ConfirmOrderActivity.class);
        tap(confirm.findViewById(R.id.tvFinish));
        // Confirming the order finishes the confirmation screen.
        assertTrue(confirm.isFinishing());
        // Records are opened from the first report screen. That screen's started-intent queue was
        // not touched by the steps on the other screens.
        MaintenanceActivity records = open(report, R.id.right_btn, MaintenanceActivity.class);
        // Row 0 of the records list must exist, since its tvClick opens the evaluation.
        open(records, row(records.findViewById(R.id.rv), 0).findViewById(R.id.tvClick), EvaluateActivity.class);

        OnlineReportListActivity list = Robolectric.buildActivity(OnlineReportListActivity.class).setup().get();
        // The first row of the report list opens its details, and tv12 there leads to the
        // confirmation screen.
        OnlineDetailsActivity details = open(list, row(list.findViewById(R.id.rv), 0), OnlineDetailsActivity.class);
        open(details, R.id.tv12, OnlineSureActivity.class);
    }

    @Test
    public void anEvaluationWithAPhotoIsSent() throws Exception {
        BackendServer.start();
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class).setup().get();
        pickPhoto(evaluate, "repair.png");
        ((EditText) evaluate.findViewById(R.id.etText)).setText("师傅修得又快又好");
        tap(evaluate.findViewById(R.id.tvFinish));
        AppRun.waitFor(evaluate::isFinishing);
        // String.valueOf lets the check work whether urls was stored as a list or a string. It
        // only requires the picked file name to appear in it.
        assertTrue(String.valueOf(sent("师傅修得又快又好").get("urls")).contains("repair.png"));
    }

    @Test
    public void theVoicePopupClosesWhenNothingIsHeard() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        QuickReportActivity quick = Robolectric.buildActivity(QuickReportActivity.class).setup().get();
        tap(quick.findViewById(R.id.tvVoiceClick));   // no speech service here: the session ends in an error
        PopupWindow voice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup still shows its listening label after the session has ended, which shows this
        // popup is the one the voice tap opened.
        assertEquals("正在聆听...", ((TextView) voice.getContentView().findViewById(R.id.tv)).getText().toString());
        assertTrue(!voice.isShowing());
    }

    @Test
    public void repairDetailsCloseFromTheirBackButton() {
        OnlineDetailsActivity details = Robolectric.buildActivity(OnlineDetailsActivity.class).setup().get();
        // The custom back button rlBack finishes the screen without any system back press.
        tap(details.findViewById(R.id.rlBack));
        assertTrue(details.isFinishing());
    }

    @Test
    public void anUnreadAnnouncementOpensItsDetails() throws InterruptedException {
        PropertyAnnouncementActivity notices = Robolectric.buildActivity(PropertyAnnouncementActivity.class).setup().get();
        // The unread announcements are in ProUnreadFragment, and its first row opens the details
        // screen.
        View unread = fragment(notices.getSupportFragmentManager(), ProUnreadFragment.class).getView();
        PropertyAnnouncementDetailsActivity details = open(notices, row(unread.findViewById(R.id.rv), 0),
                PropertyAnnouncementDetailsActivity.class);
        assertEquals("物业公告", ((TextView) details.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void visitorApplicationsHaveTheirHistory() {
        VisitorApplyActivity apply = Robolectric.buildActivity(VisitorApplyActivity.class).setup().get();
        VisitorApplyHistoryActivity history = open(apply, R.id.right_btn, VisitorApplyHistoryActivity.class);
        // The history screen is identified by its title text.
        assertEquals("申请记录", ((TextView) history.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void feedbackIsTypedAndThanked() throws InterruptedException {
        ProReturnActivity feedback = Robolectric.buildActivity(ProReturnActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.etText)).setText("电梯异响");
        tap(feedback.findViewById(R.id.tvFinish));
        // Submitting feedback shows a dialog from the fragment manager, not a toast.
        assertNotNull(dialogView(feedback.getSupportFragmentManager()));
        open(feedback, R.id.right_btn, MyFeedbackActivity.class);
    }

    @Test
    public void feedbackWithAPhotoIsSent() throws Exception {
        BackendServer.start();
        ProReturnActivity feedback = Robolectric.buildActivity(ProReturnActivity.class).setup().get();
        pickPhoto(feedback, "lift.png");
        ((EditText) feedback.findViewById(R.id.etText)).setText("电梯门关不上");
        tap(feedback.findViewById(R.id.tvFinish));
        AppRun.waitFor(feedback::isFinishing);
        assertTrue(String.valueOf(sent("电梯门关不上").get("urls")).contains("lift.png"));
    }

    @Test
    public void feesAreTickedForPayment() {
        OnePaymentActivity pay = Robolectric.buildActivity(OnePaymentActivity.class).setup().get();
        ImageView water = pay.findViewById(R.id.ivShuifei);
        tap(water);
        // getCreatedFromResId gives the resource the current drawable was loaded from. Two taps
        // must leave two different resources, so the tick toggles.
        int ticked = shadowOf(water.getDrawable()).getCreatedFromResId();
        tap(water);
        assertTrue(ticked != shadowOf(water.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aHouseIsUnboundAfterAskingAndAWrongCodeIsRefused() throws InterruptedException {
        SwitchHousesActivity houses = Robolectric.buildActivity(SwitchHousesActivity.class).setup().get();
        tap(houses.findViewById(R.id.tvFinish));
        // Unbinding first asks for confirmation in a dialog, whose tvMsg holds the warning.
        assertEquals("解绑后不能物业缴费等功能，确定解绑房屋？",
                ((TextView) dialogView(houses.getSupportFragmentManager()).findViewById(R.id.tvMsg)).getText().toString());

        HousingPhoneCerActivity phone = Robolectric.buildActivity(HousingPhoneCerActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.etCode)).setText("123");
        tap(phone.findViewById(R.id.tvFinish));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void communityScreensLeadOn() throws InterruptedException {
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        open(community, R.id.tv1, ChooseCommunityActivity.class);
        MyCommunityListActivity mine = open(community, R.id.tv2, MyCommunityListActivity.class);
        // The new screen's list starts with no items.
        assertEquals(0, ((RecyclerView) mine.findViewById(R.id.rv)).getAdapter().getItemCount());

        CommunityOrderActivity orders = Robolectric.buildActivity(CommunityOrderActivity.class).setup().get();
        View page = fragment(orders.getSupportFragmentManager(), CommunityOrderFragment.class).getView();
        // The first order row's tvClick3 leads to the refund screen.
        open(orders, row(page.findViewById(R.id.rv), 0).findViewById(R.id.tvClick3), CommunityRefundActivity.class);

        EventDetailsActivity event = Robolectric.buildActivity(EventDetailsActivity.class).setup().get();
        SignUpActivity signUp = open(event, R.id.ivClick, SignUpActivity.class);
        ((EditText) signUp.findViewById(R.id.etName)).setText("王芳");
        ((EditText) signUp.findViewById(R.id.etPhone)).setText("1380000");
        tap(signUp.findViewById(R.id.tvSubmit));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefundRequestWithAPhotoIsSent() throws Exception {
        BackendServer.start();
        CommunityRefundActivity refund = Robolectric.buildActivity(CommunityRefundActivity.class).setup().get();
        pickPhoto(refund, "parcel.png");
        ((EditText) refund.findViewById(R.id.etText)).setText("包裹破损，申请退款");
        tap(refund.findViewById(R.id.tvFinish));
        AppRun.waitFor(refund::isFinishing);
        assertTrue(String.valueOf(sent("包裹破损，申请退款").get("urls")).contains("parcel.png"));
    }

    @Test
    public void housesAreLetAndGoodsPutUpForSale() {
        HouseRentalActivity rental = Robolectric.buildActivity(HouseRentalActivity.class).setup().get();
        open(rental, R.id.right_btn, LeaseActivity.class);
        SecondHandActivity market = Robolectric.buildActivity(SecondHandActivity.class).setup().get();
        // The second-hand list starts with no items, and right_btn opens the form for a new
        // listing.
        assertEquals(0, ((RecyclerView) market.findViewById(R.id.rv)).getAdapter().getItemCount());
        open(market, R.id.right_btn, GoSecondReleaseActivity.class);
    }

    @Test
    public void aFundVoteNeedsAChoice() {
        PropertyMaintenanceActivity fund = Robolectric.buildActivity(PropertyMaintenanceActivity.class).setup().get();
        VoteActivity vote = open(fund, R.id.tvToupiao, VoteActivity.class);
        tap(vote.findViewById(R.id.tvSubmit));
        // Submitting with no option chosen shows a toast and keeps the vote open.
        assertEquals("请选择同意或不同意", ShadowToast.getTextOfLatestToast());
        assertTrue(!vote.isFinishing());
        ((RadioButton) vote.findViewById(R.id.rbAgree)).setChecked(true);
        tap(vote.findViewById(R.id.tvSubmit));
        // Once rbAgree is checked, the same tap finishes the vote.
        assertTrue(vote.isFinishing());
        VoteHistoryActivity history = open(fund, R.id.right_btn, VoteHistoryActivity.class);
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    /** The gallery hands the form back a photo of the name, made in the app's cache. */
    private static void pickPhoto(Activity form, String name) throws IOException {
        // The file holds three bytes, not a real image. Only its path and MIME type reach the
        // form.
        File file = new File(form.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia photo = new LocalMedia();
        photo.setPath(file.getPath());
        photo.setMimeType("image/png");
        // callOnActivityResult gives the form the gallery's request code and RESULT_OK. The intent
        // is built by PictureSelector.putIntentResult, so the form reads the photo the same way it
        // would after a real gallery pick.
        shadowOf(form).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
    }

    /** The feedback the backend keeps with that content. */
    private static Map<String, Object> sent(String content) throws InterruptedException {
        // The list endpoint is made by replacing every occurrence of "insert" in Constant.INSERT
        // with "list". The content is added to the query without escaping. data.get(0) takes the
        // first matching record and throws if none was stored.
        return AppRun.<BaseRequestResult<List<Map<String, Object>>>>call(h -> RetrofitManager.sendGetRequest(
                Constant.INSERT.replace("insert", "list") + "?content=" + content,
                new TypeToken<BaseRequestResult<List<Map<String, Object>>>>() { }.getType(), h)).data.get(0);
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks after each one). */
    private static void tap(View view) {
        AppRun.tap(view);
        // Idling the main looper runs what the click posted before the next assertion, including
        // the click re-enabling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Activity from, int view, Class<T> type) {
        // Looks up the view by id on the given screen, then works like the View overload.
        return open(from, from.findViewById(view), type);
    }

    /** Taps the view and builds the screen it started, which must be of the type. */
    private static <T extends Activity> T open(Activity from, View view, Class<T> type) {
        // The tap idles the looper first, so the started intent is already recorded when started
        // reads it.
        tap(view);
        return started(from, type);
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // If the tap started nothing, next is null and the getComponent call below fails the test.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup takes the built screen through create, start and resume, so its views and
        // fragments are ready to be tapped.
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
