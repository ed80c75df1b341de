/*
 * Builds three children in code: a back glyph pinned left, a black single-line title centred, and
 * a text button pinned right, with both buttons 48dp tall. Clicks go to one listener when it is
 * set. Without a listener, the back glyph finishes the hosting activity and the right button does
 * nothing. Layout attributes are read last, so the XML title and right text are applied once the
 * views exist.
 */
package common.app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of a screen: back on the left, the title in the middle (android:text in the
 * layout, or setText), an optional text button on the right (app:rightText, or setRightText).
 * Without a listener, back closes the
 * screen.
 */
public class TitleBarView extends RelativeLayout {
    private final TextView mTitle;
    private final TextView mRight;
    private TitleBarClickListener mListener;

    public interface TitleBarClickListener {
        void leftClick();

        void rightClick();
    }

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal padding of both buttons; the bar is at least 48dp tall.
        int pad = dp(12);
        setMinimumHeight(dp(48));

        TextView left = new TextView(context);
        left.setText("\u2039");
        left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        left.setGravity(Gravity.CENTER);
        left.setPadding(pad, 0, pad, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);
        // Finishing only works when the view's context is the Activity itself; under a wrapping
        // context the tap does nothing.
        left.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.leftClick();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);

        mRight = new TextView(context);
        mRight.setGravity(Gravity.CENTER);
        mRight.setPadding(pad, 0, pad, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRight, rightParams);
        mRight.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.rightClick();
            }
        });

        if (attrs != null) {
            // Reads android:text through a one-entry array, so its value sits at index 0.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            // A missing title leaves the text empty. The right text is set even when null, and
            // then it shows nothing.
            if (title != null) {
                mTitle.setText(title);
            }
            a = context.obtainStyledAttributes(attrs, common.app.R.styleable.TitleBarView);
            mRight.setText(a.getText(common.app.R.styleable.TitleBarView_rightText));
            a.recycle();
        }
    }

    public void setText(String title) {
        mTitle.setText(title);
    }

    public void setRightText(String text) {
        mRight.setText(text);
    }

    public void setOnTitleBarClickListener(TitleBarClickListener listener) {
        mListener = listener;
    }

    /**
     * Converts dp to pixels by density and truncates the result, e.g. 48dp at density 1.5 gives
     * 72, and 12dp at 2.625 gives 31 from 31.5.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
