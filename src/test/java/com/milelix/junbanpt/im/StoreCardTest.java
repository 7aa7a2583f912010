/*
 * Covers store and package cards in chat and the package detail screen they lead to. ShopRun
 * writes stores and packages to the backend. Cards are inserted straight into a single chat
 * through ChatManager.insertMessage, and a tap on a card's contentLayout is checked by reading the
 * started intent through AppRun.started. The last three tests start BackendServer themselves and
 * build HairdressGroupDetailActivity from an intent. They check three cases: a package without
 * dish list or pictures, one with plain-text detail, and one that no longer exists.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import cn.wildfirechat.message.FoodMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.activity.GroupDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.HairdressGroupDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarketMenuActivity;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * Opening store cards in chat (FoodMessageViewHolder): a store shared into a chat shows as a card; a tap asks
 * the store's kind and opens the page for it (a supermarket opens its goods). A restaurant's deal shared from its
 * packages shows as a card that opens the package.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCardTest {

    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void aSupermarketCardOpensItsGoods() throws Exception {
        String anna = ImSession.register("13504142501");
        MainNowActivity main = ImSession.start("13504142500");
        // The store is saved with the id the card carries. The card has no kind of its own, so the
        // tap can only learn that this is a supermarket by looking up this saved bizType.
        ShopRun.save("commerce-store/save", ShopRun.map("companyId", "S2501", "storeName", "街角超市", "bizType", "12",
                "score", 4.5, "detailAddress", "文三路9号"));
        FoodMessageContent card = new FoodMessageContent();
        card.setId("S2501");
        card.setName("街角超市");
        card.setAddress("文三路9号");
        card.setScore("4.5");
        // The card is inserted with the peer as sender. It is therefore already in the history
        // when the chat opens, and no network send is involved.
        ChatManager.Instance().insertMessage(new Conversation(Conversation.ConversationType.Single, anna), anna, card, null, true, 0);
        StartConversationUtils.openActivity("0", anna, main);
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);

        // ImSession.row finds the message row by its visible text. contentLayout is the part of
        // that row that reacts to taps.
        AppRun.tap(ImSession.row(chat, "街角超市").findViewById(R.id.contentLayout));
        Intent goods = AppRun.started(MarketMenuActivity.class);
        // The store id from the card reaches the goods screen as the busiid extra.
        assertEquals("S2501", goods.getStringExtra("busiid"));
        assertEquals("街角超市", goods.getStringExtra("storeName"));
    }

    @Test
    public void aDealCardOpensItsPackage() throws Exception {
        String anna = ImSession.register("13504142511");
        MainNowActivity main = ImSession.start("13504142510");
        // Creates a package for store S2511 and returns its id, which is used as pack for the
        // update below.
        String pack = ShopRun.groupPackage("S2511", "双人火锅套餐", "198.00", "128.00", 2, 10);
        // pictureText is set to valid JSON with an empty image list, so the detail screen has a
        // value it can parse.
        ShopRun.save("commerce-group-buy/update", ShopRun.map("id", pack, "pictureText", "{\"img\":[]}"));   // its detail pictures
        // The deal list is opened with the store id. Its share button produces the card that is
        // later tapped in chat.
        GroupDetailActivity deals = Robolectric.buildActivity(GroupDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupDetailActivity.class).putExtra("id", "S2511")).setup().visible().get();
        ViewPager pager = deals.findViewById(R.id.viewPager);
        // The share tap only makes sense once the pager has an adapter, meaning the packages have
        // loaded.
        AppRun.waitFor(() -> pager.getAdapter() != null);
        AppRun.tap(deals.findViewById(R.id.share));
        // Share starts ForwardActivity with a Message parcelable. Its content is reused as-is, so
        // the card matches what a real forward would carry.
        Message shared = AppRun.started(ForwardActivity.class).getParcelableExtra("message");
        ChatManager.Instance().insertMessage(new Conversation(Conversation.ConversationType.Single, anna), anna, shared.content, null, true, 0);
        StartConversationUtils.openActivity("0", anna, main);
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);

        AppRun.tap(ImSession.row(chat, "双人火锅套餐").findViewById(R.id.contentLayout));
        // The detail screen is built from the very intent the card tap started, so its extras are
        // the ones the card supplied.
        HairdressGroupDetailActivity deal = Robolectric.buildActivity(HairdressGroupDetailActivity.class,
                AppRun.started(HairdressGroupDetailActivity.class)).setup().visible().get();
        // Seeing the package name on screen shows that the detail request succeeded with the
        // extras from the card.
        AppRun.waitFor(() -> AppRun.textView(deal.getWindow().getDecorView(), "双人火锅套餐") != null);
    }

    @Test
    public void aPackageWithoutItsDishListOrDetailPicturesStillOpens() throws Exception {
        BackendServer.start();
        // The saved id is wrapped in String.valueOf because the response map may hold it as a
        // number rather than a string.
        String pack = String.valueOf(ShopRun.save("commerce-group-buy/save", ShopRun.map("companyId", "S2521", "mealName", "单人洗剪吹",
                "price", "58.00", "discountPrice", "38.00")).get("id"));   // no skuJson, no pictureText
        // The screen is given both the package id and the store id as extras, groupId and
        // companyId.
        HairdressGroupDetailActivity deal = Robolectric.buildActivity(HairdressGroupDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HairdressGroupDetailActivity.class).putExtra("groupId", pack).putExtra("companyId", "S2521")).setup().visible().get();
        AppRun.waitFor(() -> AppRun.textView(deal.getWindow().getDecorView(), "单人洗剪吹") != null);
    }

    @Test
    public void aPackageWithPlainDetailTextStillOpens() throws Exception {
        BackendServer.start();
        String pack = String.valueOf(ShopRun.save("commerce-group-buy/save", ShopRun.map("companyId", "S2523", "mealName", "儿童理发",
                "price", "30.00", "discountPrice", "20.00", "pictureText", "详情请咨询门店")).get("id"));
        HairdressGroupDetailActivity deal = Robolectric.buildActivity(HairdressGroupDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HairdressGroupDetailActivity.class).putExtra("groupId", pack).putExtra("companyId", "S2523")).setup().visible().get();
        AppRun.waitFor(() -> AppRun.textView(deal.getWindow().getDecorView(), "儿童理发") != null);
    }

    @Test
    public void aPackageNoLongerThereOffersNothingToShare() throws Exception {
        BackendServer.start();
        // No package with this id was saved, so the detail request finds nothing.
        HairdressGroupDetailActivity deal = Robolectric.buildActivity(HairdressGroupDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HairdressGroupDetailActivity.class).putExtra("groupId", "removed2522").putExtra("companyId", "S2522")).setup().visible().get();
        ShopRun.idle(20);   // its detail answers with no package
        AppRun.tap(deal.findViewById(R.id.more));   // 分享
        ShopRun.idle(5);
        // When no DialogFragment is present after the share tap, the screen offered nothing to
        // share for the missing package.
        assertTrue(deal.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
    }
}
