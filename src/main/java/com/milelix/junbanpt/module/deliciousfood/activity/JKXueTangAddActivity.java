/*
 * Binds a ruler view, a list and two tappable rows, and each row opens a bottom dialog. The
 * llClickShiduan row calls setSex, whose dialog offers a wheel of seven meal-time labels and logs
 * the chosen index when its next button is pressed. The llClickZT row calls setDia, which shows
 * the dialog_xuetang_tixing layout without wiring any of its controls. Both methods store their
 * dialog in tDialogs, and the buttons inside the setSex dialog close it through that field.
 */
package com.milelix.junbanpt.module.deliciousfood.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.LogUtils;
import com.zkk.view.rulerview.RulerView;

import java.util.ArrayList;
import java.util.List;

public class JKXueTangAddActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RulerView heightView;
    private TextView next;
    private LinearLayout llClickShiduan;
    private LinearLayout llClickZT;
    private RecyclerView recycler1;
    /**
     * Holds the dialog most recently built by setSex or setDia; each call replaces the previous
     * one.
     */
    public TDialog tDialogs;
    public TDialog tDialogs1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jkxue_tang_add;
    }

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        heightView = (RulerView) findViewById(R.id.heightView);
        llClickShiduan = (LinearLayout) findViewById(R.id.llClickShiduan);
        llClickZT = (LinearLayout) findViewById(R.id.llClickZT);
        recycler1 = (RecyclerView) findViewById(R.id.recycler1);
        next = (TextView) findViewById(R.id.next);
        rlBack.setOnClickListener(this);
        llClickShiduan.setOnClickListener(this);
        llClickZT.setOnClickListener(this);
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.llClickShiduan:
                setSex();
                break;
            case R.id.llClickZT:
                setDia();
                break;
        }
    }
    private void setDia() {
        // The dialog spans the full screen width, sits at the bottom and is not closed by a tap
        // outside it. Its bind callback is empty, so no control inside the layout is wired.
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_xuetang_tixing)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelableOutside(false)
                .setGravity(Gravity.BOTTOM)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                    }
                })
                .create();
        tDialogs.show();

    }

    public void setSex() {
        // Uses the same builder settings as setDia (full width, bottom gravity, no closing on an
        // outside tap) but inflates dialog_sex and wires a wheel and two buttons.
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_sex)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelableOutside(false)
                .setGravity(Gravity.BOTTOM)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The wheel lists seven labels in the order of the day, from 早餐前 at index
                        // 0 to 睡前 at index 6.
                        WheelView wheelView = viewHolder.getView(R.id.wheelView);
                        List<String> strings = new ArrayList<>();
                        strings.add("早餐前");
                        strings.add("早餐后");
                        strings.add("午餐前");
                        strings.add("午餐后");
                        strings.add("晚餐前");
                        strings.add("晚餐后");
                        strings.add("睡前");
                        // Cyclic mode is off, so the wheel stops at 睡前 instead of wrapping back to
                        // 早餐前.
                        wheelView.setCyclic(false);
                        wheelView.setAdapter(new ArrayWheelAdapter(strings));
                        wheelView.setDividerType(WheelView.DividerType.FILL);
                        // Selection changes are ignored here; the choice is read with
                        // getCurrentItem when next is pressed.
                        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {

                            }
                        });

                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // tDialogs is read when the button is clicked, so this dismisses
                                // whichever dialog the field holds at that moment.
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                                // Logs the zero-based index of the centred label, for example 3
                                // for 午餐后; the index is not kept anywhere else.
                                LogUtils.e("wheelView===","wheelView"+wheelView.getCurrentItem());
                            }
                        });
                    }
                })
                .create();
        tDialogs.show();
    }
}
