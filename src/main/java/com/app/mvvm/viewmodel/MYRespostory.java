/*
 * Sends the app's company and agent requests and reports how each one ends, labelled by tag. Each
 * public method builds a parameter map and passes it to toRequestApi with a MYApi path and a
 * callback typed to the expected reply. A success goes out through sendData and either failure
 * path through sendError, both under the matching TagApi tag. Screens reach this object through
 * MYViewModle's getmRespository and get results in onDataChange or their error hook. No method
 * returns a value.
 */
package com.app.mvvm.viewmodel;

import com.app.mvvm.bean.CompanyInfoBean;
import com.app.mvvm.bean.DaiLiDengJiBean;
import com.app.mvvm.bean.DaiLiInfoBean;
import com.app.mvvm.bean.DaiLiRecordBean;
import com.google.gson.Gson;

import common.app.AppApplication;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mvvm.news.BaseRepository;
import common.app.my.localalbum.utils.StringUtils;
import common.app.utils.Acache;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 调用的接口统一放在model
 */
public class MYRespostory extends BaseRepository {

    /**
     * Cache handle built from the application context rather than from a screen's context.
     */
    private Acache mAcache = Acache.get(AppApplication.getInstance().getApplicationContext());
    Gson gson = new Gson();

    //区域级别列表
    public void getDaiLiDengJiList() {
        // The level list needs no parameters, so an empty map is sent.
        Map map = new TreeMap();
        // The type argument of ApiNetResponse is the type onSuccess receives, here a list of level
        // beans.
        toRequestApi(MYApi.API_GET_DAILI_DENGJI_LIST, map, new ApiNetResponse<List<DaiLiDengJiBean>>(null) {
            @Override
            public void onSuccess(List<DaiLiDengJiBean> data) {
                sendData(TagApi.API_GET_DAILI_DENGJI_LIST, data);
            }

            @Override
            public void onFaile(String errorMsg, List<DaiLiDengJiBean> response, Throwable throwable) {
                // onFaile carries the server's error message, while onError below reports
                // throwable.getMessage(), which can be null. Both go out under the same tag, so a
                // screen cannot tell the two apart by tag.
                sendError(TagApi.API_GET_DAILI_DENGJI_LIST, errorMsg);
            }

            @Override
            public void onError(Throwable throwable) {
                sendError(TagApi.API_GET_DAILI_DENGJI_LIST, throwable.getMessage());
            }
        });
    }


    /**
     * Puts the company fields into the map as given, with no checks; empty values are sent
     * unchanged.
     */
    public void addCompanyInfo(String id,String type,String bankname, String bankcard, String name, String tel, String idno) {
        Map map = new TreeMap();
        // The "id" key is sent only when id is non-empty, so the same call can go out with or
        // without an id.
        if(!StringUtils.isEmpty(id)) {
            map.put("id", id);
        }
        map.put("bankname", bankname);
        map.put("bankcard", bankcard);
        map.put("name", name);
        map.put("tel", tel);
        map.put("idno", idno);
        map.put("type", type);

        toRequestApi(MYApi.API_ADD_COMPANY_INFO, map, new ApiNetResponse<Object>(null) {
            @Override
            public void onSuccess(Object data) {
                sendData(TagApi.API_ADD_COMPANY_INFO, data);

            }

            @Override
            public void onFaile(String errorMsg, Object response, Throwable throwable) {
                sendError(TagApi.API_ADD_COMPANY_INFO, errorMsg);
            }

            @Override
            public void onError(Throwable throwable) {
                sendError(TagApi.API_ADD_COMPANY_INFO, throwable.getMessage());
            }
        });
    }

    public void getCompanyDetail(String id) {
        Map map=new TreeMap();
        map.put("id", id);
        toRequestApi(MYApi.API_GET_COMPANY_INFO, map, new ApiNetResponse<CompanyInfoBean>(null) {
            @Override
            public void onSuccess(CompanyInfoBean data) {
                sendData(TagApi.API_GET_COMPANY_INFO, data);

            }

            @Override
            public void onFaile(String errorMsg, CompanyInfoBean response, Throwable throwable) {
                sendError(TagApi.API_GET_COMPANY_INFO, errorMsg);
            }

            @Override
            public void onError(Throwable throwable) {
                sendError(TagApi.API_GET_COMPANY_INFO, throwable.getMessage());
            }
        });
    }

