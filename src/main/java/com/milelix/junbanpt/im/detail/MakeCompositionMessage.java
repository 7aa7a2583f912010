/*
 * Turns one entry of a collected-message list into a Message for the chat UI. Header fields are
 * copied from the bean, and the numeric content type picks which content object is built and how
 * the bean's url, text, size, duration and base64 data fill it. Every content built here gets safe
 * mode "1". A type with no case leaves content null, while the rest of the message is still
 * filled.
 */
package com.milelix.junbanpt.im.detail;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.ShareShopMessageContent;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.im.bean.ImCollectList;
import com.milelix.junbanpt.im.conversationlist.TimeDiffity;

public class MakeCompositionMessage {

    /**
     * On failing input, a non-numeric duration for type 2 throws NumberFormatException. Missing or
     * malformed base64 for types 3, 4, 6 and 1002 makes the decode throw, because only type 11
     * checks for empty data first.
     */
    public Message toMessage(ImCollectList.DataBean.RecordsBean.ImDataBean.ChildDataBean bean) {
        Message newMsg = new Message();
        newMsg.messageUid = Long.valueOf(bean.getMessageId());
        newMsg.sender = bean.getSendUserId();
        newMsg.conversation = new Conversation(Conversation.ConversationType.Group, bean.getSendUserId(), 0);
        // Direction is fixed to Receive, so every converted item is treated as incoming.
        newMsg.direction = MessageDirection.Receive;// 目前已接受数据渲染
        // serverTime comes from converting the bean's send-time string with TimeDiffity.
        newMsg.serverTime = TimeDiffity.getStringToDate(bean.getSendTime());
        switch (bean.getContentType()) {
            case 1:
                TextMessageContent textContent = new TextMessageContent(bean.getTextContent());
                textContent.setSafeMode("1");
                newMsg.content = textContent;
                break;
            case 2:
                // The content is attached to the message before its fields are set; because it is
                // the same object, the setters below still show up on newMsg.
                SoundMessageContent soundContent = new SoundMessageContent();
                newMsg.content = soundContent;
                soundContent.remoteUrl = (bean.getFileUrl());//		大文件地址
                // The duration arrives as a string: "12" becomes 12, while an empty string or null
                // throws.
                soundContent.setDuration(Integer.parseInt(bean.getDuration())); // 时长
                soundContent.setSafeMode("1");
                break;
            case 3:
                ImageMessageContent imageContent = new ImageMessageContent();
                imageContent.setSafeMode("1");
                // Only the thumbnail arrives inline as base64 and is decoded to bytes; the full
                // image stays at the remote url.
                byte[] thumbnailBytes = Base64.decode(bean.getDataBase64(), Base64.DEFAULT);
                imageContent.setThumbnailBytes(thumbnailBytes);//		缩略图base64编码
                imageContent.remoteUrl = (bean.getFileUrl());//		大文件地址
                Log.e("thumbnailBytes", "thumbnailBytes====" + thumbnailBytes);
                newMsg.content = imageContent;
                break;
            case 4:
                LocationMessageContent locationContent = new LocationMessageContent();
                newMsg.content = locationContent;
                // The location is rebuilt through the content's own decode, with the text as the
                // searchable part and the decoded bytes as the binary part; type 1002 below uses
                // the same payload shape.
                byte[] bytes = Base64.decode(bean.getDataBase64().getBytes(), Base64.DEFAULT);
                MessagePayload payload = new MessagePayload();
                payload.searchableContent = (bean.getTextContent());
                payload.binaryContent = bytes;
                locationContent.setSafeMode("1");
                locationContent.decode(payload);
                break;
            case 5:
                FileMessageContent fileMessageContent = new FileMessageContent();
                newMsg.content = fileMessageContent;

                fileMessageContent.remoteUrl = (bean.getFileUrl());//		大文件地址
                // For files, the bean's text field carries the file name.
                fileMessageContent.setName(bean.getTextContent());//	文件名
                fileMessageContent.setSize(bean.getFileSize());//		大小
                fileMessageContent.setSafeMode("1");
                break;
            case 6:
                VideoMessageContent messageContent = new VideoMessageContent();
                newMsg.content = messageContent;
                messageContent.setSafeMode("1");
                messageContent.remoteUrl = (bean.getFileUrl());//		大文件地址
                messageContent.setThumbnailBytes(Base64.decode(bean.getDataBase64(), Base64.DEFAULT));//		缩略图base64编码
                break;
            case 11:
                CompositeMessageContent compositeMessageContent = new CompositeMessageContent();
                newMsg.content = compositeMessageContent;
                // For composite messages, the bean's content field serves as both the title and
                // the payload content.
                compositeMessageContent.setTitle(bean.getContent());
                compositeMessageContent.setSafeMode("1");
                // Only this case tolerates empty base64: with no data, decode is skipped and the
                // message keeps just its title.
                if (!TextUtils.isEmpty(bean.getDataBase64())) {
                    byte[] bytes2 = Base64.decode(bean.getDataBase64(), Base64.DEFAULT);
                    MessagePayload payload2 = new MessagePayload();
                    payload2.content = (bean.getContent());
                    payload2.binaryContent = bytes2;
                    // Unlike the other decodes, composite decoding also receives the ChatManager
                    // instance.
                    compositeMessageContent.decode(payload2, ChatManager.Instance());
                }

                break;
            case 1002:
                ShareShopMessageContent shareShopMessageContent = new ShareShopMessageContent();
                newMsg.content = shareShopMessageContent;

                byte[] bytes1 = Base64.decode(bean.getDataBase64().getBytes(), Base64.DEFAULT);
                MessagePayload payload1 = new MessagePayload();
                payload1.searchableContent = (bean.getTextContent());
                payload1.binaryContent = bytes1;
                shareShopMessageContent.setSafeMode("1");
                shareShopMessageContent.decode(payload1);
                break;
            // For an unknown type, content stays null while sender, time and conversation are
            // still set.
            default:
                break;
        }
        return newMsg;
    }
}
