/*
 * Hosts the four bottom-bar tabs as support fragments, creating the home tab on first launch and
 * the other tabs when each is first chosen. It binds a ScheduleClient, and firstSetup uses it two
 * seconds after creation to set a notification alarm. An interstitial ad is kept loaded by
 * reloading it whenever it closes or fails. showAds throttles that ad with a shared counter and a
 * 90-second timer, while showAdsImmediately skips the throttle. Starts and stops of the activity
 * are reported to the analytics tracker, and onStop unbinds the schedule client.
 */
package com.cyterex.stream.lanlevan;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.cyterex.stream.lanlevan.app.App;
import com.cyterex.stream.lanlevan.screen.tab.TabExplorer;
import com.cyterex.stream.lanlevan.screen.tab.TabHome;
import com.cyterex.stream.lanlevan.screen.tab.TabMoreOption;
import com.cyterex.stream.lanlevan.screen.tab.TabPersonal;
import com.cyterex.stream.lanlevan.screen.widget.BottomBar;
import com.cyterex.stream.lanlevan.screen.widget.BottomBarTab;
import com.cyterex.stream.lanlevan.streamservicemusic.ScheduleClient;
import com.cyterex.stream.lanlevan.util.Developer;
import com.cyterex.support.v1.fragment.SupportActivity;
import com.cyterex.support.v1.fragment.SupportFragment;
import com.cyterex.support.v1.fragment.anim.FragmentAnimator;
import com.cyterex.support.v1.fragment.anim.VerticalAnimation;

import java.util.Calendar;

public class MainActivity extends SupportActivity {
    public static final String  TAG             = "MainActivity";
    /**
     * These are indexes into mFragments. They equal the bottom-bar positions because initView adds
     * the tabs in this order, and the Tab enum lists its constants in the same order.
     */
    public static final int     FIRST           = 0;
    public static final int     SECOND          = 1;
    public static final int     THIRD           = 2;
    public static final int     FOURTH          = 3;

    @Bind(R.id.bottomBar) protected BottomBar mBottomBar;

    /**
     * Slots stay null until a tab is created or found after a restore; onTabSelected fills them on
     * demand.
     */
    private SupportFragment[]   mFragments = new SupportFragment[4];
    private SharedPreferences   appSetting;
    private Resources           mResources;

    /**
     * Time of the last interstitial shown, or of creation; showAds uses it for its 90-second rule.
     */
    private long                timeBegin;

    private InterstitialAd mInterstitialAd;

