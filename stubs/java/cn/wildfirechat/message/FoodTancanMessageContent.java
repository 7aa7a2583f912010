// Stand-in for the Wildfire IM client (cn.wildfirechat): the app's shared set meal (title, picture, shop and
// package ids); binaryContent carries the fields as JSON.
package cn.wildfirechat.message;

import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Food_Tancan, flag = PersistFlag.Persist_And_Count)
public class FoodTancanMessageContent extends MessageContent {
    private String title;
    private String imgURL;
    private String shopId;
    private String packageId;

    public FoodTancanMessageContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = title;
        JSONObject json = new JSONObject();
        Json.put(json, "title", title);
        Json.put(json, "imgURL", imgURL);
        Json.put(json, "shopId", shopId);
        Json.put(json, "packageId", packageId);
        payload.binaryContent = Json.toBytes(json);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        JSONObject json = Json.parse(payload.binaryContent);
        title = Json.str(json, "title");
        imgURL = Json.str(json, "imgURL");
        shopId = Json.str(json, "shopId");
        packageId = Json.str(json, "packageId");
    }

    @Override
    public String digest(Message message) {
        return "[套餐]" + (title == null ? "" : title);
    }
}