    public void getCompanyList(int page,int type) {
        Map map=new TreeMap();
        // Numbers go out as strings; for example page 2 and type 1 give "page"="2" and "type"="1",
        // and the TreeMap keeps the keys sorted with "page" before "type".
        map.put("type", type+"");
        map.put("page", page+"");
        toRequestApi(MYApi.API_GET_COMPANY_LIST, map, new ApiNetResponse<List<CompanyInfoBean>>(null) {
            @Override
            public void onSuccess(List<CompanyInfoBean> data) {
                // The list goes out as received; the fragment's own isRefresh flag decides whether
                // it replaces or extends what is shown.
                sendData(TagApi.API_GET_COMPANY_LIST, data);

            }

            @Override
            public void onFaile(String errorMsg, List<CompanyInfoBean> response, Throwable throwable) {
                sendError(TagApi.API_GET_COMPANY_LIST, errorMsg);
            }

            @Override
            public void onError(Throwable throwable) {
                sendError(TagApi.API_GET_COMPANY_LIST, throwable.getMessage());
            }
        });
    }


    public void delCompany(String id){
        Map map=new TreeMap();
        map.put("id",id);
        toRequestApi(MYApi.API_DEL_COMPANY, map, new ApiNetResponse<Object>(null) {
            @Override
            public void onSuccess(Object data) {
                // CompanyInfoItemFragment only checks the tag for this reply and then reloads; it
                // does not read the body.
                sendData(TagApi.API_DEL_COMPANY, data);

            }

            @Override
            public void onFaile(String errorMsg, Object response, Throwable throwable) {
                sendError(TagApi.API_DEL_COMPANY, errorMsg);
            }

            @Override
            public void onError(Throwable throwable) {
                sendError(TagApi.API_DEL_COMPANY, throwable.getMessage());
            }
        });
    }

    /**
     * Sends the given code as the only parameter and reports the server's string reply under
     * API_AREA_NUM.
     */
    public void getAreaNum(String code) {
        Map map=new TreeMap();
        map.put("code", code);
        toRequestApi(MYApi.API_AREA_NUM, map, new ApiNetResponse<String>(null) {
            @Override
            public void onSuccess(String data) {
                sendData(TagApi.API_AREA_NUM, data);

            }

            @Override
            public void onFaile(String errorMsg, String response, Throwable throwable) {
                sendError(TagApi.API_AREA_NUM, errorMsg);
            }

            @Override
            public void onError(Throwable throwable) {
                sendError(TagApi.API_AREA_NUM, throwable.getMessage());
            }
        });
    }

    /**
     * Passes the caller's map straight to toRequestApi without adding keys, so the caller must
     * supply every field the request needs.
     */
    public void submitDaiLi(Map<String, String> map) {
        toRequestApi(MYApi.API_DAILI_SUBMIT, map, new ApiNetResponse<Object>(null) {
            @Override
            public void onSuccess(Object data) {
                sendData(TagApi.API_DAILI_SUBMIT, data);

            }

            @Override
            public void onFaile(String errorMsg, Object response, Throwable throwable) {
                sendError(TagApi.API_DAILI_SUBMIT, errorMsg);
            }

            @Override
            public void onError(Throwable throwable) {
                sendError(TagApi.API_DAILI_SUBMIT, throwable.getMessage());
            }
        });
    }


    /**
     * The status argument is sent under the key "status", for example status 1 and page 3 give
     * "status"="1" and "page"="3".
     */
    public void getAgentList(int page, int status) {
        Map map=new TreeMap();
        map.put("status",""+status);
        map.put("page",""+page);
        toRequestApi(MYApi.API_AGENT_LIST, map, new ApiNetResponse<List<DaiLiRecordBean>>(null) {
            @Override
            public void onSuccess(List<DaiLiRecordBean> data) {
                sendData(TagApi.API_AGENT_LIST, data);

            }

            @Override
            public void onFaile(String errorMsg, List<DaiLiRecordBean> response, Throwable throwable) {
                sendError(TagApi.API_AGENT_LIST, errorMsg);
            }

            @Override
            public void onError(Throwable throwable) {
                sendError(TagApi.API_AGENT_LIST, throwable.getMessage());
            }
        });
    }

    /**
     * Sends an empty parameter map and reports a single info bean under API_GET_DAILI_INFO.
     */
    public void getDaiLiInfo() {
        Map map=new TreeMap();
        toRequestApi(MYApi.API_GET_DAILI_INFO, map, new ApiNetResponse<DaiLiInfoBean>(null) {
            @Override
            public void onSuccess(DaiLiInfoBean data) {
                sendData(TagApi.API_GET_DAILI_INFO, data);

            }

            @Override
            public void onFaile(String errorMsg, DaiLiInfoBean response, Throwable throwable) {
                sendError(TagApi.API_GET_DAILI_INFO, errorMsg);
            }

            @Override
            public void onError(Throwable throwable) {
                sendError(TagApi.API_GET_DAILI_INFO, throwable.getMessage());
            }
        });
    }
}
