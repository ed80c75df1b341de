package android.support.v4.view;

/**
 * Stand-in for the Android Support Library class of this name (not served), which the served
 * SmartRefreshLayout 2.x kernel (io.github.scwang90:refresh-layout-kernel) was built against; it
 * is AndroidX's NestedScrollingParent.
 */
public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
