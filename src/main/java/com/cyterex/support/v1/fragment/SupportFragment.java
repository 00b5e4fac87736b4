package com.cyterex.support.v1.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.cyterex.support.v1.fragment.anim.FragmentAnimator;

/**
 * A support-v4 fragment that pushes another fragment over itself in its own container (start),
 * goes back (pop), and can hold a stack of its own in its child fragment manager
 * (loadRootFragment). Fragments are tagged with their class name.
 */
public class SupportFragment extends Fragment {

    protected SupportActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) context;
    }

    /**
     * Adds toFragment to this fragment's container in the same fragment manager and hides this
     * one, on the back stack, so back (or pop) brings this one back.
     */
    public void start(SupportFragment toFragment) {
        FragmentAnimator animator = _mActivity.getFragmentAnimator();
        String tag = toFragment.getClass().getName();
        // The animations are set first: they apply to the operations added after them.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit(),
                        animator.getPopEnter(), animator.getPopExit())
                .add(getId(), toFragment, tag)
                .hide(this)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Pops the last start made in this fragment's fragment manager.
     */
    public void pop() {
        getFragmentManager().popBackStack();
    }

    /**
     * Adds the first fragment of this fragment's own stack to containerId, a view inside this
     * fragment's layout; no back stack entry.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getChildFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commit();
    }
}
