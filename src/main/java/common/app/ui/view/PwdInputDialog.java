/*
 * Created through newInstance and shown through show(watcher), which stores the callback and
 * clears the field. The sixth typed character and the confirm button both lead to complete, which
 * dismisses first and then hands the current text to the watcher.
 */
package common.app.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import common.app.R;

/**
 * Asks for the 6-digit pay password. The watcher hears the text when the sixth digit is typed or
 * when confirm is tapped (possibly empty); close drops the input.
 */
public class PwdInputDialog extends Dialog {
    private final EditText mInput;
    private PwdWatcher mWatcher;

    public interface PwdWatcher {
        void onPwdComplete(String password);
    }

    public static PwdInputDialog newInstance(Activity activity) {
        return new PwdInputDialog(activity);
    }

    private PwdInputDialog(Activity activity) {
        super(activity, R.style.dialog);
        View view = View.inflate(activity, R.layout.dialog_pwd_input, null);
        setContentView(view);
        mInput = view.findViewById(R.id.pwd_input);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the length becomes exactly 6; pasting a longer text skips it,
                // which leaves confirm as the only way to finish.
                if (s.length() == 6) {
                    complete();
                }
            }
        });
        view.findViewById(R.id.pwd_ok).setOnClickListener(v -> complete());
        view.findViewById(R.id.pwd_close).setOnClickListener(v -> dismiss());
    }

    private void complete() {
        // Stops a second delivery, e.g. the sixth digit followed by a confirm tap, because dismiss
        // has already run.
        if (!isShowing()) {
            return;
        }
        dismiss();
        if (mWatcher != null) {
            mWatcher.onPwdComplete(mInput.getText().toString());
        }
    }

    public void show(PwdWatcher watcher) {
        mWatcher = watcher;
        // Clears the previous entry so a reused dialog starts empty.
        mInput.setText("");
        show();
    }
}
