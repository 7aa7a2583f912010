package com.milelix.junbanpt.im.conversation.ext.core;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.im.viewmodel.MessageViewModel;

/**
 * One entry of the chat's "+" panel (picture, call, file ...). Its actions are its methods annotated with
 * ExtContextMenuItem, called with (the panel's container view, the conversation). Extensions are made once and
 * bound to each chat that shows them.
 */
public abstract class ConversationExt {
    protected FragmentActivity activity;
    protected Fragment fragment;
    protected Conversation conversation;
    protected MessageViewModel messageViewModel;
    protected ConversationExtension extension;
    private int index;

    /**
     * Binds the extension to a chat; index is its place in the chat's panel.
     */
    protected void onBind(Fragment fragment, MessageViewModel messageViewModel, Conversation conversation,
                          ConversationExtension extension, int index) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.messageViewModel = messageViewModel;
        this.conversation = conversation;
        this.extension = extension;
        this.index = index;
    }

    protected void onDestroy() {
    }

    protected void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Starts a screen whose result comes back to this extension's onActivityResult with requestCode.
     */
    protected final void startActivityForResult(Intent intent, int requestCode) {
        extension.startActivityForResult(intent, requestCode, index);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Ordering of the panel: lower first.
     */
    public abstract int priority();

    public abstract int iconResId();

    public abstract String title(Context context);

    /**
     * The title of the action tagged tag, when the extension has several.
     */
    public abstract String contextMenuTitle(Context context, String tag);

    /**
     * True to leave the extension out of conversation's panel.
     */
    public boolean filter(Conversation conversation) {
        return false;
    }
}
