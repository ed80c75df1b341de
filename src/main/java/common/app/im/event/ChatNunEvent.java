package common.app.im.event;

/**
 * Bus notice that the count of unread chat messages changed.
 */
public class ChatNunEvent {
}
