package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served: the
 * served 2.x kernel (io.github.scwang90:refresh-layout-kernel) does the work; this class takes
 * the 1.x listeners the app's code sets and hands them on, and gives the kernel a plain text
 * header and footer as 1.x came with its own. The inherited finishRefresh(), finishLoadMore() and
 * finishLoadMoreWithNoMoreData() are the kernel's.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout
        implements com.scwang.smartrefresh.layout.api.RefreshLayout {

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new TextComponent(context));
        setRefreshFooter(new TextComponent(context));
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(layout -> listener.onRefresh(this));
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(layout -> listener.onLoadMore(this));
        return this;
    }

    /** A header or footer that says in words what the list is doing. */
    private static class TextComponent extends SimpleComponent implements RefreshHeader, RefreshFooter {
        private final TextView mText;
        private boolean mNoMoreData;

        TextComponent(Context context) {
            super(context, null, 0);
            mText = new TextView(context);
            mText.setGravity(Gravity.CENTER);
            addView(mText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
        }

        @Override
        public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            if (mNoMoreData && newState.isFooter) {
                return;
            }
            switch (newState) {
                case PullDownToRefresh:
                    mText.setText("下拉刷新");
                    break;
                case ReleaseToRefresh:
                    mText.setText("释放立即刷新");
                    break;
                case ReleaseToLoad:
                    mText.setText("释放立即加载");
                    break;
                case Refreshing:
                case Loading:
                    mText.setText("正在加载...");
                    break;
                case PullUpToLoad:
                    mText.setText("上拉加载更多");
                    break;
                default:
                    break;
            }
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            mNoMoreData = noMoreData;
            mText.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            return true;
        }
    }
}
