/*
 * Shows a checkbox on each user row and sets its state from the UIUserInfo. Rows that aren't
 * checkable get a disabled, checked box, and the rest get an enabled box that mirrors isChecked.
 */
package com.milelix.junbanpt.im.conversation.pick.viewholder;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.header.UIUserInfo;
import com.milelix.junbanpt.im.conversation.mention.UserViewHolder;
import com.milelix.junbanpt.im.conversation.pick.CheckableUserListAdapter;

public class CheckableUserViewHolder extends UserViewHolder {
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    public CheckableUserViewHolder(Fragment fragment, CheckableUserListAdapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UIUserInfo userInfo) {
        // super.onBind fills the rest of the row before the checkbox is set up.
        super.onBind(userInfo);
        checkBox.setVisibility(View.VISIBLE);
        // Example: isCheckable false with isChecked false still shows a ticked box, since
        // isChecked is read only on the checkable branch.
        if(!userInfo.isCheckable()){
            checkBox.setEnabled(false);
            checkBox.setChecked(true);

        }else {
            checkBox.setEnabled(true);
            checkBox.setChecked(userInfo.isChecked());

        }
        checkBox.setEnabled(userInfo.isCheckable());
    }

}
