/*
 * Labels under which MYRespostory publishes each reply or error. Screens compare the incoming tag
 * with equals against these constants, and each value is the same text as its constant name.
 */
package com.app.mvvm.viewmodel;

/**
 * 接口返回要传递的tag
 */
public class TagApi {

    public static final String API_MENU_LIST = "API_MENU_LIST";

    //查询商户信息
    public static final String API_GET_COMPANY_INFO = "API_GET_COMPANY_INFO";

    public static final String API_GET_COMPANY_LIST = "API_GET_COMPANY_LIST";

    public static final String API_ADD_COMPANY_INFO = "API_ADD_COMPANY_INFO";

    public static final String API_DEL_COMPANY = "API_DEL_COMPANY";

    public static final String API_AREA_NUM = "API_AREA_NUM";

    public static final String API_GET_DAILI_DENGJI_LIST = "API_GET_DAILI_DENGJI_LIST";

    public static final String API_DAILI_SUBMIT = "API_DAILI_SUBMIT";

    public static final String API_GET_DAILI_INFO = "API_GET_DAILI_INFO";

    /**
     * Sent by getAgentList and handled by DaiLiRecordStatusFragment.
     */
    public static final String API_AGENT_LIST = "API_AGENT_LIST";
}
