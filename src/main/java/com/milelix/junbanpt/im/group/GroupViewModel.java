/*
 * Wraps the IM client's ChatManager for group screens and turns its callbacks into LiveData. It
 * registers as a group-info listener on creation and unregisters in onCleared, passing each update
 * on through groupInfoUpdateLiveData. Each query or change method makes a fresh LiveData, starts
 * the client call and returns at once. The value arrives when the client calls back, and a failure
 * becomes an empty list, false, or an error result. createGroup also names the group after its
 * members and starts GenerateGroupPortrait. generateGroupPortrait draws a grid of avatars and
 * writes it to the cache directory.
 */
package com.milelix.junbanpt.im.group;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.Glide;

import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.GeneralCallback2;
import cn.wildfirechat.remote.GetGroupMembersCallback;
import cn.wildfirechat.remote.OnGroupInfoUpdateListener;

import com.milelix.junbanpt.im.common.OperateResult;
import com.milelix.junbanpt.im.conversation.header.UIUserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Groups through the IM client: their info and members, and the changes the owner and managers make.
 */
public class GroupViewModel extends ViewModel implements OnGroupInfoUpdateListener {
    /**
     * Side of a generated group portrait, in pixels.
     */
    private static final int PORTRAIT_SIZE = 300;
    /**
     * Fill colours for tiles without an avatar, picked by tile position modulo 6; the seventh tile
     * reuses the first colour.
     */
    private static final int[] TILE_COLORS = {0xff5b8ff9, 0xff5ad8a6, 0xfff6bd16, 0xffe8684a, 0xff6dc8ec, 0xff9270ca};

    /**
     * One instance shared by every observer of this ViewModel; it holds only the latest update.
     */
    private final MutableLiveData<List<GroupInfo>> groupInfoUpdateLiveData = new MutableLiveData<>();

    public GroupViewModel() {
        // Must be matched by the removal in onCleared, or the client keeps this ViewModel
        // reachable after its screen is gone.
        ChatManager.Instance().addGroupInfoUpdateListener(this);
    }

    @Override
    protected void onCleared() {
        ChatManager.Instance().removeGroupInfoUpdateListener(this);
    }

    @Override
    public void onGroupInfoUpdate(List<GroupInfo> groupInfos) {
        // setValue is only valid on the main thread, so this relies on the client delivering
        // updates there.
        groupInfoUpdateLiveData.setValue(groupInfos);
    }

    public MutableLiveData<List<GroupInfo>> groupInfoUpdateLiveData() {
        return groupInfoUpdateLiveData;
    }

    public GroupInfo getGroupInfo(String groupId, boolean refresh) {
        return ChatManager.Instance().getGroupInfo(groupId, refresh);
    }

    public GroupMember getGroupMember(String groupId, String memberId) {
        return ChatManager.Instance().getGroupMember(groupId, memberId);
    }

    public String getGroupMemberDisplayName(String groupId, String memberId) {
        return ChatManager.Instance().getGroupMemberDisplayName(groupId, memberId);
    }

    /**
     * The ids of the group's managers (not its owner).
     */
    public List<String> getGroupManagerIds(String groupId) {
        List<String> ids = new ArrayList<>();
        // The owner has type Owner rather than Manager, so it is not in this list.
        for (GroupMember member : ChatManager.Instance().getGroupMembersByType(groupId, GroupMember.GroupMemberType.Manager)) {
            ids.add(member.memberId);
        }
        return ids;
    }

    public MutableLiveData<List<GroupMember>> getGroupMembersLiveData(String groupId, boolean refresh) {
        MutableLiveData<List<GroupMember>> data = new MutableLiveData<>();
        // Observers must use the returned instance. A failure sets an empty list, so a failed
        // fetch looks the same as a group with no members.
        ChatManager.Instance().getGroupMembers(groupId, refresh, new GetGroupMembersCallback() {
            @Override
            public void onSuccess(List<GroupMember> groupMembers) {
                data.setValue(groupMembers);
            }

            @Override
            public void onFail(int errorCode) {
                data.setValue(new ArrayList<>());
            }
        });
        return data;
    }

    /**
     * The members of the group as users (with their group alias).
     */
    public MutableLiveData<List<UIUserInfo>> getGroupMemberUIUserInfosLiveData(String groupId, boolean refresh) {
        MutableLiveData<List<UIUserInfo>> data = new MutableLiveData<>();
        ChatManager.Instance().getGroupMembers(groupId, refresh, new GetGroupMembersCallback() {
            @Override
            public void onSuccess(List<GroupMember> groupMembers) {
                // The group id is passed through so each member's group alias can be applied.
                data.setValue(toUIUserInfos(groupId, groupMembers));
            }

            @Override
            public void onFail(int errorCode) {
                data.setValue(new ArrayList<>());
            }
        });
        return data;
    }

