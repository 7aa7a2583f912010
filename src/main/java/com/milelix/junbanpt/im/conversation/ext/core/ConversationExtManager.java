/*
 * Holds one process-wide list of conversation extensions, built when getInstance is first called
 * and filled with ten defaults in a fixed order. Each extension is instantiated once by
 * reflection, and the same instances are handed to every conversation. getConversationExts returns
 * a fresh list holding those that the conversation's filter does not exclude.
 */
package com.milelix.junbanpt.im.conversation.ext.core;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.im.conversation.ext.CollectExt;
import com.milelix.junbanpt.im.conversation.ext.ExampleAudioInputExt;
import com.milelix.junbanpt.im.conversation.ext.FileExt;
import com.milelix.junbanpt.im.conversation.ext.ImageExt;
import com.milelix.junbanpt.im.conversation.ext.LocationExt;
import com.milelix.junbanpt.im.conversation.ext.PayExt;
import com.milelix.junbanpt.im.conversation.ext.ShootExt;
import com.milelix.junbanpt.im.conversation.ext.UserCardExt;
import com.milelix.junbanpt.im.conversation.ext.VoiceExt;
import com.milelix.junbanpt.im.conversation.ext.VoipExt;

import java.util.ArrayList;
import java.util.List;

public class ConversationExtManager {
    /**
     * Insertion order is panel order, since the pager slices this list eight at a time.
     */
    private List<ConversationExt> conversationExts = new ArrayList<>();

    /**
     * 默认扩展只初始化一次，其余扩展需要手动注册
     */
    private ConversationExtManager() {
        init();
    }

    private static ConversationExtManager instance;

    public static synchronized ConversationExtManager getInstance() {
        if (instance == null) {
            // Creation is lazy and runs under the class lock, so concurrent first calls build only
            // one instance.
            instance = new ConversationExtManager();
        }
        return instance;
    }

    private void init() {
        //默认输入扩展，注意扩展位置
        registerExt(ImageExt.class);
        registerExt(ShootExt.class);
        registerExt(VoiceExt.class);
        registerExt(VoipExt.class);
        registerExt(LocationExt.class);
        registerExt(ExampleAudioInputExt.class);
        registerExt(PayExt.class);
        registerExt(FileExt.class);
        registerExt(UserCardExt.class);
        registerExt(CollectExt.class);
    }

    //可手动注册自定义扩展
    public void registerExt(Class<? extends ConversationExt> extCls) {
        try {
            // The class needs a public no-argument constructor; one lacking it, or whose
            // constructor throws, is logged and left out. Registering a class twice adds two
            // separate instances.
            ConversationExt conversationExt = extCls.getConstructor().newInstance();
            conversationExts.add(conversationExt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ConversationExt> getConversationExts(Conversation conversation) {
        List<ConversationExt> conversationExtList = new ArrayList<>();
        for (ConversationExt ext : conversationExts) {
            // A filter that returns true means hide, so only extensions returning false are kept.
            if (!ext.filter(conversation)) {
                conversationExtList.add(ext);
            }
        }
        return conversationExtList;
    }

    public void unregisterExt(Class<? extends ConversationExt> extCls) {

    }
}
