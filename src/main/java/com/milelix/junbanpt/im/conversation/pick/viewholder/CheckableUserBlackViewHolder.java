/*
 * Binds a user row in the pick list the same way as CheckableUserViewHolder, then hides the
 * inherited category text so the row shows no category label.
 */
package com.milelix.junbanpt.im.conversation.pick.viewholder;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.header.UIUserInfo;
import com.milelix.junbanpt.im.conversation.pick.CheckableUserListAdapter;

public class CheckableUserBlackViewHolder extends CheckableUserViewHolder {
    /**
     * Redeclares checkBox, hiding the parent's field. The parent's onBind still uses its own
     * field, which the parent binding fills with the same view.
     */
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    public CheckableUserBlackViewHolder(Fragment fragment, CheckableUserListAdapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UIUserInfo userInfo) {
        super.onBind(userInfo);
        categoryTextView.setVisibility(View.GONE);
    }

}
