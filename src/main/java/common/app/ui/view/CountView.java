/*
 * A plain TextView for amounts. It can only be created from layout XML, since its sole constructor
 * takes attributes.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows an amount (a balance).
 */
public class CountView extends TextView {
    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
