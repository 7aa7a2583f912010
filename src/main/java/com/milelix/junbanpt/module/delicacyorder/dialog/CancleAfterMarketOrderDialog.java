/*
 * Shows a centered dialog, styled with CustomDialog, that lists rows in a vertical RecyclerView
 * and cannot be closed by touching outside it. onCreate sets the dialog_cancle_aftermarket_order
 * layout and then runs the setup steps in a fixed order: find the list, fill it with ten default
 * BaiduSearchBean rows bound through TestAdapter, run initEvent, then center the window. setTitle
 * only stores the given text in titleStr.
 */
package com.milelix.junbanpt.module.delicacyorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.BaiduSearchBean;
import com.milelix.junbanpt.module.delicacy.adapter.TestAdapter;

import java.util.ArrayList;
import java.util.List;

public class CancleAfterMarketOrderDialog extends Dialog {

    private String titleStr;  //按键的文字
    private String messageStr;//提示内容

    private Button yes;//确定按钮
    private Button no;//取消按钮
    private TextView message; //提示内容的文本框

    private String reason="";
    private Window window=null;

    private RecyclerView rv;

    private List<BaiduSearchBean> beans=new ArrayList<>();

    public CancleAfterMarketOrderDialog(Context context) {
        // The CustomDialog style resource supplies the theme for the dialog's window.
        super(context, R.style.CustomDialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //指定Dialog显示的model布局
        this.setContentView(R.layout.dialog_cancle_aftermarket_order);
        setCanceledOnTouchOutside(false);
        // initView must run before initData, because initData calls setLayoutManager on rv and rv
        // is null until initView assigns it.
        initView();
        initData();
        initEvent();
        windowDeploy();
    }

    private void initEvent() {
    }

    private void initView() {
        rv=(RecyclerView)findViewById(R.id.rv);
    }

    private void initData() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each pass adds one default-constructed bean, so the adapter gets ten rows, each inflated
        // from lv_item_cancle.
        for (int i=0;i<10;i++){
            BaiduSearchBean b=new BaiduSearchBean();
            beans.add(b);
        }
        TestAdapter mAd=new TestAdapter(R.layout.lv_item_cancle,beans);
        rv.setAdapter(mAd);
    }

    //设置窗口的模式属性
    private  void  windowDeploy(){
        window=getWindow();
        window.setGravity(Gravity.CENTER);  //设置窗口的现实位置
    }

    //设置按钮控件文字
    public void setTitle(String title){
        this.titleStr=title;
    }


}
