/*
 * Adds a top gap above each row of the home list, read from the topSpace of the matching
 * JdViewDataItem. It must get the same list that the adapter uses, so that layout positions line
 * up with list indexes.
 */
package com.mibetec.app.view;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class JdViewItemDivider extends RecyclerView.ItemDecoration {
    private final String TAG = "ViewItemDivider";
    private List<JdViewDataItem> mDatas;

    public JdViewItemDivider(List<JdViewDataItem> datas) {
        mDatas = datas;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        outRect.top = getItemTop(position);

        Log.d(TAG, "position=" + position );
    }

    private int getItemTop(int position) {
        // A null list or a position past its end gives no gap, for example position 5 in a list of
        // 3 items gives 0.
        if (mDatas != null && mDatas.size() > position) {
            return mDatas.get(position).topSpace;
        }
        return 0;
    }
}
