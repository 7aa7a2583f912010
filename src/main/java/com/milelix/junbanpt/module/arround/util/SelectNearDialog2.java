/*
 * Shows a bottom popup over the activity for picking a place from a two-level tree fetched from
 * the server: the railway tree when type is "1", otherwise the business-area tree. The constructor
 * builds the views and, when isShowData is "show", starts the request at once; the answer fills rv
 * with first-level entries and rvItem with the children of the selected one. Tapping a
 * second-level entry posts an AreaMsgEvent on the default EventBus carrying its label, info, the
 * current type and the "itemOne&itemTwo" pair, then closes the popup. Showing dims the host
 * window, closing restores it and releases the popup and both lists, so one instance serves a
 * single showing.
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
import com.milelix.junbanpt.module.arround.adapter.SelectTitleAdapter;
import com.milelix.junbanpt.module.arround.adapter.SelectTitleTwoAdapter;
import com.milelix.junbanpt.module.arround.bean.SelectNearShopBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click handler for the two tree tabs, the near entry and the close area, all wired at
 * the end of init.
 */
public class SelectNearDialog2 implements View.OnClickListener {
    private static final String TAG = "SelectNearDialog2";
    private PopupWindow mPopupWindow;
    private Context mContext;
    private LayoutInflater mInflater;
    private View anchor;
    private ImageView iv;
    private LinearLayout ll;
    private TextView tv,tvType;
    private RecyclerView rv;
    private RecyclerView rvItem;
    private SelectTitleAdapter adapter;
    private SelectTitleTwoAdapter selectTitleTwoAdapter;
    /**
     * First-level entries of the tree last loaded; replaced by each answer.
     */
    private List<SelectNearShopBean.DataBean.ChildrenBeanX> beanXES = new ArrayList<>();
    /**
     * Children of the selected first-level entry. The second-level click listeners read this field
     * at click time, so it is always replaced together with selectTitleTwoAdapter to keep
     * positions matching.
     */
    private List<SelectNearShopBean.DataBean.ChildrenBeanX.ChildrenBean> beans = new ArrayList<>();
    /**
     * "1" selects the railway tree and any other value the business-area tree; it is sent in every
     * event and changed by the tab clicks.
     */
    private String type;
    private RelativeLayout rlBus;
    private RelativeLayout rlShop;
    private TextView tvBus;
    private TextView tvNear;
    private ImageView iv2;
    /**
     * Only one of these two views stays visible, chosen in init by isShowData.
     */
    private LinearLayout have_all_data_ll;
    private RelativeLayout no_all_data_rl;
    /**
     * Positions to preselect in the first and second lists, with -1 meaning none; clicks overwrite
     * them, and events send them as "itemOne&itemTwo", for example "2&5".
     */
    private int itemOne;
    private int itemTwo;
    private String isShowData;
    private LinearLayout ll_close;

