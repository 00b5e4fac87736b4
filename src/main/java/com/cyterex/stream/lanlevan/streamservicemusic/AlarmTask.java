package com.cyterex.stream.lanlevan.streamservicemusic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/*
 * Schedules a daily repeating alarm that starts NotifyService to show a notification.
 */
public class AlarmTask implements Runnable {

    // The date selected for the alarm
    private final Calendar date;
    // The android system alarm manager
    private final AlarmManager am;
    // Your context to retrieve the alarm manager from
    private final Context context;

    public AlarmTask(Context context, Calendar date) {
        this.context = context;
        this.am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.date = date;
    }

    @Override
    public void run() {
        // Request to start our service when the alarm date is upon us
        Intent intent = new Intent(context, NotifyService.class);
        // NotifyService posts its notification only when this extra is true.
        intent.putExtra(NotifyService.INTENT_NOTIFY, true);
        // Request code 0 and flags 0 give every run the same PendingIntent. setRepeating then
        // replaces the earlier alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        // Sets an alarm - note this alarm will be lost if the phone is turned off and on again
        am.setRepeating(AlarmManager.RTC, date.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
