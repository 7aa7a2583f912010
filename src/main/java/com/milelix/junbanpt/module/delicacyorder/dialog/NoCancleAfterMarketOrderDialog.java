/*
 * Shows a centered dialog, styled with CustomDialog, with the dialog_nocancle_aftermarket_order
 * layout that touches outside cannot close. onCreate sets the layout and then runs initView,
 * initData, initEvent and windowDeploy. The first three have empty bodies, so everything on screen
 * comes from the layout itself and the only window change is centering. setTitle only stores its
 * text in titleStr.
 */
package com.milelix.junbanpt.module.delicacyorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.BaiduSearchBean;

import java.util.ArrayList;
import java.util.List;

public class NoCancleAfterMarketOrderDialog extends Dialog {

    private String titleStr;  //按键的文字
    private String messageStr;//提示内容

    private Button yes;//确定按钮
    private Button no;//取消按钮
    private TextView message; //提示内容的文本框

    private String reason="";
    private Window window=null;

    private RecyclerView rv;

    private List<BaiduSearchBean> beans=new ArrayList<>();
    public NoCancleAfterMarketOrderDialog(Context context) {
        super(context, R.style.CustomDialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //指定Dialog显示的model布局
        this.setContentView(R.layout.dialog_nocancle_aftermarket_order);
        // With this false, touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
        windowDeploy();
    }

    private void initEvent() {

    }

    private void initView() {

    }

    private void initData() {

    }

    //设置窗口的模式属性
    private  void  windowDeploy(){
        window=getWindow();
        // Centers the dialog window on screen.
        window.setGravity(Gravity.CENTER);  //设置窗口的现实位置
    }

    //设置按钮控件文字
    public void setTitle(String title){
        this.titleStr=title;
    }


}
