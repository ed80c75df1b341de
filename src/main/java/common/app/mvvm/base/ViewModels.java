package common.app.mvvm.base;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes the view model of a screen from the type argument the screen gives its base class.
 */
public class ViewModels {

    /**
     * The view model of the first type argument given to base somewhere above screen's class;
     * fallback when the screen gives none (raw use).
     */
    public static <V extends ViewModel> V create(ViewModelStoreOwner screen, Class<?> base,
                                                 Class<? extends ViewModel> fallback, Application application) {
        Class<?> type = fallback;
        for (Class<?> c = screen.getClass(); c != null && c != base; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == base) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    type = (Class<?>) argument;
                }
                break;
            }
        }
        ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        return (V) new ViewModelProvider(screen, factory).get((Class<? extends ViewModel>) type);
    }
}
