/*
 * Base screen for choosing members of a group passed in the "groupInfo" extra. The activity reads
 * the group and hosts a PickGroupMemberFragment, which lists the group's members with check boxes.
 * Each check change goes straight to the subclass's onGroupMemberChecked. Subclasses also supply
 * the options menu resource through menu() and adjust the inflated menu in afterMenus. The
 * fragment reads groupInfo from its host, so it only works inside a subclass of this activity.
 */
package com.milelix.junbanpt.im.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.GroupInfo;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.header.UIUserInfo;
import com.milelix.junbanpt.im.conversation.pick.CheckableUserListAdapter;

import java.util.List;

/**
 * Picks members of a group (extra "groupInfo"). Subclasses give the menu and hear of each change of the picked
 * members.
 */
public abstract class BasePickGroupMemberActivity extends AppCompatActivity {
    public static final String GROUP_INFO = "groupInfo";

    protected GroupInfo groupInfo;

    protected abstract int menu();

    protected abstract void afterMenus(Menu menu);

    protected abstract void onGroupMemberChecked(List<UIUserInfo> checkedMembers);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_activity_pick);
        groupInfo = getIntent().getParcelableExtra(GROUP_INFO);
        // With no group there is nothing to list, so the screen closes before any fragment is
        // added.
        if (groupInfo == null) {
            finish();
            return;
        }
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // only added on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.containerFrameLayout, new PickGroupMemberFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(menu(), menu);
        afterMenus(menu);
        return true;
    }

    /**
     * The group's members with check boxes.
     */
    public static class PickGroupMemberFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            RecyclerView recyclerView = new RecyclerView(inflater.getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            // The cast ties the fragment to this activity type; any other host throws
            // ClassCastException here.
            BasePickGroupMemberActivity activity = (BasePickGroupMemberActivity) getActivity();
            CheckableUserListAdapter adapter = new CheckableUserListAdapter(this);
            // The listener goes directly to the host, so every check or uncheck reaches the
            // subclass at once.
            adapter.setOnUserCheckListener(activity::onGroupMemberChecked);
            recyclerView.setAdapter(adapter);
            GroupViewModel groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
            // Members come from the client's cache (refresh false) and show as users with their
            // group alias. Observing with the view lifecycle owner stops updates once the view is
            // gone, and a failed fetch shows an empty list.
            groupViewModel.getGroupMemberUIUserInfosLiveData(activity.groupInfo.target, false).observe(getViewLifecycleOwner(), adapter::setUsers);
            return recyclerView;
        }
    }
}
