/*
 * Lays out, in code, a horizontal row with a back text followed by a title text. Tapping back
 * finishes the hosting activity when the view's context is one. setTitle and getTitle work on the
 * title text.
 */
package common.app.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.app.R;

/**
 * A title bar: a back button that closes the screen, and the title.
 */
public class TopBackBar extends LinearLayout {
    private final TextView mTitle;

    public TopBackBar(Context context) {
        this(context, null);
    }

    public TopBackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp as pixels, put on every side of the back text so it has a larger tap area, e.g. 36
        // px at density 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView back = new TextView(context);
        back.setText(R.string.back);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> {
            // When the context is not an Activity, such as a theme wrapper around one, the tap
            // does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        addView(back);
        // The title has no padding and sits right after the back text.
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(mTitle);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public CharSequence getTitle() {
        return mTitle.getText();
    }
}
