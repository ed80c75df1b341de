package com.shop.app.pojo;

/**
 * The browse task after a product was seen (look_num of look_task_num) or the reward taken (num).
 */
public class PostLookInfoBean {
    private String num;
    private int look_num;
    private int look_task_num;

    public String getNum() {
        return num;
    }

    public int getLook_num() {
        return look_num;
    }

    public int getLook_task_num() {
        return look_task_num;
    }
}
