/*
 * Shows one store's group-buy packages as swipeable tabs, one per package, and lets the user
 * forward the package on screen as a chat card. initView reads the store id and an optional
 * package name from the intent and styles the tabs. It then starts two separate requests: the
 * package list, which builds one GroupDetailFragment per package plus the pager adapter, and the
 * store details, which only fill companyBean. The tab listener keeps position in step with the
 * selected tab, and the share handler reads list at that index, so both depend on list and the
 * tabs sharing one order. A sticky "BusinessPayFinish" event closes the screen.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.FoodTancanMessageContent;
import cn.wildfirechat.message.Message;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.bean.FoodGroupListBean;
import com.milelix.junbanpt.module.business.bean.ImageBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.fragment.GroupDetailFragment;
import com.milelix.junbanpt.module.news.adapter.TabFragmentAdapter;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家详情-套餐tab
 */
public class GroupDetailActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab labels, rebuilt from stringArrayList each time a non-empty package list arrives.
     */
    private String[] titles;
    /**
     * Store id, set in initView from the "id" extra (null if the extra is absent); sent as
     * companyId in both requests and as packageId on a shared card.
     */
    String id = "";
    /**
     * Filled only when the store detail request returns code 1.
     */
    StoreDetailBean companyBean;
    @BindView(R.id.share)
    ImageView share;
    /**
     * Packages in server order, so index i is both tab i and fragment i. It is cleared and
     * refilled only when a successful reply has at least one package.
     */
    List<FoodGroupListBean> list = new ArrayList<>();
    public String getClassificationCode = "redian";
    /**
     * Package name used to choose the first tab shown; when no package has this name, the pager
     * stays on index 0.
     */
    public String name = "";
    /**
     * Meal names in tab order, converted into titles once the loop ends.
     */
    ArrayList<String> stringArrayList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    public void initLoad() {
    }

    @Override
    public void initView() {
        // The store id must be read before getGroupList and getCompany run below, because both put
        // it into their requests.
        id = getIntent().getStringExtra("id");
        if (getIntent().hasExtra("name")) {
            name = getIntent().getStringExtra("name");
        } else {
            name = "";
        }
        // Selected and unselected tabs switch between two text styles on a custom view that is
        // inflated lazily.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs made by setupWithViewPager have no custom view at first, so the layout is
                // inflated on the first select or unselect event before its text1 view is styled.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text1);
                }
                TextView tv_title = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tv_title.setTextAppearance(context, R.style.TabLayoutTextSize_group2);
                // Records the index the share button reads from list.
                position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text1);
                }
                TextView tv_title = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tv_title.setTextAppearance(context, R.style.TabLayoutTextSize_group);

            }
        });
        // Tabs are created from the pager adapter's page titles, so none appear until getGroupList
        // sets the adapter.
        tablayout.setupWithViewPager(viewPager);
        // The first argument is the normal text colour and the second is the selected colour.
        tablayout.setTabTextColors(getResources().getColor(R.color.color_3), Color.GRAY);
        // The two requests are independent and write different fields, so the order of their
        // replies does not matter.
        getGroupList();
        getCompany();
    }

    private void getCompany() {//获取商家详情
        // Query built by string concatenation; latitude and longitude come from preferences and
        // are empty strings when not stored.
        RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId="
                        + id + "&userLatitude="
                        + SpUtils.getString(context, "latitude", "") + "&userLongitude="
                        + SpUtils.getString(context, "longitude", ""),
                new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<StoreDetailBean> bean) {
                        // Code 1 is the success value; other codes leave companyBean unchanged.
                        if (1 == bean.code) {
//                            初始化商家详情
                            companyBean = bean.data;
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Index of the selected tab; starts at 0 to match the pager's default first page.
     */
    int position = 0;

    private void getGroupList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", id);
        RetrofitManager.sendPostRequestJson(CommonService.groupBuyList, params,
                new TypeToken<BaseRequestResult<List<FoodGroupListBean>>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<FoodGroupListBean>>>(context) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<List<FoodGroupListBean>> bean) {
                        if (1 == bean.code) {
                            List<FoodGroupListBean> newB = bean.data;
                            // An empty reply leaves the pager without an adapter and list empty,
                            // so the share button does nothing.
                            if (newB.size() > 0) {
                                list.clear();
                                list.addAll(newB);
                                List<Fragment> stringList = new ArrayList<>();
                                int po = 0;
                                for (int i = 0; i < newB.size(); i++) {
                                    // If names repeat, the last match wins: for meal names [A, B,
                                    // A] and name A, po ends at 2.
                                    if (name.equals(newB.get(i).getMealName())) {
                                        po = i;
                                    }
                                    stringArrayList.add(newB.get(i).getMealName());
                                    // Each fragment receives the package at the same index as its
                                    // title.
                                    stringList.add(new GroupDetailFragment(list.get(i)));
                                }
                                titles = stringArrayList.toArray(new String[stringArrayList.size()]);

                                viewPager.setAdapter(new TabFragmentAdapter(stringList, titles,
                                        getSupportFragmentManager(), context));
                                // Opens on the tab whose name matched, e.g. po 2 shows the third
                                // package.
                                viewPager.setCurrentItem(po);
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    @OnClick({R.id.rlBack, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.share:
                // 套餐列表未加载时无可分享内容
                if (list.isEmpty()) {
                    break;
                }
                FoodTancanMessageContent foodTancanMessageContent = new FoodTancanMessageContent();
                // As the card reads them (FoodTaocanMessageViewHolder): shopId carries the package
                // id, packageId the store id. position and list share the tab order, so this is the
                // package on screen.
                foodTancanMessageContent.setShopId(list.get(position).getId());
                foodTancanMessageContent.setTitle(list.get(position).getMealName());
                foodTancanMessageContent.setPackageId(id);
                // The picture field is a JSON array string; the preimage of the first non-null
                // entry becomes the card image, and no image is set if every entry is null.
                List<ImageBean> imageBean = GsonUtils.parserJsonToArrayBeans(list.get(position).getPicture(), ImageBean.class);
                for (ImageBean bean : imageBean) {
                    if (bean != null) {
                        foodTancanMessageContent.setImgURL(bean.preimage);
                        break;
                    }
                }
                // The card is wrapped in a Message and handed to ForwardActivity with the screen
                // title "转发".
                Message message = new Message();
                message.setContent(foodTancanMessageContent);
                Intent intent = new Intent(context, ForwardActivity.class);
                intent.putExtra("message", message);
                intent.putExtra("name", "转发");
                startActivity(intent);
                break;
        }
    }

    /**
     * Sticky, so a "BusinessPayFinish" event posted before this subscriber registers is still
     * delivered when it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MsgEvent msgEvent) {
        switch (msgEvent.getType()) {
            case "BusinessPayFinish":
                finish();
                break;
        }
    }
}
