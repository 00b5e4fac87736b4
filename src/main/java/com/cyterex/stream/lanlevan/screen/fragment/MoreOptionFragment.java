/*
 * Builds a settings screen with one entry, the popup player size item, and hands that list to the
 * SettingView. onCreate inflates and binds the layout, sets up the toolbar menu, creates the list,
 * fills it through initMenu and only then passes it to the view.
 */
package com.cyterex.stream.lanlevan.screen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.AbsFragment;
import com.cyterex.uilib.widget.SettingView;
import com.cyterex.uilib.widget.entity.SettingData;
import com.cyterex.uilib.widget.entity.SettingViewItemData;
import com.cyterex.uilib.widget.item.BasicItemViewH;

import java.util.ArrayList;
import java.util.List;

public class MoreOptionFragment extends AbsFragment {

    @Bind(R.id.sv_more_option)
    protected SettingView settingView;

    @Bind(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * Entries shown by settingView; it must exist before initMenu adds to it, or the add would
     * fail on null.
     */
    private List<SettingViewItemData> mSettingList;

    /**
     * Hold the entry built most recently and its data; each initMenu call replaces them.
     */
    private SettingViewItemData mSettingViewItemData;

    private SettingData mItemData;

    public static MoreOptionFragment newInstance() {
        MoreOptionFragment mFragment = new MoreOptionFragment();
        Bundle args = new Bundle();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment_more_option);
        ButterKnife.bind(this, getView());

        initToolbarMenu(toolbar);

        mSettingList = new ArrayList<>();
        initMenu();
        settingView.setAdapter(mSettingList);

    }


    /**
     * Adds one entry: a titled item with an empty subtitle, drawn by a BasicItemViewH.
     */
    private void initMenu() {

        mItemData = new SettingData();
        mItemData.setTitle(getString(R.string.setting_poup_player_size));
        mItemData.setSubTitle("");
        mSettingViewItemData = new SettingViewItemData();
        mSettingViewItemData.setData(mItemData);
        mSettingViewItemData.setItemView(new BasicItemViewH(getContext()));


        mSettingList.add(mSettingViewItemData);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
