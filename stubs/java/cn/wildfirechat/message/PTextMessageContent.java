// Stand-in for the Wildfire IM client (cn.wildfirechat): a text that is stored but never counted as unread.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_P_Text, flag = PersistFlag.Persist)
public class PTextMessageContent extends TextMessageContent {
    public PTextMessageContent() {
    }

    public PTextMessageContent(String content) {
        super(content);
    }
}
