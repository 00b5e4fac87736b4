package com.cyterex.support.v1.fragment.anim;

import com.cyterex.support.R;

/**
 * A pushed fragment slides up from the bottom and slides back down when popped; the one below
 * fades out and back in.
 */
public class VerticalAnimation extends FragmentAnimator {

    public VerticalAnimation() {
        super(R.anim.v_fragment_enter, R.anim.v_fragment_exit,
                R.anim.v_fragment_pop_enter, R.anim.v_fragment_pop_exit);
    }
}
