package com.milelix.junbanpt.module.netphone.socket;

import org.mediasoup.droid.Consumer;

/**
 * What a RoomClient tells its call screen: a remote track arrived (the consumer and the id of the
 * user who sends it).
 */
public interface RoomListener {

    void onNewConsumer(Consumer consumer, String producerUserId);
}
