package com.cyterex.stream.lanlevan.streamservicemusic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.Calendar;

/**
 * Bound by ScheduleClient; sets the daily notification alarm through AlarmTask.
 */
public class ScheduleService extends Service {

    private final IBinder mBinder = new ServiceBinder();

    public class ServiceBinder extends Binder {
        public ScheduleService getService() {
            return ScheduleService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Sets the repeating alarm that starts NotifyService at the given date.
     */
    public void setAlarm(Calendar c) {
        new AlarmTask(this, c).run();
    }
}
