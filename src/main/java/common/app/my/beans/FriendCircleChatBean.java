package common.app.my.beans;

/**
 * A reply in the social feed (user/fandom/Reply).
 */
public class FriendCircleChatBean {
}
