package common.app.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch that slides; a tap toggles it.
 */
public class SlideSwitchButton extends SwitchCompat {
    public SlideSwitchButton(Context context) {
        super(context);
    }

    public SlideSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
