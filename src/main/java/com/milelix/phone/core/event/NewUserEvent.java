/*
 * Keeps the latest NewUserModel in one static slot; the waiting it inherits from Event is shared
 * by every subclass.
 */
package com.milelix.phone.core.event;

import com.milelix.phone.core.model.NewUserModel;

public class NewUserEvent extends Event {
    private static NewUserModel newUser;

    public static void setNewUser(NewUserModel newUser) {
        NewUserEvent.newUser = newUser;
    }
    public static  NewUserModel getNewUser(){
        return newUser;
    }
}
