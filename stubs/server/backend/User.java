package backend;

/** An account kept by the stand-in. */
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
    public int is_offline = 0;
    public int is_set_question = 0;
    public String qrcode = "";
    public String quick_pay = "";
    /** -1 not submitted, 0 under review, 1 approved. */
    public int approve_user = -1;
    public String name = "";
    public int is_can_reg = 0;
    public int is_lh = 0;
    public int need_edit_mobile = 0;
    public String web_address = "";
    public String lcrank_name = "";
    public String fxrank_name = "";
    public String agentrank_name = "";
    public String agent_area = "";
    public int agent_type = 0;
    /** Wallet balances by money type (money, score, xiaofz); a missing one is 0. */
    public final java.util.Map<String, java.math.BigDecimal> wallets = new java.util.LinkedHashMap<>();
    /** The pay password in plain text ("" when none is set). */
    public String pay_password = "";
    public String idcard = "";
    /** The main account's username of a sub-account ("" for a main account). */
    public String parent = "";
    public String addtime = "";
}
