/*
 * Holds one SupportFragment, set at construction, in a public field that stays mutable.
 */
package com.cyterex.stream.lanlevan.eventcustom;

import com.cyterex.support.v1.fragment.SupportFragment;

public class StartFragment {
    public SupportFragment targetFragment;

    public StartFragment(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
