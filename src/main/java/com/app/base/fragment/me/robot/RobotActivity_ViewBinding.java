/*
 * Fills RobotActivity's view fields from its layout and clears them again. The one-argument
 * constructor searches the activity's window decor view, and the two-argument one searches any
 * given view. unbind sets every bound field back to null so the activity no longer holds its
 * views.
 */
package com.app.base.fragment.me.robot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.R;

import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableScrollView;

/**
 * Binds RobotActivity's title, refresh layout, the two lists, the scroll view and the two robot
 * labels by id. findRequiredViewAsType throws if a view is missing or has another type.
 */
public class RobotActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private RobotActivity target;

    public RobotActivity_ViewBinding(RobotActivity target) {
        // The decor view holds the whole window's content, so every id of the activity's layout
        // can be found from it; the layout must already be set, or the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public RobotActivity_ViewBinding(RobotActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
        target.refreshViews = Utils.findRequiredViewAsType(source, R.id.refresh_views, "field 'refreshViews'", PullToRefreshLayout.class);
        target.wenti_list = Utils.findRequiredViewAsType(source, R.id.wenti_list, "field 'wenti_list'", NoScrollListView.class);
        target.huida_list = Utils.findRequiredViewAsType(source, R.id.huida_list, "field 'huida_list'", NoScrollListView.class);
        // The field scrollView is found under the id list_view, so the id and the field name do
        // not match.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'scrollView'", PullableScrollView.class);
        target.robot_name = Utils.findRequiredViewAsType(source, R.id.robot_name, "field 'robot_name'", TextView.class);
        target.robot_name2 = Utils.findRequiredViewAsType(source, R.id.robot_name2, "field 'robot_name2'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied and cleared before the fields are nulled, so a second unbind throws
        // IllegalStateException instead of touching a released activity.
        RobotActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.refreshViews = null;
        target.wenti_list = null;
        target.huida_list = null;
        target.scrollView = null;
        target.robot_name = null;
        target.robot_name2 = null;
    }
}
