/*
 * Shows the user's collected chat items as a paged list and, outside picker mode, turns a
 * long-pressed item back into a chat Message for a follow-up action. initView connects the adapter
 * to the shared beans list and sets up the pull-to-refresh header and load-more footer. onResume,
 * refresh, load-more and a collectDetele event all go through loadList, which GETs 30 records per
 * page and either replaces beans (page 1) or appends to it. pageCount is shared between the
 * requesters and the response handlers, which use it to drop answers to superseded requests and to
 * roll back a failed load-more. Whether the intent carries a "type" extra chooses between picker
 * mode, where the conversation and safe flag come from the intent, and the default mode with the
 * long-press rebuild.
 */
package com.milelix.junbanpt.im.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContentMediaType;
import cn.wildfirechat.message.ShareShopMessageContent;
import cn.wildfirechat.message.StickerMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.ImCollectList;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ImCollectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.search)
    ImageView search;

    /**
     * Built in initView over beans; every change onResult makes to beans is followed by
     * notifyDataSetChanged on this adapter.
     */
    MyCollectAdapter adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.emptyLinearLayout)
    LinearLayout emptyLinearLayout;

    @BindView(R.id.iv_nothing)
    ImageView iv_nothing;

    /**
     * 1-based number of the newest page requested; onResume, refresh and collectDetele reset it to
     * 1, load-more raises it, and a failed newest load-more lowers it again.
     */
    private int pageCount = 1;

    /**
     * Records in display order, page 1 first; the long-press listener indexes it by adapter
     * position, so it must stay in step with what the adapter shows.
     */
    private List<ImCollectList.DataBean.RecordsBean> beans = new ArrayList<>();

    /**
     * Filled only when the intent carries "type"; otherwise it stays null.
     */
    private Conversation conversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_collection;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        tv_ok.setVisibility(View.GONE);
        tv_name.setText("我的收藏");
        tv_name.setVisibility(View.VISIBLE);
        search.setVisibility(View.VISIBLE);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCollectAdapter(this, beans);
        // Only the presence of the "type" extra is passed, never its value; the same test picks
        // the branch below.
        adapter.setType(getIntent().hasExtra("type"));
        if (getIntent().hasExtra("type")) {
            // In this mode the safe flag comes from the "isSafe" string extra and no long-press
            // listener is installed.
            adapter.setSafe(getIntent().getStringExtra("isSafe"));
            conversation = getIntent().getParcelableExtra("conversation");
            adapter.setConversation(conversation);
            adapter.setActivity(this);
        } else {
            // Default mode uses safe flag "1" and no conversation, matching the safe mode "1" put
            // on the contents rebuilt below.
            adapter.setSafe("1");
            adapter.setConversation(null);
            adapter.setActivity(this);
            // positon must be a valid index into beans; every branch reads the record from beans
            // and ends by passing its id, the rebuilt Message and a kind string to
            // CollectMoreModel.setMore, with "sound" only for voice items.
            adapter.setOnLongClickListener(new MyCollectAdapter.OnLongClickListener() {
                @Override
                public void setPositon(int positon,View view) {
                    // Content stays null unless a branch assigns it, so voice (2), 1003 and
                    // location records whose parsing fails reach setMore with an empty Message;
                    // content types not listed below do nothing.
                    Message message=new Message();
                   //收藏类型 1单条消息 2消息记录
                    if (beans.get(positon).getImData().getCollectType() == 1) {
                        //消息类型,1.文本消息 2.语音消息 3.图片消息 4.位置消息 5.文件消息 6.视频消息 7.表情消息

                        if (beans.get(positon).getImData().getContentType() == 1) {
                            TextMessageContent messageContent = new TextMessageContent();
                            messageContent.setContent(beans.get(positon).getImData().getTextContent());
                            messageContent.setSafeMode("1");
                            message.content=messageContent;
                            new CollectMoreModel(view,ImCollectActivity.this).setMore(beans.get(positon).getId(), message,"type");
                        } else if (beans.get(positon).getImData().getContentType() == 2) {

                            new CollectMoreModel(view,ImCollectActivity.this).setMore(beans.get(positon).getId(), message,"sound");

                        } else if (beans.get(positon).getImData().getContentType() == 3) {

                            ImageMessageContent imageMessageContent = new ImageMessageContent();
                            imageMessageContent.setSafeMode("1");
                            imageMessageContent.setOriginal("0");
                            // dataBase64 carries the thumbnail bytes; only the thumbnail is set,
                            // with no remote URL, and original is marked "0".
                            imageMessageContent.setThumbnailBytes(Base64.decode(beans.get(positon).getImData().getDataBase64().getBytes(), Base64.DEFAULT));
                            message.content=imageMessageContent;
                            new CollectMoreModel(view,ImCollectActivity.this).setMore(beans.get(positon).getId(), message,"type");

                        } else if (beans.get(positon).getImData().getContentType() == 4) {

                            LocationMessageContent locationMessageContent = new LocationMessageContent();
                            String extra = beans.get(positon).getImData().getExtra();
                            byte[] bitmapArray;
                            // Base64 decoding runs outside the try, so a malformed string throws
                            // out of the listener; BitmapFactory returns null for bytes that are
                            // not an image.
                            bitmapArray = Base64.decode(beans.get(positon).getImData().getDataBase64().getBytes(), Base64.DEFAULT);

                            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

                            try {
                                // extra is JSON holding location_address, while latitude and
                                // longitude arrive as strings and are parsed to doubles.
                                JSONObject jsonObject = new JSONObject(extra);
                                String location_address = jsonObject.getString("location_address");
                                locationMessageContent.setSafeMode("1");
                                locationMessageContent.setAddress(location_address);
                                locationMessageContent.setThumbnail(bitmap);
                                locationMessageContent.setTitle(beans.get(positon).getImData().getTextContent());
                                locationMessageContent.getLocation().setLatitude(Double.parseDouble(beans.get(positon).getImData().getLatitude()));
                                locationMessageContent.getLocation().setLongitude(Double.parseDouble(beans.get(positon).getImData().getLongitude()));
                                // Assigned last, so any JSON or number-parse failure above leaves
                                // message.content unset while setMore below is still called.
                                message.content=locationMessageContent;
                            } catch (Exception e) {

                            }
                            new CollectMoreModel(view,ImCollectActivity.this).setMore(beans.get(positon).getId(), message,"type");


                        } else if (beans.get(positon).getImData().getContentType() == 5) {
                            FileMessageContent fileMessageContent=new FileMessageContent();
                            fileMessageContent.setSafeMode("1");
                            fileMessageContent.setName(beans.get(positon).getImData().getTextContent());
                            // The record's content holds the file size as a decimal string; a
                            // non-numeric value throws NumberFormatException, which nothing here
                            // catches.
                            fileMessageContent.setSize(Integer.parseInt(beans.get(positon).getImData().getContent()));
                            fileMessageContent.remoteUrl = beans.get(positon).getImData().getFileUrl();
                            fileMessageContent.mediaType = MessageContentMediaType.FILE;
                            message.content=fileMessageContent;
                            new CollectMoreModel(view,ImCollectActivity.this).setMore(beans.get(positon).getId(), message,"type");


                        } else if (beans.get(positon).getImData().getContentType() == 6) {

                            VideoMessageContent videoMessageContent = new VideoMessageContent();
                            videoMessageContent.setSafeMode("1");
                            videoMessageContent.mediaType = MessageContentMediaType.VIDEO;
                            videoMessageContent.remoteUrl = beans.get(positon).getImData().getFileUrl();
                            // The same decoded bytes serve as both the raw thumbnail bytes and the
                            // Bitmap thumbnail.
                            byte[] decode = Base64.decode(beans.get(positon).getImData().getDataBase64().getBytes(), Base64.DEFAULT);

                            videoMessageContent.setThumbnailBytes(decode);
                            videoMessageContent.setThumbnail(BitmapFactory.decodeByteArray(decode, 0, decode.length));

                            try {
                                // content is JSON with a long duration; if it cannot be read, the
                                // video is still passed on with its default duration.
                                JSONObject jsonObject = new JSONObject(beans.get(positon).getImData().getContent());
                                long duration = jsonObject.getLong("duration");
                                videoMessageContent.setDuration(duration);
                            } catch (Exception e) {

                            }
                            message.content=videoMessageContent;
                            new CollectMoreModel(view,ImCollectActivity.this).setMore(beans.get(positon).getId(), message,"type");


                        } else if (beans.get(positon).getImData().getContentType() == 7) {
                            StickerMessageContent stickerMessageContent = new StickerMessageContent();
                            stickerMessageContent.remoteUrl = beans.get(positon).getImData().getFileUrl();
                            stickerMessageContent.setSafeMode("1");
                            String extra = beans.get(positon).getImData().getDataBase64();
                            byte[] bitmapArray;
                            // For stickers, dataBase64 decodes to JSON text rather than image
                            // bytes, e.g. {"x":120,"y":80} gives width 120 and height 80; on a
                            // parse failure the size stays at its defaults.
                            bitmapArray = Base64.decode(extra.getBytes(), Base64.DEFAULT);
                            try {
                                JSONObject jsonObject = new JSONObject(new String(bitmapArray));
                                int y = jsonObject.getInt("y");
                                int x = jsonObject.getInt("x");
                                stickerMessageContent.height = y;
                                stickerMessageContent.width = x;
                            } catch (Exception e) {
                            }
                            message.content=stickerMessageContent;
                            new CollectMoreModel(view,ImCollectActivity.this).setMore(beans.get(positon).getId(), message,"type");


                        } else if (beans.get(positon).getImData().getContentType() == 11) {

                            CompositeMessageContent compositeMessageContent = new CompositeMessageContent();
                            byte[] bitmapArray;
                            bitmapArray = Base64.decode(beans.get(positon).getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                            MessagePayload messagePayload = new MessagePayload();
                            messagePayload.content = beans.get(positon).getImData().getContent();
                            messagePayload.binaryContent = bitmapArray;

                            // The stored content string and binary blob go back through the
                            // library decoder, then from-user, to-user, messages and title are
                            // copied into a fresh content that carries safe mode "1".
                            compositeMessageContent.decode(messagePayload, ChatManager.Instance());
                             CompositeMessageContent payload=new CompositeMessageContent();
                            payload.setSafeMode("1");
                            payload.setFromUser(compositeMessageContent.getFromUser());
                            payload.setToUer(compositeMessageContent.getToUer());
                            payload.setMessages(compositeMessageContent.getMessages());
                            payload.setTitle(compositeMessageContent.getTitle());

                            message.content=payload;
                            new CollectMoreModel(view,ImCollectActivity.this).setMore(beans.get(positon).getId(), message,"type");


                        } else if (beans.get(positon).getImData().getContentType() == 1002) {
                            ShareShopMessageContent shareShopMessageContent = new ShareShopMessageContent();
                            byte[] bitmapArray;
                            bitmapArray = Base64.decode(beans.get(positon).getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                            MessagePayload messagePayload = new MessagePayload();
                            messagePayload.searchableContent = beans.get(positon).getImData().getTextContent();
                            messagePayload.binaryContent = bitmapArray;

                            // Here textContent fills searchableContent rather than content before
                            // decoding; only data JSON, mobile, titles and URL are copied across.
                            shareShopMessageContent.decode(messagePayload);

                            ShareShopMessageContent content=new ShareShopMessageContent();
                            content.setDataJson(shareShopMessageContent.getDataJson());
                            content.setMobile(shareShopMessageContent.getMobile());
                            content.setSafeMode("1");
                            content.setSubTitle(shareShopMessageContent.getSubTitle());
                            content.setTitle(shareShopMessageContent.getTitle());
                            content.setUrl(shareShopMessageContent.getUrl());

                            message.content=content;
                            new CollectMoreModel(view,ImCollectActivity.this).setMore(beans.get(positon).getId(), message,"type");
                        } else if (beans.get(positon).getImData().getContentType()==1003){
                            // 1003 records are passed on with no content at all.
                            new CollectMoreModel(view,ImCollectActivity.this).setMore(beans.get(positon).getId(), message,"type");
                        }
                    } else {

                        // Any collect type other than 1 is treated as a message record: each child
                        // entry becomes a Message through MakeCompositionMessage, in childData
                        // order, wrapped in one composite with the sender id as from-user,
                        // conversation type 2 and a fixed title.
                        CompositeMessageContent compositeMessageContent = new CompositeMessageContent();
                        List<Message> messageList = new ArrayList<>();
                        for (ImCollectList.DataBean.RecordsBean.ImDataBean.ChildDataBean childData : beans.get(positon).getImData().getChildData()) {
                            MakeCompositionMessage composition = new MakeCompositionMessage();
                            Message makeCompositionMessage = composition.toMessage(childData);
                            messageList.add(makeCompositionMessage);
                        }
                        compositeMessageContent.setFromUser(beans.get(positon).getImData().getSendUserId());
                        compositeMessageContent.setSafeMode("1");
                        compositeMessageContent.setMessages(messageList);
                        compositeMessageContent.setConverstionType(2);
                        compositeMessageContent.setTitle("聊天记录");

                        message.content=compositeMessageContent;
                        new CollectMoreModel(view,ImCollectActivity.this).setMore(beans.get(positon).getId(), message,"type");


                    }

                }
            });

        }

        rv.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1; loadList is asynchronous, so finishRefresh runs as
                // soon as the request is sent rather than when data arrives.
                pageCount = 1;
                loadList();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so the response can be matched to this page;
                // onAfterFailure rolls it back if this request fails.
                pageCount++;
                loadList();
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page 1, discarding pages added by load-more.
        pageCount = 1;
        loadList();
    }

    private void loadList() {
        // Captures the requested page so the async callbacks can compare it with whatever
        // pageCount is when they run.
        final int page = pageCount;
        // Page 2 requests "?businessType=1&current=2&size=30&order=desc" on the collection-list
        // endpoint.
        RetrofitManager.sendGetRequest(CommonService.queryMyCollectionList + "?businessType=1&current=" + pageCount +
                        "&size=30&order=desc", ImCollectList.class,
                new RetrofitManager.AbstractResultHandler<ImCollectList>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(ImCollectList obj) {
                        // Drops the answer once the activity is finishing, or when pageCount has
                        // since been reset below this page: e.g. page 3 is pending, a refresh sets
                        // pageCount to 1, and the page-3 answer arriving later is ignored instead
                        // of appended.
                        if (isFinishing() || page > pageCount) {
                            return;
                        }
                        // Page 1 replaces the list and chooses between list and empty view; later
                        // pages only append and leave visibility as it is, even when they bring no
                        // records.
                        if (page == 1) {
                            beans.clear();
                            beans.addAll(obj.getData().getRecords());
                            if (beans.size() > 0) {
                                refreshLayout.setVisibility(View.VISIBLE);
                                emptyLinearLayout.setVisibility(View.GONE);
                            } else {
                                refreshLayout.setVisibility(View.GONE);
                                emptyLinearLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            beans.addAll(obj.getData().getRecords());
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onAfterFailure() {
                        // On a first-page failure with nothing loaded, the empty view with
                        // iv_nothing is shown and the list hidden. A loaded list stays.
                        if (page == pageCount && pageCount > 1) {
                            // Rolls back only when the failed request is still the newest, e.g.
                            // load-more to page 3 fails with pageCount 3, it drops to 2, and the
                            // next load-more asks for page 3 again.
                            pageCount--;
                        }
                        if (page == 1 && beans.isEmpty()) {
                            iv_nothing.setVisibility(View.VISIBLE);
                            emptyLinearLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                        // Shown on every failure, whatever the page.
                        ToastUtils.show(ImCollectActivity.this, "网络连接失败");
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search:
                // Starts the search screen with no extras, so none of this screen's mode, safe
                // flag or conversation is passed on.
                Intent intent = new Intent(this, SearchImCollectActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent event) {
        // Only the "collectDetele" type is handled, restarting from page 1; getType() must not
        // return null here.
        if (event.getType().equals("collectDetele")) {
            pageCount = 1;
            loadList();
        }
    }


}
