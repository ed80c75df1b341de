package common.app.article.acticlelist;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import common.app.R;
import common.app.ui.view.TitleBarView;

/**
 * A list of articles of one kind: the extra "title" heads it, "type" names the kind.
 */
public class ArticleListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_screen);
        ((TitleBarView) findViewById(R.id.me_screen_title)).setText(getIntent().getStringExtra("title"));
    }
}
