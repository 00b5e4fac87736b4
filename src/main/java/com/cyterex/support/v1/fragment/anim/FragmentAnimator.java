package com.cyterex.support.v1.fragment.anim;

/**
 * The four anim resources a start transaction uses: enter and exit when a fragment is pushed,
 * popEnter and popExit when it is popped again. 0 means no animation.
 */
public class FragmentAnimator {
    private int mEnter;
    private int mExit;
    private int mPopEnter;
    private int mPopExit;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        mEnter = enter;
        mExit = exit;
        mPopEnter = popEnter;
        mPopExit = popExit;
    }

    public int getEnter() {
        return mEnter;
    }

    public int getExit() {
        return mExit;
    }

    public int getPopEnter() {
        return mPopEnter;
    }

    public int getPopExit() {
        return mPopExit;
    }
}
