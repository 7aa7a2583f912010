/*
 * Shows a bottom popup for picking a shop category from a three-level tree loaded over the
 * network, and reports the pick through EventBus as an AreaMsgEvent. The constructor stores the
 * starting indices and the host Activity's window attributes, then init builds the views and, when
 * isShowData is "show", requests the tree. The response handler fills three lists, one per level:
 * dataBean for level one, beanXES for the children of the chosen level-one node, and beans for the
 * children of the chosen level-two node. It also sets the click listeners, which refill these
 * lists and update the indices. A pick posts an event whose last field joins the three indices
 * with "&", for example "1&0&2". show dims the host window to half opacity, and the dismiss
 * listener restores it.
 */
package com.milelix.junbanpt.module.arround.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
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
import com.milelix.junbanpt.module.arround.adapter.SelectShopTitleAdapter;
import com.milelix.junbanpt.module.arround.adapter.SelectTitleAdapter;
import com.milelix.junbanpt.module.arround.adapter.SelectTitleTwoAdapter;
import com.milelix.junbanpt.module.arround.bean.SelectNearShopBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectNearShopDialog implements View.OnClickListener {

    private PopupWindow mPopupWindow;
    private View anchor;
    private Context mContext;
    private LayoutInflater mInflater;
    private Window window = null;
    private RecyclerView rv, rvItem, rvOther;
    private ImageView iv, iv2, ivClose;
    private RelativeLayout rlBus, rlClose, rlShop, no_all_data_rl;
    private TextView tvBus, tv, tvNear;
    private String type, isShowData;
    private LinearLayout ll, have_all_data_ll;
    private SelectShopTitleAdapter adapter;
    private SelectTitleAdapter selectTitleAdapter;
    private SelectTitleTwoAdapter selectTitleTwo2Adapter;
    /**
     * Level-one nodes from the response; filled once per successful load and never cleared.
     */
    private List<SelectNearShopBean.DataBean> dataBean = new ArrayList<>();
    /**
     * Children of the selected level-one node; cleared and refilled in place on each level-one
     * click.
     */
    private List<SelectNearShopBean.DataBean.ChildrenBeanX> beanXES = new ArrayList<>();
    /**
     * Children of the selected level-two node; cleared and refilled in place on each level-two
     * click.
     */
    private List<SelectNearShopBean.DataBean.ChildrenBeanX.ChildrenBean> beans = new ArrayList<>();

    WindowManager windowManager;
    WindowManager.LayoutParams params;
    /**
     * Selected index per level, with -1 meaning nothing preselected; levels one and two fall back
     * to row 0 when the data loads.
     */
    private int itemOne, itemTwo, itemThree;


    /**
     * isShowData must be non-null because init calls equals on it. anchor is only used as the
     * parent for showAtLocation.
     */
    public SelectNearShopDialog(Activity mContext, LinearLayout anchor, String type, int itemOne, int itemTwo, int itemThree, String isShowData) {
        this.mContext = mContext;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);
        this.anchor = anchor;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.isShowData = isShowData;
        windowManager = mContext.getWindowManager();
        window = mContext.getWindow();
        // This is the activity window's own attributes object, which show and the dismiss listener
        // edit in place to change alpha.
        params = mContext.getWindow().getAttributes();
        init();

    }

    public void init() {
        View view = mInflater.inflate(R.layout.layout_select_near_shop, null);
        iv = view.findViewById(R.id.iv);
        iv2 = view.findViewById(R.id.iv2);
        ivClose = view.findViewById(R.id.iv_close);
        rlClose = view.findViewById(R.id.rl_close);
        rv = view.findViewById(R.id.rv);
        rvItem = view.findViewById(R.id.rv_item);
        rvOther = view.findViewById(R.id.rv_other);
        rlBus = view.findViewById(R.id.rl_bus);
        rlShop = view.findViewById(R.id.rl_shop);
        tvBus = view.findViewById(R.id.tv_bus);
        tvNear = view.findViewById(R.id.tv_near);
        tv = view.findViewById(R.id.tv);
        have_all_data_ll = view.findViewById(R.id.have_all_data_ll);
        no_all_data_rl = view.findViewById(R.id.no_all_data_rl);

        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        rvOther.setLayoutManager(new LinearLayoutManager(mContext));

        // The 450 height set here and below is replaced by WRAP_CONTENT a few lines later, so the
        // content decides the final height.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 450);
        mPopupWindow.setHeight(450);
        // Runs however the popup closes. It restores full opacity and then calls dismiss(), which
        // sees isShowing false and only clears the references.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                SelectNearShopDialog.this.window.setAttributes(params);
                Log.e("mPopupWindow", "mPopupWindow========");
                dismiss();
            }
        });
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // A background drawable is set so that outside touches can close the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        // Not focusable, so key events such as Back go to the activity rather than to the popup.
        mPopupWindow.setFocusable(false);
        // 设置点击外部隐藏自己
        mPopupWindow.setOutsideTouchable(true);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Log.e("过度", "type is" + type);


        // Any value other than "show" hides the data area and leaves only the empty-state view,
        // with no request made.
        if (isShowData.equals("show")) {
            //获取数据
            getCate();
            no_all_data_rl.setVisibility(View.GONE);
        } else {
            //没有数据
            have_all_data_ll.setVisibility(View.GONE);
        }


        rlBus.setOnClickListener(this);
        rlShop.setOnClickListener(this);
        tvNear.setOnClickListener(this);
    }

    private void getCate() {
        // Fetches the biz_category tag tree with status 1; failures and the before-result hook are
        // ignored.
        RetrofitManager.sendGetRequest(CommonService.ARROUNDLABEL + "tag/tree?typeCode=biz_category&status=1", SelectNearShopBean.class, new RetrofitManager.AbstractResultHandler<SelectNearShopBean>(mContext) {
            @Override
            public void onResult(SelectNearShopBean response) {
                // dismiss nulls these views, so a response that arrives after the popup closes is
                // dropped here.
                if (rv == null || rvItem == null) {
                    return;
                }
                // A null or empty list leaves every level empty and attaches no adapters or
                // listeners.
                if (response.getData() != null && response.getData().size() > 0) {
                    dataBean.addAll(response.getData());
                    adapter = new SelectShopTitleAdapter(mContext, dataBean);
                    rv.setAdapter(adapter);

                    Log.e("Event Bus", "itemOne is" + itemOne);
                    // Preselection must be a valid index: for example, itemOne 2 shows
                    // dataBean.get(2)'s children at level two, while an index past the end throws
                    // IndexOutOfBoundsException.
                    if (itemOne != -1) {
                        adapter.setmPosition(itemOne);
                        beanXES.addAll(dataBean.get(itemOne).getChildren());
                    } else {
                        adapter.setmPosition(0);
                        beanXES.addAll(dataBean.get(0).getChildren());
                    }

                    selectTitleAdapter = new SelectTitleAdapter(mContext, beanXES, "shop");
                    rvItem.setAdapter(selectTitleAdapter);

                    if (itemTwo != -1) {
                        selectTitleAdapter.setmPosition(itemTwo);
                        beans.addAll(beanXES.get(itemTwo).getChildren());
                    } else {
                        selectTitleAdapter.setmPosition(0);
                        beans.addAll(beanXES.get(0).getChildren());
                    }

                    selectTitleTwo2Adapter = new SelectTitleTwoAdapter(mContext, beans, "shop");
                    //更新第三层item点击
                    if (itemThree != -1) {
                        selectTitleTwo2Adapter.setItemPosition(itemThree);
                        rvOther.setAdapter(selectTitleTwo2Adapter);
                        selectTitleTwo2Adapter.setOnItemClickListener(new SelectTitleTwoAdapter.OnSelectItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                itemThree = position;
                                // Picking a leaf sends its label and info, with indices such as
                                // "0&1&3", then closes the popup.
                                EventBus.getDefault().post(new AreaMsgEvent("near", beans.get(position).getLabel(), "", beans.get(position).getInfo(), "shoper", itemOne + "&" + itemTwo + "&" + itemThree));
                                dismiss();
                            }
                        });
                    } else {
                        rvOther.setVisibility(View.GONE);
                    }

                    //更新一级tab起始选中位置
                    adapter.setOnItemClickListener(new SelectShopTitleAdapter.OnSelectItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            itemOne = position;
                            adapter.setmPosition(position);
                            adapter.notifyDataSetChanged();
                            beanXES.clear();
                            beanXES.addAll(dataBean.get(position).getChildren());
                            selectTitleAdapter.setmPosition(1000);
                            selectTitleAdapter.notifyDataSetChanged();
                            rvOther.setVisibility(View.GONE);
                        }
                    });

                    // A level-two click with no children reports that node itself, using -1 as the
                    // third index, and leaves the popup open. Otherwise it builds a new
                    // level-three adapter over beans and waits for a leaf pick.
                    selectTitleAdapter.setOnItemClickListener(new SelectTitleAdapter.OnSelectItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            itemTwo = position;
                            selectTitleAdapter.setmPosition(position);
                            selectTitleAdapter.notifyDataSetChanged();

                            beans.clear();
                            beans.addAll(beanXES.get(position).getChildren());
                            if (beanXES.get(position).getChildren().size() == 0) {
                                //没找到第3区,点击自己,
                                if (itemOne == -1) {
                                    itemOne = 0;
                                }
                                EventBus.getDefault().post(new AreaMsgEvent("near", beanXES.get(position).getLabel(), "", "", "shoper", itemOne + "&" + itemTwo + "&" + "-1"));
                                rvOther.setVisibility(View.GONE);
                            } else {
                                if (beans.size() == 0) {
                                    rvOther.setVisibility(View.GONE);
                                } else {
                                    rvOther.setVisibility(View.VISIBLE);
                                    selectTitleTwo2Adapter = new SelectTitleTwoAdapter(mContext, beans, "shoper");
                                    rvOther.setAdapter(selectTitleTwo2Adapter);
                                    selectTitleTwo2Adapter.setOnItemClickListener(new SelectTitleTwoAdapter.OnSelectItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            itemThree = position;
                                            if (itemOne == -1) {
                                                itemOne = 0;
                                            }
                                            EventBus.getDefault().post(new AreaMsgEvent("near", beans.get(position).getLabel(), "", beans.get(position).getInfo(), "shoper", itemOne + "&" + itemTwo + "&" + itemThree));
                                            dismiss();
                                        }
                                    });
                                }
                            }
                        }
                    });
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

    /**
     * Must be called before any dismiss, because dismiss sets mPopupWindow to null. The popup sits
     * at the bottom of the anchor's window while the host is dimmed to 0.5 alpha.
     */
    public void show() {
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        params.alpha = 0.5f;
        window.setAttributes(params);
    }


    /**
     * Hides the popup only if it is showing, then always drops the popup and list references. The
     * dismiss listener calls this a second time after the popup is already hidden.
     */
    public void dismiss() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // Clearing these makes a late network response return early at the null check in onResult.
        rvItem = null;
        rv = null;
        mPopupWindow = null;
    }

    /**
     * The bus and shop rows only recolour the tab headers. tv_near closes the popup and posts an
     * event with empty labels and indices "-1&-1&-1".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bus:
                selectedTab(1);
                break;
            case R.id.rl_shop:
                selectedTab(0);
                break;
            case R.id.tv_near:
                type = "shoper";
                dismiss();
                EventBus.getDefault().post(new AreaMsgEvent("near", "", "", "", type, "-1&-1&-1"));
                break;
        }
    }

    /**
     * Index 0 highlights tv and gives iv the up icon; index 1 highlights tvBus and gives iv2 the
     * up icon. Any other index changes nothing.
     */
    private void selectedTab(int index) {
        switch (index) {
            case 0:
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_7880E6));
                tvBus.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                iv.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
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
