/*
 * Keeps one process-wide instance, set in onCreate, and tracks open activities through lifecycle
 * callbacks. Each created activity is added once and removed when it is destroyed, and
 * finishAllActivity finishes every tracked one. The account is cached in memory and loaded lazily
 * from AccountImpl. setAccount replaces only the cache, while clearLoginAccount clears both the
 * store and the cache.
 */
package common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import common.app.lg4e.entity.Account;
import common.app.lg4e.model.impl.local.AccountImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared application: the current account and the stack of open activities.
 */
public class AppApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static AppApplication instance;
    private static final List<Activity> activities = new ArrayList<>();
    private Account mAccount;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        activities.clear();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public void addActivity(Activity activity) {
        // addActivity is public as well as called by the callback, so this check keeps one entry
        // per activity.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllActivity() {
        // Loops over a copy, so changes to the list during finishing cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The list is cleared at once, before the destroyed callbacks arrive. Removing an activity
        // that is no longer listed then does nothing.
        activities.clear();
    }

    /**
     * The logged-in account; after a restart it is read back from the local store.
     */
    public Account getAccount() {
        if (mAccount == null) {
            // Loaded only while the cache is null. If the store returns null as well, every later
            // call asks the store again.
            mAccount = AccountImpl.getInstance().getCurrentAccount();
        }
        return mAccount;
    }

    public void setAccount(Account account) {
        // Sets only the cache; the local store is not written here.
        mAccount = account;
    }

    public void clearLoginAccount() {
        AccountImpl.getInstance().clearCurrent();
        mAccount = null;
    }
}
