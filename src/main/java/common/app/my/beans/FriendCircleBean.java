package common.app.my.beans;

/**
 * One post of the social feed (user/fandom/Lists).
 */
public class FriendCircleBean {
}
