package backend;

/** An account kept by the stand-in. Later areas add their own fields here. */
public class User {
    public int id;
    public String username = "";
    public String password = "";
    public String nickname = "";
    public String mobile = "";
    public String email = "";
    public String ico = "";
    public String is_shop = "0";
    public int rank = 0;
    public String rank_name = "";
    // wallet and account services
    /** The pay password in plain text ("" when none is set). */
    public String pay_password = "";
    public String truename = "";
    public String idcard = "";
    /** -1 not approved, 0 under review, 1 approved, 2 refused. */
    public int approve_user = -1;
    /** 1 when the user may create sub-accounts. */
    public int is_can_reg = 1;
    /** The main account's username of a sub-account ("" for a main account). */
    public String parent = "";
    public String addtime = "";
}
