/*
 * Text view that styles itself in its constructor as a filled oval with centred white text;
 * setMessage only forwards to setText.
 */
package common.app.im.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small red badge; setMessage sets its text (empty: a plain dot).
 */
public class RoundNumber extends AppCompatTextView {

    public RoundNumber(Context context) {
        this(context, null);
    }

    public RoundNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFE53935);
        setBackground(dot);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        // setTextSize(float) takes sp, so the text scales with the user's font setting.
        setTextSize(10);
    }

    public void setMessage(String message) {
        setText(message);
    }
}
