package common.app.mvvm.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * A screen's view model. The screen that owns it sets itself as lifecycle owner, so observe()
 * delivers only while that screen is active.
 */
public class BaseViewModel extends AndroidViewModel {
    private LifecycleOwner mOwner;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    void setLifecycleOwner(LifecycleOwner owner) {
        mOwner = owner;
    }

    public <T> void observe(LiveData<T> liveData, Observer<? super T> observer) {
        liveData.observe(mOwner, observer);
    }
}
