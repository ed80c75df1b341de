/*
 * Tests the two payment web screens and their JavaScript bridges. Each screen is opened on the
 * same cashier URL, and the test checks that this URL is what the web view loads. The bridge
 * methods are then called the way page script would call them. One shared PayResultListener
 * appends "paid" or "unpaid" to results, so the list records the order of outcomes across both
 * screens of a test. In each test, the first screen finishes through a successful payment and the
 * second is left through the back-press confirmation dialog.
 */
package common.app.base.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.TestBackend;

import common.app.R;
import common.app.base.pay.tianfupay.TianFuPayWebActivity;
import common.app.base.pay.webpay.WebPayActivity;
import common.app.my.webjstoandroid.AndroidtoJs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayWebPagesTest {
    static {
        TestBackend.start();
    }

    private static final String PAGE = "https://pay.example.com/fastPay/quickPay/toPay?no=PT1";
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time and holds
     * only that test's two outcomes.
     */
    private final List<String> results = new ArrayList<>();
    private final PayResultListener listener = new PayResultListener() {
        @Override
        public void onSuccess(String msg) {
            results.add("paid");
        }

        @Override
        public void onFail(String msg) {
            results.add("unpaid");
        }
    };

    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(WebPayActivity.KEY_URL, PAGE).putExtra(WebPayActivity.KEY_TITLE, "收银台");
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(PAGE, shadowOf(web(a)).getLastLoadedUrl());
        return a;
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.web);
    }

    /** Back on the first page asks whether to leave; the dialog's button is tapped. */
    private static void backAndAnswer(Activity a, String question, int button) {
        // The back press happens on the first page, so the screen asks for confirmation instead of
        // navigating the web view back.
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.alert_message)).getText().toString());
        dialog.findViewById(button).performClick();
    }

    @Test
    public void webPayBridgeReportsTheResult() {
        WebPayActivity.setPayResultListener(listener);
        WebPayActivity a = open(WebPayActivity.class);
        WebView web = web(a);
        // The test calls the web view client as the web view would for a navigation; the screen
        // loads the success URL itself, as the next assertion shows.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.example.com/wap/#/order/pay/successBlank");
        assertEquals("https://pay.example.com/wap/#/order/pay/successBlank", shadowOf(web).getLastLoadedUrl());
        ((AndroidtoJs) shadowOf(web).getJavascriptInterface("androidapp")).goBack();
        assertTrue(a.isFinishing());

        WebPayActivity b = open(WebPayActivity.class);
        // Answering no when asked whether payment is complete closes the screen and reports
        // unpaid.
        backAndAnswer(b, "请确认支付是否已完成", R.id.alert_no);
        assertTrue(b.isFinishing());
        assertEquals("[paid, unpaid]", results.toString());
    }

    @Test
    public void tianFuBridgeReportsTheResult() throws Exception {
        TianFuPayWebActivity.setPayResultListener(listener);
        TianFuPayWebActivity a = open(TianFuPayWebActivity.class);
        Object bridge = shadowOf(web(a)).getJavascriptInterface("tianfuPay");
        // A failure message passed to payFail is shown to the user as a toast, word for word.
        call(bridge, "payFail", "银行卡余额不足");
        assertEquals("银行卡余额不足", ShadowToast.getTextOfLatestToast());
        call(bridge, "addBankCard");
        // addBankCard opens the add-card screen by class name and asks it to return a result.
        Intent card = shadowOf(a).getNextStartedActivity();
        assertEquals("com.app.my.AddBankCard", card.getComponent().getClassName());
        assertTrue(card.getBooleanExtra("returnResult", false));
        call(bridge, "paySuccess");
        assertTrue(a.isFinishing());

        TianFuPayWebActivity b = open(TianFuPayWebActivity.class);
        // On this screen, confirming with yes to give up the payment reports unpaid.
        backAndAnswer(b, "确认放弃支付?", R.id.alert_yes);
        assertTrue(b.isFinishing());
        assertEquals("[paid, unpaid]", results.toString());
    }

    /**
     * Finds the bridge's public method with one String parameter for each argument, so a call with
     * no arguments matches a no-argument method.
     */
    private static void call(Object bridge, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(name, types);
        // getMethod only finds public methods, but the bridge's own class may not be public;
        // setAccessible lets invoke run anyway.
        m.setAccessible(true);
        // The cast passes the strings as separate arguments rather than as one array argument.
        m.invoke(bridge, (Object[]) args);
    }
}
