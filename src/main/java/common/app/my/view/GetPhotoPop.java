package common.app.my.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import common.app.R;

/**
 * The picker for a photo's source, shown at the bottom of the window as soon as it is made:
 * camera (OnClickCamera), album (OnClickAlbum) or cancel.
 */
public class GetPhotoPop extends PopupWindow {
    private OnClickPhoto mOnClickPhoto;

    public interface OnClickPhoto {
        /** The camera was chosen. */
        void OnClickCamera();

        /** The album was chosen. */
        void OnClickAlbum();
    }

    public GetPhotoPop(Activity activity, Window window) {
        super(View.inflate(activity, R.layout.pop_get_photo, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        view.findViewById(R.id.photo_camera).setOnClickListener(v -> {
            dismiss();
            if (mOnClickPhoto != null) {
                mOnClickPhoto.OnClickCamera();
            }
        });
        view.findViewById(R.id.photo_album).setOnClickListener(v -> {
            dismiss();
            if (mOnClickPhoto != null) {
                mOnClickPhoto.OnClickAlbum();
            }
        });
        view.findViewById(R.id.photo_cancel).setOnClickListener(v -> dismiss());
        showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void setOnClickPhoto(OnClickPhoto onClickPhoto) {
        mOnClickPhoto = onClickPhoto;
    }
}
