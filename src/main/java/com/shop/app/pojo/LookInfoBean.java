package com.shop.app.pojo;

/**
 * The browse task: can_tan 1 shows the task dialog, can_red 0 means no reward to earn;
 * look_num of look_task_num products seen.
 */
public class LookInfoBean {
    private int can_tan;
    private int can_red;
    private int look_num;
    private int look_task_num;

    public int getCan_tan() {
        return can_tan;
    }

    public int getCan_red() {
        return can_red;
    }

    public int getLook_num() {
        return look_num;
    }

    public int getLook_task_num() {
        return look_task_num;
    }
}
