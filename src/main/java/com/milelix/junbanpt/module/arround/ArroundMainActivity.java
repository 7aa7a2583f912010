/*
 * Hosts an ArroundFragment in containerFrameLayout under the tag "content". afterViews reuses a
 * fragment already registered under that tag, such as one restored by the fragment manager, and
 * adds a new one only when none is found, so the container never gets a second copy.
 */
package com.milelix.junbanpt.module.arround;

import android.os.Bundle;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class ArroundMainActivity extends BaseActivity {
    public String phone;
    private ArroundFragment contactsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        afterViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arround_main_fragment;
    }

    @Override
    public void initLoad() {
    }

    protected void afterViews() {
        contactsFragment = (ArroundFragment) getSupportFragmentManager().findFragmentByTag("content");
        if (contactsFragment == null) {
            contactsFragment = new ArroundFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, contactsFragment, "content").commit();
        }

        setConversationBackground();
    }

    private void setConversationBackground() {
    }
}
