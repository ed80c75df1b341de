package common.app.base.base;

/**
 * An MVP view shown by a fragment; the presenter attaches itself through setPresenter.
 */
public interface BaseFragmentView<P> {
    void setPresenter(P presenter);
}
