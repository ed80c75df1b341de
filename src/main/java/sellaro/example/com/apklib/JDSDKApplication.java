/*
 * Starts the Kepler SDK's asynchronous initialization for a given application and process, passing
 * an app secret and a web view client. It only logs the outcome: success logs whether web view
 * pages can be opened, and failure logs an empty message.
 */
package sellaro.example.com.apklib;

import android.app.Application;
import android.util.Log;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiBaseManager;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.hybrid.webview.JDWebC;

public class JDSDKApplication {

    public void init(Application instance, String processName) {
        KeplerApiManager.asyncInitSdk(instance, processName,
                "YOUR_APP_SECRET", null, new AsyncInitListener() {
                    public void onSuccess() {
                        Log.e("zzz", "Kepler asyncInitSdk onSuccess "+KeplerApiBaseManager.canOpenWebViewPage());
                    }

                    public void onFailure() {
                        Log.e("zzz", "");
                    }

                }, JDWebC.create());
    }
	
}
