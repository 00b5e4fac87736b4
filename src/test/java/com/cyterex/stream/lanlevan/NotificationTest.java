/*
 * Checks the evening notification path and the push receiver against Robolectric's shadow alarm,
 * notification and application services. The first test launches the main activity and finds the
 * repeating alarm it scheduled. It fires the alarm, runs the NotifyService intent that this
 * starts, and inspects the posted notification. Then it stops the activity to see one service
 * connection unbound. The second test sends a broadcast that NotificationPusher handles and a
 * direct call with another action that must post nothing. Content text is matched against the
 * SuggestNotification string array, since any entry may be chosen.
 */
package com.cyterex.stream.lanlevan;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cyterex.stream.lanlevan.streamservicemusic.NotificationPusher;
import com.cyterex.stream.lanlevan.streamservicemusic.NotifyService;
import com.lanlevan.youtubestream.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily 18:00 alarm, NotifyService's notification, ScheduleClient's unbind and the push receiver.
 */
public class NotificationTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void dailyAlarmAtNextSixPmPostsNotificationOpeningMain() {
        launch();
        // Moves the main looper on two seconds, so scheduling work queued after launch has run
        // before the alarm is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        Calendar expected = Calendar.getInstance();
        // A time at or after 18:00 moves the expected trigger to tomorrow: 19:30 on the 4th gives
        // 18:00 on the 5th, and 09:00 gives 18:00 the same day.
        if (expected.get(Calendar.HOUR_OF_DAY) >= 18) expected.add(Calendar.DAY_OF_MONTH, 1);
        expected.set(Calendar.HOUR_OF_DAY, 18);
        expected.set(Calendar.MINUTE, 0);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        // The app leaves the millisecond field as it was.
        assertEquals(expected.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmManager.RTC, alarm.getType());

        shadowOf(app).clearStartedServices(); // the ScheduleService bind is recorded there too
        // Firing sends the alarm's PendingIntent, which must start NotifyService with
        // INTENT_NOTIFY set.
        shadowOf(am).fireAlarm(alarm);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotifyService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(NotifyService.INTENT_NOTIFY, false));
        // The started intent is run through a real NotifyService, and its start command posts the
        // notification looked up by id 123.
        Robolectric.buildService(NotifyService.class, started).create().startCommand(0, 1);
        Notification n = shadowOf(nm).getNotification(123);
        assertTrue(suggestions().contains(shadowOf(n).getContentText().toString()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // The unbind is counted after stop and before destroy, so the connection is shown to be
        // released by the time the activity stops.
        controller.pause().stop();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        controller.destroy();
        controller = null;
    }

    @Test
    public void pushBroadcastPostsNotificationWithItsIdOtherActionsNothing() {
        // setPackage keeps the broadcast inside this app, and the id in the extra becomes the
        // notification id.
        app.sendBroadcast(new Intent(NotificationPusher.NOTIFICATION_ACTION).setPackage(app.getPackageName())
                .putExtra(NotificationPusher.NOTIFICATION_ID, 7));
        idle();
        assertTrue(suggestions().contains(shadowOf(shadowOf(nm).getNotification(7)).getContentText().toString()));

        // Called directly with a non-matching action, so nothing must be posted under id 8, and
        // the total stays at the one posted for id 7.
        new NotificationPusher().onReceive(app, new Intent("other").putExtra(NotificationPusher.NOTIFICATION_ID, 8));
        assertNull(shadowOf(nm).getNotification(8));
        assertEquals(1, shadowOf(nm).size());
    }

    private List<String> suggestions() {
        return Arrays.asList(app.getResources().getStringArray(R.array.SuggestNotification));
    }
}
