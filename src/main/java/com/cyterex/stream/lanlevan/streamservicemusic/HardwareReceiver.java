/*
 * Turns system broadcasts for the home key, the recent-apps key, screen on and off, and unlock
 * into calls on one HardwareActionListener. The constructor builds the filter, startListen
 * registers this receiver on the stored context and stopListen unregisters it, so the two calls
 * are meant to be paired. onReceive ignores every broadcast until a listener is set.
 */
package com.cyterex.stream.lanlevan.streamservicemusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

public class HardwareReceiver extends BroadcastReceiver {

    private static final String TAG = HardwareReceiver.class.getSimpleName();
    private IntentFilter mFilter;
    private Context mContext;
    private HardwareActionListener mListener;

    /**
     * The reason extra of a close-system-dialogs broadcast. Only the two values below lead to a
     * listener call.
     */
    final String SYSTEM_DIALOG_REASON_KEY = "reason";

    final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private KeyEvent event;


    /**
     * The filter also admits ACTION_MEDIA_BUTTON and ACTION_ANSWER, which reach onReceive but
     * match no branch there.
     */
    public HardwareReceiver(Context context) {
        mContext = context;

        mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        mFilter.addAction(Intent.ACTION_SCREEN_ON);
        mFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mFilter.addAction(Intent.ACTION_ANSWER);
        mFilter.addAction(Intent.ACTION_USER_PRESENT);
    }


    public void setHomeActionListener(HardwareActionListener listener) {
        mListener = listener;
    }

    public void startListen() {
        mContext.registerReceiver(this, mFilter);
    }

    public void stopListen() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so call this only after startListen.
        mContext.unregisterReceiver(this);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (mListener != null) {
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // A missing reason, or any reason other than the two below, produces no callback.
                if (reason != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {

                        mListener.onHomePressed();

                    } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {

                        // The recent-apps reason is reported as a long press of home.
                        mListener.onHomeLongPressed();
                    }
                }

            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                mListener.onScreenOff();
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                mListener.onScreenOn();
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                mListener.onUnlockScreen();
            }
        }

    }

    public interface HardwareActionListener {
        void onHomePressed();

        void onHomeLongPressed();

        void onScreenOff();

        void onScreenOn();

        void onUnlockScreen();
    }

}
