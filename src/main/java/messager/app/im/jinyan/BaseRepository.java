package messager.app.im.jinyan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import common.app.base.model.EventData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the mute (jinyan) repositories: each answer is posted as EventData under its tag
 * (status 1 with the data, or 0 with info saying why) to getData(); pending requests are kept
 * for clear().
 */
public class BaseRepository {
    private final MutableLiveData<EventData> mData = new MutableLiveData<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public LiveData<EventData> getData() {
        return mData;
    }

    protected void sendData(String tag, Object data) {
        mData.postValue(new EventData(tag, 1, data));
    }

    protected void sendError(String tag, String msg) {
        EventData event = new EventData(tag, 0, null);
        event.info = msg;
        mData.postValue(event);
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void clear() {
        mDisposables.clear();
    }
}
