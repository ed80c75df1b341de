/*
 * Opens one agreement page in a WebView at the site base followed by wap/#/agreement/ and the type
 * extra, so a type of privacy loads .../wap/#/agreement/privacy. The title comes from an extra,
 * and back finishes the screen.
 */
package common.app.my.agreement;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.app.R;
import common.app.base.model.http.config.HttpMethods;

/**
 * Shows one agreement page: the extra "type" names it, "title" heads the screen.
 */
public class AgreementWeb extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_web);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((WebView) findViewById(R.id.web)).loadUrl(HttpMethods.BASE_SITE + "wap/#/agreement/" + getIntent().getStringExtra("type"));
    }
}
