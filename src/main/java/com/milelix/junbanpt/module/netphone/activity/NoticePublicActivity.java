package com.milelix.junbanpt.module.netphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.ai.TakeWorkNoSettingActivity;
import com.milelix.junbanpt.module.ai.TakeWorkeActivity;
import com.milelix.junbanpt.module.mine.activity.NoticeDetailsActivity;
import com.milelix.junbanpt.module.mine.activity.NoticeWebDetailsActivity;
import com.milelix.junbanpt.module.netphone.bean.MessageDetailResultBean;
import com.milelix.junbanpt.module.netphone.bean.QueryDetailByKeyBean;
import com.milelix.junbanpt.module.netphone.utils.PushJumpUtil;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.module.news.activity.NewsActivity;
import com.milelix.junbanpt.module.news.activity.NewsMainActivity;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticePublicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extraMap = getIntent().getStringExtra("extraMap");
        LogUtils.e("openPush", "from notice public activity");
        // Both ids start empty, and at most one of them is filled, so the query builder below sees
        // exactly one non-empty id or none.
        String messageInfoId = "";
        String messageConfigId = "";
        try {
            JSONObject jsonObject = new JSONObject(extraMap);
            // get throws JSONException when bizType is missing, which sends control to the catch.
            // The match is against the string "15", so a numeric bizType never matches this or any
            // later branch.
            if ("15".equals(jsonObject.get("bizType"))) {//消息跳转详情
                // messageInfoId wins when present; otherwise messageConfigId is required, and
                // getString throws if it is absent.
                if (jsonObject.has("messageInfoId")) {
                    messageInfoId = jsonObject.getString("messageInfoId");
                } else {
                    messageConfigId = jsonObject.getString("messageConfigId");
                }
                String QUERYMESSAGEJUMPDETAIL = Constant.QUERYMESSAGEJUMPDETAIL;
                // For example, {"bizType":"15","messageConfigId":"8"} gives QUERYMESSAGEJUMPDETAIL
                // + "?messageConfigId=8". If the chosen id is an empty string, no query is
                // appended.
                if (!TextUtils.isEmpty(messageConfigId)) {
                    QUERYMESSAGEJUMPDETAIL += "?messageConfigId="+messageConfigId;
                }else if (!TextUtils.isEmpty(messageInfoId)){
                    QUERYMESSAGEJUMPDETAIL += "?messageInfoId="+messageInfoId;
                }
                // The decoded result's data goes to PushJumpUtil, which picks the destination; the
                // empty before and failure hooks add nothing of their own.
                RetrofitManager.sendGetRequest(QUERYMESSAGEJUMPDETAIL,
                        MessageDetailResultBean.class, new RetrofitManager.AbstractResultHandler<MessageDetailResultBean>(NoticePublicActivity.this) {
                            @Override
                            public void onResult(MessageDetailResultBean result) {
                                LogUtils.e("openPush", "from main now activity");
                                    //点击通知跳转（推送）
                                    PushJumpUtil.getInstance().jumpByTag(NoticePublicActivity.this, result.getData());


                            }

                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onAfterFailure() {

                            }
                        });
            }else if (jsonObject.get("bizType").equals("2")) {//消息跳转两个人聊天详情
                // Both keys are required; a missing one throws into the catch and no conversation
                // opens.
                String conversationType = jsonObject.getString("conversationType");
                String fromUserId = jsonObject.getString("fromUserId");
                Log.e("fromUserId", "fromUserId===" + fromUserId);
                StartConversationUtils.openActivity(conversationType, fromUserId, this);
            } else if (jsonObject.get("bizType").equals("3")) {//天气提醒
                Intent intent = new Intent(this, MainNowActivity.class);
                // The weathy extra is how MainNowActivity learns it was opened by a weather
                // reminder.
                intent.putExtra("weathy", "weathy");
                startActivity(intent);
            } else if (jsonObject.get("bizType").equals("4")) {
                Intent intent = new Intent(this, TakeWorkNoSettingActivity.class);
                startActivity(intent);
            } else if (jsonObject.get("bizType").equals("5")) {
                Intent intent = new Intent(this, TakeWorkeActivity.class);
                startActivity(intent);
            } else if (jsonObject.get("bizType").equals("7")) {//新闻推送
                // opt returns null only for a missing key. A key holding JSON null still takes
                // this branch and passes the text "null" as the id.
                if (jsonObject.opt("newsId") != null) {
                    Intent intent = new Intent(this, NewsActivity.class);
                    intent.putExtra("id", jsonObject.get("newsId").toString());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, NewsMainActivity.class);
                    startActivity(intent);
                }
            } else if (jsonObject.get("bizType").equals("11")) {
                // The key is inserted into the query string as is, with type fixed at 2.
                RetrofitManager.sendGetRequest(Constant.QUERYDETAILBYKEY + "?key=" + jsonObject.get("key") + "&type=2", QueryDetailByKeyBean.class
                        , new RetrofitManager.AbstractResultHandler<QueryDetailByKeyBean>(NoticePublicActivity.this) {
                            @Override
                            public void onResult(QueryDetailByKeyBean result) {
                                // Only a response code of 1 leads anywhere; any other code leaves
                                // the user on whatever screen was below.
                                if (result.getCode() == 1) {
                                    // Formats 3 and 4 both open the link URL in the in-app web
                                    // page.
                                    if (result.getData().getMsgFormat().equals("3")) {
                                        Intent intent = new Intent(NoticePublicActivity.this, NoticeWebDetailsActivity.class);
                                        intent.putExtra("url", result.getData().getLinkUrl());
                                        intent.putExtra("title", result.getData().getTitle());
                                        startActivity(intent);
                                    } else if (result.getData().getMsgFormat().equals("4")) {
                                        Intent intent = new Intent(NoticePublicActivity.this, NoticeWebDetailsActivity.class);
                                        intent.putExtra("url", result.getData().getLinkUrl());
                                        intent.putExtra("title", result.getData().getTitle());
                                        startActivity(intent);
                                    } else {
                                        // For other formats, openAction 2 also opens the link in
                                        // the web page; any other value shows the text content in
                                        // NoticeDetailsActivity.
                                        if (result.getData().getOpenAction().equals("2")) {
                                            //在平台内部打开
                                            Intent intent = new Intent(NoticePublicActivity.this, NoticeWebDetailsActivity.class);
                                            intent.putExtra("url", result.getData().getLinkUrl());
                                            intent.putExtra("title", result.getData().getTitle());
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(NoticePublicActivity.this, NoticeDetailsActivity.class);
                                            intent.putExtra("content", result.getData().getContent());
                                            intent.putExtra("title", result.getData().getTitle());
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onAfterFailure() {

                            }
                        });
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing required key ends here, and finally still closes the
            // activity.
            e.printStackTrace();
        }finally {
            finish();
        }
    }
}
