/*
 * Shows, as soon as it is constructed, a full-width centred dialog holding the group's current
 * name, and on confirm asks ChatManager to rename the group. The name must pass two checks before
 * the dialog closes: after trimming, it must be non-empty and at most MAX_LENGTH characters. Only
 * a successful rename reaches the listener; a failed one shows a toast and the listener hears
 * nothing.
 */
package com.milelix.junbanpt.im.group;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.Collections;

/**
 * Asks for a new name of group groupId at once and renames the group; the listener hears the name once the
 * group has it.
 */
public class SetGroupNameUtils {
    /**
     * Upper bound, in characters, for the trimmed new name; it also caps where the cursor is
     * placed when the dialog opens.
     */
    private static final int MAX_LENGTH = 20;

    public interface OnSetGroupNameListener {
        void setGroupName(String name);
    }

    /**
     * Read only from the click handlers, which run after the constructor has stored the built
     * dialog here, so back and confirm can close it.
     */
    private TDialog tDialog;

    public SetGroupNameUtils(String groupId, FragmentActivity activity, OnSetGroupNameListener listener) {
        GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(groupId, false);
        // A group not yet known locally, or one without a name, starts the field empty instead of
        // passing null to setText and length().
        String current = groupInfo == null || groupInfo.name == null ? "" : groupInfo.name;
        tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.contact_edit_details)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 1f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText et = viewHolder.getView(R.id.et);
                        viewHolder.setText(R.id.tvTitle, "修改群聊名称");
                        et.setText(current);
                        // Puts the cursor after the existing name; a 25-character name gets its
                        // cursor at 20.
                        et.setSelection(Math.min(current.length(), MAX_LENGTH));
                        viewHolder.getView(R.id.iv_search_close).setOnClickListener(v -> et.setText(""));
                        viewHolder.getView(R.id.ivBack).setOnClickListener(v -> tDialog.dismiss());
                        viewHolder.getView(R.id.btnOk).setOnClickListener(v -> {
                            // Trimming first means a name of only spaces counts as empty and is
                            // refused, and the dialog stays open for another try.
                            String name = et.getText().toString().trim();
                            if (TextUtils.isEmpty(name)) {
                                ToastUtils.showShort(activity, "群聊名称不可为空");
                                return;
                            }
                            if (name.length() > MAX_LENGTH) {
                                ToastUtils.showShort(activity, "群聊名称最多" + MAX_LENGTH + "个字");
                                return;
                            }
                            // The dialog closes before the request is sent, so a failure leaves
                            // only the toast and the typed name is not shown again.
                            tDialog.dismiss();
                            ChatManager.Instance().modifyGroupInfo(groupId, ModifyGroupInfoType.Modify_Group_Name, name,
                                    Collections.singletonList(0), null, new GeneralCallback() {
                                        @Override
                                        public void onSuccess() {
                                            listener.setGroupName(name);
                                        }

                                        @Override
                                        public void onFail(int errorCode) {
                                            ToastUtils.show(activity, "修改群聊名称失败");
                                        }
                                    });
                        });
                    }
                })
                .create()
                .show();
    }
}
