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
}
