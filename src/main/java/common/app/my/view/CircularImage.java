/*
 * Clips each draw of the image to a circle centred in the view.
 */
package common.app.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView drawn inside a circle (avatars).
 */
public class CircularImage extends AppCompatImageView {
    private final Path mClip = new Path();

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        // The radius is half the shorter side, so a 200 by 100 view gets a circle of radius 50 at
        // (100, 50); the path is rebuilt on every draw to follow size changes.
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(mClip);
        super.onDraw(canvas);
    }
}
