package com.cyterex.stream.lanlevan.basefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterex.support.v1.fragment.SupportFragment;

/**
 * Base of the app's screens. setContentView, called in onCreate, inflates the screen's layout at
 * once, so getView() already returns it there (the screens bind their views in onCreate);
 * onCreateView then hands the same view to the fragment manager.
 */
public abstract class AbsFragment extends SupportFragment {

    private View mContentView;

    protected void setContentView(int layoutResId) {
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
    }

    @Nullable
    @Override
    public View getView() {
        if (mContentView != null) {
            return mContentView;
        }
        return super.getView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier onCreateView may still sit in its old parent.
        if (mContentView != null && mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    /**
     * The app has no toolbar menu, so no item is added.
     */
    protected void initToolbarMenu(Toolbar toolbar) {
    }
}
