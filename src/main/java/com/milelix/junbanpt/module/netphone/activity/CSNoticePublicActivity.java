/*
 * Handles the user opening a system notification from the push SDK. It reads bizType from the
 * extra map, starts the matching screen with the extras that screen needs, and then finishes
 * itself. bizType 11 is different: it first fetches details by key, then picks a web page or a
 * text detail screen from the response. A bizType that is missing or unrecognised starts nothing;
 * the activity just finishes.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.google.gson.Gson;
import com.milelix.junbanpt.module.ai.TakeWorkNoSettingActivity;
import com.milelix.junbanpt.module.ai.TakeWorkeActivity;
import com.milelix.junbanpt.module.mine.activity.NoticeDetailsActivity;
import com.milelix.junbanpt.module.mine.activity.NoticeWebDetailsActivity;
import com.milelix.junbanpt.module.netphone.bean.QueryDetailByKeyBean;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.module.news.activity.NewsActivity;
import com.milelix.junbanpt.module.news.activity.NewsMainActivity;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.Map;

public class CSNoticePublicActivity extends AndroidPopupActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSysNoticeOpened(String title, String messageContent, Map<String, String> extraMap) {
        // Logs the full extra map as JSON, together with the title and the content.
        LogUtils.e("openpush", (new Gson()).toJson(extraMap) + "============" + title + "============" + messageContent);

        // The constant is compared first, so a missing bizType (null) matches no branch.
        if ("15".equals(extraMap.get("bizType"))) {
            LogUtils.e("openPush", "from csn notice public activity");
            //直接跳到首页
            String messageConfigId = extraMap.get("messageConfigId");
            String messageInfoId = extraMap.get("messageInfoId");
            // Both ids are passed to MainNowActivity as extras, and either may be null if absent
            // from the map.
            startActivity(new Intent(this, MainNowActivity.class).putExtra("messageConfigId", messageConfigId).putExtra("messageInfoId", messageInfoId));

        } else if ("2".equals(extraMap.get("bizType"))) {
            String chatType = extraMap.get("conversationType");
            String userId = extraMap.get("fromUserId");
            // The extra keys must match what MainNowActivity reads, including the lowercase
            // "conversationtype".
            startActivity(new Intent(this, MainNowActivity.class)
                    .putExtra("conversationtype", chatType)
                    .putExtra("fromUserId", userId)
                    .putExtra("type", "conversation"));
        } else if ("3".equals(extraMap.get("bizType"))) {
            startActivity(new Intent(this, MainNowActivity.class).putExtra("weathy", "weathy"));
        } else if ("4".equals(extraMap.get("bizType"))) {

            // bizType 4 and 5 open two different work screens, with no extras.
            startActivity(new Intent(this, TakeWorkNoSettingActivity.class));
        } else if ("5".equals(extraMap.get("bizType"))) {
            startActivity(new Intent(this, TakeWorkeActivity.class));
        } else if ("7".equals(extraMap.get("bizType"))) {
            // A present newsId opens that article. Without it the news list opens.
            if (extraMap.get("newsId") != null) {
                startActivity(new Intent(this, NewsActivity.class).putExtra("id", extraMap.get("newsId")));
            } else {


                startActivity(new Intent(this, NewsMainActivity.class));
            }

        } else if ("11".equals(extraMap.get("bizType"))) {
            // The key is appended to the query as is, together with type=2. The screen to open is
            // chosen only when the response arrives.
            RetrofitManager.sendGetRequest(Constant.QUERYDETAILBYKEY + "?key=" + extraMap.get("key") + "&type=2", QueryDetailByKeyBean.class, new RetrofitManager.AbstractResultHandler<QueryDetailByKeyBean>(this) {
                @Override
                public void onResult(QueryDetailByKeyBean data) {
                    if (data.getCode() == 1) {
                        // msgFormat "3" and "4" both open linkUrl in the web screen. Any other
                        // format opens the web screen when openAction is "2", and otherwise shows
                        // the content text in NoticeDetailsActivity. A code other than 1 opens
                        // nothing.
                        if (data.getData().getMsgFormat().equals("3")) {
                            startActivity(new Intent(CSNoticePublicActivity.this, NoticeWebDetailsActivity.class)
                                    .putExtra("url", data.getData().getLinkUrl())
                                    .putExtra("title", data.getData().getTitle()));
                        } else if (data.getData().getMsgFormat().equals("4")) {
                            startActivity(new Intent(CSNoticePublicActivity.this, NoticeWebDetailsActivity.class)
                                    .putExtra("url", data.getData().getLinkUrl())
                                    .putExtra("title", data.getData().getTitle()));
                        } else {
                            if (data.getData().getOpenAction().equals("2")) {
                                startActivity(new Intent(CSNoticePublicActivity.this, NoticeWebDetailsActivity.class)
                                        .putExtra("url", data.getData().getLinkUrl())
                                        .putExtra("title", data.getData().getTitle()));

                            } else {
                                startActivity(new Intent(CSNoticePublicActivity.this, NoticeDetailsActivity.class)
                                        .putExtra("content", data.getData().getContent())
                                        .putExtra("title", data.getData().getTitle()));
                            }
                        }

                    }
                }

                // The failure handler is empty, so a failed request opens no screen.
                @Override
                public void onAfterFailure() {

                }

                @Override
                public void onBeforeResult() {

                }
            });
        }
        // finish runs for every branch, including bizType 11, straight after the request is sent.
        // The screen for that case is therefore started from the callback after finish has already
        // been called.
        finish();
    }

}
