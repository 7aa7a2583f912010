/*
 * Renders a chat list in which each ChatWithFriendBean row is drawn either as an incoming card or
 * as an outgoing text bubble; isFriendMsg decides which, through getItemViewType and
 * onCreateViewHolder. For incoming rows, onBindViewHolder reads the row's type string, shows the
 * matching section of the shared FromMsgHolder layout, hides the others, and fills it from that
 * row's bean. The sections are places, plain text, news tabs, weather, search card, speech and
 * music list, video tabs and live list. Nested lists get a new child adapter on every bind, and
 * the news and video tab helpers swap that child adapter when a tab is clicked. Taps leave the
 * adapter either as intents that start other activities or as MsgEvent posts on the default
 * EventBus. The row list is held by reference; update swaps it and redraws every row.
 */
package com.milelix.junbanpt.module.ai.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.NoDoubleClick;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.ai.PlayVideoActivity;
import com.milelix.junbanpt.module.ai.WebViewActivity;
import com.milelix.junbanpt.module.ai.bean.BaiduSearchBean;
import com.milelix.junbanpt.module.ai.bean.ChatWithFriendBean;
import com.milelix.junbanpt.module.ai.bean.LiveBeans;
import com.milelix.junbanpt.module.ai.bean.MoreRequestBean;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.bean.NewsBean;
import com.milelix.junbanpt.module.ai.bean.SearchPoiBean;
import com.milelix.junbanpt.module.ai.bean.SpeachBean;
import com.milelix.junbanpt.module.ai.bean.UserBean;
import com.milelix.junbanpt.module.ai.bean.VideoBeans;
import com.milelix.junbanpt.module.ai.bean.WeatherBean;
import com.milelix.junbanpt.module.newmain.activity.AroundDriveActivity;
import com.milelix.junbanpt.module.newmain.activity.LiveActivity;
import com.milelix.junbanpt.module.newmain.activity.LiveListActivity;
import com.milelix.junbanpt.module.newmain.activity.SmallVideoActivity;
import com.milelix.junbanpt.module.newmain.activity.SmallVideoScreenActivity;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.news.activity.NewsActivity;
import com.milelix.junbanpt.module.news.activity.NewsMainActivity;
import com.milelix.junbanpt.utils.Collection;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no per-row state outside the list. The views' visibility, the child adapters and the
 * listeners are all set again on each bind, so a recycled holder shows the new row's data.
 */
