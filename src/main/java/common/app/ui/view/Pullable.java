package common.app.ui.view;

/**
 * A content view of PullToRefreshLayout: tells whether it sits at its top (pull down allowed) or
 * at its end (pull up allowed).
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
