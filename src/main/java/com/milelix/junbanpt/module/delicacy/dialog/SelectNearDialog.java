/*
 * Drop-down popup under an anchor view, built once in the constructor: init inflates the near
 * layout, gives both lists vertical linear layout managers and configures a full-width,
 * content-height PopupWindow that closes on outside touch. show drops it below the anchor, and
 * dismiss closes it only while it is showing. selectedTab swaps the highlight colour and arrow
 * icons between two tab headers.
 */
package com.milelix.junbanpt.module.delicacy.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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
import com.milelix.junbanpt.module.arround.adapter.SelectTitleAdapter;
import com.milelix.junbanpt.module.arround.bean.SelectNearShopBean;

import java.util.ArrayList;
import java.util.List;

public class SelectNearDialog implements View.OnClickListener {


    private PopupWindow mPopupWindow;

    private Context mContext;
    private LayoutInflater mInflater;
    private View anchor;
    private Window window = null;
    WindowManager.LayoutParams params;

    WindowManager windowManager;

    private RecyclerView rv, rvItem;
    private LinearLayout ll;
    private String type;

    private RelativeLayout rlBus, rlShop;
    private TextView tvBus, tv;
    private ImageView iv, iv2;
    private SelectTitleAdapter adapter;
    private String area;
    private List<SelectNearShopBean.DataBean.ChildrenBeanX> beanXES = new ArrayList<>();

    /**
     * Needs an Activity rather than any Context because it reads the window manager, the window
     * and its attributes; init runs last, so the popup is ready as soon as the constructor
     * returns.
     */
    public SelectNearDialog(Activity mContext, View anchor, String mtype) {
        this.mContext = mContext;
        this.type = mtype;
        this.mInflater = LayoutInflater.from(mContext);
        this.anchor = anchor;
        windowManager = mContext.getWindowManager();
        window = mContext.getWindow();
        params = mContext.getWindow().getAttributes();

        init();
    }


    public void init() {
        View popupView = mInflater.inflate(R.layout.layout_dialog_delicacy_near, null, false);
        this.rv = popupView.findViewById(R.id.rv);
        this.rvItem = popupView.findViewById(R.id.rv_item);

        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dismiss listener calls dismiss, which re-checks isShowing; once the popup has closed
        // that check is false, so the call does not loop back into dismissing.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with the outside-touchable and focusable
        // flags, taps outside and the back key close the popup on platform versions that need one.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        getType();
    }

    public void show() {
        mPopupWindow.showAsDropDown(anchor);

    }


    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();

        }
    }


    /**
     * Index 0 highlights tv with the green up icon on iv and greys tvBus and iv2; index 1 mirrors
     * that; any other index leaves both tabs unchanged. tv, tvBus, iv and iv2 must be assigned
     * before calling, as they are dereferenced directly.
     */
    private void selectedTab(int index) {//选择类型颜色更变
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

    @Override
    public void onClick(View v) {

    }

    private void getSubway() {
    }


    private void getType() {
    }


}
