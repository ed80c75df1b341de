/*
 * Builds a bottom sheet in code: a score line over a radio group with one button per pay type,
 * each pre-checked from its bean's choose flag. A tap goes to choose, which writes the selection
 * back into the caller's beans, reports the position and dismisses.
 */
package common.app.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import common.app.R;
import common.app.pojo.PayTypeBean;

import java.util.List;

/**
 * A bottom sheet offering the order's pay types with the score the user has; picking one reports
 * its position and closes the sheet.
 */
public class BottomPayDialog extends Dialog {
    private final List<PayTypeBean> mTypes;
    private final RadioGroup mGroup;
    private ChoosePayType mListener;

    public interface ChoosePayType {
        void OnChoose(int position);
    }

    public BottomPayDialog(Activity activity, Window window, String score, List<PayTypeBean> types) {
        super(activity);
        mTypes = types;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp of padding in pixels, e.g. 32 at density 2.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView scoreView = new TextView(activity);
        scoreView.setText(activity.getString(R.string.pay_type_score, score));
        layout.addView(scoreView);
        mGroup = new RadioGroup(activity);
        for (int i = 0; i < types.size(); i++) {
            RadioButton button = new RadioButton(activity);
            // Ids i + 1 give every button a distinct id inside the group, which the RadioGroup
            // uses to keep a single button checked.
            button.setId(i + 1);
            button.setText(types.get(i).getName());
            button.setChecked(types.get(i).isChoose());
            // Copied into an effectively final local so each lambda keeps its own index.
            int position = i;
            button.setOnClickListener(v -> choose(position));
            mGroup.addView(button);
        }
        layout.addView(mGroup);
        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setOnChoosePayType(ChoosePayType listener) {
        mListener = listener;
    }

    /**
     * Marks only the tapped position as chosen in the caller's list, so a later dialog built from
     * the same list pre-checks it. It then notifies the listener if one is set and closes the
     * sheet.
     */
    private void choose(int position) {
        for (int i = 0; i < mTypes.size(); i++) {
            mTypes.get(i).setChoose(i == position);
        }
        if (mListener != null) {
            mListener.OnChoose(position);
        }
        dismiss();
    }
}