    /**
     * The owner followed by the managers of the group, as users.
     */
    public MutableLiveData<List<UIUserInfo>> getGroupManagerUIUserInfosLiveData(String groupId, boolean refresh) {
        MutableLiveData<List<UIUserInfo>> data = new MutableLiveData<>();
        ChatManager.Instance().getGroupMembers(groupId, refresh, new GetGroupMembersCallback() {
            @Override
            public void onSuccess(List<GroupMember> groupMembers) {
                List<GroupMember> managers = new ArrayList<>();
                for (GroupMember member : groupMembers) {
                    // The owner is put in front and managers are appended in member order; members
                    // [M1, Owner, M2] give [Owner, M1, M2], and plain members are dropped.
                    if (member.type == GroupMember.GroupMemberType.Owner) {
                        managers.add(0, member);
                    } else if (member.type == GroupMember.GroupMemberType.Manager) {
                        managers.add(member);
                    }
                }
                data.setValue(toUIUserInfos(groupId, managers));
            }

            @Override
            public void onFail(int errorCode) {
                data.setValue(new ArrayList<>());
            }
        });
        return data;
    }

    private static List<UIUserInfo> toUIUserInfos(String groupId, List<GroupMember> members) {
        List<String> ids = new ArrayList<>();
        for (GroupMember member : members) {
            ids.add(member.memberId);
        }
        List<UIUserInfo> result = new ArrayList<>();
        // All ids are looked up in one call with the group id; the result follows the order the
        // client returns.
        for (UserInfo userInfo : ChatManager.Instance().getUserInfos(ids, groupId)) {
            result.add(new UIUserInfo(userInfo));
        }
        return result;
    }

    /**
     * Makes a group of the current user and users, named after its first members. Once made, its portrait of
     * their avatars is drawn and uploaded (GenerateGroupPortrait). The result is the new group's id.
     */
    public MutableLiveData<OperateResult<String>> createGroup(Activity activity, List<UserInfo> users, MessageContent notifyMsg, List<Integer> lines) {
        MutableLiveData<OperateResult<String>> result = new MutableLiveData<>();
        List<String> memberIds = new ArrayList<>();
        StringBuilder name = new StringBuilder();
        // Every user becomes a member, but names are only added while the built name is under 20
        // characters. With two 15-character names, both are added (15 < 20) to make 31 characters,
        // and a third is skipped. Each name falls back from display name to name to uid.
        for (UserInfo user : users) {
            memberIds.add(user.uid);
            if (name.length() < 20) {
                if (name.length() > 0) {
                    name.append("、");
                }
                name.append(TextUtils.isEmpty(user.displayName) ? (TextUtils.isEmpty(user.name) ? user.uid : user.name) : user.displayName);
            }
        }
        // No group id or portrait is given here; the id comes back in onSuccess, and the portrait
        // is made afterwards.
        ChatManager.Instance().createGroup(null, name.toString(), null, GroupInfo.GroupType.Restricted, memberIds,
                lines, notifyMsg, new GeneralCallback2() {
                    @Override
                    public void onSuccess(String groupId) {
                        // The portrait uses members read from the local cache, and the result is
                        // posted without waiting for the portrait.
                        new GenerateGroupPortrait(activity, groupId, ChatManager.Instance().getGroupMembers(groupId, false));
                        // Error code 0 marks success, with the new group id as the value.
                        result.setValue(new OperateResult<>(groupId, 0));
                    }

                    @Override
                    public void onFail(int errorCode) {
                        result.setValue(new OperateResult<>(errorCode));
                    }
                });
        return result;
    }

