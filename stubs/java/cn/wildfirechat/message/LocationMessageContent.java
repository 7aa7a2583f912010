// Stand-in for the Wildfire IM client (cn.wildfirechat): a place. searchableContent carries the title,
// binaryContent the map snapshot as JPEG, content {"lat", "long"}, and the address rides in extra under
// "location_address" (as in the app's collection records).
package cn.wildfirechat.message;

import android.graphics.Bitmap;
import android.location.Location;

import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Location, flag = PersistFlag.Persist_And_Count)
public class LocationMessageContent extends MessageContent {
    private static final String KEY_ADDRESS = "location_address";

    private String title;
    private String address;
    private Location location = new Location("wildfirechat");
    private Bitmap thumbnail;

    public LocationMessageContent() {
    }

    public LocationMessageContent(String title, Location location, Bitmap thumbnail) {
        this.title = title;
        if (location != null) {
            this.location = location;
        }
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        putExtra(KEY_ADDRESS, address);
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = title;
        payload.binaryContent = Thumbnails.toJpeg(thumbnail);
        JSONObject json = new JSONObject();
        Json.put(json, "lat", location.getLatitude());
        Json.put(json, "long", location.getLongitude());
        payload.content = json.toString();
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        title = payload.searchableContent;
        Bitmap bitmap = Thumbnails.fromBytes(payload.binaryContent);
        if (bitmap != null) {
            thumbnail = bitmap;
        }
        JSONObject json = Json.parse(payload.content);
        if (json.has("lat")) {
            location.setLatitude(json.optDouble("lat"));
        }
        if (json.has("long")) {
            location.setLongitude(json.optDouble("long"));
        }
        String stored = Json.str(Json.parse(extra), KEY_ADDRESS);
        if (stored != null) {
            address = stored;
        }
    }

    @Override
    public String digest(Message message) {
        return "[位置]" + (title == null ? "" : title);
    }
}
