/*
 * Fills a conversation-list header row with one child view per status notification. onBind empties
 * the container, then for each notification asks StatusNotificationManager for its view holder
 * class and layout. It builds the holder by reflection, inflates and binds the layout, and adds
 * the view to the container in list order. A reflection failure prints its stack trace and skips
 * that notification, while the rest still show.
 */
package com.milelix.junbanpt.im.conversationlist.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversationlist.notification.StatusNotification;
import com.milelix.junbanpt.im.conversationlist.notification.StatusNotificationManager;
import com.milelix.junbanpt.im.conversationlist.notification.viewholder.StatusNotificationViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class StatusNotificationContainerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.notificationContainerLayout)
    LinearLayout containerLayout;

    public StatusNotificationContainerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void onBind(Fragment fragment, View parentView, List<StatusNotification> notifications) {
        LayoutInflater layoutInflater = LayoutInflater.from(fragment.getContext());
        // Clearing first keeps a rebind from stacking on top of views from the previous bind.
        containerLayout.removeAllViews();
        for (StatusNotification notification : notifications) {
            StatusNotificationViewHolder notificationViewHolder = null;
            try {
                Class<? extends StatusNotificationViewHolder> viewHolderClazz = StatusNotificationManager.getInstance().getNotificationViewHolder(notification);
                // The holder class needs a public constructor taking only a Fragment; otherwise
                // NoSuchMethodException skips this notification.
                Constructor<? extends StatusNotificationViewHolder> constructor = viewHolderClazz.getConstructor(Fragment.class);
                notificationViewHolder = constructor.newInstance(fragment);
                int layoutResId = StatusNotificationManager.getInstance().getNotificationViewHolderLayoutResId(notification);
                // parentView only supplies layout parameters; attachToRoot is false because the
                // view is added to containerLayout below.
                View itemView = layoutInflater.inflate(layoutResId, ((ViewGroup) parentView), false);
                ButterKnife.bind(notificationViewHolder, itemView);
                notificationViewHolder.onBind(itemView, notification);
                containerLayout.addView(itemView);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }
}
