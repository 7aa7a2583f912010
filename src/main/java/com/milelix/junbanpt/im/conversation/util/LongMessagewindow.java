/*
 * Shows the long-press menu for a chat message as a popup and runs the chosen action. popShow
 * builds a popup with a flexbox row of labels from list and maps a tapped position to the same
 * index in contextMenuList, so the two lists must be in the same order. Items that ask for
 * confirmation first open a dialog through setDialog. The others call their reflected method on
 * the message view holder right away, passing the view and message. State lives in static fields,
 * so each call replaces the context, popup and dialog of the previous one.
 */
package com.milelix.junbanpt.im.conversation.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.adapter.ConversationMessageAdapter;
import com.milelix.junbanpt.im.conversation.adapter.PopDialogAdapter;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.conversation.message.viewholder.MessageContentViewHolder;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class LongMessagewindow {

    private static WindowManager windowManager;
    private static WindowManager.LayoutParams params;
    private static Window window;
    private static FragmentActivity context;
    private static TDialog tDialog;
    /**
     * Public, so other code can reach the current popup; it is reassigned on every popShow.
     */
    public static PopupWindow popupWindow;
    private static String id;
    private static String username;

    public static void popShow(String isMineShow, FragmentActivity mContext, List<String> list, FrameLayout frameLayout, boolean mineIsShow, List<ConversationMessageAdapter.ContextMenuItemWrapper> contextMenuList, MessageContentViewHolder messageContentViewHolder, View view, UiMessage message) {
        context = mContext;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_dialog, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The focusable flag passed to the constructor is switched off before the popup is shown.
        popupWindow.setFocusable(false);
        // 设置点击弹窗外隐藏自身事件
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        windowManager = context.getWindowManager();
        window = context.getWindow();
        params = context.getWindow().getAttributes();
        // "1" centres the popup on frameLayout, and any other value places it at the top; both
        // shift it 10 pixels on y.
        if (isMineShow.equals("1")) {

            popupWindow.showAtLocation(frameLayout, Gravity.CENTER, 0, 10);

        } else {
            popupWindow.showAtLocation(frameLayout, Gravity.TOP, 0, 10);
        }
        RecyclerView recyclerView = contentView.findViewById(R.id.rv);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        // Labels flow left to right and wrap onto new rows when a row fills.
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(manager);

        PopDialogAdapter dialogAdapter = new PopDialogAdapter(mContext, list, mineIsShow);
        recyclerView.setAdapter(dialogAdapter);
        dialogAdapter.setOnItemClickListener(new PopDialogAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // position indexes contextMenuList, not list, so both must hold the items in
                    // the same order.
                    ConversationMessageAdapter.ContextMenuItemWrapper menuItem = contextMenuList.get(position);
                    // Confirmed items get their prompt text from the view holder by the item's tag
                    // and leave the call to the dialog's OK button.
                    if(menuItem.contextMenuItem.confirm()) {
                        String confirmPromptString = messageContentViewHolder.contextConfirmPrompt(context, menuItem.contextMenuItem.tag());
                        setDialog(menuItem, messageContentViewHolder,confirmPromptString,view,message);
                    } else  {
                        // invoke passes view then message, so the reflected method must accept a
                        // View and a UiMessage in that order.
                        contextMenuList.get(position).method.invoke(messageContentViewHolder, view, message);
                    }
                    // Reached after either branch. If invoke throws one of the caught exceptions,
                    // this line is skipped and the popup stays open.
                    popupWindow.dismiss();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }
    private static void setDialog(ConversationMessageAdapter.ContextMenuItemWrapper menuItem, MessageContentViewHolder messageContentViewHolder, String content, View view, UiMessage message) {
        // The result of show() is kept in the static tDialog so the button listeners can close it.
        // The dialog is dimmed to 0.6, takes 80% of the screen width, and outside taps don't close
        // it.
        tDialog = new TListDialog.Builder(context.getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(context, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        //设置内容
                        TextView tvMsg = viewHolder.getView(R.id.tvMsg);
                        tvMsg.setText(content);
                        //取消按钮
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Cancel only closes the dialog, and the menu action never runs.
                                tDialog.dismiss();
                            }
                        });
                        //设置确定按钮
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Makes the same reflected call popShow makes for items
                                    // without confirmation.
                                    menuItem.method.invoke(messageContentViewHolder, view, message);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }
                                // Outside the try, so the dialog closes even when the call throws.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();

    }

    private static void getUserInfoByUsername(LinearLayout linearLayout, String username, Context mContext) {}

    private static void callPhoneXiTong(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to start the
        // call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        callIntent.setData(data);
        context.startActivity(callIntent);
    }
}
