/*
 * Runs the server calls for the pay-password reset screen and hands each result to its own
 * LiveData. checkIsSetPayPwd publishes the account's UserInfo, resetPwd publishes the reset
 * result, and getVerifyCode publishes whether the code was sent. Each call goes through the shared
 * AppApiRepository with an ApiNetResponse bound to this model. Values are written only inside
 * onSuccess, so observers receive nothing when that callback is not reached.
 */
package com.app.my.reset_paw;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.app.model.AppApiRepository;
import com.app.pojo.ResetPwdResultBean;

import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;
import common.app.mvvm.base.BaseViewModel;

import java.util.Map;
import java.util.TreeMap;

public class ResetPayPayViewModel extends BaseViewModel {
    MutableLiveData<ResetPwdResultBean> resetPwdResult = new MutableLiveData<>();

    public ResetPayPayViewModel(@NonNull Application application) {
        super(application);
    }
    AppApiRepository apiRepository = AppApiRepository.getInstance();

    MutableLiveData<UserInfo> isSetPayPwd = new MutableLiveData<>();

    public void checkIsSetPayPwd() {
        // Sends an empty parameter map, so the request carries no fields of its own.
        TreeMap<String, Object> params = new TreeMap<>();
        apiRepository.checkIsSetPayPwd(params, new ApiNetResponse<UserInfo>(this, true) {
            @Override
            public void onSuccess(UserInfo data) {
                isSetPayPwd.setValue(data);
            }
        });
    }

    public void resetPwd(Map<String, Object> params) {
        apiRepository.resetPayPwd(params, new ApiNetResponse<ResetPwdResultBean>(this, true) {
            @Override
            public void onSuccess(ResetPwdResultBean data) {
                // A null body is dropped, so observers of resetPwdResult only ever receive
                // non-null results from this path.
                if (data != null) {
                    resetPwdResult.setValue(data);
                }
            }
        });
    }

    MutableLiveData<Boolean> getVerifyCode = new MutableLiveData<>();
    //获取验证码
    public void getVerifyCode(Map<String, Object> params) {
        apiRepository.getVerifyCode(params, new ApiNetResponse<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean result) {
                // Null is dropped here, so the activity can unbox the value it observes without a
                // null check.
                if(result != null) {
                    getVerifyCode.setValue(result);
                }
            }
        });
    }
}
