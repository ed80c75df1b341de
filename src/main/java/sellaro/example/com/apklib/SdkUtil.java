/*
 * Opens a URL through the Kepler SDK's web view service with empty attach parameters and logs each
 * status the SDK reports back.
 */
package sellaro.example.com.apklib;

import android.content.Context;
import android.util.Log;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class SdkUtil {

    public void toApp(Context context,String url) {
        // empty parameter: no order retention data is passed
        KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
        try {
            KeplerApiManager.getWebViewService().openJDUrlPage(url, keplerAttachParameter, context,new OpenAppAction() {
                @Override
                public void onStatus(int status) {
                    Log.e("zzz", status + " 状态");
                }
            }, 50000);
        } catch (Exception e) {
            // Any exception from the SDK call is logged rather than thrown, so callers get no
            // signal that opening the page failed.
            e.printStackTrace();
            Log.e("zzz", String.valueOf(e.getMessage()));
        }
    }
}
