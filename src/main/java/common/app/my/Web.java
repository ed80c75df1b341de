package common.app.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import common.app.R;
import common.app.ui.view.TitleBarView;

/**
 * Shows one page of the site: extras "url" and "title"; with "url2" and "title2" the title bar's
 * right button opens that second page (for instance the records of what the first page does).
 */
public class Web extends AppCompatActivity {

    public static void startWebActivity(Context context, String url, String title, Bundle extras) {
        startWebActivity(context, url, title, null, null, extras);
    }

    public static void startWebActivity(Context context, String url, String title, String url2, String title2, Bundle extras) {
        Intent intent = new Intent(context, Web.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("url2", url2);
        intent.putExtra("title2", title2);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        TitleBarView titleBar = findViewById(R.id.web_title_bar);
        titleBar.setText(getIntent().getStringExtra("title"));
        String url2 = getIntent().getStringExtra("url2");
        String title2 = getIntent().getStringExtra("title2");
        if (url2 != null) {
            titleBar.setRightText(title2);
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                if (url2 != null) {
                    startWebActivity(Web.this, url2, title2, null);
                }
            }
        });
        WebView web = findViewById(R.id.web_view);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
