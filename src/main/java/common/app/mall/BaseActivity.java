package common.app.mall;

import android.os.Bundle;
import android.text.TextUtils;

import common.app.R;
import common.app.base.base.AppBaseActivity;
import common.app.base.model.http.bean.Result;
import common.app.mall.util.ToastUtil;
import common.app.ui.view.MyProgressDialog;

/**
 * Base of the mall and wallet screens: setView sets the layout, then initView, then initData.
 * The bus, the login check and the permissions come from AppBaseActivity.
 */
public class BaseActivity extends AppBaseActivity {
    protected MyProgressDialog myProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myProgressDialog = new MyProgressDialog(this, getString(R.string.base_loading));
    }

    public void setView(int layoutId) {
        setContentView(layoutId);
        initView();
        initData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void showResult(String msg) {
        ToastUtil.showToast(msg);
    }

    protected void toast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Shows why a request failed: the server's info, or a general failure text when it has none.
     */
    protected void showErrorResult(Result result) {
        if (result != null && !TextUtils.isEmpty(result.getInfo())) {
            ToastUtil.showToast(result.getInfo());
        } else {
            ToastUtil.showToast(R.string.base_request_fail);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
    }
}
