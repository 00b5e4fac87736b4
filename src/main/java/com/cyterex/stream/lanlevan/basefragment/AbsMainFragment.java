package com.cyterex.stream.lanlevan.basefragment;

/**
 * Base of the tab roots, the first screen of each tab's stack; they have no back arrow.
 */
public abstract class AbsMainFragment extends AbsFragment {
}
