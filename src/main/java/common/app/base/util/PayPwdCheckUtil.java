/*
 * Fetches the current user's info and tells the listener whether a pay password is set, judged by
 * a non-empty pay_password. When it is not set and goSet is true, a dialog offers to open the pay
 * password screen. A failed request shows a toast and never calls the listener.
 */
package common.app.base.util;

import android.app.Activity;
import android.text.TextUtils;

import common.app.ActivityRouter;
import common.app.R;
import common.app.mall.util.ToastUtil;
import common.app.model.CommonDataRepository;
import common.app.my.view.MyAlertDialog;

/**
 * Asks the server whether the user has a pay password. Without one, and when asked to, it offers
 * to set it (the pay password screen).
 */
public class PayPwdCheckUtil {
    private static final String SET_PAY_PWD = "com.app.my.reset_paw.ResetPayPwdActivity";
    private final Activity mActivity;

    public interface SetPayPwdListner {
        void hasSetPayPwd(boolean isSet);
    }

    public PayPwdCheckUtil(Activity activity) {
        mActivity = activity;
    }

    public void checkPayPwd(SetPayPwdListner listener, boolean goSet) {
        CommonDataRepository.getInstance().getUserInfo(null, null, result -> {
            // Once the screen is finishing, the result brings no toast, dialog or listener call.
            if (mActivity.isFinishing()) {
                return;
            }
            if (result == null || !result.isSuccess() || result.getData() == null) {
                // Shows the server's info when there is some, else the generic request-failed
                // text.
                ToastUtil.showToast(result == null || TextUtils.isEmpty(result.getInfo())
                        ? mActivity.getString(R.string.base_request_fail) : result.getInfo());
                return;
            }
            boolean isSet = !TextUtils.isEmpty(result.getData().getPay_password());
            // The dialog is shown before the listener runs, and the listener is called either way,
            // so it hears false while the dialog is still up.
            if (!isSet && goSet) {
                MyAlertDialog dialog = new MyAlertDialog(mActivity, mActivity.getString(R.string.pay_pwd_not_set));
                dialog.setYesText(mActivity.getString(R.string.pay_pwd_go_set));
                dialog.setonclick(new MyAlertDialog.Onclick() {
                    @Override
                    public void Yes() {
                        dialog.dismiss();
                        // The dialog is dismissed first, then the pay password screen opens by its
                        // class name.
                        ActivityRouter.startActivity(mActivity, SET_PAY_PWD);
                    }

                    @Override
                    public void No() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            listener.hasSetPayPwd(isSet);
        });
    }
}
