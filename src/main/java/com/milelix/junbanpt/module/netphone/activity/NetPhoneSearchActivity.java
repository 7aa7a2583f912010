/*
 * Search screen that shows either a shortcut bar or a result list, depending on whether the query
 * box holds any non-space text, and opens one of three dedicated search activities from the bar.
 * initView finds the views, and initLoad then attaches listeners to them, so initLoad depends on
 * the views initView has found. rv_list only has its visibility switched here.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class NetPhoneSearchActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_cancle;
    private TextView tv_serch_contanct;
    private TextView tv_serch_msg;
    private TextView tv_serch_callphone;
    private LinearLayout ll_select_bar;
    private RecyclerView rv_list;
    private ImageView iv_back;
    private EditText et;

    @Override
    public int getLayoutId() {
        return R.layout.activity_netphone_search;
    }

    @Override
    public void initView() {
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_serch_contanct = (TextView) findViewById(R.id.tv_serch_contanct);
        tv_serch_msg = (TextView) findViewById(R.id.tv_serch_msg);
        tv_serch_callphone = (TextView) findViewById(R.id.tv_serch_callphone);
        ll_select_bar = (LinearLayout) findViewById(R.id.ll_select_bar);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et = (EditText) findViewById(R.id.et);
    }

    @Override
    public void initLoad() {

        tv_cancle.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_serch_contanct.setOnClickListener(this);
        tv_serch_msg.setOnClickListener(this);
        tv_serch_callphone.setOnClickListener(this);

        // Only afterTextChanged does any work. It fires for typed input and also for setText, so
        // the cancel button's clearing of the box switches the screen back too.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trim makes a query of only spaces count as empty: "  " hides the list and
                // shows the bar, while " a" shows the list.
                if (et.getText().toString().trim().equals("")) {
                    rv_list.setVisibility(View.GONE);
                    ll_select_bar.setVisibility(View.VISIBLE);
                } else {
                    rv_list.setVisibility(View.VISIBLE);
                    ll_select_bar.setVisibility(View.GONE);

                }


            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancle:
                // Cancel clears the query but keeps the screen open; the text watcher then
                // restores the shortcut bar. Only iv_back closes the screen.
                et.setText("");
                break;
            case R.id.tv_serch_contanct:
                // Each shortcut opens its own activity with no extras, so text typed in et is not
                // passed on.
                startActivity(new Intent(NetPhoneSearchActivity.this, ContanctSearchActivity.class));
                break;
            case R.id.tv_serch_msg:
                startActivity(new Intent(NetPhoneSearchActivity.this, MsgSearchActivity.class));
                break;
            case R.id.tv_serch_callphone:
                startActivity(new Intent(NetPhoneSearchActivity.this, CallPhoneSearchActivity.class));
                break;
        }
    }
}
