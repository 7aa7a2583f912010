/*
 * Drop-down popup built like the near dialog but with no lists set up: the constructor stores the
 * Activity's window objects and calls init, which inflates the select layout into a full-width,
 * content-height PopupWindow that closes on outside touch. show places it below the anchor,
 * dismiss closes it only while showing, and selectedTab switches the highlight between two tab
 * headers.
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
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.adapter.SelectTitleAdapter;
import com.milelix.junbanpt.module.arround.bean.SelectNearShopBean;

import java.util.ArrayList;
import java.util.List;

public class SelectSeatDialog implements View.OnClickListener {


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
     * The Activity parameter is required for getWindowManager and getWindow; because init is
     * called here, a constructed dialog can be shown at once.
     */
    public SelectSeatDialog(Activity mContext, View anchor, String mtype) {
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
        View popupView = mInflater.inflate(R.layout.layout_delicacy_select, null, false);

        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Routing the dismiss callback through dismiss does not repeat the close, because dismiss
        // does nothing unless the popup still reports isShowing.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width and height repeat the constructor values; the empty bitmap background is what lets
        // outside touches and back presses close a focusable popup on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
    }

    public void show() {
        // showAsDropDown aligns the popup's top-left corner with the anchor's bottom-left corner.
        mPopupWindow.showAsDropDown(anchor);

    }


    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();

        }
    }


    /**
     * Index 0 colours tv with color_7880E6 and gives iv the green up arrow while tvBus and iv2
     * turn grey; index 1 swaps the pair; other values change nothing. Those four views must be
     * non-null when this runs.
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
