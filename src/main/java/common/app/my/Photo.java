/*
 * Shows one picture at a time from the extras and cycles through them. Each tap on the image
 * advances the position, which wraps to the first picture after the last.
 */
package common.app.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.app.utils.GlideUtil;

import java.util.ArrayList;

/**
 * Full-screen picture viewer: extras "images" (the list of URLs or paths) and "position" (the one
 * shown, with "n/total"); a tap shows the next one.
 */
public class Photo extends AppCompatActivity {
    private ArrayList<String> mImages;
    private int mPosition;
    private ImageView mImage;
    private TextView mIndex;

    /**
     * Builds the launch for a single picture, so the counter reads 1/1 and taps keep showing it.
     */
    public static Intent getIntent(Context context, String url) {
        ArrayList<String> images = new ArrayList<>();
        images.add(url);
        Intent intent = new Intent(context, Photo.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("position", 0);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImages = getIntent().getStringArrayListExtra("images");
        // A missing list becomes empty, and show then draws nothing.
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        mPosition = getIntent().getIntExtra("position", 0);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        mImage = new ImageView(this);
        // -1 is MATCH_PARENT, so the image fills the screen; the counter uses WRAP_CONTENT (-2)
        // and sits top centre.
        root.addView(mImage, new FrameLayout.LayoutParams(-1, -1));
        mIndex = new TextView(this);
        mIndex.setTextColor(0xFFFFFFFF);
        root.addView(mIndex, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        mImage.setOnClickListener(v -> show(mPosition + 1));
        show(mPosition);
    }

    private void show(int position) {
        if (mImages.isEmpty()) {
            return;
        }
        // Wraps by modulo: with 3 pictures, a tap at index 2 asks for 3, which becomes 0 and reads
        // 1/3; an extra position of 5 would show index 2.
        mPosition = position % mImages.size();
        mIndex.setText((mPosition + 1) + "/" + mImages.size());
        GlideUtil.showAllImg(this, mImages.get(mPosition), mImage);
    }
}
