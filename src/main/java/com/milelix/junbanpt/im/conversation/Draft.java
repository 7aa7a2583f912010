package com.milelix.junbanpt.im.conversation;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The unsent text of a chat, kept as the conversation's draft (JSON) with the mode of the chat it was typed in
 * ("1" normal, "2" burn after reading).
 */
public class Draft {
    private String content;
    private String safeMode;

    public Draft(String content, String safeMode) {
        this.content = content;
        this.safeMode = safeMode;
    }

    public String getContent() {
        return content;
    }

    public String getSafeMode() {
        return safeMode == null ? "1" : safeMode;
    }

    public String toDraftJson() {
        return new Gson().toJson(this);
    }

    /**
     * The draft a conversation keeps, null when it has none.
     */
    public static Draft fromDraftJson(String draftJson) {
        if (TextUtils.isEmpty(draftJson)) {
            return null;
        }
        try {
            return new Gson().fromJson(draftJson, Draft.class);
        } catch (JsonSyntaxException e) {
            return new Draft(draftJson, "1");
        }
    }
}
