// Stand-in for the Wildfire IM client (cn.wildfirechat): the app's invitation to a booked meal (shop title, time,
// address, picture and coordinates); binaryContent carries the fields as JSON.
package cn.wildfirechat.message;

import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Food_Yaoqing, flag = PersistFlag.Persist_And_Count)
public class FoodYaoqingMessageContent extends MessageContent {
    private String title;
    private String dateStr;
    private String address;
    private String imgURL;
    private double latitude;
    private double longitude;

    public FoodYaoqingMessageContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = title;
        JSONObject json = new JSONObject();
        Json.put(json, "title", title);
        Json.put(json, "dateStr", dateStr);
        Json.put(json, "address", address);
        Json.put(json, "imgURL", imgURL);
        Json.put(json, "latitude", latitude);
        Json.put(json, "longitude", longitude);
        payload.binaryContent = Json.toBytes(json);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        JSONObject json = Json.parse(payload.binaryContent);
        title = Json.str(json, "title");
        dateStr = Json.str(json, "dateStr");
        address = Json.str(json, "address");
        imgURL = Json.str(json, "imgURL");
        latitude = json.optDouble("latitude", 0);
        longitude = json.optDouble("longitude", 0);
    }

    @Override
    public String digest(Message message) {
        return "[邀请]" + (title == null ? "" : title);
    }
}
