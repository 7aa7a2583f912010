// Stand-in for the Wildfire IM client (cn.wildfirechat): the app's shared shop card (id, name, address, price per
// person, score, business type, picture); binaryContent carries the fields as JSON.
package cn.wildfirechat.message;

import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Food, flag = PersistFlag.Persist_And_Count)
public class FoodMessageContent extends MessageContent {
    private String id;
    private String name;
    private String address;
    private long price;
    private String score;
    private String type;
    private String shopImgURL;

    public FoodMessageContent() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShopImgURL() {
        return shopImgURL;
    }

    public void setShopImgURL(String shopImgURL) {
        this.shopImgURL = shopImgURL;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = name;
        JSONObject json = new JSONObject();
        Json.put(json, "id", id);
        Json.put(json, "name", name);
        Json.put(json, "address", address);
        Json.put(json, "price", price);
        Json.put(json, "score", score);
        Json.put(json, "type", type);
        Json.put(json, "shopImgURL", shopImgURL);
        payload.binaryContent = Json.toBytes(json);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        JSONObject json = Json.parse(payload.binaryContent);
        id = Json.str(json, "id");
        name = Json.str(json, "name");
        address = Json.str(json, "address");
        price = json.optLong("price");
        score = Json.str(json, "score");
        type = Json.str(json, "type");
        shopImgURL = Json.str(json, "shopImgURL");
    }

    @Override
    public String digest(Message message) {
        return "[店铺]" + (name == null ? "" : name);
    }
}
