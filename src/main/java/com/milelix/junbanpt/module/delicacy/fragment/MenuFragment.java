/*
 * Inflates fragment_menu and returns it without attaching it to container, since the fragment
 * manager attaches the returned view itself.
 */
package com.milelix.junbanpt.module.delicacy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.milelix.junbanpt.R;

public class MenuFragment extends Fragment {
    private View mView;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView =  inflater.inflate(R.layout.fragment_menu, container, false);//注意第3个参数为false
        return mView;
    }

}
