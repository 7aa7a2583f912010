/*
 * Keeps one NewConsumerModel in a static slot, while the lock, flag and error code inherited from
 * Event are static and shared with all its subclasses.
 */
package com.milelix.phone.core.event;

import com.milelix.phone.core.model.NewConsumerModel;

public class NewConsumerEvent extends Event {
    private static NewConsumerModel newConsumerModel;

    public static NewConsumerModel getNewConsumerModel() {
        return newConsumerModel;
    }

    public static void setNewConsumerModel(NewConsumerModel newConsumerModel) {
        NewConsumerEvent.newConsumerModel = newConsumerModel;
    }
}
