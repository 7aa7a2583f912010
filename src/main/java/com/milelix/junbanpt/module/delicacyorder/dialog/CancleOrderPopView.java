/*
 * Shows a full-width popup at the bottom of the screen that lists phone numbers; tapping a number
 * opens the dialer with that number filled in, and a cancel text closes the popup. The constructor
 * keeps the activity's window and its attributes and calls init, so show can be called right after
 * construction. show sets the activity window's alpha to 0.5. The cancel click and the item click
 * set it back to 1 directly, and the dismiss listener also resets it when the popup closes.
 */
package com.milelix.junbanpt.module.delicacyorder.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.delicacy.adapter.CallPhoneAdapter;

import java.util.List;

public class CancleOrderPopView {

    private PopupWindow mPopupWindow;
    private Context mContext;
    private LayoutInflater mInflater;
    private View anchor;
    private RecyclerView rv;
    private CallPhoneAdapter adapter;
    private List<String> phones;
    private TextView tvCancle;
    WindowManager windowManager;
    Window window;
    WindowManager.LayoutParams params;

    public CancleOrderPopView(Activity context, int resId, List<String> phones) {
        // The view inflated from resId is kept only as the anchor passed to showAtLocation.
        View view = LayoutInflater.from(context).inflate(resId, null);
        this.mContext=context;
        // The caller's list is held by reference, so item clicks read whatever it contains at the
        // time of the click.
        this.phones=phones;
        mInflater=LayoutInflater.from(context);
        anchor=view;
        windowManager=context.getWindowManager();
        window=context.getWindow();
        // params is the activity window's attribute object; changes to alpha or dimAmount only
        // apply once they are passed back through window.setAttributes.
        params=context.getWindow().getAttributes();
        init();
    }

    public void init(){
        View contentView = mInflater
                .inflate(R.layout.dialog_cancle_order, null);

        params.dimAmount = 0.5f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Resets alpha on every dismissal, including touches outside the popup, which
        // setOutsideTouchable allows.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha=1f;
                window.setAttributes(params);
            }
        });

        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background is what lets outside touches and the back key dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);



        rv=(RecyclerView)contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new CallPhoneAdapter(R.layout.lv_item_callphone,phones);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes phones directly, so the adapter's rows must stay in step with
                // this list.
                callPhone(phones.get(position));
                mPopupWindow.dismiss();
                params.alpha=1f;
                window.setAttributes(params);
            }
        });
        tvCancle=(TextView)contentView.findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                params.alpha=1f;
                window.setAttributes(params);
            }
        });
    }

    public void callPhone(String phone) {
        // 用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        intent.setData(Uri.parse("tel:" + phone));
        mContext.startActivity(intent);
    }

    public void show(){
        // Gravity.BOTTOM with zero offsets puts the popup against the bottom of the anchor's
        // window.
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    public void dismiss(){
        // The guard makes calling dismiss on a hidden popup do nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
