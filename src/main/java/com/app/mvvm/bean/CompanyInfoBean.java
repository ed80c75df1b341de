package com.app.mvvm.bean;

/**
 * A company info (the contracting party of an agent application), as own/company/Info and Lists answer it: type 1 personal, 2 business.
 */
public class CompanyInfoBean {
    private int id;
    private int type;
    private String name;
    private String tel;
    private String idno;
    private String bankcard;
    private String bankname;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getIdno() {
        return idno;
    }

    public String getBankcard() {
        return bankcard;
    }

    public String getBankname() {
        return bankname;
    }
}
