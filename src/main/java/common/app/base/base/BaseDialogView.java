package common.app.base.base;

/**
 * An MVP view shown by a dialog; the presenter attaches itself through setPresenter.
 */
public interface BaseDialogView<P> {
    void setPresenter(P presenter);
}
