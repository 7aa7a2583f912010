/*
 * Callback contract that delivers tagged per-user messages and looks up a UserInfo by user ID.
 */
package com.milelix.phone.core.listener;

import com.milelix.phone.core.model.UserInfo;

public interface CallBack {
    void Message(String tag,String userID,String msg,boolean left, boolean bself, boolean iOn);
    UserInfo getUserByUserId(String userId);
}
