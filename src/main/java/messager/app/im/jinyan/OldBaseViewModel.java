package messager.app.im.jinyan;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Base of the mute (jinyan) view models; the subclass holds its repository T itself (T's
 * constructor is private, so none is made here).
 */
public class OldBaseViewModel<T extends BaseRepository> extends AndroidViewModel {
    public OldBaseViewModel(Application application) {
        super(application);
    }
}
