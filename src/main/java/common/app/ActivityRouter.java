/*
 * getIntent decides between two paths. It loads the named class without initialising it; a
 * Fragment subclass goes to ContainerActivity, and any other name gets an explicit intent by class
 * name. startActivity and getMainActivityIntent both go through that check.
 * startEmptyContentActivity and startPContentActivity skip it and always use ContainerActivity.
 */
package common.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import common.app.base.base.ContainerActivity;

import java.io.Serializable;

/**
 * Starts screens by class name. An activity name is started directly; a fragment name is shown
 * in ContainerActivity, with an optional parameter that the fragment reads in getBundleData.
 */
public class ActivityRouter {
    /**
     * Kept as a name, not a class reference, so getMainActivityIntent resolves it like any other
     * name.
     */
    private static final String MAIN_ACTIVITY = "com.app.base.activity.MainActivity";

    public static Intent getIntent(Context context, String className) {
        if (isFragment(className)) {
            return ContainerActivity.getIntent(context, className);
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. An
        // Activity context keeps the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void startActivity(Context context, String className) {
        context.startActivity(getIntent(context, className));
    }

    public static Intent getMainActivityIntent(Context context) {
        return getIntent(context, MAIN_ACTIVITY);
    }

    public static void startEmptyContentActivity(Context context, String fragmentClass) {
        context.startActivity(ContainerActivity.getIntent(context, fragmentClass));
    }

    /**
     * Shows the fragment with one parameter (Parcelable or Serializable).
     */
    public static void startPContentActivity(Context context, String fragmentClass, Object param) {
        Intent intent = ContainerActivity.getIntent(context, fragmentClass);
        // Parcelable is checked first. Any other object, including null, is not put into the
        // intent, so the fragment then receives no parameter.
        if (param instanceof Parcelable) {
            intent.putExtra(ContainerActivity.KEY_PARAM, (Parcelable) param);
        } else if (param instanceof Serializable) {
            intent.putExtra(ContainerActivity.KEY_PARAM, (Serializable) param);
        }
        context.startActivity(intent);
    }

    private static boolean isFragment(String className) {
        try {
            // Passing false means the class is only loaded, not initialised. A name that cannot be
            // found counts as not a fragment and takes the activity path.
            return Fragment.class.isAssignableFrom(Class.forName(className, false, ActivityRouter.class.getClassLoader()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
