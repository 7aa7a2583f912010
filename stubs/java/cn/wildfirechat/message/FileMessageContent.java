// Stand-in for the Wildfire IM client (cn.wildfirechat): a file; searchableContent carries the name and content the
// size in bytes as decimal text (as in the app's collection records).
package cn.wildfirechat.message;

import java.io.File;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_File, flag = PersistFlag.Persist_And_Count)
public class FileMessageContent extends MediaMessageContent {
    private String name;
    private long size;

    public FileMessageContent() {
        mediaType = MessageContentMediaType.FILE;
    }

    public FileMessageContent(String localPath) {
        this();
        this.localPath = localPath;
        File file = new File(localPath);
        this.name = file.getName();
        this.size = file.length();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = name;
        payload.content = String.valueOf(size);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        name = payload.searchableContent;
        try {
            size = payload.content == null ? 0 : Long.parseLong(payload.content.trim());
        } catch (NumberFormatException e) {
            size = 0;
        }
    }

    @Override
    public String digest(Message message) {
        return "[文件]" + (name == null ? "" : name);
    }
}
