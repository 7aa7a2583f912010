// Stand-in for the Wildfire IM client (cn.wildfirechat): identifies a conversation by type, target and line.
// chatType is the app's own mark (1 normal chat, 2 safe chat); it does not take part in equality, a safe chat
// shows the same stored conversation.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Conversation implements Parcelable {

    public enum ConversationType {
        Single(0),
        Group(1),
        ChatRoom(2),
        Channel(3);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ConversationType type(int value) {
            for (ConversationType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            // An unknown value gives Single in this stub, while the Wildfire client throws
            // IllegalArgumentException for an invalid type.
            return Single;
        }
    }

    public ConversationType type;
    public String target;
    public int line;
    public int chatType;

    public Conversation() {
    }

    public Conversation(ConversationType type, String target) {
        this(type, target, 0);
    }

    public Conversation(ConversationType type, String target, int line) {
        this.type = type;
        this.target = target;
        this.line = line;
    }

    public Conversation(ConversationType type, String target, int line, int chatType) {
        this(type, target, line);
        this.chatType = chatType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Conversation)) {
            return false;
        }
        Conversation that = (Conversation) o;
        return line == that.line && type == that.type
                && (target == null ? that.target == null : target.equals(that.target));
    }

    @Override
    public int hashCode() {
        int result = type == null ? 0 : type.hashCode();
        result = 31 * result + (target == null ? 0 : target.hashCode());
        return 31 * result + line;
    }

    @Override
    public String toString() {
        return "Conversation{type=" + type + ", target=" + target + ", line=" + line + ", chatType=" + chatType + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type == null ? -1 : type.getValue());
        dest.writeString(target);
        dest.writeInt(line);
        dest.writeInt(chatType);
    }

    protected Conversation(Parcel in) {
        int typeValue = in.readInt();
        type = typeValue < 0 ? null : ConversationType.type(typeValue);
        target = in.readString();
        line = in.readInt();
        chatType = in.readInt();
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
