/*
 * Adds a location entry to the chat panel. Its action first asks for coarse and fine location
 * permission and only then opens the place picker, waiting for a result under REQUEST_LOCATION.
 * The returned coordinates, title and address are packed into a location message, tagged with the
 * conversation's chatType as text for the safe mode, and sent through the message view model.
 */
package com.milelix.junbanpt.im.conversation.ext;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.Toast;

import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.ExtContextMenuItem;
import com.milelix.junbanpt.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanpt.im.third.location.ui.activity.MyLocationActivity;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

/**
 * 聊天界面扩展 位置：picks a place near the user and sends it.
 */
public class LocationExt extends ConversationExt {
    private static final int REQUEST_LOCATION = 104;

    public LocationExt() {
    }

    @ExtContextMenuItem
    public void pickLocation(View containerView, Conversation conversation) {
        // The picker opens only when both permissions are granted; if either is refused, the user
        // gets a toast and nothing is started.
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        startActivityForResult(new Intent(activity, MyLocationActivity.class), REQUEST_LOCATION);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        Toast.makeText(activity, "需要定位权限才能发送位置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The picker answers with the place's latitude ("lat"), longitude ("lng"), title and address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Another request code, a cancel or an empty answer sends nothing.
        if (requestCode != REQUEST_LOCATION || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Location location = new Location("amap");
        // A missing extra reads as 0, so an answer without coordinates becomes latitude 0,
        // longitude 0 rather than failing.
        location.setLatitude(data.getDoubleExtra("lat", 0));
        location.setLongitude(data.getDoubleExtra("lng", 0));
        // Title and address are passed on as they come, so either may be null when the picker
        // leaves it out.
        LocationMessageContent content = new LocationMessageContent(data.getStringExtra("title"), location, null);
        content.setAddress(data.getStringExtra("address"));
        content.setSafeMode(String.valueOf(conversation.chatType));
        messageViewModel.sendMessage(conversation, content);
    }

    @Override
    public int priority() {
        return 5;
    }

    @Override
    public int iconResId() {
        return R.drawable.ic_func_location;
    }

    @Override
    public String title(Context context) {
        return "位置";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        return title(context);
    }
}
