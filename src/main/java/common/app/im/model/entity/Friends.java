package common.app.im.model.entity;

/**
 * A friend: account, nickname, the remark name given to them, and avatar.
 */
public class Friends {
    public String account;
    public String nickName;
    public String remarkName;
    public String avatar;
}
