/*
 * Tab host: each of three radio buttons maps to a fragment tagged "first", "second" or "third" in
 * content_frag. When the checked button changes, the tagged fragment is found or created, added if
 * it is not yet added or shown if it is, and the previously shown fragment is hidden. All three
 * tabs currently use MyPropertyFragment.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.fragment.MyPropertyFragment;

public class PropertyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    public RadioGroup mRadioGroup;
    /**
     * The fragment shown for the previous selection, to be hidden on the next change.
     */
    private Fragment fragments ;

    @Override
    public void initView() {
        mRadioGroup = findViewById(R.id.rg_tab);
        mRadioGroup.setOnCheckedChangeListener(this);
        RadioButton radioButton = mRadioGroup.findViewById(R.id.main_rb);
        // Checking the first tab fires onCheckedChanged, which adds the first fragment, provided
        // the button isn't already checked in the layout.
        radioButton.setChecked(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment f = null;
        switch (i){
            case R.id.main_rb:
                // Looking up by tag reuses a fragment already held by the manager instead of
                // adding a second copy under the same tag.
                f = supportFragmentManager.findFragmentByTag("first");
                if(f==null){
                    f= new MyPropertyFragment();
                    transaction.add(R.id.content_frag,f,"first").commit();
                }else {
                    if(f.isAdded()){
                        transaction.show(f).commit();
                    }else {
                        transaction.add(R.id.content_frag,f,"first").commit();
                    }
                }
                break;

            case R.id.serve_rb:
                f = supportFragmentManager.findFragmentByTag("second");
                if(f==null){
                    f= new MyPropertyFragment();
                    transaction.add(R.id.content_frag,f,"second").commit();
                }else {
                    if(f.isAdded()){
                        transaction.show(f).commit();
                    }else {
                        transaction.add(R.id.content_frag,f,"second").commit();
                    }
                }
                break;

            case R.id.message_rb:
                f = supportFragmentManager.findFragmentByTag("third");
                if(f==null){
                    f= new MyPropertyFragment();
                    transaction.add(R.id.content_frag,f,"third").commit();
                }else {
                    if(f.isAdded()){
                        transaction.show(f).commit();
                    }else {
                        transaction.add(R.id.content_frag,f,"third").commit();
                    }
                }
                break;
        }
        // The previous fragment is hidden and f becomes the new current one. An id outside the
        // three cases leaves f null, so fragments becomes null.
        if (fragments != null) {
            transaction.hide(fragments);
        }
        fragments = f;
    }
}
