package com.milelix.junbanpt.module.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.module.business.activity.BusinessDetailActivity;
import com.milelix.junbanpt.module.business.activity.RequestPaybackActivity;
import com.milelix.junbanpt.module.netphone.activity.NetPhoneAudioActivity;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Call or chat with a merchant: a store page's contact and call entries reach the service
 * person the store keeps (S.pageService): "contact" opens a chat with them, and the call sheet
 * (MineFragment1.showMsgDialogs) names them, dials their phone, starts an in-app voice call to them
 * (HeartSvc) and opens the chat too (IM); an order's refund page chats with them as well; a store
 * that keeps nobody says so.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantContactTest {

    @Test
    public void theStorePageReachesTheStoresServicePerson() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13909901990");   // the store's service person has an account
        QueryNumberTypeBean.Data staff = AppRun.<QueryNumberTypeBean>call(h -> RetrofitManager.sendGetRequest(
                Constant.GETUSERINFOBYPHONENUMBER + "13909901990", QueryNumberTypeBean.class, h)).getData();
        ShopRun.save(CommonService.pageService.replace("/page", "/save"), ShopRun.map("companyId", "S990",
                "empName", "李师傅", "empPhone", "13909901990", "imUserId", staff.getId(), "junbanNumber", staff.getJunBanNumber()));
        drain();
        AppRun.signIn("13909900990");
        ShopRun.store("S990", "巷口面馆");
        BusinessDetailActivity page = open("S990");

        // contact: a chat with the service person
        View contact = page.findViewById(R.id.contactLayer);
        AppRun.waitFor(() -> {
            AppRun.tap(contact);   // until the store's service people are known
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        Intent chat = ShopRun.started(page);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(staff.getId(), ((Conversation) chat.getParcelableExtra("conversation")).target);
        assertEquals("李师傅", chat.getStringExtra("name"));
        assertEquals(staff.getJunBanNumber(), chat.getStringExtra("uid"));

        // call: the sheet names them and dials their phone
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
        View sheet = callSheet(page);
        assertEquals("呼叫：13909901990", ((TextView) sheet.findViewById(R.id.tvName)).getText().toString());
        assertEquals("昵称：李师傅", ((TextView) sheet.findViewById(R.id.tvNickName)).getText().toString());
        AppRun.tap(sheet.findViewById(R.id.rlPhone));
        Intent dial = ShopRun.started(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13909901990", dial.getDataString());

        // an in-app voice call to them
        View again = callSheet(page);
        AppRun.waitFor(() -> again.findViewById(R.id.rlYuYin).hasOnClickListeners());   // once they are found by phone
        AppRun.tap(again.findViewById(R.id.rlYuYin));
        Intent call = ShopRun.started(page);
        assertEquals(NetPhoneAudioActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(staff.getId(), call.getStringExtra("therisId"));

        // a message from the sheet opens the same chat
        View third = callSheet(page);
        AppRun.waitFor(() -> third.findViewById(R.id.rlMessage).hasOnClickListeners());
        AppRun.tap(third.findViewById(R.id.rlMessage));
        AppRun.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent fromSheet = ShopRun.started(page);
        assertEquals(ConversationActivity.class.getName(), fromSheet.getComponent().getClassName());
        assertEquals(staff.getId(), ((Conversation) fromSheet.getParcelableExtra("conversation")).target);
    }

    @Test
    public void anOrdersRefundPageChatsWithTheStoresServicePerson() throws Exception {
        AppRun.signIn("13909901992");
        QueryNumberTypeBean.Data staff = AppRun.<QueryNumberTypeBean>call(h -> RetrofitManager.sendGetRequest(
                Constant.GETUSERINFOBYPHONENUMBER + "13909901992", QueryNumberTypeBean.class, h)).getData();
        ShopRun.save(CommonService.pageService.replace("/page", "/save"), ShopRun.map("companyId", "S992",
                "empName", "周经理", "empPhone", "13909901992", "imUserId", staff.getId(), "junbanNumber", staff.getJunBanNumber()));
        drain();
        AppRun.signIn("13909900992");
        ShopRun.store("S992", "老街烧烤");
        String serial = ShopRun.seated("S992", ShopRun.dish("S992", "羊肉串", 5, 0));
        drain();
        RequestPaybackActivity refund = Robolectric.buildActivity(RequestPaybackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RequestPaybackActivity.class).putExtra("orderid", serial)).setup().get();
        AppRun.waitFor(() -> "老街烧烤".equals(((TextView) refund.findViewById(R.id.shopName)).getText().toString()));
        AppRun.tap(refund.findViewById(R.id.conversation));   // found by their app number
        AppRun.waitFor(() -> shadowOf(refund).peekNextStartedActivity() != null);
        Intent chat = ShopRun.started(refund);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(staff.getId(), ((Conversation) chat.getParcelableExtra("conversation")).target);
        assertEquals("周经理", chat.getStringExtra("name"));
    }

    @Test
    public void aStoreThatKeepsNoServicePersonSaysSo() throws Exception {
        AppRun.signIn("13909900991");
        ShopRun.store("S991", "街角饺子馆");
        BusinessDetailActivity page = open("S991");
        ShopRun.idle(30);   // its service people (none) are asked for
        AppRun.tap(page.findViewById(R.id.callLayer));
        assertEquals("该商家没有设置客服人员", ShadowToast.getTextOfLatestToast());
        AppRun.tap(page.findViewById(R.id.contactLayer));
        assertEquals("该商家没有设置客服人员", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(page).peekNextStartedActivity());
    }

    /** The store's page as the store lists open it, once it shows the store. */
    private static BusinessDetailActivity open(String companyId) throws InterruptedException {
        drain();
        BusinessDetailActivity page = Robolectric.buildActivity(BusinessDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessDetailActivity.class).putExtra("id", companyId))
                .setup().visible().get();
        TextView name = page.findViewById(R.id.busiName);
        AppRun.waitFor(() -> name.getText().length() > 0);
        return page;
    }

    /** Forgets the screens started so far (signing in lands on the main screen). */
    private static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // passed over
        }
    }

    /** Taps the page's call entry and returns the sheet it shows. */
    private static View callSheet(BusinessDetailActivity page) throws InterruptedException {
        AppRun.tap(page.findViewById(R.id.callLayer));
        return AppRun.dialogView(page.getSupportFragmentManager());
    }
}