    private ScheduleClient scheduleClient;

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_activity_home);
        ButterKnife.bind(this);
        // Bound here and unbound in onStop; firstSetup, posted below, uses it to set the alarm.
        scheduleClient = new ScheduleClient(this);
        scheduleClient.doBindService();

        //App setting preferences
        appSetting = getSharedPreferences("SETTING_PRES", MODE_PRIVATE);
        mResources = getResources();

        // A fresh start builds only the home tab; on restore the fragment manager already holds
        // the tabs that existed, and findFragment fetches them by class.
        if (savedInstanceState == null) {
            mFragments[FIRST]   = TabHome.newInstance();
            loadRootFragment(R.id.main_fragment, mFragments[FIRST]);
        } else {
            // 这里我们需要拿到mFragments的引用,也可以通过getSupportFragmentManager().getFragments()自行进行判断查找(效率更高些),用下面的方法查找更方便些
            mFragments[FIRST]   = findFragment(TabHome.class);
            mFragments[SECOND]  = findFragment(TabExplorer.class);
            mFragments[THIRD]   = findFragment(TabPersonal.class);
            mFragments[FOURTH]  = findFragment(TabMoreOption.class);
        }

        initView();


        timeBegin = System.currentTimeMillis();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Reloading on close keeps a fresh ad ready for the next show; after a load failure it
        // retries at once, with no delay between attempts.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();

        // The Handler is created on the main thread, so firstSetup runs there two seconds later,
        // after the schedule client's bind has been requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                firstSetup();
            }
        }, 2000);
    }

    public void showAds() {
        // Elapsed milliseconds since the last shown ad, or since creation.
        long diff = System.currentTimeMillis() - timeBegin;

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // Shows on every even count or once 90 s (1000 × 90 = 90000 ms) have passed. With
            // count 0 an ad shows, count 1 within 90 s is skipped, and count 2 shows again.
            if (Developer.COUNT_AD_FULL % 2 == 0 || diff > 1000 * 90) {
                timeBegin = System.currentTimeMillis();
                mInterstitialAd.show();
            }
        }
        // Counted on every call, even when no ad is loaded or shown, so the alternation follows
        // calls rather than shown ads.
        Developer.COUNT_AD_FULL++;
    }

    public void showAdsImmediately () {
        // Ignores the counter and timer and leaves both unchanged.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {

        // The order of these tabs fixes positions 0 to 3, which onTabSelected uses to index both
        // mFragments and Tab.values().
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.ic_stars_white_24dp, mResources.getString(R.string.tab_trending)))
                .addItem(new BottomBarTab(this,  R.drawable.ic_explore_white_24dp, mResources.getString(R.string.tab_explorer)))
                .addItem(new BottomBarTab(this, R.drawable.ic_favorite_white_24dp, mResources.getString(R.string.tab_my_video)))
                .addItem(new BottomBarTab(this, R.drawable.ic_more_horiz_white_24dp, mResources.getString(R.string.tab_more)));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {

            @Override
            public void onTabSelected(int position, int prePosition) {
                SupportFragment ft = null;
                // A remembered fragment is looked up by class in the fragment manager; ft stays
                // null for a tab created just now.
                if (mFragments[position] != null) {
                    ft = findFragment(mFragments[position].getClass());
                } else {
                    // Enum constants are built once, when Tab is first used, so each activity
                    // makes its own fragment of that constant's class.
                    mFragments[position] = (SupportFragment) Fragment.instantiate(MainActivity.this, Tab.values()[position].getInstance().getClass().getName());
                }

                // For an existing fragment, visibility is simply swapped. Otherwise the new
                // fragment is started with SINGLETASK, and the previous tab is hidden in a
                // separate fade transaction.
                if (ft != null) {
                    showHideFragment(mFragments[position], mFragments[prePosition]);
                } else {
                    start(mFragments[position], SINGLETASK);

                    FragmentTransaction sft = getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    SupportFragment to = mFragments[prePosition];
                    sft.hide(to);
                    sft.commit();


                }
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new VerticalAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (scheduleClient != null) {
            scheduleClient.doUnbindService();
        }

        // Pairs with the start-using event from onStart, so each visible period is reported as a
        // start and a stop.
        App.tracker().send(new HitBuilders.EventBuilder("main", "stop-using")
                .setLabel("app")
                .build());
    }

    @Override
    protected void onStart() {
        super.onStart();


        App.tracker().send(new HitBuilders.EventBuilder("main", "start-using")
                .setLabel("app")
                .build());
    }

    /**
     * Arms the notification alarm through the schedule client; it is called from the delayed post
     * in onCreate.
     */
    public void firstSetup() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);

        // Picks the next 18:00. At 14:30 the hour 14 is below 18, so today at 18:00:00 is used. At
        // 19:05 the day becomes dayOfMonth + 1, and the default lenient Calendar rolls 31 January
        // over to 1 February. From 18:00 onward the alarm always goes to the next day.
        if (timeOfDay < 18) {
            calendar.set(year, month, dayOfMonth);
        } else {
            calendar.set(year, month, dayOfMonth + 1);
        }

        int hour = 18;
        int min = 0;

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);

        scheduleClient.setAlarmForNotification(calendar);
    }


    /**
     * Constant order must match the tab order in initView, since onTabSelected indexes values() by
     * tab position.
     */
    enum Tab {
        TabOne     (TabHome.newInstance()),
        TabTwo     (TabExplorer.newInstance()),
        TabThree   (TabPersonal.newInstance()),
        TabFour    (TabMoreOption.newInstance())
        ;

        SupportFragment instance;

        Tab(SupportFragment supportFragment) {
            instance    = supportFragment;
        }

        public SupportFragment getInstance() {
            return instance;
        }

    }

}
