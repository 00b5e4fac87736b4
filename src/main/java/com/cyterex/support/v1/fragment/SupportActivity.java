package com.cyterex.support.v1.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cyterex.support.v1.fragment.anim.FragmentAnimator;

import java.util.List;

/**
 * AppCompat activity holding a stack of SupportFragments in one container: loadRootFragment puts
 * the first one there, start adds more, and back pops the innermost visible stack first.
 * Fragments are tagged with their class name, so findFragment finds them after a restore too.
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * Launch mode of a fragment kept alive beside the others, like a tab: added without a back
     * stack entry and without hiding anything; the caller shows and hides it.
     */
    public static final int SINGLETASK = 2;

    private static final String STATE_CONTAINER_ID = "support_activity_container_id";

    private int mContainerId;

    private FragmentAnimator mFragmentAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentAnimator = onCreateFragmentAnimator();
        // After a restore loadRootFragment is not called again, so the container comes back here.
        if (savedInstanceState != null) {
            mContainerId = savedInstanceState.getInt(STATE_CONTAINER_ID);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CONTAINER_ID, mContainerId);
    }

    /**
     * Adds the first fragment to containerId; later starts go to the same container.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        mContainerId = containerId;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commit();
    }

    /**
     * The added fragment of that class, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    public void start(SupportFragment toFragment) {
        start(toFragment, 0);
    }

    /**
     * Adds toFragment to the root container. With SINGLETASK (2) it is only added; any other mode
     * hides the visible fragment of the container and puts the start on the back stack.
     */
    public void start(SupportFragment toFragment, int launchMode) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(mFragmentAnimator.getEnter(), mFragmentAnimator.getExit(),
                        mFragmentAnimator.getPopEnter(), mFragmentAnimator.getPopExit())
                .add(mContainerId, toFragment, tag);
        if (launchMode != SINGLETASK) {
            Fragment top = getTopFragment();
            if (top != null) {
                ft.hide(top);
            }
            ft.addToBackStack(tag);
        }
        ft.commit();
    }

    /**
     * Shows one fragment and hides another in one transaction.
     */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        getSupportFragmentManager().beginTransaction()
                .show(showFragment)
                .hide(hideFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Pops the innermost back stack that has entries, looking inside the visible fragments'
     * child fragment managers first, then the activity's own; with nothing to pop it finishes.
     */
    public void onBackPressedSupport() {
        if (!popInnermost(getSupportFragmentManager())) {
            finish();
        }
    }

    /**
     * Animations for start and pop; the default has none.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(0, 0, 0, 0);
    }

    public FragmentAnimator getFragmentAnimator() {
        return mFragmentAnimator;
    }

    private boolean popInnermost(FragmentManager fm) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()
                    && popInnermost(fragment.getChildFragmentManager())) {
                return true;
            }
        }
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        }
        return false;
    }

    /**
     * The last added fragment of the root container that is not hidden.
     */
    private Fragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.getId() == mContainerId && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
