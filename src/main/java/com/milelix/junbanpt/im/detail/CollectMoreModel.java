/*
 * Builds and shows a popup of actions for one collected message near the given anchor view. Each
 * setMore call builds a fresh item list and a new popup. A click dismisses the popup, then either
 * starts ForwardActivity with the message or deletes the record on the server and recreates the
 * activity once the server confirms.
 */
package com.milelix.junbanpt.im.detail;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.Message;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.adapter.PopDialogAdapter;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The long-press menu of a collected item: forward it (not a voice message) or delete it from the collection.
 */
public class CollectMoreModel {
    private final View anchor;
    private final ImCollectActivity activity;
    /**
     * Reassigned on each setMore; the click handler reads this field, so it dismisses the most
     * recent popup.
     */
    private PopupWindow popupWindow;

    public CollectMoreModel(View anchor, ImCollectActivity activity) {
        this.anchor = anchor;
        this.activity = activity;
    }

    /**
     * @param id      the collection record
     * @param message the collected message rebuilt
     * @param type    "sound" for a voice message, which cannot be forwarded
     */
    public void setMore(String id, Message message, String type) {
        List<String> items = new ArrayList<>();
        // Items are matched by label, not by position, because a voice message has only the delete
        // item: index 0 is delete there but forward otherwise.
        if (!"sound".equals(type)) {
            items.add("转发");
        }
        items.add("删除");
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_pop_dialog, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        PopDialogAdapter adapter = new PopDialogAdapter(activity, items, false);
        recyclerView.setAdapter(adapter);
        // Focusable, so the popup takes touches; together with setOutsideTouchable, a touch
        // outside dismisses it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        adapter.setOnItemClickListener(new PopDialogAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                popupWindow.dismiss();
                if ("转发".equals(items.get(position))) {
                    Intent intent = new Intent(activity, ForwardActivity.class);
                    intent.putExtra("message", message);
                    intent.putExtra("name", "转发");
                    activity.startActivity(intent);
                } else {
                    // The collection record id, not the message, identifies what to delete; the
                    // activity is recreated only after a successful reply.
                    CollectDetailDelete.delete(activity, id, activity::recreate);
                }
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
        // Shifts the popup right by a third of the anchor's width and up by half its height; a
        // 300x120 anchor gives x 100, y -60.
        popupWindow.showAsDropDown(anchor, anchor.getWidth() / 3, -anchor.getHeight() / 2, Gravity.START);
    }
}
