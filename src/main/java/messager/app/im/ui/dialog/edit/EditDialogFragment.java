/*
 * Shows a titled text-input dialog and passes the trimmed input to a callback when OK is tapped.
 * getInstance stores the title, the hint and an optional length-limit flag in the fragment
 * arguments. onCreateView reads them through getBundleData before inflating and binding the views.
 * initViews then applies them to the views, and initEvents wires the two buttons. The callback
 * from setOkOnclick is invoked directly, so it must be set before the user taps OK.
 */
package messager.app.im.ui.dialog.edit;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.base.BaseDialogFragment;

import messager.app.R;

public class EditDialogFragment extends BaseDialogFragment {


    @BindView(R.id.dialog_edit_content)
    EditText mDialogEditContent;

    @BindView(R.id.dialog_edit_ok)
    Button mDialogEditOk;

    @BindView(R.id.dialog_edit_cancel)
    Button mDialogEditCancel;

    @BindView(R.id.mEditTitle)
    TextView mEditTitle;

    private BtOkOnclick mOkOnclick;

    public void setOkOnclick(BtOkOnclick okOnclick) {
        this.mOkOnclick = okOnclick;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metric = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            // Example: a 1080 px wide screen gives a dialog 918 px wide, while the height wraps
            // the content.
            int width = (int) (metric.widthPixels * 0.85); //设置dialog宽度为屏幕的0.85
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));//去除外层背景
        }
    }

    private static final String PARAM_TITLE = "PARAM_TITLE";
    private static final String PARAM_HINT = "PARAM_HINT";
    private static final String PARAM_HAS_LIMIT = "PARAM_HAS_LIMIT";
    private String mTitle;
    private String mHint;
    private boolean mHasLimit;

    /**
     * With hasLimit true, the input field gets a 16-character filter and OK rejects trimmed text
     * longer than 10 characters.
     */
    public static EditDialogFragment getInstance(String title, String hint,boolean hasLimit) {
        EditDialogFragment fragment = new EditDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TITLE, title);
        bundle.putString(PARAM_HINT, hint);
        bundle.putBoolean(PARAM_HAS_LIMIT,hasLimit);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * This variant omits the limit flag, so getBundleData reads mHasLimit as false.
     */
    public static EditDialogFragment getInstance(String title, String hint) {
        EditDialogFragment fragment = new EditDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TITLE, title);
        bundle.putString(PARAM_HINT, hint);
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * A null title or hint becomes an empty string, so setText and setHint never receive null.
     * With no arguments, the activity held in mActivity is finished and the fields keep their
     * defaults.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            mActivity.finish();
            return;
        }
        mHasLimit=bundle.getBoolean(PARAM_HAS_LIMIT,false);
        mTitle = bundle.getString(PARAM_TITLE);
        mTitle = mTitle == null ? "" : mTitle;
        mHint = bundle.getString(PARAM_HINT);
        mHint = mHint == null ? "" : mHint;
    }

    public interface BtOkOnclick {
        void onClick(View v, String text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before inflation, so mTitle, mHint and mHasLimit are ready when the
        // views are filled.
        getBundleData();
        View view = inflater.inflate(R.layout.dialog_edit, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void initViews() {
        if(mHasLimit){
            mDialogEditContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
        }
        mEditTitle.setText(mTitle);
        mDialogEditContent.setHint(mHint);
    }

    @Override
    protected void initEvents() {
        mDialogEditOk.setOnClickListener(view -> {
            String text = mDialogEditContent.getText().toString().trim();
            // Example: with the limit on, "  hello world!  " trims to 12 characters, which is over
            // 10. The too-long message is shown and the dialog stays open.
            if (mHasLimit&&text.length()>10){
                showMsg(R.string.input_content_too_long);
                return;
            }
            // The callback runs before dismiss and receives the clicked button and the trimmed
            // text.
            mOkOnclick.onClick(view, text);
            dismiss();
        });

        mDialogEditCancel.setOnClickListener(view -> {
            dismiss();
        });
    }
}
