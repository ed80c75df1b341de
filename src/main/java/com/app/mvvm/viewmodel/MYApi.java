/*
 * Relative server paths that MYRespostory hands to toRequestApi, each kept next to a same-named
 * TagApi tag that labels the reply.
 */
package com.app.mvvm.viewmodel;

/**
 * api地址，不要写域名
 */
public interface MYApi {
    //导航接口
    String API_MENU_LIST = "basic/nav/Lists";


    //代理
    //商家信息查询
    String API_GET_COMPANY_INFO = "own/company/Info";


    //商家信息列表
    String API_GET_COMPANY_LIST = "own/company/Lists";

    //商家信息添加
    String API_ADD_COMPANY_INFO = "own/company/Insert";

    //删除
    String API_DEL_COMPANY = "own/company/Delete";


    //区域人员
    String API_AREA_NUM = "own/agent/GetPeople";


    //区域级别列表
    String API_GET_DAILI_DENGJI_LIST = "own/agent/GetLevel";

    //代理申请提交
    String API_DAILI_SUBMIT = "own/agent/Approve";

    //代理信息
    String API_GET_DAILI_INFO = "own/agent/Info";


    /**
     * Paged agent record list, requested by getAgentList with "status" and "page" parameters.
     */
    String API_AGENT_LIST = "own/agent/Lists";
}
