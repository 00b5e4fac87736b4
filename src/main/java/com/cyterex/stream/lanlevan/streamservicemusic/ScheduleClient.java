/*
 * Manages one ServiceConnection. doBindService asks to bind, onServiceConnected stores the
 * ScheduleService taken from its binder, and setAlarmForNotification forwards to that service once
 * it is stored. doUnbindService releases the binding if doBindService ran.
 */
package com.cyterex.stream.lanlevan.streamservicemusic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Calendar;

/**
 * Binds ScheduleService for an activity and hands it the date of the notification alarm.
 */
public class ScheduleClient {

    private ScheduleService mBoundService;
    private Context mContext;
    private boolean mIsBound;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mBoundService = ((ScheduleService.ServiceBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Cleared when the service connection is lost, so alarm requests are dropped until it
            // reconnects.
            mBoundService = null;
        }
    };

    public ScheduleClient(Context context) {
        mContext = context;
    }

    public void doBindService() {
        mContext.bindService(new Intent(mContext, ScheduleService.class), mConnection, Context.BIND_AUTO_CREATE);
        // mIsBound turns true as soon as binding is requested, before the connection arrives, so
        // unbinding also works while the connection is pending.
        mIsBound = true;
    }

    /**
     * Does nothing until the service is bound.
     */
    public void setAlarmForNotification(Calendar c) {
        if (mBoundService != null) {
            mBoundService.setAlarm(c);
        }
    }

    public void doUnbindService() {
        if (mIsBound) {
            mContext.unbindService(mConnection);
            mIsBound = false;
        }
    }
}
