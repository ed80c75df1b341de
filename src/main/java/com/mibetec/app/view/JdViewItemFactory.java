/*
 * Maps a view type from JdViewDataItem to a new row holder for the home adapter. It is the one
 * place where the type constants are tied to holder classes.
 */
package com.mibetec.app.view;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

public class JdViewItemFactory {
    public static final int MENU_VIEW = 1;
    public static final int MALL_TAB_CATEGORY_VIEW = 2;
    private static final String TAG = "ViewItemFactory";


    /**
     * position is only logged and passed on; JdHomeRecycleViewAdapter passes the view type in this
     * slot.
     */
    public static JdBaseViewHolder createViewItem(int viewType, Context context, ViewGroup parent, int position) {
        Log.d(TAG, "createViewItem()" + viewType+ ", " + position);
        switch (viewType) {
            case MENU_VIEW:
                return JdMenuViewHold.createInstance(context, parent, position);
            case MALL_TAB_CATEGORY_VIEW:
                return JdTabCategoryViewHold.createInstance(context, parent, position);
            // Unknown types fall back to the menu holder; for example, type 3 builds a
            // JdMenuViewHold, and that row's data is then passed to its bind.
            default:
                return JdMenuViewHold.createInstance(context, parent, position);
        }
    }


}
