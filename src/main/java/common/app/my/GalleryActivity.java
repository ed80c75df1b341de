package common.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import common.app.my.localalbum.bean.LocalFile;
import common.app.ui.view.TitleBarView;
import common.app.utils.GlideUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One picture of a list being edited (extras: Serializable "list" and index "ID"), in its plainest
 * form: deleting it returns the rest of the list as the result "list"; back leaves the list as it was.
 */
public class GalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<LocalFile> list = new ArrayList<>((List<LocalFile>) getIntent().getSerializableExtra("list"));
        int index = getIntent().getIntExtra("ID", 0);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        TitleBarView title = new TitleBarView(this);
        title.setText((index + 1) + "/" + list.size());
        body.addView(title);
        ImageView image = new ImageView(this);
        body.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        GlideUtil.showImg(this, list.get(index).getOriginalUri(), image);
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(v -> {
            list.remove(index);
            setResult(RESULT_OK, new Intent().putExtra("list", (Serializable) list));
            finish();
        });
        body.addView(delete);
        setContentView(body);
    }
}
