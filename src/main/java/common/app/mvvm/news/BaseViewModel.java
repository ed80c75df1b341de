/*
 * Builds the repository while the view model is constructed, choosing its class from the
 * subclass's type argument, and ties the repository's receiver to the screen until the model is
 * cleared.
 */
package common.app.mvvm.news;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A view model holding its own repository R, made from the type argument. The owner screen
 * receives R's tagged answers.
 */
public class BaseViewModel<R extends BaseRepository> extends AndroidViewModel {
    private final R mRespository;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        mRespository = createRepository();
    }

    public R getmRespository() {
        return mRespository;
    }

    void setReceiver(BaseRepository.Receiver receiver) {
        mRespository.setReceiver(receiver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Dropping the receiver here leaves the repository holding no screen once the model is
        // done.
        mRespository.setReceiver(null);
    }

    private R createRepository() {
        Class<?> type = BaseRepository.class;
        // Walks up from the runtime class to the one declaring BaseViewModel<X>. For example,
        // NewsModel extends BaseViewModel<NewsRepo> gives NewsRepo, while a raw subclass or a
        // type-variable argument leaves BaseRepository.
        for (Class<?> c = getClass(); c != BaseViewModel.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BaseViewModel.class) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    type = (Class<?>) argument;
                }
                break;
            }
        }
        try {
            // The chosen class needs a no-argument constructor; any reflective failure becomes an
            // IllegalStateException naming the class.
            return (R) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make repository " + type.getName(), e);
        }
    }
}
