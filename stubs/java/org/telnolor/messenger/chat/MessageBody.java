package org.telnolor.messenger.chat;

/**
 * Stand-in for the messaging client's message body: the text, the remote URL of an attachment
 * (getBody), its local copy and thumbnail, and its file name.
 */
public class MessageBody {
    private String message;
    private String body;
    private String localUrl;
    private String localThumUrl;
    private String fileName;

    MessageBody(String message, String body, String localUrl, String localThumUrl, String fileName) {
        this.message = message;
        this.body = body;
        this.localUrl = localUrl;
        this.localThumUrl = localThumUrl;
        this.fileName = fileName;
    }

    public static MessageBody text(String message) {
        return new MessageBody(message, null, null, null, null);
    }

    /** An attachment: its local copy (may be null until downloaded), its remote URL and file name. */
    public static MessageBody file(String localUrl, String remoteUrl, String fileName) {
        return new MessageBody(null, remoteUrl, localUrl, null, fileName);
    }

    public String getMessage() {
        return message;
    }

    public String getBody() {
        return body;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String thumbnailLocalPath() {
        return localThumUrl;
    }

    public void setLocalThumUrl(String localThumUrl) {
        this.localThumUrl = localThumUrl;
    }

    public String getFileName() {
        return fileName;
    }
}
