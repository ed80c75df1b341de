package common.app.base.base;

/**
 * An MVP view shown by a activity; the presenter attaches itself through setPresenter.
 */
public interface BaseActivityView<P> {
    void setPresenter(P presenter);
}
