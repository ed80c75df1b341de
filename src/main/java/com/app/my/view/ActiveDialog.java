/*
 * Shows one ActiveBean in a dialog. onCreate loads the bean's image, makes a tap on the image open
 * the bean's URL in a web page, and wires the close button. The bean is fixed at construction and
 * is only read when the dialog is created and tapped.
 */
package com.app.my.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.R;
import com.app.my.beans.ActiveBean;

import common.app.my.Web;
import common.app.utils.GlideUtil;

/**
 * The activity popup: its picture; a tap opens the activity's page (when it has one), the close
 * button closes it.
 */
public class ActiveDialog extends Dialog {
    /**
     * Never null-checked, so the constructor must receive a bean.
     */
    private final ActiveBean mBean;

    public ActiveDialog(Context context, ActiveBean bean) {
        super(context, R.style.dialog);
        mBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_active);
        ImageView image = findViewById(R.id.active_image);
        GlideUtil.showImg(getContext(), mBean.getImage(), image);
        image.setOnClickListener(v -> {
            // With an empty or null URL the tap does nothing, and the dialog stays open.
            if (!TextUtils.isEmpty(mBean.getUrl())) {
                Web.startWebActivity(getContext(), mBean.getUrl(), mBean.getTitle(), null);
                // The dialog is dismissed only after the web page has been started.
                dismiss();
            }
        });
        findViewById(R.id.active_close).setOnClickListener(v -> dismiss());
    }
}
