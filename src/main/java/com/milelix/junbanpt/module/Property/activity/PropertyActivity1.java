/*
 * Hosts a three-tab screen where a RadioGroup picks which JBPropertyFragment sits in the
 * content_frag container. initView sets the activity as the group's listener before checking the
 * first button, so that initial check runs onCheckedChanged and loads the first tab. Each tab
 * looks up its fragment by its own tag ("first", "second" or "third"). If none exists it creates
 * and adds one; otherwise it shows it. The fragments field carries the last selected fragment from
 * one change to the next.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.fragment.JBPropertyFragment;

public class PropertyActivity1 extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    /**
     * Last fragment chosen by onCheckedChanged. It is null until the first change, and again after
     * a change to an id the switch does not handle.
     */
    private Fragment fragments;

    public RadioGroup mRadioGroup;

    @Override
    public void initView() {
        //初始化RadioGroup
        mRadioGroup = findViewById(R.id.rg_tab);
        //设置监听器
        mRadioGroup.setOnCheckedChangeListener(this);
        //初始化时，选择第一项
        RadioButton rb = mRadioGroup.findViewById(R.id.main_rb);
        rb.setChecked(true);
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stays null for any checkedId other than the three tab buttons, so nothing is stored at
        // the end for such an id.
        Fragment fragment = null;
        //开启事务
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (checkedId) {
            case R.id.main_rb:
                // The tag lookup lets a tab reuse its fragment instance across switches instead of
                // adding a duplicate to the container.
                fragment = fm.findFragmentByTag("first");
                if (fragment == null) {
                    //创建fragment 并添加
                    fragment = new JBPropertyFragment();
                    transaction.add(R.id.content_frag, fragment,"first").commit();
                } else {
                    if (fragment.isAdded()) {
                        transaction.show(fragment).commit();
                    } else {
                        transaction.add(R.id.content_frag, fragment,"first").commit();
                    }
                }
                break;
            case R.id.serve_rb:
                // Same create-or-show steps as the first tab, under the tag "second"; each tab
                // holds its own JBPropertyFragment instance.
                fragment = fm.findFragmentByTag("second");
                if (fragment == null) {
                    //创建fragment 并添加
                    fragment = new JBPropertyFragment();
                    transaction.add(R.id.content_frag, fragment,"second").commit();
                } else {
                    if (fragment.isAdded()) {
                        transaction.show(fragment).commit();
                    } else {
                        transaction.add(R.id.content_frag, fragment,"second").commit();
                    }
                }
                break;
            case R.id.message_rb:
                fragment = fm.findFragmentByTag("third");
                if (fragment == null) {
                    //创建fragment 并添加
                    fragment = new JBPropertyFragment();
                    transaction.add(R.id.content_frag, fragment,"third").commit();
                } else {
                    if (fragment.isAdded()) {
                        transaction.show(fragment).commit();
                    } else {
                        transaction.add(R.id.content_frag, fragment,"third").commit();
                    }
                }
                break;
            default:
                break;
        }
        if (this.fragments != null) {
            transaction.hide(this.fragments);
        }
        // Kept for the next call, so the following change knows which fragment was previously
        // selected.
        this.fragments = fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_property1;
    }


}
