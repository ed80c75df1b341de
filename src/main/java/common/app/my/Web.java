/*
 * Carries two pages through extras. getIntentWebActivity packs the URLs and titles, and onCreate
 * loads the first page and wires the right button to start another Web screen on the second. Back
 * walks the page history before closing.
 */
package common.app.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.app.R;

/**
 * A web page screen: loads the extra "url" under the title "title". With "url2" the title bar's
 * right button opens that page (titled "title2", or "title" when none is given).
 */
public class Web extends AppCompatActivity {

    /**
     * This public form leaves title2 null, so the second page is titled with title.
     */
    public static Intent getIntentWebActivity(Context context, String url, String title, String url2) {
        return getIntentWebActivity(context, url, title, url2, null);
    }

    private static Intent getIntentWebActivity(Context context, String url, String title, String url2, String title2) {
        Intent intent = new Intent(context, Web.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("url2", url2);
        intent.putExtra("title2", title2);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only then.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void startWebActivity(Context context, String url, String title, String url2) {
        context.startActivity(getIntentWebActivity(context, url, title, url2));
    }

    /** rightText: the right button's label (the second page's title when null). */
    public static void startWebActivity(Context context, String url, String title, String url2, String title2, String rightText) {
        Intent intent = getIntentWebActivity(context, url, title, url2, title2);
        intent.putExtra("right", rightText);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Intent in = getIntent();
        ((TextView) findViewById(R.id.title)).setText(in.getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        String url2 = in.getStringExtra("url2");
        TextView right = findViewById(R.id.right);
        // A null or empty url2 leaves the right button as the layout defines it.
        if (!TextUtils.isEmpty(url2)) {
            // The label falls back twice: rightText, else title2, else title.
            String title2 = TextUtils.isEmpty(in.getStringExtra("title2")) ? in.getStringExtra("title") : in.getStringExtra("title2");
            String rightText = in.getStringExtra("right");
            right.setText(TextUtils.isEmpty(rightText) ? title2 : rightText);
            right.setVisibility(View.VISIBLE);
            // The second screen gets no url2, so it shows no right button of its own.
            right.setOnClickListener(v -> startWebActivity(this, url2, title2, null));
        }
        WebView web = findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(in.getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        WebView web = findViewById(R.id.web);
        // Back first undoes in-page navigation; only with no history left does it close the
        // screen.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
