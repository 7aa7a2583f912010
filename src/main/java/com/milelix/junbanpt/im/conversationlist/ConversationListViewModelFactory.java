/*
 * Gives a ViewModelProvider a ConversationListViewModel bound to fixed conversation types and
 * lines, which that ViewModel's constructor needs and a no-argument factory cannot supply.
 */
package com.milelix.junbanpt.im.conversationlist;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.wildfirechat.model.Conversation;

import java.util.List;

/**
 * Makes a ConversationListViewModel over the given conversation types and lines.
 */
public class ConversationListViewModelFactory implements ViewModelProvider.Factory {
    private final List<Conversation.ConversationType> types;
    private final List<Integer> lines;

    public ConversationListViewModelFactory(List<Conversation.ConversationType> types, List<Integer> lines) {
        this.types = types;
        this.lines = lines;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested class is ignored: whatever modelClass is asked for, a
        // ConversationListViewModel comes back with an unchecked cast to T, so this factory fits
        // only that class.
        return (T) new ConversationListViewModel(types, lines);
    }
}
