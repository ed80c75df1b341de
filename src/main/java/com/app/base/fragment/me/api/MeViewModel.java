/*
 * Backs the personal-centre screens by turning user actions into network calls and publishing each
 * reply for views to observe. Most methods build a TreeMap of request parameters and pass it, with
 * an ApiNetResponse callback, to AppApiRepository or ShopApiRepository. In onSuccess, each
 * callback stores the reply in the MutableLiveData field that matches the call. Four methods
 * instead hand the shared event holder to ApiMeRepository. No call here depends on another having
 * run first. logout goes further than publishing a reply: it also clears the stored current
 * account, the IM session and the HTTP cookies.
 */
package com.app.base.fragment.me.api;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.app.ImManager;
import com.app.model.AppApiRepository;
import com.app.pojo.BaseWalletBean;
import com.app.pojo.ChangeUserBean;
import com.app.pojo.DashangHistoryBean;
import com.app.pojo.RobotDetailBean;
import com.app.pojo.RobotRequestBean;
import com.shop.app.api.ShopApiRepository;

import common.app.AppApplication;
import common.app.base.model.EventData;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.lg4e.entity.Account;
import common.app.mvvm.base.BaseViewModel;
import common.app.my.beans.GreenPriceBean;
import common.app.utils.digest.EAICoderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MeViewModel extends BaseViewModel {

    /**
     * Result holder for the four ApiMeRepository calls below. Those calls report through it rather
     * than through the LiveData fields, and getData hands the same instance to the view.
     */
    public MeBusData<EventData> event = new MeBusData<>();
    /**
     * Both repositories are fetched from getInstance once, when the ViewModel is built. Every
     * request here uses mRepository except getDashangInfo, which uses mShopRepository.
     */
    AppApiRepository mRepository = AppApiRepository.getInstance();
    ShopApiRepository mShopRepository = ShopApiRepository.getInstance();
    /**
     * Set to true after a full local logout, or to false if any cleanup step throws.
     */
    public MutableLiveData<Boolean> logoutResponse = new MutableLiveData<>();


    /**
     * Each LiveData from here down holds the latest reply of the method with the matching name. A
     * view observes the field and then calls the method.
     */
    public MutableLiveData<List<ChangeUserBean>> bindUserList = new MutableLiveData<>();

    public MutableLiveData<Boolean> bindUser = new MutableLiveData<>();

    public MutableLiveData<Boolean> removeBindUser = new MutableLiveData<>();
    public MutableLiveData<Account> bindLogin = new MutableLiveData<>();

    public MutableLiveData<List<RobotRequestBean>> getCustomerList = new MutableLiveData<>();
    public MutableLiveData<RobotDetailBean> getCustomerResponse = new MutableLiveData<>();

    public MutableLiveData<GreenPriceBean> getDashangInfo = new MutableLiveData<>();

    public MutableLiveData<String> getDashangCheck = new MutableLiveData<>();

    public MutableLiveData<Boolean> sendDashang = new MutableLiveData<>();

    public MutableLiveData<List<DashangHistoryBean>> getDashangList = new MutableLiveData<>();

    public MutableLiveData<List<ChangeUserBean>> xiaoUserList = new MutableLiveData<>();

    public MutableLiveData<Account> xiaoLogin = new MutableLiveData<>();

    public MutableLiveData<Boolean> creatXiaoUser = new MutableLiveData<>();

    public MutableLiveData<BaseWalletBean> getWalletInfo = new MutableLiveData<>();

    public MeViewModel(Application application) {
        super(application);
    }

    public MeBusData<EventData> getData() {
        return event;
    }

    /**
     * This call and the next three deliver their results on event, not on a LiveData field.
     */
    public void getUserinfo() {
        ApiMeRepository.getInstance().getUserinfo(event);
    }

    public void getWalletInfo() {
        ApiMeRepository.getInstance().getWalletInfo(event);
    }

    public void getOrderNum(String order_state) {
        ApiMeRepository.getInstance().getOrderNum(event, order_state);
    }


    public void getLogistics() {
        ApiMeRepository.getInstance().getLogistics(event);
    }



    public void getLookWallet() {
        // No parameters are sent; the empty map only satisfies the repository signature.
        Map<String, Object> map = new TreeMap<>();
        // LiveData.setValue throws when called off the main thread, so every onSuccess here that
        // writes a field relies on the callback being delivered on that thread.
        mRepository.getLookWallet(map, new ApiNetResponse<BaseWalletBean>(this, true) {
            @Override
            public void onSuccess(BaseWalletBean responseBean) {
                getWalletInfo.setValue(responseBean);
            }
        });
    }

    public void creatXiaoUser() {
        Map<String, Object> map = new TreeMap<>();
        mRepository.creatXiaoUser(map, new ApiNetResponse<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean responseBean) {
                creatXiaoUser.setValue(responseBean);
            }
        });
    }

    /**
     * The caller supplies the whole parameter map, so any paging or filter keys are its
     * responsibility. Only the page's data list is published, not the PageData wrapper.
     */
    public void xiaoUserList(Map<String, Object> map) {
        mRepository.xiaoUserList(map, new ApiNetResponse<PageData<ChangeUserBean>>(this, true) {
            @Override
            public void onSuccess(PageData<ChangeUserBean> responseBean) {
                xiaoUserList.setValue(responseBean.getData());
            }

            // Failure and error still call super first, so the base handling runs. They then
            // publish an empty list so the observer is notified and shows no rows instead of a
            // stale list.
            @Override
            public void onFaile(String code, PageData<ChangeUserBean> responseBean, Throwable throwable) {
                super.onFaile(code, responseBean, throwable);
                xiaoUserList.setValue(new ArrayList<>());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                xiaoUserList.setValue(new ArrayList<>());
            }
        });
    }


    public void xiaoLogin(String username) {
        Map<String, Object> map = new TreeMap<>();
        // The chosen account is identified only by its username. The returned Account is published
        // on xiaoLogin.
        map.put("username", username);
        mRepository.xiaoLogin(map, new ApiNetResponse<Account>(this, true) {
            @Override
            public void onSuccess(Account responseBean) {
                xiaoLogin.setValue(responseBean);
            }
        });
    }


    public void bindUserList() {

        Map<String, Object> map = new TreeMap<>();
        mRepository.BindUserList(map, new ApiNetResponse<List<ChangeUserBean>>(this, true) {
            @Override
            public void onSuccess(List<ChangeUserBean> responseBean) {
                bindUserList.setValue(responseBean);
            }
        });
    }

    public void bindUser(String username, String pwd) {

        Map<String, Object> map = new TreeMap<>();
        map.put("bind_username", username);
        // The password never goes into the map as typed. Only the output of
        // EAICoderUtil.getRSAPublicCode is sent under passwd.
        map.put("passwd", EAICoderUtil.getRSAPublicCode(pwd));
        mRepository.BindUser(map, new ApiNetResponse<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean responseBean) {
                bindUser.setValue(responseBean);
            }
        });
    }

    public void removeBindUser(String username) {

        Map<String, Object> map = new TreeMap<>();
        // Unbinding identifies the bound account by username alone; unlike bindUser, no password
        // is sent.
        map.put("bind_username", username);
        mRepository.RemoveBindUser(map, new ApiNetResponse<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean responseBean) {
                removeBindUser.setValue(responseBean);
            }
        });
    }
    public void getCustomerList() {

        Map<String, Object> map = new TreeMap<>();
        mRepository.getCustomerList(map, new ApiNetResponse<List<RobotRequestBean>>(this, true) {
            @Override
            public void onSuccess(List<RobotRequestBean> responseBean) {
                getCustomerList.setValue(responseBean);
            }
        });
    }

    public void getCustomerResponse(String id) {
        Map<String, Object> map = new TreeMap<>();
        // RobotActivity passes the id of a tapped question from getCustomerList here. The single
        // detail reply is published for that activity to append.
        map.put("id", id);
        mRepository.getCustomerResponse(map, new ApiNetResponse<RobotDetailBean>(this, true) {
            @Override
            public void onSuccess(RobotDetailBean responseBean) {
                getCustomerResponse.setValue(responseBean);
            }
        });
    }

    public void bindLogin(String username) {
        Map<String, Object> map = new TreeMap<>();
        map.put("username", username);
        // Uses the same username key as xiaoLogin but goes to the BindLogin endpoint.
        mRepository.BindLogin(map, new ApiNetResponse<Account>(this, true) {
            @Override
            public void onSuccess(Account responseBean) {
                bindLogin.setValue(responseBean);
            }
        });
    }


    /**
     * This is the only request in the class that goes through the shop repository.
     */
    public void getDashangInfo() {
        Map<String, Object> map = new TreeMap<>();
        mShopRepository.getDashangInfo(map, new ApiNetResponse<GreenPriceBean>(this, true) {
            @Override
            public void onSuccess(GreenPriceBean responseBean) {
                getDashangInfo.setValue(responseBean);
            }
        });
    }

    /**
     * As with xiaoUserList, the caller builds the parameter map and only the data list is
     * published.
     */
    public void getDashangList(Map<String, Object> map) {
        mRepository.getDashangList(map, new ApiNetResponse<PageData<DashangHistoryBean>>(this, true) {
            @Override
            public void onSuccess(PageData<DashangHistoryBean> responseBean) {
                getDashangList.setValue(responseBean.getData());
            }


            @Override
            public void onFaile(String code, PageData<DashangHistoryBean> responseBean, Throwable throwable) {
                super.onFaile(code, responseBean, throwable);
                // If the failure still carries a body, its data list is published, and that list
                // may be null. With no body, an empty list is published instead.
                getDashangList.setValue(responseBean != null ? responseBean.getData() : new ArrayList<>());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error carries no body, so an empty list is always published here.
                getDashangList.setValue(new ArrayList<>());
            }
        });
    }


    public void getDashangCheck(String toUsername) {
        Map<String, Object> map = new TreeMap<>();
        // to_username names the recipient being checked. The String reply is published unchanged.
        map.put("to_username", toUsername);
        mRepository.getDashangCheck(map, new ApiNetResponse<String>(this, true) {
            @Override
            public void onSuccess(String responseBean) {
                getDashangCheck.setValue(responseBean);
            }
        });
    }

    /**
     * The caller builds the whole request map, and only the Boolean reply is published.
     */
    public void sendDashang(Map<String, Object> map) {
        mRepository.sendDashang(map, new ApiNetResponse<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean responseBean) {
                sendDashang.setValue(responseBean);
            }
        });
    }


    public void logout() {
        Map<String, Object> map = new TreeMap<>();
        mRepository.logout(map, new ApiNetResponse<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean responseBean) {
                // Local state is cleared only after the server accepts the logout. The stored
                // account is reset first, then IM is logged out, then observers are told. Cookies
                // and the session are cleared last.
                try {
                    resetAccount();
                    ImManager.getInstance().imLogout();
                    logoutResponse.setValue(true);
                    HttpMethods.getInstance().getCookieJar().clear();
                    HttpMethods.getInstance().getCookieJar().clearSession();
                } catch (Exception e) {
                    // Any exception from the steps above lands here, including one from cookie
                    // clearing that runs after true was already posted. In that case observers see
                    // true and then false.
                    logoutResponse.setValue(false);
                }
            }
        });
    }

    /**
     * Marks every stored account flagged as current as no longer current and blanks its access
     * token. It then clears the in-memory login account.
     */
    private void resetAccount() {
        AccountDao accountDao = DBHelper.getInstance().getAccountDao();
        // greenDAO query for rows whose Current property equals "1". forCurrentThread binds the
        // built query to the calling thread.
        List<Account> list = accountDao.queryBuilder()
                .where(AccountDao.Properties.Current.eq("1"))
                .build().forCurrentThread().list();
        // With no current account, the update is skipped, but the in-memory account is still
        // cleared below.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCurrent(0);
                list.get(i).setAccessToken("");
            }
            // All changed rows are written in one transaction, so either all of them are reset or
            // none are.
            accountDao.updateInTx(list);
        }
        AppApplication.getInstance().clearLoginAccount();
    }
}
