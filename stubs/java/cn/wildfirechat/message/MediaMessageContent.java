// Stand-in for the Wildfire IM client (cn.wildfirechat): a message kind that carries a file (local path and/or URL).
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessagePayload;

public abstract class MediaMessageContent extends MessageContent {
    public String localPath;
    public String remoteUrl;
    public MessageContentMediaType mediaType = MessageContentMediaType.GENERAL;

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.localMediaPath = localPath;
        payload.remoteMediaUrl = remoteUrl;
        payload.mediaType = mediaType;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        if (payload == null) {
            return;
        }
        if (payload.localMediaPath != null) {
            localPath = payload.localMediaPath;
        }
        if (payload.remoteMediaUrl != null) {
            remoteUrl = payload.remoteMediaUrl;
        }
        if (payload.mediaType != null) {
            mediaType = payload.mediaType;
        }
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
