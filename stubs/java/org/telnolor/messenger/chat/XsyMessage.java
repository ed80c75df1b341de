package org.telnolor.messenger.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the messaging client's message: type, single or group chat, sender, receiver (the
 * conversation id), body, string attributes, status and a status callback (not parceled).
 */
public class XsyMessage implements Parcelable {
    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE}

    public enum Status {CREATE, INPROGRESS, SUCCESS, FAIL}

    public enum ChatType {Chat, GroupChat}

    public interface MessageStatusCallback {
        void onSuccess();

        void onError(int code, String error);

        void onProgress(int progress, String status);
    }

    private String msgId;
    private Type type;
    private ChatType chatType;
    private String from;
    private String to;
    private long msgTime;
    private Status status = Status.CREATE;
    private MessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    private MessageStatusCallback callback;

    public static XsyMessage create(Type type, ChatType chatType, String from, String to, MessageBody body) {
        XsyMessage m = new XsyMessage();
        m.msgId = UUID.randomUUID().toString();
        m.type = type;
        m.chatType = chatType;
        m.from = from;
        m.to = to;
        m.body = body;
        m.msgTime = System.currentTimeMillis();
        return m;
    }

    private XsyMessage() {
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String def) {
        String v = attributes.get(key);
        return v == null ? def : v;
    }

    public MessageStatusCallback getMessageStatusCallback() {
        return callback;
    }

    public void setMessageStatusCallback(MessageStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeInt(type.ordinal());
        dest.writeInt(chatType.ordinal());
        dest.writeString(from);
        dest.writeString(to);
        dest.writeLong(msgTime);
        dest.writeInt(status.ordinal());
        dest.writeString(body.getMessage());
        dest.writeString(body.getBody());
        dest.writeString(body.getLocalUrl());
        dest.writeString(body.thumbnailLocalPath());
        dest.writeString(body.getFileName());
        dest.writeMap(attributes);
    }

    public static final Creator<XsyMessage> CREATOR = new Creator<XsyMessage>() {
        @Override
        public XsyMessage createFromParcel(Parcel in) {
            XsyMessage m = new XsyMessage();
            m.msgId = in.readString();
            m.type = Type.values()[in.readInt()];
            m.chatType = ChatType.values()[in.readInt()];
            m.from = in.readString();
            m.to = in.readString();
            m.msgTime = in.readLong();
            m.status = Status.values()[in.readInt()];
            m.body = new MessageBody(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString());
            in.readMap(m.attributes, String.class.getClassLoader());
            return m;
        }

        @Override
        public XsyMessage[] newArray(int size) {
            return new XsyMessage[size];
        }
    };
}
