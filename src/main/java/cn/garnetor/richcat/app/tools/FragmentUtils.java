/*
 * Looks up a fragment the manager already has by class, so callers can reuse it rather than add a
 * second one.
 */
package cn.garnetor.richcat.app.tools;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentUtils {

    /**
     * The fragment of this class the manager already holds, e.g. after a restore; null if none.
     */
    public static <T extends Fragment> T findFragment(FragmentManager fragmentManager, Class<T> cls) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            // isInstance also matches subclasses, and the first match in the manager's list wins.
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        return null;
    }
}
