package common.app.base.base;

/**
 * An MVP presenter: subscribe starts its work, unsubscribe drops it.
 */
public interface BasePresenter {
    void subscribe();

    void unsubscribe();
}
