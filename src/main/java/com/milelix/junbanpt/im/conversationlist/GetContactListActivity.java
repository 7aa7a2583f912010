/*
 * Hosts ContactsUserCardFragment under a contacts title bar whose back button finishes the
 * activity. onCreate binds the views, reads the phone and name extras when phone is present, and
 * hides the more button. afterViews then adds the fragment unless one tagged "content" already
 * exists, as happens when the activity is recreated.
 */
package com.milelix.junbanpt.im.conversationlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ContactsUserCardFragment;

public class GetContactListActivity extends AppCompatActivity {

    private ContactsUserCardFragment contactsFragment;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    /**
     * Holds the phone extra and stays null when the intent has no phone extra.
     */
    public  String phone;

    private boolean isInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_contact_list_activity);
        ButterKnife.bind(this);
        if(getIntent().hasExtra("phone")){
            phone=getIntent().getStringExtra("phone");
            tvName.setText(getIntent().getStringExtra("name"));
        }
        ivMore.setVisibility(View.GONE);
        afterViews();
        ivBack.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    protected void afterViews( ) {
        // Looking the fragment up by tag first stops a second copy being stacked into the
        // container after recreation.
        contactsFragment = (ContactsUserCardFragment) getSupportFragmentManager().findFragmentByTag("content");
        if (contactsFragment == null) {
            contactsFragment = new ContactsUserCardFragment();
            //noinspection ConstantConditions
            getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, contactsFragment, "content").commit();
        }
        setConversationBackground();
        // This runs after onCreate has set the name extra, so the title always ends up as 联系人.
        tvName.setText("联系人");
    }

    private void init() {
    }


    private void setConversationBackground() {
    }

}