    public MutableLiveData<Boolean> addGroupMember(GroupInfo groupInfo, List<String> memberIds, MessageContent notifyMsg, List<Integer> lines) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ChatManager.Instance().addGroupMembers(groupInfo.target, memberIds, null, lines, notifyMsg, booleanCallback(result));
        return result;
    }

    public MutableLiveData<Boolean> removeGroupMember(GroupInfo groupInfo, List<String> memberIds, MessageContent notifyMsg, List<Integer> lines) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ChatManager.Instance().removeGroupMembers(groupInfo.target, memberIds, lines, notifyMsg, booleanCallback(result));
        return result;
    }

    public MutableLiveData<Boolean> dismissGroup(String groupId, List<Integer> lines, MessageContent notifyMsg) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ChatManager.Instance().dismissGroup(groupId, lines, notifyMsg, booleanCallback(result));
        return result;
    }

    /**
     * Unlike the Boolean methods, this keeps the client's error code on failure.
     */
    public MutableLiveData<OperateResult<Boolean>> setGroupManager(String groupId, boolean isSet, List<String> memberIds, MessageContent notifyMsg, List<Integer> lines) {
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        ChatManager.Instance().setGroupManager(groupId, isSet, memberIds, lines, notifyMsg, new GeneralCallback() {
            @Override
            public void onSuccess() {
                result.setValue(new OperateResult<>(true, 0));
            }

            @Override
            public void onFail(int errorCode) {
                result.setValue(new OperateResult<>(false, errorCode));
            }
        });
        return result;
    }

    /**
     * Maps success to true and any failure to false, dropping the error code.
     */
    private static GeneralCallback booleanCallback(MutableLiveData<Boolean> result) {
        return new GeneralCallback() {
            @Override
            public void onSuccess() {
                result.setValue(true);
            }

            @Override
            public void onFail(int errorCode) {
                result.setValue(false);
            }
        };
    }

    /**
     * Draws a group portrait of up to nine members' avatars in a grid (a coloured tile with the initial for a
     * member whose avatar cannot be had), saves it as a PNG in the app's cache and returns its path. It loads
     * the avatars itself, so it must not run on the main thread.
     */
    public String generateGroupPortrait(Context context, List<UserInfo> users) {
        // Only the first nine users are drawn; an empty list returns null and writes no file.
        int count = Math.min(users.size(), 9);
        if (count == 0) {
            return null;
        }
        // One user gives 1 column with a 288 px cell, 2 to 4 users give 2 columns with 141 px
        // cells, and 5 to 9 give 3 columns with 92 px cells. A 6 px gap sits between and around
        // the cells, and rows is the ceiling of count over columns, so 5 users take 2 rows.
        int columns = count == 1 ? 1 : (count <= 4 ? 2 : 3);
        int rows = (count + columns - 1) / columns;
        int gap = 6;
        int cell = (PORTRAIT_SIZE - gap * (columns + 1)) / columns;
        Bitmap portrait = Bitmap.createBitmap(PORTRAIT_SIZE, PORTRAIT_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(portrait);
        canvas.drawColor(0xffdddddd);
        // Centres the block vertically; for 5 users, top = (300 - 2*92 - 6) / 2 = 55.
        int top = (PORTRAIT_SIZE - rows * cell - (rows - 1) * gap) / 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            // A short last row is centred on its own. For 5 users, full row 0 starts at (300 - 276
            // - 12) / 2 = 6, giving lefts 6, 104 and 202. Row 1 holds 2 tiles and starts at 55,
            // giving 55 and 153.
            int inRow = row == rows - 1 ? count - row * columns : columns;
            int left = (PORTRAIT_SIZE - inRow * cell - (inRow - 1) * gap) / 2 + (i % columns) * (cell + gap);
            Rect rect = new Rect(left, top + row * (cell + gap), left + cell, top + row * (cell + gap) + cell);
            UserInfo user = users.get(i);
            // A blocking load sized to the cell, done once per tile.
            Bitmap avatar = loadAvatar(context, user.portrait, cell);
            if (avatar != null) {
                canvas.drawBitmap(avatar, null, rect, paint);
            } else {
                paint.setColor(TILE_COLORS[i % TILE_COLORS.length]);
                canvas.drawRect(rect, paint);
                String label = TextUtils.isEmpty(user.displayName) ? (TextUtils.isEmpty(user.name) ? user.uid : user.name) : user.displayName;
                if (!TextUtils.isEmpty(label)) {
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(cell / 2f);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Moves the baseline by half the text's ascent plus descent so the glyph sits
                    // centred vertically in the tile.
                    float y = rect.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
                    // Only the first character of the chosen label is drawn, at half the cell's
                    // height.
                    canvas.drawText(label.substring(0, 1), rect.exactCenterX(), y, paint);
                }
            }
        }
        // The timestamp gives each call a new file; this method never deletes old ones.
        File file = new File(context.getCacheDir(), "group_portrait_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            portrait.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure returns null, just as an empty list does, so callers must handle a
            // null path.
            return null;
        }
        return file.getAbsolutePath();
    }

    private static Bitmap loadAvatar(Context context, String url, int size) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // Glide's future blocks until the image is decoded at size by size. Any failure,
            // including a bad URL, gives null, and a coloured tile is drawn instead.
            return Glide.with(context).asBitmap().load(url).submit(size, size).get();
        } catch (Exception e) {
            return null;
        }
    }
}
