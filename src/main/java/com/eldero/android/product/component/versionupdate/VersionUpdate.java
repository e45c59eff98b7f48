/*
 * Gives an activity or fragment one headless VersionUpdateFragment, found or added under TAG in
 * the host's fragment manager, and forwards update checks to it. The fragment is resolved on the
 * first check, not in the constructor, and then cached by the Lazy holder. Each check sets the
 * source first because the fragment keeps it between calls.
 */
package com.eldero.android.product.component.versionupdate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class VersionUpdate {
    /**
     * Used as the fragment tag, so a host that already holds the fragment reuses it instead of
     * adding a second one.
     */
    static final String TAG = VersionUpdate.class.getSimpleName();
    Lazy<VersionUpdateFragment> mVersionUpdateFragment;

    public VersionUpdate(FragmentActivity activity) {
        mVersionUpdateFragment = createFragmentLazy(activity.getSupportFragmentManager());
    }
    public VersionUpdate(Fragment fragment) {
        mVersionUpdateFragment = createFragmentLazy(fragment.getChildFragmentManager());
    }

    private VersionUpdateFragment findFragment(FragmentManager fragmentManager) {
        return (VersionUpdateFragment) fragmentManager.findFragmentByTag(TAG);
    }
    private Lazy<VersionUpdateFragment> createFragmentLazy(final FragmentManager fragmentManager) {
        return new Lazy<VersionUpdateFragment>() {
            private VersionUpdateFragment rxPermissionsFragment;

            // The first call looks up or adds the fragment; later calls return the cached one, and
            // synchronized stops two callers from both adding it.
            @Override
            public synchronized VersionUpdateFragment get() {
                if (rxPermissionsFragment == null) {
                    rxPermissionsFragment = getOrAddFragment(fragmentManager);
                }
                return rxPermissionsFragment;
            }
        };
    }
    private VersionUpdateFragment getOrAddFragment(FragmentManager fragmentManager) {
        VersionUpdateFragment fragment = findFragment(fragmentManager);
        boolean isNewInstance = fragment == null;
        if (isNewInstance) {
            fragment = new VersionUpdateFragment();
            // commitNow attaches the fragment immediately, so it has an activity before
            // checkUpdate uses it.
            fragmentManager
                    .beginTransaction()
                    .add(fragment, TAG)
                    .commitNow();
        }
        return fragment;
    }


    /**
     * A null source selects the silent path: no loading dialog, and "no update" goes to the
     * listener instead of a toast.
     */
    public void checkUpdate() {
        mVersionUpdateFragment.get().setFrom(null);
        mVersionUpdateFragment.get().checkUpdate();
    }
    public void checkUpdateFrom(String from) {
        mVersionUpdateFragment.get().setFrom(from);
        mVersionUpdateFragment.get().checkUpdate();
    }

    @FunctionalInterface
    public interface Lazy<V> {
        V get();

    }
}
