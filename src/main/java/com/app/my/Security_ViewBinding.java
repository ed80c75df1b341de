/*
 * Wires up the Security activity's views. It fills titleBarView and bangdingyinhangka and attaches
 * one debouncing click listener per menu row, each forwarding to target.onClick. The constructor
 * must run after the activity's content view is set, because every lookup is required and fails
 * when an id is absent. unbind clears the fields and listeners and can run only once.
 */
package com.app.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.R;

import common.app.ui.view.SettingItem;
import common.app.ui.view.TitleBarView;

/**
 * Binds Security's title bar and menu rows, each row's click going to onClick(View).
 */
public class Security_ViewBinding implements Unbinder {
    private Security target;

    private View[] clickViews;

    public Security_ViewBinding(Security target) {
        // With no explicit root, the views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public Security_ViewBinding(final Security target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
        View view = Utils.findRequiredView(source, R.id.bangdingyinhangka, "field 'bangdingyinhangka' and method 'onClick'");
        target.bangdingyinhangka = Utils.castView(view, R.id.bangdingyinhangka, "field 'bangdingyinhangka'", SettingItem.class);
        // bangdingyinhangka appears in this list as well, so it is both a bound field and a click
        // source.
        int[] ids = {R.id.authent, R.id.bangdingzhanghao, R.id.security, R.id.bangdingyinhangka, R.id.renzheng, R.id.xiugaimima, R.id.renzheng1};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
            // onClick only once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        Security target = this.target;
        // Clearing target first makes a second unbind fail here, before it can touch the
        // already-cleared fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.bangdingyinhangka = null;
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