    /**
     * Takes an Activity rather than a Context because the dimming needs its window and attributes;
     * init runs here, so the request starts before show is called.
     */
    public SelectNearDialog2(Activity mContext, LinearLayout anchor, String type, int itemOne, int itemTwo, String isShowData) {
        this.mContext = mContext;
        this.type = type;
        this.mInflater = LayoutInflater.from(mContext);
        this.anchor = anchor;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.isShowData = isShowData;
        windowManager = mContext.getWindowManager();
        window = mContext.getWindow();
        params = mContext.getWindow().getAttributes();
        init();
    }
    WindowManager windowManager;
    private Window window = null;
    /**
     * The activity window's own attribute object: show writes alpha 0.5 and the dismiss listener
     * writes 1.0, reapplying the rest unchanged.
     */
    WindowManager.LayoutParams params;
    public void init() {
        View view = mInflater.inflate(R.layout.layout_select_near2, null);
        iv = view.findViewById(R.id.iv);
        iv2 = view.findViewById(R.id.iv2);
        rv = view.findViewById(R.id.rv);
        ll_close = view.findViewById(R.id.ll_close);
        rvItem = view.findViewById(R.id.rv_item);
        tvType = view.findViewById(R.id.tv_type);
        rlBus = view.findViewById(R.id.rl_bus);
        rlShop = view.findViewById(R.id.rl_shop);
        tvBus = view.findViewById(R.id.tv_bus);
        tvNear = view.findViewById(R.id.tv_near);
        tv = view.findViewById(R.id.tv);
        have_all_data_ll = view.findViewById(R.id.have_all_data_ll);
        no_all_data_rl = view.findViewById(R.id.no_all_data_rl);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow calls this on every close, whether from a tap outside or from dismiss(); the
        // nested dismiss() finds the popup no longer showing and only clears the fields.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                window.setAttributes(params);
                Log.e("mPopupWindow","mPopupWindow========");
                dismiss();
            }
        });
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background together with outside touch lets a tap outside close the popup even though
        // it is not focusable.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(false);
        //是否允许 PopupWindow 的范围之外触摸。
        mPopupWindow.setOutsideTouchable(true);
        // Only "show" triggers a request; any other value skips it and hides the list area,
        // leaving just the title for the chosen tree.
        if (isShowData.equals("show")){
            no_all_data_rl.setVisibility(View.GONE);
            if (type.equals("1")){
                getSubway();
                tvType.setText("地铁沿线");
            }else {
                getType();
                tvType.setText("商圈");
            }
        }else {
            if (type.equals("1")){
                tvType.setText("地铁沿线");
            }else {
                tvType.setText("商圈");
            }
            have_all_data_ll.setVisibility(View.GONE);
        }

        // All four views route to onClick, which tells them apart by id.
        rlBus.setOnClickListener(this);
        rlShop.setOnClickListener(this);
        tvNear.setOnClickListener(this);
        ll_close.setOnClickListener(this);

    }

    /**
     * Requests the railway tree; the reply is handled in onResult and shapes the two lists from
     * data[0].
     */
    private void getSubway() {
        RetrofitManager.sendGetRequest(CommonService.ARROUNDLABEL + "tag/treeByTypeCode?typeCode=biz_railway&status=1", SelectNearShopBean.class, new RetrofitManager.AbstractResultHandler<SelectNearShopBean>(mContext) {
            @Override
            public void onResult(SelectNearShopBean bean) {
                Log.e(SelectNearDialog2.this.TAG, "itemOneSubWay is"+itemOne );
                // A popup closed before the answer came has released its lists.
                if (rv == null || bean.getData().isEmpty()) {
                    return;
                }
                // Only the first element of data is used; its children form the first level and
                // theirs the second.
                beanXES = bean.getData().get(0).getChildren();
                adapter = new SelectTitleAdapter(mContext, beanXES,"other");
                rv.setAdapter(adapter);
                // With no saved position the first entry is highlighted, so -1 becomes 0 here.
                if (itemOne !=-1){
                    adapter.setmPosition(itemOne);
                }else {
                    adapter.setmPosition(0);
                }
                adapter.notifyDataSetChanged();
                // Takes the second level from the same index that was highlighted: itemOne 3 gives
                // the children of entry 3, -1 gives those of entry 0.
                if (itemOne == -1){
                    beans = beanXES.get(0).getChildren();
                }else {
                    beans = beanXES.get(itemOne).getChildren();
                }

                // An empty child list hides rvItem; a later first-level tap on an entry with
                // children shows it again.
                if (beans.size()>0){
                    selectTitleTwoAdapter = new SelectTitleTwoAdapter(mContext, beans,"shop");
                    rvItem.setAdapter(selectTitleTwoAdapter);
                    // Only a saved itemTwo is highlighted; unlike the first level there is no
                    // default.
                    if (itemTwo !=-1){
                        selectTitleTwoAdapter.setItemPosition(itemTwo);
                    }
                    selectTitleTwoAdapter.setOnItemClickListener(new SelectTitleTwoAdapter.OnSelectItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            itemTwo = position;
                            EventBus.getDefault().post(new AreaMsgEvent("near", beans.get(position).getLabel(), "", beans.get(position).getInfo(),type,itemOne+"&"+itemTwo));
                            dismiss();
                        }
                    });
                }else {
                    rvItem.setVisibility(View.GONE);
                }
                // A first-level tap moves the highlight, records itemOne and rebuilds the second
                // list with a fresh adapter, which has no preselected row; itemTwo keeps its old
                // value until a second-level tap replaces it.
                adapter.setOnItemClickListener(new SelectTitleAdapter.OnSelectItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        adapter.setmPosition(position);
                        adapter.notifyDataSetChanged();
                        itemOne = position;
                        // If the new entry has no children, beans keeps the previous list, but
                        // rvItem is hidden so none of its rows can be tapped.
                        if (beanXES.get(itemOne).getChildren()!=null&&beanXES.get(position).getChildren().size()>0){
                            rvItem.setVisibility(View.VISIBLE);
                            beans  = beanXES.get(itemOne).getChildren();
                            selectTitleTwoAdapter = new SelectTitleTwoAdapter(mContext, beans,type);
                            rvItem.setAdapter(selectTitleTwoAdapter);
                            selectTitleTwoAdapter.setOnItemClickListener(new SelectTitleTwoAdapter.OnSelectItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    itemTwo = position;
                                    EventBus.getDefault().post(new AreaMsgEvent("near", beans.get(position).getLabel(), "", beans.get(position).getInfo(),type,itemOne+"&"+itemTwo));
                                    dismiss();
                                }
                            });
                        }else {
                            rvItem.setVisibility(View.GONE);
                        }
                    }
                });

                if (selectTitleTwoAdapter != null) {
                    selectTitleTwoAdapter.setOnItemClickListener(new SelectTitleTwoAdapter.OnSelectItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            itemTwo = position;
                            EventBus.getDefault().post(new AreaMsgEvent("near", beans.get(position).getLabel(), "", beans.get(position).getInfo(),type,itemOne+"&"+itemTwo));
                            dismiss();
                        }
                    });
                }
            }

            // These overrides do nothing, so no extra work happens before a result or after a
            // failed request.
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Requests the business-area tree and builds both lists with the same steps as getSubway, so a
     * change to the selection logic must be made in both methods.
     */
    private void getType() {
        RetrofitManager.sendGetRequest(CommonService.ARROUNDLABEL + "tag/treeByTypeCode?typeCode=biz_area&status=1", SelectNearShopBean.class, new RetrofitManager.AbstractResultHandler<SelectNearShopBean>(mContext) {
            @Override
            public void onResult(SelectNearShopBean bean) {
                if (rv == null || bean.getData().isEmpty()) {
                    return;
                }
                beanXES = bean.getData().get(0).getChildren();
                adapter = new SelectTitleAdapter(mContext, beanXES,"other");
                rv.setAdapter(adapter);
                if (itemOne != -1){
                    adapter.setmPosition(itemOne);
                }else {
                    adapter.setmPosition(0);
                }
                adapter.notifyDataSetChanged();
                 // Same default as in getSubway: -1 reads the children of entry 0, matching the
                 // highlight set just above.
                 if (itemOne == -1){
                    beans = beanXES.get(0).getChildren();
                }else {
                    beans = beanXES.get(itemOne).getChildren();
                }
                if (beans.size()>0){
                    selectTitleTwoAdapter = new SelectTitleTwoAdapter(mContext, beans,"shop");
                    rvItem.setAdapter(selectTitleTwoAdapter);
                    if (itemTwo !=-1){
                        selectTitleTwoAdapter.setItemPosition(itemTwo);
                    }
                    selectTitleTwoAdapter.setOnItemClickListener(new SelectTitleTwoAdapter.OnSelectItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            itemTwo = position;
                            EventBus.getDefault().post(new AreaMsgEvent("near", beans.get(position).getLabel(), "", beans.get(position).getInfo(),type,itemOne+"&"+itemTwo));
                            dismiss();
                        }
                    });
                }else {
                    rvItem.setVisibility(View.GONE);
                }
                // Same first-level behaviour as in getSubway; the rebuilt second adapter is
                // created with the current type.
                adapter.setOnItemClickListener(new SelectTitleAdapter.OnSelectItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        adapter.setmPosition(position);
                        adapter.notifyDataSetChanged();
                        itemOne = position;
                        // Null or empty children hide the second list instead of showing an empty
                        // one.
                        if (beanXES.get(itemOne).getChildren()!=null&&beanXES.get(position).getChildren().size()>0){
                            rvItem.setVisibility(View.VISIBLE);
                            beans  = beanXES.get(itemOne).getChildren();
                            selectTitleTwoAdapter = new SelectTitleTwoAdapter(mContext, beans,type);
                            rvItem.setAdapter(selectTitleTwoAdapter);
                            selectTitleTwoAdapter.setOnItemClickListener(new SelectTitleTwoAdapter.OnSelectItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    itemTwo = position;
                                    Log.e("eventbus", "type is"+type);
                                    EventBus.getDefault().post(new AreaMsgEvent("near", beans.get(position).getLabel(), "", beans.get(position).getInfo(),type,itemOne+"&"+itemTwo));
                                    dismiss();
                                }
                            });
                        }else {
                            rvItem.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onBeforeResult() {

            }

            // No failure handling here; the lists keep whatever they showed before the request.
            @Override
            public void onAfterFailure() {

            }
        });
    }


    /**
     * The anchor only provides the window token; Gravity.BOTTOM with zero offsets places the popup
     * at the bottom of the screen, after which the activity window is dimmed to half alpha.
     */
    public void show() {
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    /**
     * The isShowing check lets repeated calls, including the one from the dismiss listener, pass
     * without closing twice. Clearing rv makes the early return in each onResult skip answers that
     * arrive after closing, and with mPopupWindow cleared this instance cannot be shown again.
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        rvItem = null;
        rv = null;
        mPopupWindow = null;
    }


    @Override
    public void onClick(View view) {
        // Switching to the other tree reloads the lists from its first entry, as the indexes held
        // belong to the tree left, and later events carry the shown tree's type.
        switch (view.getId()){
            // The type changes only when leaving the railway tree; tapping the tab of the tree
            // already shown keeps itemOne and itemTwo, so the reload reselects them.
            case R.id.rl_shop:
                selectedTab(0);
                if (type.equals("1")){
                    type = "shop";
                    itemOne = -1;
                    itemTwo = -1;
                }
                getType();
                break;
            // Leaving the business-area tree sets type back to "1" and clears both positions
            // before the railway tree is fetched.
            case R.id.rl_bus:
                selectedTab(1);
                if (!type.equals("1")){
                    type = "1";
                    itemOne = -1;
                    itemTwo = -1;
                }
                getSubway();
                break;
            // Closes the popup first, then posts an event with empty label and info and the pair
            // "0&0".
            case R.id.tv_near:
                dismiss();
                EventBus.getDefault().post(new AreaMsgEvent("near", "", "", "", type,"0&0"));
                break;
            // Closes without posting any event.
            case R.id.ll_close:
                dismiss();
                break;
        }
    }
    /**
     * Position 0 highlights tv and iv and greys tvBus and iv2, position 1 does the reverse; any
     * other value changes nothing.
     */
    private void selectedTab(int position) {
        switch (position) {
            case 0:
                tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_7880E6));
                tvBus.setTextColor(ContextCompat.getColor(mContext,R.color.color_3));
                iv.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                break;
            case 1:
                tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_3));
                tvBus.setTextColor(ContextCompat.getColor(mContext,R.color.color_7880E6));
                iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                iv2.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                break;
        }
    }
}
