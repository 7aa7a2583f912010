// Stand-in for the Wildfire IM client (cn.wildfirechat): the app's translation of a text message (source and target
// language and the translated text); binaryContent carries them as JSON.
package cn.wildfirechat.message;

import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Translate, flag = PersistFlag.Persist)
public class TranslateContent extends MessageContent {
    private String originLan;
    private String targetLan;
    private String translateText;

    public TranslateContent() {
    }

    public TranslateContent(String originLan, String targetLan, String translateText) {
        this.originLan = originLan;
        this.targetLan = targetLan;
        this.translateText = translateText;
    }

    public String getOriginLan() {
        return originLan;
    }

    public void setOriginLan(String originLan) {
        this.originLan = originLan;
    }

    public String getTargetLan() {
        return targetLan;
    }

    public void setTargetLan(String targetLan) {
        this.targetLan = targetLan;
    }

    public String getTranslateText() {
        return translateText;
    }

    public void setTranslateText(String translateText) {
        this.translateText = translateText;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = translateText;
        JSONObject json = new JSONObject();
        Json.put(json, "originLan", originLan);
        Json.put(json, "targetLan", targetLan);
        payload.binaryContent = Json.toBytes(json);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        translateText = payload.searchableContent;
        JSONObject json = Json.parse(payload.binaryContent);
        originLan = Json.str(json, "originLan");
        targetLan = Json.str(json, "targetLan");
    }

    @Override
    public String digest(Message message) {
        return translateText == null ? "" : translateText;
    }
}
