package sdk.contentdirect.common.ui.utilities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import sdk.contentdirect.common.CDLog;

/**
 * Utility methods that relate to the UI layer.
 */
public class ActivityUtil {

    /**
     * Swaps out the fragment of this activity.
     */
    public static Fragment showFragment(Activity activity, int containerId, Fragment fragment,
                                        Bundle args, boolean reuseExistingIfPossible) {

        // The tag comes from the fragment's class, so reuse finds any fragment of the same class
        // already added.
        String tag = CDLog.makeLogTag(fragment.getClass());
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        boolean wasReused = false;

        if (reuseExistingIfPossible) {
            Fragment fragmentByTag = activity.getFragmentManager().findFragmentByTag(tag);
            if (fragmentByTag != null) {
                fragment = fragmentByTag;
                wasReused = true;
            }
        }
        // A reused fragment keeps its old arguments; args are applied only to a newly passed
        // fragment.
        if (args != null && !wasReused) {
            fragment.setArguments(args);
        }
        // Both a reused and a new fragment are replaced into the container.
        if (fragment != null) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        transaction.commit();

        return fragment;
    }
}
