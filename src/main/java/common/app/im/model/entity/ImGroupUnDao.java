package common.app.im.model.entity;

/**
 * A group as seen by someone who is not in it (not kept locally): name, logo, notice, member count
 * and join rule.
 */
public class ImGroupUnDao {
    public String groupId;
    public String groupName;
    public String groupLogo;
    public String groupDesc;
    public int memberCount;
    public int auth;
}
