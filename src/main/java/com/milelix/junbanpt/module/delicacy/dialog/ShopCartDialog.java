/*
 * Shopping-cart popup shown at the top of the window: init inflates the cart layout, fills its
 * list with five default beans through TestAdapter and configures a full-width, content-height
 * PopupWindow that closes on outside touch. show positions it with showAtLocation, and dismiss
 * closes it only while it is showing.
 */
package com.milelix.junbanpt.module.delicacy.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.BaiduSearchBean;
import com.milelix.junbanpt.module.arround.adapter.SelectTitleAdapter;
import com.milelix.junbanpt.module.arround.bean.SelectNearShopBean;
import com.milelix.junbanpt.module.delicacy.adapter.TestAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopCartDialog implements View.OnClickListener {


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
    private ImageView ivClose, iv2;
    private SelectTitleAdapter adapter;
    private String area;
    /**
     * Backing list for the cart rows; the adapter receives this same list, so adding to it changes
     * what the list can show.
     */
    private List<BaiduSearchBean> beans = new ArrayList<>();
    private List<SelectNearShopBean.DataBean.ChildrenBeanX> beanXES = new ArrayList<>();

    public ShopCartDialog(Activity mContext, View anchor, String mtype) {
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
        View popupView = mInflater.inflate(R.layout.layout_delicacy_shop_cart, null, false);
        this.rv = popupView.findViewById(R.id.rv);
        this.ivClose = popupView.findViewById(R.id.iv_close);

        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Five empty beans give five rows, and since TestAdapter binds nothing, each row shows the
        // layout as defined. beans is a field, so calling init a second time appends five more and
        // the new adapter shows ten.
        for (int i = 0;i<5;i++){
            BaiduSearchBean baiduSearchBean = new BaiduSearchBean();
            beans.add(baiduSearchBean);
        }
        TestAdapter atestAdapter = new TestAdapter(R.layout.rv_item_delicacy_shop_cart, beans);
        rv.setAdapter(atestAdapter);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // dismiss checks isShowing first, so calling it from the dismiss callback does not dismiss
        // a second time.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
    }

    public void show() {
        // With Gravity.TOP and zero offsets the popup sits at the top of the anchor's window; the
        // anchor supplies only the window token, not the position.
        mPopupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);

    }


    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();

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
