/*
 * Shows a centered cancel-order dialog that lists ten default rows and watches raw touches on the
 * dialog. onTouchEvent computes the window bounds of the LinearLayout around the list. It stores
 * the down position and the latest move position in static fields, then logs whether the move
 * point lies inside those bounds or marks a left or right swipe of more than 150 pixels. onCreate
 * must run first, because onTouchEvent reads ll, which initView assigns.
 */
package com.milelix.junbanpt.module.delicacyorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.BaiduSearchBean;
import com.milelix.junbanpt.module.delicacy.adapter.TestAdapter;

import java.util.ArrayList;
import java.util.List;

public class CancleOrderDialog extends Dialog {

    private String titleStr;  //按键的文字
    private String messageStr;//提示内容

    private Button yes;//确定按钮
    private Button no;//取消按钮
    private TextView message; //提示内容的文本框

    private String reason="";
    private Window window=null;

    private RecyclerView rv;

    private List<BaiduSearchBean> beans=new ArrayList<>();
    private LinearLayout ll;

    public CancleOrderDialog(Context context) {
        super(context, R.style.CustomDialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //指定Dialog显示的model布局
        this.setContentView(R.layout.dialog_cancle_order);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
        windowDeploy();
    }

    private void initEvent() {

    }

    private void initView() {
        rv=(RecyclerView)findViewById(R.id.rv);
        // ll is rv's direct parent cast to LinearLayout, so the layout must place rv directly
        // inside a LinearLayout or this cast throws ClassCastException.
        ll=(LinearLayout)rv.getParent();
    }

    /**
     * These are static, so every instance of this dialog shares them and their values carry over
     * from one gesture to the next.
     */
    private static float mPosX;
    private static float mPosY;
    private static float mCurPosX;
    private static float mCurPosY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getLocationInWindow fills location with ll's top-left corner, and the measured size
        // gives the far edges; for example a corner at (40, 300) with size 600 x 400 gives the box
        // x 40..640, y 300..700.
        int [ ] location = new int[2] ;
        ll.getLocationInWindow(location);
        int x = location[0] ;//控件左上角的x坐标
        int y = location[1] ;//控件左上角的y坐标
        int rightx = x + ll.getMeasuredWidth() ;
        int bottomy = y + ll.getMeasuredHeight() ;



        // getAction is compared unmasked, so multi-touch pointer actions match no case and only
        // reach the final return.
        int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN: {
                mPosX = event.getX();
                mPosY = event.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                mCurPosX = event.getX();
                mCurPosY = event.getY();
                Log.e("left", "left====" + x);

                Log.e("left", "top====" + y);
                Log.e("left", "bottom====" + bottomy);

                Log.e("left", "mCurPosX====" + mCurPosX);
                Log.e("left", "mCurPosY====" + mCurPosY);
                // The box test includes all four edges; a move point inside the box leaves the
                // case before the swipe check runs.
                if (mCurPosY >= y && mCurPosY <= bottomy && mCurPosX >= x && mCurPosX <= rightx) {
                    //点击到了view上

                    Log.e("TAG", "mView====zai");
                    break;
                }else {
                    Log.e("TAG", "mView===buzai");

                }
                // The sign check plus abs means the move must differ from the down x by more than
                // 150; for a down at 100, a move to 260 (difference 160) logs right, while a move
                // to 240 (difference 140) logs nothing.
                if (mCurPosX - mPosX > 0 && (Math.abs(mCurPosX - mPosX) > 150)) {
                    //向右滑动
                    Log.e("TAG", "mView===右");
                    break;
                } else if (mCurPosX - mPosX < 0 && (Math.abs(mCurPosX - mPosX) > 150)) {
                    //向左

                    Log.e("TAG", "mView====Mathwang向左");
                    break;
                }
                break;

            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // On up or cancel the tests use the last ACTION_MOVE position stored in mCurPosX
                // and mCurPosY, not the coordinates of this event.
                if (mCurPosY >= y && mCurPosY <= bottomy && mCurPosX >= x && mCurPosX <= rightx) {
                    //点击到了view上
                    break;
                }
                if (mCurPosX - mPosX > 0 && (Math.abs(mCurPosX - mPosX) > 150)) {
                    //向右滑动
                    Log.e("llRecoding", "llRecoding==========");

                } else if (mCurPosX - mPosX < 0 && (Math.abs(mCurPosX - mPosX) > 150)) {

                }
                break;
            }
        }
        // Returning true for every action reports each touch as consumed by the dialog.
        return true;
    }

    private void initData() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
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
        // Centers the dialog window on screen.
        window.setGravity(Gravity.CENTER);  //设置窗口的现实位置
    }

    //设置按钮控件文字
    public void setTitle(String title){
        this.titleStr=title;
    }


}
