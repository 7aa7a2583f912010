/*
 * Lets the user pick group members and returns their uids to the caller. The base class reports
 * the current selection through onGroupMemberChecked, which shows the count on the confirm text
 * and enables it. Tapping that text routes into onOptionsItemSelected, which returns the uids in
 * an ArrayList extra under pickedMemberIds with RESULT_OK.
 */
package com.milelix.junbanpt.im.group;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.header.UIUserInfo;

import java.util.ArrayList;
import java.util.List;

public class PickGroupMemberActivity extends BasePickGroupMemberActivity{
    public static final String EXTRA_RESULT = "pickedMemberIds";
    private List<UIUserInfo> checkedGroupMembers;
    private TextView confirmTv;
    private MenuItem menuItem;

    @Override
    protected void onGroupMemberChecked(List<UIUserInfo> checkedMembers) {
        this.checkedGroupMembers = checkedMembers;
        if (checkedMembers == null || checkedMembers.isEmpty()) {
            confirmTv.setText("完成");
            confirmTv.setEnabled(false);
            menuItem.setEnabled(false);
        } else {
            confirmTv.setText("完成(" + checkedMembers.size() + ")");
            confirmTv.setEnabled(true);
            menuItem.setEnabled(true);
        }
    }

    @Override
    protected void afterMenus(Menu menu) {
        menuItem = menu.findItem(R.id.confirm);
        confirmTv = menuItem.getActionView().findViewById(R.id.confirm_tv);
        confirmTv.setEnabled(false);
        // Taps on a custom action view do not reach onOptionsItemSelected by themselves, so they
        // are forwarded to it.
        confirmTv.setOnClickListener(v -> onOptionsItemSelected(menuItem));
        menuItem.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.confirm) {
            Intent intent = new Intent();
            ArrayList<String> ids = new ArrayList<>();
            // Confirm is enabled only after a non-empty selection, so checkedGroupMembers is set
            // before this loop runs.
            for (UIUserInfo ui : checkedGroupMembers) {
                ids.add(ui.getUserInfo().uid);
            }
            intent.putStringArrayListExtra(EXTRA_RESULT, ids);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected int menu() {
        return R.menu.group_member_pick;
    }
}
