/*
 * Ties a view model to the single shared MainRespostory.
 */
package messager.app.im.jinyan;

import android.app.Application;

public class MainViewModle extends OldBaseViewModel<MainRespostory> {
    /**
     * Read from the singleton, so every view model of this type holds the same repository.
     */
    MainRespostory mRepository = MainRespostory.getInstance();

    public MainViewModle(Application application) {
        super(application);
    }
}