public class RecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AdapterView.OnItemClickListener mListener;
    private LayoutInflater mInflater;
    /**
     * Rows in display order. The constructor sets the list, update replaces it, and both binding
     * and the card tap handlers read it by position. The card tap handlers therefore see whatever
     * row sits at the bound index when the tap happens.
     */
    private List<ChatWithFriendBean> mList;
    /**
     * Used to inflate layouts, resolve colors, run Glide loads, read SpUtils values and start
     * every target activity. All navigation from this adapter goes through this one context.
     */
    private Context mContext;
    /**
     * Center-crop options built once in the constructor. They are shared by the Glide loads that
     * call apply(options): the weather icon, the search card header icons and the type 7 empty
     * image.
     */
    private RequestOptions options;

    /**
     * Stores the context and the list by reference, keeps mecontent in height and logs it. The
     * inflater and the shared image options are built once here so that each bind can reuse them
     * instead of creating them again.
     */
    public RecycleViewAdapter(Context context, List<ChatWithFriendBean> list, int mecontent) {
        mContext = context;
        mList = list;
        height = mecontent;
        mInflater = LayoutInflater.from(context);
        options = new RequestOptions().centerCrop();
        Log.e("height", "height=========" + mecontent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the friend ordinal (0) gets the incoming layout rv_item_child_friend. Any other
        // view type, including the me ordinal (1), gets the outgoing bubble layout
        // rv_item_child_me.
        if (viewType == ITEM_TYPE.TYPE_FRIEND_MSG.ordinal()) {
            return new RecycleViewAdapter.FromMsgHolder(mInflater.inflate(R.layout.rv_item_child_friend, parent, false));
        } else {
            return new RecycleViewAdapter.ToMsgHolder(mInflater.inflate(R.layout.rv_item_child_me, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // message is a local that is never reassigned, so the anonymous listeners below can
        // capture it. Those listeners keep using the bean bound here even if the list is later
        // replaced. The two card tap handlers at the end work differently: they look the row up
        // again through mList.
        ChatWithFriendBean message = mList.get(position);
        // The casts to FromMsgHolder in this branch depend on onCreateViewHolder having built that
        // holder class for the same view type. Both decisions come from getItemViewType.
        if (getItemViewType(position) == ITEM_TYPE.TYPE_FRIEND_MSG.ordinal()) {
            Log.e("getType", "getType===" + message.getType());
            // Type "1" shows a list of places in rv. Every branch sets the visibility of all eight
            // sections because holders are reused: a section a branch left untouched would keep
            // whatever the previous row had shown. A type string that matches no branch leaves
            // visibility as the holder last had it.
            if ("1".equals(message.getType())) {
                ((RecycleViewAdapter.FromMsgHolder) holder).llWeather.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).content.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).llNew.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).rv.setVisibility(View.VISIBLE);
                ((RecycleViewAdapter.FromMsgHolder) holder).llHotNews.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llToweather.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_video.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_live.setVisibility(View.GONE);
                //设置布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

                //设置为垂直布局，这也是默认的
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                ((RecycleViewAdapter.FromMsgHolder) holder).rv.setLayoutManager(layoutManager);
                // A new SearchPoiAdapter is built over the bean's place list on every bind, so a
                // reused holder never keeps the places of an earlier row.
                SearchPoiAdapter searchPoiAdapter = new SearchPoiAdapter(R.layout.rv_item_ai_place, message.getSearchPoiBean());
                ((FromMsgHolder) holder).rv.setAdapter(searchPoiAdapter);
                // Inside this listener, position is the index of the tapped place within the place
                // list. It shadows the chat row's position. All the get(position) calls below
                // therefore pick a place, not a chat row.
                searchPoiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // permissionBefore receives the key "5" and two callbacks. apply() asks
                        // for coarse and fine location and navigates only if both are granted.
                        // ok() navigates without asking. The two build the same intent, so any
                        // change to the extras has to be made in both.
                        CommonUtil.permissionBefore(mContext, "5", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(
                                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                                Manifest.permission.ACCESS_FINE_LOCATION),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                // The CommonUtil dialog is dismissed only on the
                                                // granted path. A denial is passed to
                                                // refusePermission with the same key "5" and the
                                                // refused permissions.
                                                CommonUtil.dissmissDialog();
                                                //跳转到地图
                                                Intent intent = new Intent(mContext, AroundDriveActivity.class);
                                                // Start point: if the stored "lat" string is
                                                // non-empty, the stored "lat" and "lng" strings are
                                                // parsed. Otherwise fixed fallback coordinates are
                                                // used. Only "lat" is tested, so "lng" must hold a
                                                // parseable number whenever "lat" does, or
                                                // Double.parseDouble throws.
                                                if (!((String) SpUtils.get(mContext, "lat", "")).equals("")) {
                                                    intent.putExtra("lat", Double.parseDouble((String) SpUtils.get(mContext, "lat", "")));
                                                    intent.putExtra("lng", Double.parseDouble((String) SpUtils.get(mContext, "lng", "")));
                                                } else {
                                                    intent.putExtra("lat", 43.911534);
                                                    intent.putExtra("lng", 125.324783);
                                                }
                                                // The destination comes from the tapped place. Its
                                                // latitude and longitude are strings parsed with
                                                // Double.parseDouble, so each must be numeric; for
                                                // example "43.9" becomes 43.9 and an empty string
                                                // throws NumberFormatException.
                                                intent.putExtra("endLat", Double.parseDouble(message.getSearchPoiBean().get(position).getLatitude()));
                                                intent.putExtra("endLng", Double.parseDouble(message.getSearchPoiBean().get(position).getLongitude()));
                                                // sAddress is the stored "poiName" string, or an
                                                // empty string if none was stored. eAddress and name
                                                // both carry the place's name. navType is sent as
                                                // the string "1", not as a number.
                                                intent.putExtra("sAddress", (String) SpUtils.get(mContext, "poiName", ""));
                                                intent.putExtra("eAddress", message.getSearchPoiBean().get(position).getName());
                                                intent.putExtra("name", message.getSearchPoiBean().get(position).getName());
                                                intent.putExtra("navType", "1");
                                                mContext.startActivity(intent);

                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                // Passes the refused permissions on together with
                                                // the same key "5" that permissionBefore received.
                                                CommonUtil.refusePermission(mContext,refusedPermissions,"5");
                                            }
                                        });



                            }

                            // Same navigation as the granted path above, but without the
                            // permission request and without dismissing the dialog.
                            @Override
                            public void ok() {
                                //跳转到地图
                                Intent intent = new Intent(mContext, AroundDriveActivity.class);
                                // Same start-point rule as the granted path: "lat" decides between
                                // the stored coordinates and the fixed fallback.
                                if (!((String) SpUtils.get(mContext, "lat", "")).equals("")) {
                                    intent.putExtra("lat", Double.parseDouble((String) SpUtils.get(mContext, "lat", "")));
                                    intent.putExtra("lng", Double.parseDouble((String) SpUtils.get(mContext, "lng", "")));
                                } else {
                                    intent.putExtra("lat", 43.911534);
                                    intent.putExtra("lng", 125.324783);
                                }
                                // Same destination parsing as the granted path, with the same
                                // requirement that the place's coordinates be numeric strings.
                                intent.putExtra("endLat", Double.parseDouble(message.getSearchPoiBean().get(position).getLatitude()));
                                intent.putExtra("endLng", Double.parseDouble(message.getSearchPoiBean().get(position).getLongitude()));
                                intent.putExtra("sAddress", (String) SpUtils.get(mContext, "poiName", ""));
                                intent.putExtra("eAddress", message.getSearchPoiBean().get(position).getName());
                                intent.putExtra("name", message.getSearchPoiBean().get(position).getName());
                                intent.putExtra("navType", "1");
                                mContext.startActivity(intent);
                            }
                        });

                    }
                });
            } else if ("2".equals(message.getType())) {
                ((RecycleViewAdapter.FromMsgHolder) holder).content.setVisibility(View.VISIBLE);
                ((RecycleViewAdapter.FromMsgHolder) holder).llWeather.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).llNew.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).rv.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).llToweather.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).llHotNews.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_video.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_live.setVisibility(View.GONE);
                ((FromMsgHolder) holder).content.setText(message.getUserBean().getContent());
            } else if ("3".equals(message.getType())) {
                ((RecycleViewAdapter.FromMsgHolder) holder).content.setVisibility(View.VISIBLE);
                ((RecycleViewAdapter.FromMsgHolder) holder).llWeather.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).llNew.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).rv.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).llToweather.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).llHotNews.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_video.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_live.setVisibility(View.GONE);
                ((FromMsgHolder) holder).content.setText(message.getMusicBean().getText());
            } else if ("4".equals(message.getType())) {
                ((FromMsgHolder) holder).llWeather.setVisibility(View.GONE);
                ((FromMsgHolder) holder).content.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llNew.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llHotNews.setVisibility(View.VISIBLE);
                ((FromMsgHolder) holder).rv.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_video.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_live.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llToweather.setVisibility(View.GONE);
                //设置布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                ((FromMsgHolder) holder).rvNews.setLayoutManager(layoutManager);
                // Type "4" news card. The hot tab is the default on every bind: getHotNews fills
                // rvNews and the colors and underlines below mark hot as selected. The chosen tab
                // is not stored anywhere, so a rebind always returns to hot.
                getHotNews(message, holder);
                ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_hot.setTextColor(ContextCompat.getColor(mContext, R.color.color_3B33D9));
                ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_recommend.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_video.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                ((RecycleViewAdapter.FromMsgHolder) holder).view1.setVisibility(View.VISIBLE);
                ((RecycleViewAdapter.FromMsgHolder) holder).view2.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).view3.setVisibility(View.GONE);

                ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_hot.setOnClickListener(new View.OnClickListener() {
                    // Each tab click swaps rvNews's adapter and moves the highlight to the tapped
                    // tab. The tapped tab takes color_3B33D9 and the others color_3. The underline
                    // moves too: view1 marks hot, view2 recommend and view3 video.
                    @Override
                    public void onClick(View v) {
                        // Uses the bean captured at bind time, so the list shown is the one from
                        // that same row's NewsBean.
                        getHotNews(message, holder);
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_hot.setTextColor(ContextCompat.getColor(mContext, R.color.color_3B33D9));
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_recommend.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_video.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((RecycleViewAdapter.FromMsgHolder) holder).view1.setVisibility(View.VISIBLE);
                        ((RecycleViewAdapter.FromMsgHolder) holder).view2.setVisibility(View.GONE);
                        ((RecycleViewAdapter.FromMsgHolder) holder).view3.setVisibility(View.GONE);
                    }
                });

                ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_recommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getRecommendNews also scrolls to the last item when the list has any
                        // items. The hot and video tabs do not scroll.
                        getRecommendNews(message, holder);
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_hot.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_recommend.setTextColor(ContextCompat.getColor(mContext, R.color.color_3B33D9));
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_video.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((RecycleViewAdapter.FromMsgHolder) holder).view1.setVisibility(View.GONE);
                        ((RecycleViewAdapter.FromMsgHolder) holder).view2.setVisibility(View.VISIBLE);
                        ((RecycleViewAdapter.FromMsgHolder) holder).view3.setVisibility(View.GONE);
                    }
                });

                ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Video news items also open NewsActivity by id, and they use their own
                        // adapter and layout.
                        getVideoNews(message, holder);
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_hot.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_recommend.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_video.setTextColor(ContextCompat.getColor(mContext, R.color.color_3B33D9));
                        ((RecycleViewAdapter.FromMsgHolder) holder).view1.setVisibility(View.GONE);
                        ((RecycleViewAdapter.FromMsgHolder) holder).view2.setVisibility(View.GONE);
                        ((RecycleViewAdapter.FromMsgHolder) holder).view3.setVisibility(View.VISIBLE);
                    }
                });

                ((RecycleViewAdapter.FromMsgHolder) holder).tv_news_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collection.getCollection is called with the key "sum_news" before
                        // NewsMainActivity starts, on every tap of the more link.
                        Collection.getCollection(mContext, "sum_news");
                        mContext.startActivity(new Intent(mContext, NewsMainActivity.class));
                    }
                });
            } else if ("5".equals(message.getType())) {
                // Type "5" weather card. The bean's fields are read without a null check, so a
                // type "5" row must carry a WeatherBean. The humidity, wind direction and UV
                // values are prefixed with fixed Chinese labels.
                WeatherBean weatherBean = message.getWeatherBean();
                //天气
                ((RecycleViewAdapter.FromMsgHolder) holder).content.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).llNew.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).rv.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).llHotNews.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).llWeather.setVisibility(View.VISIBLE);
                ((FromMsgHolder) holder).llToweather.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_video.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_live.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).tvTemp.setText(weatherBean.getTemp());
                ((RecycleViewAdapter.FromMsgHolder) holder).tvWeathy.setText(weatherBean.getWeather());
                ((RecycleViewAdapter.FromMsgHolder) holder).tvHighttemp.setText(weatherBean.getTempRange());
                ((RecycleViewAdapter.FromMsgHolder) holder).tvHumTo.setText("湿度：" + weatherBean.getHumidity());
                ((RecycleViewAdapter.FromMsgHolder) holder).tvWindTo.setText("风向：" + weatherBean.getWind());
                ((RecycleViewAdapter.FromMsgHolder) holder).tvSkinTo.setText("紫外线：" + weatherBean.getUv());
                // The current-condition icon is loaded from the bean's img through the shared
                // center-crop options.
                Glide.with(mContext).load(weatherBean.getImg()).apply(options).into(((RecycleViewAdapter.FromMsgHolder) holder).ivWeather);
                ((RecycleViewAdapter.FromMsgHolder) holder).rvWeather.setLayoutManager(new LinearLayoutManager(mContext));
                // Forecast rows come from getFutureWeatherList and are shown in a new
                // WeathersItemAdapter on each bind. tv_con then takes the bean's text.
                WeathersItemAdapter weathersItemAdapter = new WeathersItemAdapter(R.layout.layout_item_weather, weatherBean.getFutureWeatherList());
                ((RecycleViewAdapter.FromMsgHolder) holder).rvWeather.setAdapter(weathersItemAdapter);
                ((RecycleViewAdapter.FromMsgHolder) holder).tv_con.setText(weatherBean.getText());
            } else if ("6".equals(mList.get(position).getType())) {
                ((FromMsgHolder) holder).llWeather.setVisibility(View.GONE);
                ((FromMsgHolder) holder).content.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llNew.setVisibility(View.VISIBLE);
                ((FromMsgHolder) holder).rv.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llToweather.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llHotNews.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_video.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_live.setVisibility(View.GONE);
                // Type "6" search card inside llNew. tvTitle always shows the title and tvDetail
                // the summary. The link text and the header icon are fixed for this type.
                BaiduSearchBean baiduSearchBean = message.getBaiduSearchBean();
                ((FromMsgHolder) holder).tvTitle.setText(baiduSearchBean.getTitle());
                ((FromMsgHolder) holder).tvTitle.setVisibility(View.VISIBLE);
                ((FromMsgHolder) holder).tvDetail.setText(baiduSearchBean.getSummary());
                ((FromMsgHolder) holder).tvSearch.setText("在百度上查看更多搜索内容");
                // The header icon is a bundled mipmap loaded through Glide with the shared
                // center-crop options.
                Glide.with(mContext).load(R.mipmap.icon_ai_baidu).apply(options).into(((FromMsgHolder) holder).ivIcon);
                // iv is made visible either way. An empty or null img loads the bundled empty
                // image. Otherwise the remote image loads, center-cropped, with the same empty
                // image as its placeholder.
                if (TextUtils.isEmpty(baiduSearchBean.getImg())) {
                    ((FromMsgHolder) holder).iv.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).load(R.mipmap.icon_ai_empty).into(((FromMsgHolder) holder).iv);
                } else {
                    ((FromMsgHolder) holder).iv.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).load(baiduSearchBean.getImg()).
                            placeholder(R.mipmap.icon_ai_empty)
                            .centerCrop()
                            .into(((FromMsgHolder) holder).iv);
                }

            } else if ("7".equals(message.getType())) {
                ((FromMsgHolder) holder).llWeather.setVisibility(View.GONE);
                ((FromMsgHolder) holder).content.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llNew.setVisibility(View.VISIBLE);
                ((FromMsgHolder) holder).rv.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llToweather.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llHotNews.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_video.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_live.setVisibility(View.GONE);
                // Type "7" uses the same llNew card as "6" but fills tvDetail from getText instead
                // of getSummary, and uses its own header icon and link text.
                BaiduSearchBean baiduSearchBean = message.getBaiduSearchBean();
                ((FromMsgHolder) holder).tvTitle.setText(baiduSearchBean.getTitle());
                ((FromMsgHolder) holder).tvDetail.setText(baiduSearchBean.getText());
                ((FromMsgHolder) holder).tvSearch.setText("点击查看更多内容");
                Glide.with(mContext).load(R.mipmap.icon_ai_constell).apply(options).into(((FromMsgHolder) holder).ivIcon);
                // Unlike "6", an empty title hides tvTitle here. Because holders are reused, the
                // "6" branch has to keep setting tvTitle visible again, and the "8" link case
                // hides it.
                if (TextUtils.isEmpty(baiduSearchBean.getTitle())) {
                    ((FromMsgHolder) holder).tvTitle.setVisibility(View.GONE);
                } else {
                    ((FromMsgHolder) holder).tvTitle.setVisibility(View.VISIBLE);
                }
                ((FromMsgHolder) holder).iv.setVisibility(View.VISIBLE);
                // With an empty img, the bundled empty image is loaded through the shared options.
                // Otherwise the remote image loads center-cropped, with that image as its
                // placeholder.
                if (TextUtils.isEmpty(baiduSearchBean.getImg())) {
                    Glide.with(mContext).load(R.mipmap.icon_ai_empty).apply(options).into(((FromMsgHolder) holder).iv);
                } else {
                    GlideApp.with(mContext).load(baiduSearchBean.getImg()).
                            placeholder(R.mipmap.icon_ai_empty)
                            .centerCrop()
                            .into(((FromMsgHolder) holder).iv);
                }

            } else if ("8".equals(mList.get(position).getType())) {
                // Type "8" keeps the other sections hidden and then picks content or llNew by
                // reType. getReType must not be null, because equals is called on it directly.
                MoreRequestBean moreRequestBean = message.getMoreRequestBean();
                ((FromMsgHolder) holder).llWeather.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llToweather.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llHotNews.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_video.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_live.setVisibility(View.GONE);
                ((FromMsgHolder) holder).rv.setVisibility(View.GONE);
                // Example: reType "0" with text "hi" shows content "hi" and hides llNew. Any other
                // reType, such as "1", hides content, iv and tvTitle, shows llNew, and puts "hi"
                // in tvDetail with the fixed icon and link text.
                if (moreRequestBean.getReType().equals("0")) {
                    ((FromMsgHolder) holder).llNew.setVisibility(View.GONE);
                    ((FromMsgHolder) holder).content.setVisibility(View.VISIBLE);
                    ((FromMsgHolder) holder).content.setText(moreRequestBean.getText());
                } else {
                    ((FromMsgHolder) holder).content.setVisibility(View.GONE);
                    ((FromMsgHolder) holder).llNew.setVisibility(View.VISIBLE);
                    ((FromMsgHolder) holder).iv.setVisibility(View.GONE);
                    ((FromMsgHolder) holder).tvTitle.setVisibility(View.GONE);
                    ((FromMsgHolder) holder).iv.setVisibility(View.GONE);
                    Glide.with(mContext).load(R.mipmap.icon_ai_baidu).apply(options).into(((FromMsgHolder) holder).ivIcon);
                    ((FromMsgHolder) holder).tvDetail.setText(moreRequestBean.getText());
                    ((FromMsgHolder) holder).tvSearch.setText("在百度上查看更多搜索内容");
                }
            } else if ("9".equals(message.getType())) {
                ((FromMsgHolder) holder).llWeather.setVisibility(View.GONE);
                ((FromMsgHolder) holder).content.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llNew.setVisibility(View.GONE);
                ((FromMsgHolder) holder).rv.setVisibility(View.VISIBLE);
                ((FromMsgHolder) holder).llHotNews.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llToweather.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_video.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_live.setVisibility(View.GONE);
                //设置布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                ((FromMsgHolder) holder).rv.setLayoutManager(layoutManager);
                // Type "9" speech and music list in rv. speachBeans is captured by the click
                // listener below, so taps read from the list bound here.
                List<SpeachBean> speachBeans = message.getSpeachBean();
                SpeachAdapter speachAdapter = new SpeachAdapter(R.layout.rv_item_ai_speach, speachBeans);
                ((FromMsgHolder) holder).rv.setAdapter(speachAdapter);
                speachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A tap is handled only when NoDoubleClick.isDoubleClick returns false.
                        // Otherwise it is ignored entirely.
                        if (!NoDoubleClick.isDoubleClick()) {
                            // A non-empty video takes priority over url. With no video, a
                            // non-empty url posts music_play with the url and the name. If both
                            // are empty, a music_speak event carries a fixed message saying there
                            // is no related audio or video.
                            if (TextUtils.isEmpty(speachBeans.get(position).getVideo())) {
                                if (!TextUtils.isEmpty(speachBeans.get(position).getUrl())) {
                                    //播放音乐
                                    EventBus.getDefault().post(new MsgEvent("music_play", speachBeans.get(position).getUrl(), speachBeans.get(position).getName()));
                                } else {
                                    EventBus.getDefault().post(new MsgEvent("music_speak", "没有相关音视频"));
                                }
                            } else {
                                // music_close is posted before PlayVideoActivity starts, and the
                                // item's video string is passed as the url extra.
                                EventBus.getDefault().post(new MsgEvent("music_close", ""));
                                mContext.startActivity(new Intent(mContext, PlayVideoActivity.class).putExtra("url", speachBeans.get(position).getVideo()));
                            }
                        }
                    }
                });
            } else if ("1002".equals(message.getType())) {
                ((FromMsgHolder) holder).llWeather.setVisibility(View.GONE);
                ((FromMsgHolder) holder).content.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llNew.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llHotNews.setVisibility(View.GONE);
                ((FromMsgHolder) holder).rv.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_video.setVisibility(View.VISIBLE);
                ((FromMsgHolder) holder).ll_live.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llToweather.setVisibility(View.GONE);
                //设置布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                ((FromMsgHolder) holder).rv_video.setLayoutManager(layoutManager);
                // Type "1002" video card. The entertainment list is the default tab on every bind.
                // Tab to underline mapping: amuse view4, sport view5, finance view6, house view7.
                // That numbering does not follow the order in which the handlers are written, so
                // check it before editing.
                getVideoAmuse(((FromMsgHolder) holder), message);
                ((FromMsgHolder) holder).tv_video_amuse.setTextColor(ContextCompat.getColor(mContext, R.color.color_3B33D9));
                ((FromMsgHolder) holder).tv_video_finance.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                ((FromMsgHolder) holder).tv_video_house.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                ((FromMsgHolder) holder).tv_video_sport.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                ((FromMsgHolder) holder).view4.setVisibility(View.VISIBLE);
                ((FromMsgHolder) holder).view5.setVisibility(View.GONE);
                ((FromMsgHolder) holder).view6.setVisibility(View.GONE);
                ((FromMsgHolder) holder).view7.setVisibility(View.GONE);
                ((RecycleViewAdapter.FromMsgHolder) holder).tv_video_amuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //娱乐
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_video_amuse.setTextColor(ContextCompat.getColor(mContext, R.color.color_3B33D9));
                        ((FromMsgHolder) holder).tv_video_finance.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((FromMsgHolder) holder).tv_video_house.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((FromMsgHolder) holder).tv_video_sport.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((FromMsgHolder) holder).view4.setVisibility(View.VISIBLE);
                        ((FromMsgHolder) holder).view5.setVisibility(View.GONE);
                        ((FromMsgHolder) holder).view6.setVisibility(View.GONE);
                        ((FromMsgHolder) holder).view7.setVisibility(View.GONE);
                        // Each video tab handler sets the colors and underline first, then
                        // replaces rv_video's adapter through the matching helper, using the bean
                        // captured at bind time.
                        getVideoAmuse(((FromMsgHolder) holder), message);
                    }
                });

                ((RecycleViewAdapter.FromMsgHolder) holder).tv_video_finance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //财经
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_video_amuse.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((FromMsgHolder) holder).tv_video_finance.setTextColor(ContextCompat.getColor(mContext, R.color.color_3B33D9));
                        ((FromMsgHolder) holder).tv_video_house.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((FromMsgHolder) holder).tv_video_sport.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((FromMsgHolder) holder).view4.setVisibility(View.GONE);
                        ((FromMsgHolder) holder).view5.setVisibility(View.GONE);
                        ((FromMsgHolder) holder).view6.setVisibility(View.VISIBLE);
                        ((FromMsgHolder) holder).view7.setVisibility(View.GONE);
                        // The finance tab shows getMoneyList through getVideoFinal and highlights
                        // view6.
                        getVideoFinal(((FromMsgHolder) holder), message);
                    }
                });

                ((RecycleViewAdapter.FromMsgHolder) holder).tv_video_house.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //房产
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_video_amuse.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_video_finance.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_video_house.setTextColor(ContextCompat.getColor(mContext, R.color.color_3B33D9));
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_video_sport.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((FromMsgHolder) holder).view4.setVisibility(View.GONE);
                        ((FromMsgHolder) holder).view5.setVisibility(View.GONE);
                        ((FromMsgHolder) holder).view6.setVisibility(View.GONE);
                        ((FromMsgHolder) holder).view7.setVisibility(View.VISIBLE);
                        // The house tab shows getHouseList and highlights view7.
                        getVideoHouse(((FromMsgHolder) holder), message);
                    }
                });

                ((RecycleViewAdapter.FromMsgHolder) holder).tv_video_sport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //体育
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_video_amuse.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_video_finance.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_video_house.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                        ((RecycleViewAdapter.FromMsgHolder) holder).tv_video_sport.setTextColor(ContextCompat.getColor(mContext, R.color.color_3B33D9));
                        ((FromMsgHolder) holder).view4.setVisibility(View.GONE);
                        ((FromMsgHolder) holder).view5.setVisibility(View.VISIBLE);
                        ((FromMsgHolder) holder).view6.setVisibility(View.GONE);
                        ((FromMsgHolder) holder).view7.setVisibility(View.GONE);
                        // The sport tab shows getSportList and highlights view5. Its helper also
                        // scrolls to the last item.
                        getVideoSport(((FromMsgHolder) holder), message);
                    }
                });

                ((RecycleViewAdapter.FromMsgHolder) holder).tv_video_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The more link opens SmallVideoActivity with no extras.
                        mContext.startActivity(new Intent(mContext, SmallVideoActivity.class));
                    }
                });
            } else if ("1001".equals(message.getType())) {
                ((FromMsgHolder) holder).llWeather.setVisibility(View.GONE);
                ((FromMsgHolder) holder).content.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llNew.setVisibility(View.GONE);
                ((FromMsgHolder) holder).llHotNews.setVisibility(View.GONE);
                ((FromMsgHolder) holder).rv.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_video.setVisibility(View.GONE);
                ((FromMsgHolder) holder).ll_live.setVisibility(View.VISIBLE);
                ((FromMsgHolder) holder).llToweather.setVisibility(View.GONE);
                //设置布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                ((FromMsgHolder) holder).rv_live.setLayoutManager(layoutManager);
                // Type "1001" live card. A new LiveAdapter over getRecordsBeans is scrolled to its
                // last item when it has any. For example, 3 records scroll to index 2.
                LiveAdapter liveAdapter = new LiveAdapter(R.layout.layout_ai_live, message.getRecordsBeans());
                ((FromMsgHolder) holder).rv_live.setAdapter(liveAdapter);
                // The count is checked first because scrolling to position -1 would target an item
                // that does not exist.
                if (liveAdapter.getItemCount() > 0) {
                    ((FromMsgHolder) holder).rv_live.scrollToPosition(liveAdapter.getItemCount() - 1);
                }
                ((RecycleViewAdapter.FromMsgHolder) holder).tv_live_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, LiveListActivity.class));
                    }
                });
                liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Record type 1 only shows a toast saying the live has not started. Any
                        // other type opens LiveActivity with the record's address as videoPath.
                        if (1 == message.getRecordsBeans().get(position).getType()) {
                            ToastUtils.show(mContext,"直播暂未开始");
                        } else {
                            //直播
                            Intent intent = new Intent(mContext, LiveActivity.class);
                            intent.putExtra("videoPath", message.getRecordsBeans().get(position).getAddress());
                            // The remaining player extras have fixed values: mediaCodec 0, and
                            // cache, loop, video-data-callback, audio-data-callback and
                            // disable-log all false.
                            intent.putExtra("mediaCodec", 0);
                            intent.putExtra("cache", false);
                            intent.putExtra("loop", false);
                            intent.putExtra("video-data-callback", false);
                            intent.putExtra("audio-data-callback", false);
                            intent.putExtra("disable-log", false);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }

            //全部点击跳转
            ((FromMsgHolder) holder).rlDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whole-card tap. The stop and music_close events are posted for every
                    // incoming row type. After that, only types "6", "8" and "7" go on to open a
                    // WebViewActivity.
                    EventBus.getDefault().post(new MsgEvent("stop", ""));
                    EventBus.getDefault().post(new MsgEvent("music_close", ""));
                    // Reads mList at tap time using the bound position. After update, this handler
                    // therefore looks at whatever row is now at that index, not at the bean
                    // captured in message.
                    if ("6".equals(mList.get(position).getType())) {
                        // For type "6", url is used when non-empty. Otherwise urlGoto is passed
                        // exactly as it is, with no emptiness check.
                        if (!TextUtils.isEmpty(mList.get(position).getBaiduSearchBean().getUrl())) {
                            mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", mList.get(position).getBaiduSearchBean().getUrl()));
                        } else {
                            mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", mList.get(position).getBaiduSearchBean().getUrlGoto()));
                        }
                    } else if ("8".equals(mList.get(position).getType())) {
                        // Log tag and message are kept exactly as written, so that existing log
                        // filters still match.
                        Log.e("===leixing=======", "=====leixing8=======");
                        // For type "8", the MoreRequestBean url is opened without any emptiness
                        // check, whatever reType the row had.
                        mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", mList.get(position).getMoreRequestBean().getUrl()));
                    } else if ("7".equals(mList.get(position).getType())) {
                        // For type "7", the page opens only when url is non-empty. Otherwise the
                        // tap just posts the two events.
                        if (!TextUtils.isEmpty(mList.get(position).getBaiduSearchBean().getUrl())) {
                            mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", mList.get(position).getBaiduSearchBean().getUrl()));
                        }
                    }
                }
            });

            //link点击
            ((RecycleViewAdapter.FromMsgHolder) holder).llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tap on the link row. The same two events are posted first. For type "6" this
                    // differs from the card tap: it opens urlGoto only when urlGoto is non-empty,
                    // and never falls back to url.
                    EventBus.getDefault().post(new MsgEvent("stop", ""));
                    EventBus.getDefault().post(new MsgEvent("music_close", ""));
                    if ("6".equals(mList.get(position).getType())) {
                        if (!TextUtils.isEmpty(mList.get(position).getBaiduSearchBean().getUrlGoto())) {
                            mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", mList.get(position).getBaiduSearchBean().getUrlGoto()));
                        }
                    } else if ("8".equals(mList.get(position).getType())) {
                        Log.e("===leixing=======", "=====leixing8=======");
                        // For type "8", this behaves the same as the card tap: the MoreRequestBean
                        // url is opened unchecked.
                        mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", mList.get(position).getMoreRequestBean().getUrl()));
                    } else if ("7".equals(mList.get(position).getType())) {
                        if (!TextUtils.isEmpty(mList.get(position).getBaiduSearchBean().getUrl())) {
                            // For type "7", this matches the card tap: the page opens only when
                            // url is non-empty.
                            mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", mList.get(position).getBaiduSearchBean().getUrl()));
                        }
                    }
                }
            });

        } else {
            ((ToMsgHolder) holder).content.setVisibility(View.VISIBLE);
            // Outgoing rows show only the user bean's content, and content is made visible on
            // every bind.
            UserBean meMsgBean = mList.get(position).getUserBean();

            ((ToMsgHolder) holder).content.setText(meMsgBean.getContent());

        }
    }

    /**
     * Sport tab: a new adapter over getSportList is put on rv_video. Unlike the other three video
     * helpers, it scrolls to the last item when the list is non-empty; for example, 5 items scroll
     * to index 4.
     */
    private void getVideoSport(FromMsgHolder holder, ChatWithFriendBean bean) {
        SmallVideoSportAdapter smallVideoSportAdapter = new SmallVideoSportAdapter(R.layout.layout_ai_video, bean.getViedeoBeans().getSportList());
        holder.rv_video.setAdapter(smallVideoSportAdapter);
        if (smallVideoSportAdapter.getItemCount() > 0) {
            holder.rv_video.scrollToPosition(smallVideoSportAdapter.getItemCount() - 1);
        }
        smallVideoSportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-reads getSportList at tap time and uses the tapped index to pick the address
                // sent to SmallVideoScreenActivity.
                mContext.startActivity(new Intent(mContext, SmallVideoScreenActivity.class).putExtra("address", bean.getViedeoBeans().getSportList().get(position).getAddress()));
            }
        });
    }

    /**
     * House tab: rv_video gets a new adapter over getHouseList. No scrolling is done, so the list
     * starts at its top.
     */
    private void getVideoHouse(FromMsgHolder holder, ChatWithFriendBean bean) {
        SmallVideoHouseAdapter smallVideoHouseAdapter = new SmallVideoHouseAdapter(R.layout.layout_ai_video, bean.getViedeoBeans().getHouseList());
        holder.rv_video.setAdapter(smallVideoHouseAdapter);
        smallVideoHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-reads getHouseList at tap time and uses the tapped index to choose the
                // address extra.
                mContext.startActivity(new Intent(mContext, SmallVideoScreenActivity.class).putExtra("address", bean.getViedeoBeans().getHouseList().get(position).getAddress()));
            }
        });
    }

    /**
     * Finance tab, whose data is getMoneyList. It follows the house helper's pattern: a new
     * adapter, no scroll, and taps open SmallVideoScreenActivity with the item's address.
     */
    private void getVideoFinal(FromMsgHolder holder, ChatWithFriendBean bean) {
        SmallVideoFinalAdapter smallVideoFinalAdapter = new SmallVideoFinalAdapter(R.layout.layout_ai_video, bean.getViedeoBeans().getMoneyList());
        holder.rv_video.setAdapter(smallVideoFinalAdapter);
        smallVideoFinalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.startActivity(new Intent(mContext, SmallVideoScreenActivity.class).putExtra("address", bean.getViedeoBeans().getMoneyList().get(position).getAddress()));
            }
        });
    }

    /**
     * Entertainment tab, whose data is getEntList. It is used both at bind time and from the amuse
     * tab. getViedeoBeans must be non-null for type "1002" rows.
     */
    private void getVideoAmuse(FromMsgHolder holder, ChatWithFriendBean bean) {
        SmallVideoAdapter smallVideoAdapter = new SmallVideoAdapter(R.layout.layout_ai_video, bean.getViedeoBeans().getEntList());
        holder.rv_video.setAdapter(smallVideoAdapter);
        smallVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.startActivity(new Intent(mContext, SmallVideoScreenActivity.class).putExtra("address", bean.getViedeoBeans().getEntList().get(position).getAddress()));
            }
        });
    }

    /**
     * Takes the base holder type and casts it, so it must only be given a FromMsgHolder. A new
     * adapter over getVideoNewsList replaces rvNews's adapter.
     */
    private void getVideoNews(ChatWithFriendBean bean, RecyclerView.ViewHolder holder) {
        List<NewsBean.VideoNewsListBean> videoNewsList = bean.getNewsBean().getVideoNewsList();
        NewsVideoAdapter newsAdapter = new NewsVideoAdapter(R.layout.layout_ai_news_video, videoNewsList);
        ((FromMsgHolder) holder).rvNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new MsgEvent("music_close", ""));
                // music_close is posted first. The id is turned into a string by concatenating it
                // with an empty string; for example, 42 becomes "42".
                mContext.startActivity(new Intent(mContext, NewsActivity.class).putExtra("id", "" + videoNewsList.get(position).getId()));
            }
        });
    }

    /**
     * Recommend tab: a new RecommendNewsAdapter replaces rvNews's adapter, using the same item
     * layout as the hot tab.
     */
    private void getRecommendNews(ChatWithFriendBean bean, RecyclerView.ViewHolder holder) {
        List<NewsBean.RecommendNewsListBean> recommendNewsList = bean.getNewsBean().getRecommendNewsList();
        RecommendNewsAdapter newsAdapter = new RecommendNewsAdapter(R.layout.layout_ai_news2, recommendNewsList);
        ((FromMsgHolder) holder).rvNews.setAdapter(newsAdapter);
        // Scrolls only when the list has items. For example, 4 items scroll to index 3. The hot
        // and video helpers skip this step.
        if (newsAdapter.getItemCount() > 0) {
            ((FromMsgHolder) holder).rvNews.scrollToPosition(newsAdapter.getItemCount() - 1);
        }
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new MsgEvent("music_close", ""));
                mContext.startActivity(new Intent(mContext, NewsActivity.class).putExtra("id", "" + recommendNewsList.get(position).getId()));
            }
        });
    }

    /**
     * Hot tab and the default news view on bind. A new NewsAdapter over getHotNewsList replaces
     * rvNews's adapter, with no scroll.
     */
    private void getHotNews(ChatWithFriendBean bean, RecyclerView.ViewHolder holder) {
        List<NewsBean.HotNewsListBean> hotNewsList = bean.getNewsBean().getHotNewsList();
        NewsAdapter newsAdapter = new NewsAdapter(R.layout.layout_ai_news2, hotNewsList);
        ((FromMsgHolder) holder).rvNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new MsgEvent("music_close", ""));
                // Same tap pattern as the other news tabs: music_close first, then NewsActivity
                // with the item id as a string.
                mContext.startActivity(new Intent(mContext, NewsActivity.class).putExtra("id", "" + hotNewsList.get(position).getId()));
            }
        });
    }

    /**
     * Returns the position as the id, so ids follow positions, not rows. Stable ids are not turned
     * on anywhere here.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holds the views of the incoming layout. Weather, places, news, video, live, search card and
     * text all live in this one layout, and onBindViewHolder switches between them by visibility.
     */
    public static class FromMsgHolder extends RecyclerView.ViewHolder {
        private TextView tv_video_amuse, tvMove, tvCold, tvSearch2, tv_video_finance, tv_video_more, tv_video_sport, tv_video_house, tv_live_more;
        private RecyclerView rvNews, rvWeather, rvWeather2, rv, rv_video, rv_live;
        private ImageView ivWeather, iv, ivIcon, ivWeather2;
        private TextView tv_con, tvTitle, tvWeathy2, tvAlltemp, tvDetail, tvSearch, tvTemp, tvWeathy, tv_news_hot, tv_news_recommend,
                tv_news_video, tv_news_more, tvHighttemp, tvHumTo, tvWindTo, tvSkinTo, tvSkin, tvHum, tvWind, tv_con2, tvContent;
        private View view1, view2, view3, view4, view5, view6, view7;
        private LinearLayout llWeather, llNew, llAll, llToweather, llHotNews, ll_video, ll_live;
        private RelativeLayout rlDetail;
        private TextView addressContent;
        private TextView content;
        private ImageView address;

        /**
         * Looks every view up by id once per holder. The fields are private but the outer adapter
         * can still read them, because this is a nested class of it.
         */
        public FromMsgHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.me_content);
            rv = (RecyclerView) itemView.findViewById(R.id.rv);
            llHotNews = (LinearLayout) itemView.findViewById(R.id.ll_hotNews);
            rvNews = (RecyclerView) itemView.findViewById(R.id.rv_news);
            tv_news_hot = (TextView) itemView.findViewById(R.id.tv_news_hot);
            tv_news_recommend = (TextView) itemView.findViewById(R.id.tv_news_recommend);
            tv_news_video = (TextView) itemView.findViewById(R.id.tv_news_video);
            tv_news_more = (TextView) itemView.findViewById(R.id.tv_news_more);
            view1 = itemView.findViewById(R.id.view1);
            view2 = itemView.findViewById(R.id.view2);
            view3 = itemView.findViewById(R.id.view3);


            view4 = itemView.findViewById(R.id.view4);
            view5 = itemView.findViewById(R.id.view5);
            view6 = itemView.findViewById(R.id.view6);
            view7 = itemView.findViewById(R.id.view7);
            ll_video = (LinearLayout) itemView.findViewById(R.id.ll_video);
            tv_video_amuse = (TextView) itemView.findViewById(R.id.tv_video_amuse);
            tv_video_sport = (TextView) itemView.findViewById(R.id.tv_video_sport);
            tv_video_finance = (TextView) itemView.findViewById(R.id.tv_video_finance);
            tv_video_house = (TextView) itemView.findViewById(R.id.tv_video_house);
            tv_video_more = (TextView) itemView.findViewById(R.id.tv_video_more);
            rv_video = (RecyclerView) itemView.findViewById(R.id.rv_video);


            ll_live = (LinearLayout) itemView.findViewById(R.id.ll_live);
            tv_live_more = (TextView) itemView.findViewById(R.id.tv_live_more);
            rv_live = (RecyclerView) itemView.findViewById(R.id.rv_live);


            rvWeather = (RecyclerView) itemView.findViewById(R.id.rv_weather);
            rvWeather2 = (RecyclerView) itemView.findViewById(R.id.rv_weather2);
            llNew = (LinearLayout) itemView.findViewById(R.id.ll_new);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            llAll = (LinearLayout) itemView.findViewById(R.id.ll_All);
            rlDetail = (RelativeLayout) itemView.findViewById(R.id.rl_detail);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tv_con2 = (TextView) itemView.findViewById(R.id.tv_con2);
            tv_con = (TextView) itemView.findViewById(R.id.tv_con);
            tvDetail = (TextView) itemView.findViewById(R.id.tv_detail);
            tvSearch = (TextView) itemView.findViewById(R.id.tv_search);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            llWeather = (LinearLayout) itemView.findViewById(R.id.ll_weather);
            llToweather = (LinearLayout) itemView.findViewById(R.id.ll_toweather);

            ivWeather = (ImageView) itemView.findViewById(R.id.iv_weather);
            tvTemp = (TextView) itemView.findViewById(R.id.tv_temp);
            tvWeathy = (TextView) itemView.findViewById(R.id.tv_weathy);


            tvHighttemp = (TextView) itemView.findViewById(R.id.tv_highttemp);
            tvHumTo = (TextView) itemView.findViewById(R.id.tv_hum_to);
            tvWindTo = (TextView) itemView.findViewById(R.id.tv_wind_to);
            tvSkinTo = (TextView) itemView.findViewById(R.id.tv_skin_to);
            tvSkin = (TextView) itemView.findViewById(R.id.tv_skin);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvHum = (TextView) itemView.findViewById(R.id.tv_hum);
            tvWind = (TextView) itemView.findViewById(R.id.tv_wind);
            tvAlltemp = (TextView) itemView.findViewById(R.id.tv_alltemp);
            tvWeathy2 = (TextView) itemView.findViewById(R.id.tv_weathy2);
            ivWeather2 = (ImageView) itemView.findViewById(R.id.iv_weather2);
        }
    }

    /**
     * Outgoing bubble holder. It keeps only the me_content text view of the outgoing layout.
     * FromMsgHolder also binds an id named me_content, but from its own layout.
     */
    public static class ToMsgHolder extends RecyclerView.ViewHolder {
        private TextView content;

        public ToMsgHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.me_content);
        }
    }

    /**
     * Their ordinals are the view type values: TYPE_FRIEND_MSG is 0 and TYPE_ME_MSG is 1.
     * Reordering the constants changes those values and swaps which layout each row gets.
     */
    public enum ITEM_TYPE {
        TYPE_FRIEND_MSG,
        TYPE_ME_MSG
    }

    /**
     * Callback shape that takes the tapped chat bean.
     */
    public interface OnItemClickListener {
        void onItemClick(ChatWithFriendBean bean);
    }

    /**
     * Keeps the given list reference, replacing the current one, then triggers a full rebind of
     * every row. Later edits made to that same list object show up only after another notify call.
     */
    public void update(List<ChatWithFriendBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the mecontent value passed to the constructor.
     */
    private int height;

    @Override
    public int getItemViewType(int position) {
        // isFriendMsg alone decides the layout. True gives ordinal 0 (the incoming card); false
        // gives ordinal 1 (the outgoing bubble).
        if (mList.get(position).isFriendMsg()) {
            return ITEM_TYPE.TYPE_FRIEND_MSG.ordinal();
        } else {
            return ITEM_TYPE.TYPE_ME_MSG.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0, so the adapter can be built with a null list
        // before update supplies one.
        if (mList != null && mList.size() != 0) {
            return mList.size();
        }
        return 0;
    }
}
