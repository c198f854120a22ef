// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries): a chat message with its body and extra attributes, kept in memory.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final String msgId = UUID.randomUUID().toString();
    private final Type type;
    private final EMMessageBody body;
    private final String from;
    private final String to;
    private ChatType chatType = ChatType.Chat;
    private final Map<String, Object> attributes = new HashMap<>();
    private Direct direct = Direct.SEND;
    private long msgTime = System.currentTimeMillis();
    private boolean unread;
    private EMCallBack statusCallback;

    private EMMessage(Type type, EMMessageBody body, String to) {
        this(type, body, EMClient.getInstance().getCurrentUser(), to);
    }

    private EMMessage(Type type, EMMessageBody body, String from, String to) {
        this.type = type;
        this.body = body;
        this.from = from;
        this.to = to;
    }

    /** The copy the receiver's client keeps: same body, attributes and time, unread. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type, body, from, to);
        copy.chatType = chatType;
        copy.attributes.putAll(attributes);
        copy.direct = Direct.RECEIVE;
        copy.msgTime = msgTime;
        copy.unread = true;
        return copy;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    /**
     * The sendOriginalImage argument is ignored here. The SDK uses it to choose between sending
     * the picture as it is and compressing it first, while this stub keeps only the local path
     * either way.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return new EMMessage(Type.IMAGE, new EMImageMessageBody(filePath), username);
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int videoLength, String username) {
        return new EMMessage(Type.VIDEO, new EMVideoMessageBody(videoPath, thumbPath, videoLength), username);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String username) {
        return new EMMessage(Type.LOCATION, new EMLocationMessageBody(address, latitude, longitude), username);
    }

    public static EMMessage createFileSendMessage(String filePath, String username) {
        return new EMMessage(Type.FILE, new EMNormalFileMessageBody(filePath), username);
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Direct direct() {
        return direct;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** Told when the send is done. */
    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return statusCallback;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONArray value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
