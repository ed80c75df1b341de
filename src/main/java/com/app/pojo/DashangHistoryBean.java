package com.app.pojo;

/**
 * One tip sent (own/supply/GiveLog): recipient, amount, ratio, tip and green points, time.
 */
public class DashangHistoryBean {
    public String to_username;
    public String number;
    public String bili;
    public String money;
    public String green;
    public String addtime;
}
