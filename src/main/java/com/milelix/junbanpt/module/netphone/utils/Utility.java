/*
 * Holds static UI helpers. One sizes a ListView so all of its rows show inside a scrolling parent.
 * The other two build a centered, non-cancelable dialog that logs the user out; its OK button
 * exits and then restarts the app. Both dialog helpers store the dialog in the shared static
 * tDialog, which lets the button listener dismiss it later. The two differ only in layout and in
 * whether LogOut.logOut runs before or after the dialog is shown.
 */
package com.milelix.junbanpt.module.netphone.utils;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.utils.LogOut;

/**
 * 描述：此类是一个工具类，不用设置成单例模式
 */
public class Utility {

    /**
     * Holds the most recently built dialog. The OK listeners read it when clicked, so a second
     * call replaces what they dismiss.
     */
    public static TDialog tDialog;

    /**
     * scrollview 嵌套listview控件高度获取
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter there is nothing to measure, so the current height is left as it is.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs for both dimensions, so each row reports its
            // natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers only sit between rows, so count minus one are added. For example, 3 rows of
        // 100px with a 2px divider give 300 + 2*2 = 304. Math.max keeps an empty adapter at 0
        // instead of subtracting a divider.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        listView.setLayoutParams(params);
    }

    public static void logOutOther(FragmentActivity activity) {
        // 注销
        tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.logout_qiangzhi)
                .setGravity(Gravity.CENTER)//弹框位置
                .setDimAmount(0.6f)//弹框外阴影
                .setScreenWidthAspect(activity,0.8f)//弹框宽度占屏幕宽度比例
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The dialog is dismissed first, and then BaseActivity exits and restarts
                        // the app.
                        viewHolder.getView(R.id.btnOk).setOnClickListener((view) -> {
                            // 点击确定按钮
                            tDialog.dismiss();
                            BaseActivity.exitAPP(activity);
                            BaseActivity.restartApp(activity);
                        });
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    // Returning true consumes every key, including Back. Together with
                    // setCancelableOutside(false), this leaves the OK button as the only way out.
                    @Override//弹框中的监听事件，拦截所有按键
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                })
                .create();
        // In this helper the dialog is shown first and the logout request follows it.
        if (!tDialog.isVisible()){
            tDialog.show();
            LogOut.logOut(activity);
        }
    }

    /**
     * 账号被冻结时弹出提示并注销
     * @param activity
     */
    public static void stopAccount(FragmentActivity activity) {
        // 注销
        tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.logout_fengting)
                .setGravity(Gravity.CENTER)//弹框位置
                .setDimAmount(0.6f)//弹框外阴影
                .setScreenWidthAspect(activity,0.8f)//弹框宽度占屏幕宽度比例
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Same OK behavior as logOutOther: dismiss the dialog, exit the app, then
                        // restart it.
                        viewHolder.getView(R.id.btnOk).setOnClickListener((view) -> {
                            // 点击确定按钮
                            tDialog.dismiss();
                            BaseActivity.exitAPP(activity);
                            BaseActivity.restartApp(activity);
                        });
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override//弹框中的监听事件，拦截所有按键
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                })
                .create();
        // Here the logout request runs before the dialog is shown, the reverse of logOutOther.
        if (!tDialog.isVisible()){
            LogOut.logOut(activity);
            tDialog.show();
        }
    }


}
