/*
 * Shows one hairdressing group-buy package. It reads ids from the launching intent, builds a
 * header with prices, a picture banner, a service-item list and a detail-picture list, sends one
 * POST request for the package and fills that header from the answer. The header is the head of
 * the main recycler, whose scroll listener moves the two section tabs between the header row and a
 * fixed top bar and keeps their selection in step with the scroll position. The more button opens
 * a share sheet that forwards the package as a chat message. Submit opens the order page with the
 * same ids, and a "BusinessPayFinish" event closes the page.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.FoodTancanMessageContent;
import cn.wildfirechat.message.Message;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.adapter.HairGroupAdapter;
import com.milelix.junbanpt.module.business.adapter.HairPicAdapter;
import com.milelix.junbanpt.module.business.adapter.HairRuleAdapter;
import com.milelix.junbanpt.module.business.bean.AddFoodBean;
import com.milelix.junbanpt.module.business.bean.FoodGroupListBean;
import com.milelix.junbanpt.module.business.bean.ImageBean;
import com.milelix.junbanpt.module.business.view.BusiDetailTabView;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.TextViewUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HairdressGroupDetailActivity extends BaseActivity {

    /**
     * Intent extras read in initView. getStringExtra returns null for a missing extra, replacing
     * these empty defaults. The values are then passed as they are into the request URL, the order
     * page and the share message.
     */
    private String groupId = "", companyId = "",biztype="";

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.topTabLl)
    LinearLayout topTabLl;

    /**
     * Header banner showing listPath, which is rebuilt from the package's picture JSON on each
     * successful response.
     */
    Banner banner;

    private RecyclerView groupRecycler;
    private RecyclerView picRecycler;
    /**
     * These header views stay null until initHeadView inflates the header; the request handler
     * writes into them.
     */
    private TextView tv_price, tv_price_origin, tv_name, tv_discount, tv_sale, tv_limit, tv_num;
    BusiDetailTabView detailTab, goTab;
    private TextView  desdetail, rule, basicprice,discountPrice,evalueateTitleAll;
    LinearLayout tabLl;
    /**
     * groupFoodBg's bottom edge is the scroll boundary above which the detail tab is selected
     * again. suggistFoodBg is only looked up.
     */
    private View headView,groupFoodBg,suggistFoodBg;
    /**
     * Kept in a field so that the sheet's own click handlers can dismiss it.
     */
    TDialog tDialogs;

    /**
     * Package from the last successful detail request; it stays null until then, and the share
     * message reads its picture and name.
     */
    FoodGroupListBean item;
    /**
     * Banner image URLs, taken from each ImageBean's url.
     */
    private List<String> listPath= new ArrayList<>();
    private HairGroupAdapter hairGroupAdapter;
    HairRuleAdapter hairRuleAdapter;
    HairPicAdapter hairPicAdapter;
    /**
     * Service items shown by hairGroupAdapter; the list is replaced by a newly parsed list
     * whenever skuJson is non-empty.
     */
    private List<AddFoodBean> foodBeans= new ArrayList<>();
    /**
     * Detail picture URLs for hairPicAdapter; this list is cleared and refilled in place, never
     * reassigned, and each refill is followed by notifyDataSetChanged.
     */
    private List<String> listPath1= new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_hairdress_group_detail;
    }

    @Override
    public void initView() {
        groupId = getIntent().getStringExtra("groupId");
        companyId = getIntent().getStringExtra("companyId");
        biztype = getIntent().getStringExtra("biztype");

        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Item clicks on both adapters are ignored.
        hairGroupAdapter = new HairGroupAdapter(context, new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {

            }
        });
        hairRuleAdapter = new HairRuleAdapter(context, new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {

            }
        });
        // The main list's adapter is hairRuleAdapter; no data is set on it in this class, and it
        // carries the header view.
        recycler.setAdapter(hairRuleAdapter);

        // Both hairRuleAdapter and hairGroupAdapter must exist before this call, because
        // initHeadView adds the header to the first and sets the second on groupRecycler.
        initHeadView();

        // Inside initHeadView, picRecycler was given the field before this adapter was created, so
        // the adapter is set again here once it exists.
        hairPicAdapter = new HairPicAdapter(R.layout.rv_item_hair_pic, listPath1);
        picRecycler.setAdapter(hairPicAdapter);




    }
    private void initHeadView() {
        // Inflated without a parent, so the header's views are looked up through headView rather
        // than through the activity.
        headView = LayoutInflater.from(context).inflate(R.layout.head_hairdress_groupdetail, null);

        tv_name = headView.findViewById(R.id.tv_name);
        tv_price = headView.findViewById(R.id.tv_price);
        tv_price_origin = headView.findViewById(R.id.tv_price_origin);
        tv_discount = headView.findViewById(R.id.tv_discount);
        tv_sale = headView.findViewById(R.id.tv_sale);
        tv_limit = headView.findViewById(R.id.tv_limit);
        banner = headView.findViewById(R.id.banner);
        tv_num = headView.findViewById(R.id.tv_num);
        desdetail = headView.findViewById(R.id.desdetail);
        rule = headView.findViewById(R.id.rule);
        basicprice = headView.findViewById(R.id.basicprice);
        discountPrice = headView.findViewById(R.id.discountPrice);
        groupRecycler = headView.findViewById(R.id.groupRecycler);
        evalueateTitleAll = headView.findViewById(R.id.evalueateTitleAll);
        groupFoodBg = headView.findViewById(R.id.groupFoodBg);
        suggistFoodBg = headView.findViewById(R.id.suggistFoodBg);
        picRecycler = headView.findViewById(R.id.picRecycler);

        // initTab looks up the tab row inside headView, so it must come after the inflate.
        initTab();

        // As the list's head, the header scrolls with the main recycler, which is why initTab
        // measures the tab row and the section views against the recycler's scroll offset.
        hairRuleAdapter.addHeadView(headView);

        groupRecycler.setLayoutManager(new LinearLayoutManager(this));
        picRecycler.setLayoutManager(new LinearLayoutManager(this));

        groupRecycler.setAdapter(hairGroupAdapter);
        picRecycler.setAdapter(hairPicAdapter);


    }
    @Override
    public void initLoad() {
        group();
    }

    /**
     * The detail tab starts out selected. Each tab click sets the selection and scrolls the main
     * list so that its section reaches the top.
     */
    private void initTab() {
        tabLl = headView.findViewById(R.id.tabLl);
        detailTab = headView.findViewById(R.id.groupTab);
        goTab = headView.findViewById(R.id.evaluateTab);

        detailTab.setSelect();
        goTab.setUnSelect();
        detailTab.setOnClickListener(view -> {
            detailTab.setSelect();
            goTab.setUnSelect();
            // This scrolls by the tab row's top within the header minus the current offset. For
            // example, a top of 600 with an offset of 250 scrolls down 350, and an offset of 800
            // gives -200, which scrolls back up.
            int dis = tabLl.getTop() - recycler.computeVerticalScrollOffset();
            recycler.smoothScrollBy(0, dis);
        });
        goTab.setOnClickListener(view -> {
            detailTab.setUnSelect();
            goTab.setSelect();

            // The tab row's height is kept clear above the evaluation title. For example, a title
            // top of 1500, a row height of 120 and an offset of 400 scroll by 980.
            int dis = evalueateTitleAll.getTop() - tabLl.getHeight() - recycler.computeVerticalScrollOffset() ;
            recycler.smoothScrollBy(0, dis);
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the list cannot scroll further down, the evaluation
                // tab is selected even if its section never reached the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recycler.canScrollVertically(1)) {
                        goTab.setSelect();
                        detailTab.setUnSelect();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The header is the list's first item, so an offset at or beyond the tab row's top
                // inside the header means the row has reached the top of the list.
                int count = recyclerView.computeVerticalScrollOffset();
                int rg = tabLl.getTop() ;


                // Pin the tabs to the top bar once the in-list tab row scrolls past it
                if (count >= rg && topTabLl.getVisibility() == View.GONE) {
                    topTabLl.setVisibility(View.VISIBLE);
                    // A view can have only one parent, and addView throws if the child still has
                    // one, so the tabs are detached from the header row before moving to the top
                    // bar.
                    tabLl.removeAllViews();
                    topTabLl.addView(detailTab);
                    topTabLl.addView(goTab);
                } else if(count <= rg && topTabLl.getVisibility() == View.VISIBLE) {
                    // Scrolling back to or above the row returns both tabs to the header, again
                    // emptying their current parent first.
                    topTabLl.setVisibility(View.GONE);
                    topTabLl.removeAllViews();
                    tabLl.addView(detailTab);
                    tabLl.addView(goTab);
                }
                // Above the group section's bottom less one tab-row height, an evaluation
                // selection flips back to the detail tab. For example, a bottom of 1400 and a row
                // height of 120 give a threshold of 1280, so an offset of 1000 selects the detail
                // tab. Only a click or reaching the list's end selects the evaluation tab.
                if (count <= (groupFoodBg.getBottom() - tabLl.getHeight())&&goTab.isSelected()) {
                    goTab.setUnSelect();
                    detailTab.setSelect();
                }else  if(count >= (groupFoodBg.getBottom() - tabLl.getHeight())&&!goTab.isSelected()){


                }
            }
        });
    }



    /**
     * Sends groupId in the query string with no body and parses the answer into a
     * FoodGroupListBean.
     */
    private void group() {
        RetrofitManager.sendPostRequestJson(CommonService.groupBuydetail + "?id=" + groupId, null, new TypeToken<BaseRequestResult<FoodGroupListBean>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<FoodGroupListBean>>(context) {
                    // This screen does nothing of its own before the request or when it fails.
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<FoodGroupListBean> result) {

                        // Only code 1 with a package fills the page. Any other result (a package no
                        // longer there answers no data) leaves the views unchanged, and nothing is
                        // shown to the user here.
                        if (result.code == 1 && result.data != null) {
                            item = result.data;
                            tv_price.setText("￥" + item.getDiscountPrice());
                            tv_price_origin.setText("￥" + item.getPrice());
                            // OR-ing in the strike-through flag crosses out the original price
                            // while keeping the paint's other flags.
                            tv_price_origin.getPaint().setFlags(tv_price_origin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            // The discount is shown followed by 折, the tenths-of-price unit.
                            tv_discount.setText(item.getDiscount() + "折");
                            TextViewUtils.customTextSize(tv_price, 0.7f, 0, 1);
                            tv_name.setText(item.getMealName());
                            rule.setText(item.getRemark());
                            // The labels read "limit N per order" and "N sold in half a year".
                            tv_limit.setText("每单限购" + item.getLimitNum() + "件");
                            tv_sale.setText("半年售" + item.getSalesVolume() + "份");
                            String skuJosn = item.getSkuJson();
                            // All backslashes are stripped, including any inside values, so the
                            // escaped JSON string can be parsed. A missing or empty string keeps
                            // the previous list.
                            if(!TextUtils.isEmpty(skuJosn)){
                                foodBeans = GsonUtils.parserJsonToArrayBeans(skuJosn.replace("\\",""), AddFoodBean.class);
                            }
                            // This runs even when skuJson is empty, so the previous item list is
                            // shown again.
                            hairGroupAdapter.setDatas(foodBeans);
                             // A second price pair repeats the discounted and struck-through
                             // original prices.
                             discountPrice.setText("￥" + item.getDiscountPrice());
                            basicprice.setText("￥" + item.getPrice());
                            basicprice.getPaint().setFlags(basicprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            try {
                                // pictureText is a JSON object whose "img" field holds an image
                                // array; a missing or malformed one shows no pictures.
                                String pictureTextJson = TextUtils.isEmpty(result.data.getpictureText()) ? null
                                        : new JSONObject(result.data.getpictureText()).getString("img");
                                List<ImageBean> array = GsonUtils.parserJsonToArrayBeans(pictureTextJson, ImageBean.class);
                                // The list is cleared only after the "img" field has been read, so
                                // a JSONException leaves the previous pictures in place.
                                listPath1.clear();
                                for(ImageBean bean:array){
                                    if(bean!=null){
                                        // Null entries are skipped; each entry contributes its
                                        // preimage URL.
                                        listPath1.add(bean.preimage);
                                    }
                                }
                                hairPicAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                // A malformed pictureText leaves the detail pictures out.
                            }


                            // The banner pictures come from the separate picture field. This parse
                            // is outside the try block, so the JSONException catch does not cover
                            // it.
                            List<ImageBean> array = GsonUtils.parserJsonToArrayBeans(result.data.getPicture(), ImageBean.class);
                            listPath.clear();
                            for(ImageBean bean:array){
                                if(bean!=null){
                                    listPath.add(bean.url);
                                }
                            }
                            tv_num.setText("1/"+listPath.size());

                            // The built-in indicator is off because tv_num shows the position, and
                            // auto-play is off, so pages change only when swiped.
                            banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
                            banner.setImageLoader(new MyLoader());
                            banner.setImages(listPath);
                            banner.setDelayTime(3000);
                            banner.isAutoPlay(false);
                            // start is called after the loader and images are set, so the banner
                            // has its URLs and its loader when it builds its pages.
                            banner.start();
                            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int i, float v, int i1) {

                                }

                                @Override
                                public void onPageSelected(int i) {
                                    // The counter adds one to the page index, so index 2 of 5
                                    // pictures shows 3/5.
                                    tv_num.setText((i + 1) + "/" + listPath.size());
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {

                                }
                            });



                        }
                    }

                });
    }

    /**
     * Banner entries are the URL strings from listPath, hence the cast. Each image is
     * center-cropped, then given corners of 4 pixels radius.
     */
    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object o, ImageView imageView) {

            Glide.with(context).load((String) o)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(4))).into(imageView);
        }
    }

    /**
     * Back closes the page, more opens the share sheet, and submit opens the order page.
     */
    @OnClick({R.id.back, R.id.more, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                shareContacts();
                break;
            case R.id.submit:
                // companyId travels under the key "id", next to groupId and biztype.
                startActivity(new Intent(context, HairdressOrderComfireActivity.class)
                        .putExtra("id", companyId)
                        .putExtra("groupId",groupId)
                        .putExtra("biztype",biztype)
                );
                break;
        }
    }

    // 分享
    private void shareContacts() {
        // Nothing to share until the detail request has filled item.
        if (item == null) {
            return;
        }
        // The sheet spans the full width at the bottom and ignores touches outside it, so only
        // cancel or the in-app share closes it.
        tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_share) //自定义布局
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f) //弹窗背景透明度
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On Android 11 (API 30) and later, without all-files access the
                                // page requests it and closes the sheet, so the user has to tap
                                // share again after granting it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                                    if(!Environment.isExternalStorageManager()) {
                                        RequestPermission.request(HairdressGroupDetailActivity.this);
                                        tDialogs.dismiss();
                                        return;
                                    }
                                }
                                // Both callbacks build the same forward message; apply first
                                // requests the storage permissions. The share reads item, which a
                                // successful detail request set before the sheet was offered.
                                CommonUtil.permissionBefore(HairdressGroupDetailActivity.this, "3", new CommonUtil.PermissionApply() {
                                    @Override
                                    public void apply() {
                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                )
                                                , new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {

                                                        // Closes the dialog CommonUtil keeps before the
                                                        // actual request.
                                                        CommonUtil.dissmissDialog();
                                                        FoodTancanMessageContent messageContent_b2b = new FoodTancanMessageContent();
                                                        // The message uses the preview image from the
                                                        // package's picture JSON, companyId as its package
                                                        // id, groupId as its shop id, and the package name
                                                        // as its title.
                                                        messageContent_b2b.setImgURL(ImageUtils.getImageByJson(item.getPicture()).getPreimage());
                                                        messageContent_b2b.setPackageId(companyId);
                                                        messageContent_b2b.setTitle(item.getMealName());
                                                        messageContent_b2b.setShopId(groupId);
                                                        Message message = new Message();
                                                        message.setContent(messageContent_b2b);
                                                        Intent intent = new Intent(context, ForwardActivity.class);
                                                        intent.putExtra("message", message);
                                                        // ForwardActivity receives the message and the title
                                                        // 分享, meaning "share".
                                                        intent.putExtra("name", "分享");
                                                        startActivity(intent);

                                                    }

                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                        // A refusal goes to CommonUtil with the same "3" key
                                                        // that was passed to permissionBefore.
                                                        CommonUtil.refusePermission(HairdressGroupDetailActivity.this, refusedPermissions, "3");
                                                    }
                                                });
                                    }

                                    @Override
                                    public void ok() {
                                        // This builds the same message as onAllPermissionOk, but
                                        // without any permission request.
                                        FoodTancanMessageContent messageContent_b2b = new FoodTancanMessageContent();
                                        messageContent_b2b.setImgURL(ImageUtils.getImageByJson(item.getPicture()).getPreimage());
                                        messageContent_b2b.setPackageId(companyId);
                                        messageContent_b2b.setTitle(item.getMealName());
                                        messageContent_b2b.setShopId(groupId);
                                        Message message = new Message();
                                        message.setContent(messageContent_b2b);
                                        Intent intent = new Intent(context, ForwardActivity.class);
                                        intent.putExtra("message", message);
                                        intent.putExtra("name", "分享");
                                        startActivity(intent);

                                    }

                                });

                                // The sheet closes right after the hand-off, whatever the
                                // permission outcome.
                                tDialogs.dismiss();
                            }
                        });
                        // Only the in-app share and cancel remain; the WeChat and QQ options are
                        // hidden.
                        viewHolder.getView(R.id.tvShareWeiXin).setVisibility(View.GONE);
                        viewHolder.getView(R.id.tvShareQQ).setVisibility(View.GONE);
                    }
                })
                .create();
        tDialogs.show();
    }
    /**
     * Because the subscription is sticky and runs on the main thread, a BusinessPayFinish event
     * posted as sticky before registration is also delivered when this subscriber registers. Other
     * event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MsgEvent event) {
        switch (event.getType()) {
            case "BusinessPayFinish":
                finish();
                break;
        }
    }
}
