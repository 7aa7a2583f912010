/*
 * A search screen with a back icon, a cancel label and a text field above a list. Back finishes
 * the activity, and cancel empties the field but leaves the screen open. initView looks the views
 * up by id and initLoad attaches their listeners, so initView must run first or the listeners are
 * set on null fields.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.conversationlist.ConversationListAdapter;

import java.util.Arrays;
import java.util.List;

public class MsgSearchActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_cancle;
    private EditText et;
    private RecyclerView rv_list;
    ConversationListAdapter adapter;
    ViewModelProviders conversationListViewModel;
    /**
     * Fixed, shared lists: the single, group and channel conversation types, and a line list
     * holding only 0.
     */
    private static final List<Conversation.ConversationType> types = Arrays.asList(Conversation.ConversationType.Single,
            Conversation.ConversationType.Group, Conversation.ConversationType.Channel);
    private static final List<Integer> lines = Arrays.asList(0);

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_search;
    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_cancle = findViewById(R.id.tv_cancle);
        et = findViewById(R.id.et);
        rv_list = findViewById(R.id.rv_list);
    }

    @Override
    public void initLoad() {
        iv_back.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trims the text before comparing, so input made only of whitespace counts as
                // empty.
                if (!et.getText().toString().trim().equals("")){
                }
            }
        });
    }

    /**
     * The activity is the click listener for both views and tells them apart by id.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_cancle) {
            et.setText("");
        }
    }
}
