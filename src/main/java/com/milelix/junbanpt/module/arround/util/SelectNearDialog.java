/*
 * Shows a full-width popup below a LinearLayout with a two-level picker loaded from the server.
 * Type "1" fetches the biz_railway tag tree through getSubway, and any other type fetches the
 * biz_area tree through getType. Both fill the left list with the first data node's children and
 * the right list with the chosen group's children, restoring itemOne and itemTwo when they are not
 * -1. Tapping a right entry posts an AreaMsgEvent with its label, info, type and
 * "itemOne&itemTwo", then closes the popup. The rl_bus and rl_shop tabs switch trees, and tv_near
 * posts a reset event.
 */
package com.milelix.junbanpt.module.arround.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.AreaMsgEvent;
import com.milelix.junbanpt.module.arround.adapter.SelectTitleAdapter;
import com.milelix.junbanpt.module.arround.adapter.SelectTitleTwoAdapter;
import com.milelix.junbanpt.module.arround.bean.SelectNearShopBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectNearDialog implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mInflater;
    public PopupWindow mPopupWindow;
    private View anchor;
    private Window window = null;
    private ImageView iv;
    private ImageView iv2;
    private LinearLayout ll;
    private RecyclerView rv;
    private RecyclerView rvItem;
    private SelectTitleAdapter leftAdapter;
    private SelectTitleTwoAdapter selectTitleTwoAdapter;
    /**
     * leftBeans holds the groups of the loaded tree. rightBeans holds the children of the selected
     * group, and it is the list the posted events read label and info from.
     */
    private List<SelectNearShopBean.DataBean.ChildrenBeanX> leftBeans = new ArrayList<>();
    private List<SelectNearShopBean.DataBean.ChildrenBeanX.ChildrenBean> rightBeans = new ArrayList<>();
    private RelativeLayout rlBus;
    private RelativeLayout rlShop;
    private TextView tv;
    private TextView tvBus;
    private TextView tvNear;
    private String type;
    /**
     * itemOne and itemTwo are the selected left and right positions, where -1 means none. They are
     * sent out joined as "itemOne&itemTwo", and the constructor takes them to restore an earlier
     * selection.
     */
    private int itemOne;
    private int itemTwo;

    WindowManager windowManager;
    WindowManager.LayoutParams params;

    /**
     * The context must be an Activity because of the casts below. init runs here, so the request
     * starts as soon as the dialog is built, before show; its result fills the lists whether or
     * not the popup is showing.
     */
    public SelectNearDialog(Activity context, LinearLayout anchor, String type, int itemOne, int itemTwo) {
        mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);
        this.anchor =  anchor;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        windowManager = ((Activity) mContext).getWindowManager();
        window = ((Activity) mContext).getWindow();
        params = ((Activity) mContext).getWindow().getAttributes();
        init();
    }

    public void init() {
        View contentView = mInflater
                .inflate(R.layout.layout_select_near, null);
        iv = (ImageView) contentView.findViewById(R.id.iv);
        iv2 = (ImageView) contentView.findViewById(R.id.iv2);
        rv = contentView.findViewById(R.id.rv);
        rvItem = contentView.findViewById(R.id.rv_item);
        rlBus = contentView.findViewById(R.id.rl_bus);
        rlShop = contentView.findViewById(R.id.rl_shop);
        tvBus = contentView.findViewById(R.id.tv_bus);
        tvNear = contentView.findViewById(R.id.tv_near);
        tv = contentView.findViewById(R.id.tv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        // With MATCH_PARENT width the popup spans the window. The background drawable with
        // setOutsideTouchable lets outside touches close it.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        // Only the exact string "1" selects the railway tree. Every other type, including the "0"
        // set by the rl_shop tab, selects the area tree.
        if (type.equals("1")) {
            getSubway();
        } else {
            getType();
        }

        rlBus.setOnClickListener(this);
        rlShop.setOnClickListener(this);
        tvNear.setOnClickListener(this);


    }

    private void getSubway() {
        // Each call replaces leftBeans and builds new adapters and listeners, so every tab tap
        // reloads and rebinds both lists. The failure and before-result hooks do nothing.
        RetrofitManager.sendGetRequest(CommonService.ARROUNDLABEL + "tag/treeByTypeCode?typeCode=biz_railway&status=1", SelectNearShopBean.class, new RetrofitManager.AbstractResultHandler<SelectNearShopBean>(mContext) {
            @Override
            public void onResult(SelectNearShopBean selectNearShopBean) {
                // An empty data list leaves both lists as they were, as a failed request does.
                if (selectNearShopBean.getData().isEmpty()) {
                    return;
                }
                leftBeans = selectNearShopBean.getData().get(0).getChildren();
                leftAdapter = new SelectTitleAdapter(mContext, leftBeans, "other");
                rv.setAdapter(leftAdapter);
                // Made visible first, because an earlier load or left tap may have hidden the
                // right list.
                rvItem.setVisibility(View.VISIBLE);
                // A restored itemOne outside leftBeans is ignored. If that group has no
                // children, the right list is hidden and rightBeans keeps its previous contents.
                if (itemOne != -1 && itemOne < leftBeans.size()) {
                    leftAdapter.setmPosition(itemOne);
                    if (leftBeans.get(itemOne).getChildren() != null && leftBeans.get(itemOne).getChildren().size() > 0) {
                        rightBeans = leftBeans.get(itemOne).getChildren();
                    } else {
                        rvItem.setVisibility(View.GONE);
                    }
                } else {
                    // When no usable restored index exists, the first group is highlighted and its
                    // children fill the right list.
                    leftAdapter.setmPosition(0);
                    rightBeans = leftBeans.get(0).getChildren();
                }
                // Here the right adapter gets the literal "shop" as its mode, while a later left
                // tap builds it with the current type.
                selectTitleTwoAdapter = new SelectTitleTwoAdapter(mContext, rightBeans, "shop");
                rvItem.setAdapter(selectTitleTwoAdapter);

                // A restored itemTwo is applied to the right list of whichever group was chosen
                // above.
                if (itemTwo != -1) {
                    selectTitleTwoAdapter.setItemPosition(itemTwo);
                }
                selectTitleTwoAdapter.setOnItemClickListener(new SelectTitleTwoAdapter.OnSelectItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The tapped position is recorded before posting so the event's position
                        // string matches it; for example, itemOne 2 and position 5 give "2&5".
                        itemTwo = position;
                        Log.e("LableMainActivity", "type is" + type);
                        EventBus.getDefault().post(new AreaMsgEvent("near", rightBeans.get(position).getLabel(), "", rightBeans.get(position).getInfo(), type,
                                itemOne + "&" + itemTwo));
                        dismiss();
                    }
                });

                // Redraws the left list so the highlight set through setmPosition is shown.
                leftAdapter.notifyDataSetChanged();

                leftAdapter.setOnItemClickListener(new SelectTitleAdapter.OnSelectItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // The highlight and itemOne move to the tapped group before its children
                        // are checked, so itemOne changes even when that group turns out to be
                        // empty.
                        leftAdapter.setmPosition(i);
                        leftAdapter.notifyDataSetChanged();
                        itemOne = i;
                        if (leftBeans.get(itemOne).getChildren() != null && leftBeans.get(i).getChildren().size() > 0) {
                            rvItem.setVisibility(View.VISIBLE);
                            rightBeans = leftBeans.get(itemOne).getChildren();
                            // Each tap on a group with children builds a new right adapter over
                            // that group's list, with the current type as its mode.
                            selectTitleTwoAdapter = new SelectTitleTwoAdapter(mContext, rightBeans, type);
                            rvItem.setAdapter(selectTitleTwoAdapter);
                            selectTitleTwoAdapter.setOnItemClickListener(new SelectTitleTwoAdapter.OnSelectItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    itemTwo = position;
                                    Log.e("LableMainActivity", "type is" + type);
                                    EventBus.getDefault().post(new AreaMsgEvent("near", rightBeans.get(position).getLabel(), "", rightBeans.get(position).getInfo(), type,
                                            itemOne + "&" + itemTwo));
                                    dismiss();
                                }
                            });
                        } else {
                            // For a group without children, the left adapter gets position 1000
                            // instead of i. rightBeans is pointed back at the first group's
                            // children, and the right list is hidden.
                            leftAdapter.setmPosition(1000);
                            rightBeans = leftBeans.get(0).getChildren();
                            rvItem.setVisibility(View.GONE);
                        }
                    }
                });

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }


    /**
     * Follows the same flow as getSubway, but on the biz_area tree. It differs in its handling of
     * a tapped group with no children and in logging the tapped position.
     */
    private void getType() {
        RetrofitManager.sendGetRequest(CommonService.ARROUNDLABEL + "tag/treeByTypeCode?typeCode=biz_area&status=1", SelectNearShopBean.class, new RetrofitManager.AbstractResultHandler<SelectNearShopBean>(mContext) {
            @Override
            public void onResult(SelectNearShopBean selectNearShopBean) {
                if (selectNearShopBean.getData().isEmpty()) {
                    return;
                }
                leftBeans = selectNearShopBean.getData().get(0).getChildren();
                leftAdapter = new SelectTitleAdapter(mContext, leftBeans, "other");
                rv.setAdapter(leftAdapter);
                rvItem.setVisibility(View.VISIBLE);
                if (itemOne != -1 && itemOne < leftBeans.size()) {
                    leftAdapter.setmPosition(itemOne);
                    if (leftBeans.get(itemOne).getChildren() != null && leftBeans.get(itemOne).getChildren().size() > 0) {
                        rightBeans = leftBeans.get(itemOne).getChildren();
                    } else {
                        rvItem.setVisibility(View.GONE);
                    }
                } else {
                    leftAdapter.setmPosition(0);
                    rightBeans = leftBeans.get(0).getChildren();
                }
                selectTitleTwoAdapter = new SelectTitleTwoAdapter(mContext, rightBeans, "shop");
                rvItem.setAdapter(selectTitleTwoAdapter);

                if (itemTwo != -1) {
                    selectTitleTwoAdapter.setItemPosition(itemTwo);
                }
                selectTitleTwoAdapter.setOnItemClickListener(new SelectTitleTwoAdapter.OnSelectItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        itemTwo = position;
                        Log.e("LableMainActivity", "type is" + type);
                        EventBus.getDefault().post(new AreaMsgEvent("near", rightBeans.get(position).getLabel(), "", rightBeans.get(position).getInfo(), type,
                                itemOne + "&" + itemTwo));
                        dismiss();
                    }
                });

                leftAdapter.notifyDataSetChanged();

                leftAdapter.setOnItemClickListener(new SelectTitleAdapter.OnSelectItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        Log.e("LableMainActivity", "shop is onClick postion is" + i);
                        leftAdapter.setmPosition(i);
                        leftAdapter.notifyDataSetChanged();
                        itemOne = i;
                        if (leftBeans.get(itemOne).getChildren() != null && leftBeans.get(i).getChildren().size() > 0) {
                            rvItem.setVisibility(View.VISIBLE);
                            rightBeans = leftBeans.get(itemOne).getChildren();
                            selectTitleTwoAdapter = new SelectTitleTwoAdapter(mContext, rightBeans, type);
                            rvItem.setAdapter(selectTitleTwoAdapter);
                            selectTitleTwoAdapter.setOnItemClickListener(new SelectTitleTwoAdapter.OnSelectItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    itemTwo = position;
                                    Log.e("LableMainActivity", "type is" + type);
                                    EventBus.getDefault().post(new AreaMsgEvent("near", rightBeans.get(position).getLabel(), "", rightBeans.get(position).getInfo(), type,
                                            itemOne + "&" + itemTwo));
                                    dismiss();
                                }
                            });
                        } else {
                            // Unlike getSubway, the tapped group keeps the highlight and
                            // rightBeans keeps the previous group's children.
                            leftAdapter.setmPosition(i);
                            rvItem.setVisibility(View.GONE);
                        }
                    }
                });

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    public void show() {
        // Drops the popup from the anchor's bottom-left corner with no offset.
        mPopupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShow() {
        // mPopupWindow is built in the constructor, so it is never null here.
        return mPopupWindow.isShowing();
    }

    @Override
    public void onClick(View view) {
        // Each tab tap restyles the tabs and fetches its tree again, even when that tab is already
        // active.
        int i = view.getId();
        if (i == R.id.rl_bus) {
            // Switching to the other tree reloads it from its first entry, as the indices held
            // belong to the tree left, and later events carry the shown tree's type.
            selectedTab(1);
            if (!type.equals("1")) {
                type = "1";
                itemOne = -1;
                itemTwo = -1;
            }
            getSubway();

        } else if (i == R.id.rl_shop) {
            selectedTab(0);
            if (type.equals("1")) {
                type = "0";
                itemOne = -1;
                itemTwo = -1;
            }
            getType();

        } else if (i == R.id.tv_near) {
            // Closes the popup, then posts an event that keeps the current type but carries an
            // empty label and info and "-1&-1" for no left or right position.
            dismiss();
            Log.e("AreaMsgEvent", "type is " + type);
            EventBus.getDefault().post(new AreaMsgEvent("near", "", "", "", type, "-1&-1"));

        }
    }

    /**
     * Index 0 highlights tv and puts the up icon on iv. Index 1 highlights tvBus and puts the up
     * icon on iv2. Any other index changes nothing.
     */
    private void selectedTab(int index) {
        switch (index) {
            case 0:
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_7880E6));
                tvBus.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                iv.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                break;
            case 1:
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                tvBus.setTextColor(ContextCompat.getColor(mContext, R.color.color_7880E6));
                iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                iv2.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                break;
        }
    }
}
