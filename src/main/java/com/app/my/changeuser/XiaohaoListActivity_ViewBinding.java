/*
 * Fills the four @BindView fields of XiaohaoListActivity by looking up each required view id under
 * a root view and casting it to the field's type. The one-argument constructor uses the activity
 * window's decor view as that root. unbind nulls those fields and the stored target. A second
 * unbind call throws IllegalStateException because the target is already null.
 */
package com.app.my.changeuser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.R;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

public class XiaohaoListActivity_ViewBinding implements Unbinder {
    private XiaohaoListActivity target;

    public XiaohaoListActivity_ViewBinding(XiaohaoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XiaohaoListActivity_ViewBinding(XiaohaoListActivity target, View source) {
        this.target = target;

        // Each lookup passes a field description that Utils uses when reporting a missing or
        // wrongly typed view.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", PullableListView.class);
        target.refreshViews = Utils.findRequiredViewAsType(source, R.id.refresh_views, "field 'refreshViews'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        XiaohaoListActivity target = this.target;
        // The target is cleared before the fields, so any later unbind call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.listView = null;
        target.refreshViews = null;
    }
}
