package com.milelix.junbanpt.module.netphone.bean;

import org.webrtc.VideoTrack;

import java.io.Serializable;

/**
 * One participant of a video call and the slot it is shown in: the user id, the position ("0" for
 * me, "1".."8" for the remote slots) and the video track drawn there. Lists of these travel as
 * the "viewbeans" extra, so the class is Serializable; the track stays on this side.
 */
public class NetPhoneSufaceViewbean implements Serializable {

    private String userId;
    private String position;
    private transient VideoTrack videoTrack;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public VideoTrack getVideoTrack() {
        return videoTrack;
    }

    public void setVideoTrack(VideoTrack videoTrack) {
        this.videoTrack = videoTrack;
    }
}
