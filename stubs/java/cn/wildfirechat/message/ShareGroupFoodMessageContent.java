// Stand-in for the Wildfire IM client (cn.wildfirechat): the app's shared group-buy deal (title, picture, original
// and discounted price as shown); binaryContent carries the fields as JSON.
package cn.wildfirechat.message;

import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Share_Group_Food, flag = PersistFlag.Persist_And_Count)
public class ShareGroupFoodMessageContent extends MessageContent {
    private String title;
    private String picUrl;
    private String originPrice;
    private String discountPrice;

    public ShareGroupFoodMessageContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = title;
        JSONObject json = new JSONObject();
        Json.put(json, "title", title);
        Json.put(json, "picUrl", picUrl);
        Json.put(json, "originPrice", originPrice);
        Json.put(json, "discountPrice", discountPrice);
        payload.binaryContent = Json.toBytes(json);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        JSONObject json = Json.parse(payload.binaryContent);
        title = Json.str(json, "title");
        picUrl = Json.str(json, "picUrl");
        originPrice = Json.str(json, "originPrice");
        discountPrice = Json.str(json, "discountPrice");
    }

    @Override
    public String digest(Message message) {
        return "[团购]" + (title == null ? "" : title);
    }
}
