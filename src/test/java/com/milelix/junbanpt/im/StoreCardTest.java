package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.wildfirechat.message.FoodMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.activity.supermarker.MarketMenuActivity;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job "open store cards in chat" (FoodMessageViewHolder): a store shared into a chat shows as a card; a tap asks
 * the store's kind and opens the page for it (a supermarket opens its goods).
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
        ShopRun.save("commerce-store/save", ShopRun.map("companyId", "S2501", "storeName", "街角超市", "bizType", "12",
                "score", 4.5, "detailAddress", "文三路9号"));
        FoodMessageContent card = new FoodMessageContent();
        card.setId("S2501");
        card.setName("街角超市");
        card.setAddress("文三路9号");
        card.setScore("4.5");
        ChatManager.Instance().insertMessage(new Conversation(Conversation.ConversationType.Single, anna), anna, card, null, true, 0);
        StartConversationUtils.openActivity("0", anna, main);
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);

        AppRun.tap(ImSession.row(chat, "街角超市").findViewById(R.id.contentLayout));
        Intent goods = AppRun.started(MarketMenuActivity.class);
        assertEquals("S2501", goods.getStringExtra("busiid"));
        assertEquals("街角超市", goods.getStringExtra("storeName"));
    }
}
