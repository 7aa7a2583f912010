/*
 * Shows a "more" settings screen whose title is set in initView and whose rows are routed through
 * one click handler keyed on view id. The back row finishes the activity, the background row opens
 * SetPhoneBGActivity, and the clear-list row builds and shows a centered list dialog with cancel
 * and OK buttons. The dialog is stored in tDialog so that its button listeners, which are created
 * before the builder returns, can reach it when clicked.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class PhoneMoreActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlLookContact)
    RelativeLayout rlLookContact;
    @BindView(R.id.rlSetbg)
    RelativeLayout rlSetbg;
    @BindView(R.id.rlClearList)
    RelativeLayout rlClearList;
    @BindView(R.id.rlBlackList)
    RelativeLayout rlBlackList;
    @BindView(R.id.rlSaveContact)
    RelativeLayout rlSaveContact;

    @Override
    public void initLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_more;
    }

    @Override
    public void initView() {
        title.setText("更多");
    }

    /**
     * Assigned from show() and read by the dialog's button listeners only at click time, by which
     * point the assignment has completed; each tap on rlClearList replaces it with a new dialog.
     */
    TDialog tDialog;


    @OnClick({R.id.rlBack, R.id.rlClearList, R.id.rlSetbg, R.id.rlLookContact, R.id.rlSaveContact, R.id.rlBlackList})
    public void onViewClicked(View view) {
        // Dispatch is by resource id, so a view added to the OnClick annotation also needs a case
        // here or its click does nothing.
        switch (view.getId()) {
            case R.id.rlBlackList:

                break;
            case R.id.rlLookContact:

                break;
            case R.id.rlSaveContact:

                break;
            case R.id.rlSetbg:
                startActivity(new Intent(this, SetPhoneBGActivity.class));
                break;
            case R.id.rlClearList:
                // A dim amount of 0.6 darkens the screen behind the dialog, the width is 80% of
                // the screen, and setCancelOutside(false) keeps taps on the dimmed area from
                // closing it.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect((Activity)this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {

                                viewHolder.setText(R.id.tvMsg,"确定要清空与XXX的聊天记录吗？");

                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });

                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
