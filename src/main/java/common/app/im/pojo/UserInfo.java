/*
 * Read-only profile: every field except agent_type is private with only a getter, so values get in
 * only through code that writes fields directly, such as a reflection-based JSON parser. Several
 * counts, such as fav_product_num, fav_supply_num and history_num, and flags such as is_shop and
 * quick_pay, are Strings, so callers must parse or compare them as text.
 */
package common.app.im.pojo;

/**
 * The user's profile (user/user/getUserInfo).
 */
public class UserInfo {
    private String username;
    private String nickname;
    private String mobile;
    private String email;
    private String ico;
    /** Non-empty when a pay password is set. */
    private String pay_password;
    private String truename;
    /** -1 not approved, 0 under review, 1 approved, 2 refused. */
    private int approve_user;
    /** 1 when sub-accounts may be created. */
    private int is_can_reg;
    private String logo;
    private String is_shop;
    /**
     * Compared with 1 by isOfflineShop; any other value counts as not offline.
     */
    private int is_offline;
    private int is_set_question;
    private String qrcode;
    private String quick_pay;
    private String name;
    private int is_lh;
    private int need_edit_mobile;
    private String web_address;
    private String fav_product_num;
    private String fav_supply_num;
    private String history_num;
    private int rank;
    private String rank_name;
    private String lcrank_name;
    private String fxrank_name;
    private String agentrank_name;
    private String agent_area;
    private String isSign;
    /** Above 0 for an agent. */
    public int agent_type;

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    /** The avatar URL. */
    public String getIco() {
        return ico;
    }

    /**
     * Compare as text: a non-null but empty string still means no pay password, so a null check
     * alone is not enough.
     */
    public String getPay_password() {
        return pay_password;
    }

    public String getTruename() {
        return truename;
    }

    /**
     * Returns one of the codes listed on approve_user; an int field left unset also reads 0, so a
     * missing value looks the same as under review.
     */
    public int getApprove_user() {
        return approve_user;
    }

    public int getIs_can_reg() {
        return is_can_reg;
    }

    public String getLogo() {
        return logo;
    }

    public String getIs_shop() {
        return is_shop;
    }

    public int getIs_offline() {
        return is_offline;
    }

    public int getIs_set_question() {
        return is_set_question;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getQuick_pay() {
        return quick_pay;
    }

    public String getName() {
        return name;
    }

    public int getIs_lh() {
        return is_lh;
    }

    public int getNeed_edit_mobile() {
        return need_edit_mobile;
    }

    public String getWeb_address() {
        return web_address;
    }

    public String getFav_product_num() {
        return fav_product_num;
    }

    public String getFav_supply_num() {
        return fav_supply_num;
    }

    public String getHistory_num() {
        return history_num;
    }

    /** The member rank; 20 and above is a VIP. */
    public int getRank() {
        return rank;
    }

    public String getRank_name() {
        return rank_name;
    }

    public String getLcrank_name() {
        return lcrank_name;
    }

    public String getFxrank_name() {
        return fxrank_name;
    }

    public String getAgentrank_name() {
        return agentrank_name;
    }

    public String getAgent_area() {
        return agent_area;
    }

    public String getIsSign() {
        return isSign;
    }

    /** A shop that also sells offline. */
    public boolean isOfflineShop() {
        // Strict equality: 0 and every value other than 1 give false.
        return is_offline == 1;
    }
}
