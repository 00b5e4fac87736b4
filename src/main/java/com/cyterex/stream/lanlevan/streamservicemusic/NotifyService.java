/*
 * Service that, when started with INTENT_NOTIFY set to true, posts one notification and then stops
 * itself. AlarmTask starts it this way through a repeating alarm. The notification opens
 * MainActivity, auto-cancels on tap, and shows a random line from SuggestNotification. Every post
 * uses the fixed id 123, so a new one replaces the previous one.
 */
package com.cyterex.stream.lanlevan.streamservicemusic;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.MainActivity;

import java.util.Random;

public class NotifyService extends Service {
	public static final String INTENT_NOTIFY = "com.blundell.tut.service.INTENT_NOTIFY";
	/**
	 * The fixed notification id passed to every notify call here.
	 */
	private static final int NOTIFICATION = 123;
	private NotificationManager mNM;
	private final IBinder mBinder = new ServiceBinder();

	@Override
	public void onCreate() {
		Log.i("NotifyService", "onCreate()");
		mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("LocalService", "Received start id " + startId + ": " + intent);

		// Starts without the extra do nothing until stopSelf is reached, and this branch is the
		// only place that calls it.
		if (intent.getBooleanExtra(NotifyService.INTENT_NOTIFY, false)) {
			showNotification();
		}
		// If the process is killed, the service is not recreated until something starts it again.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	public class ServiceBinder extends Binder {
		/**
		 * Package-private, so only classes in this package that bind can reach the service object.
		 */
		NotifyService getService() {
			return NotifyService.this;
		}
	}

	@SuppressLint("NewApi")
	private void showNotification() {
		Intent mainIntent = new Intent(this, MainActivity.class);
		mainIntent.putExtra("start_workout", "started");
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);
		Notification.Builder builder = new Notification.Builder(this);
		final String[] suggestContent = getApplicationContext().getResources().getStringArray(R.array.SuggestNotification);

		builder.setContentIntent(contentIntent)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
				.setTicker(getApplicationContext().getResources().getString(com.cyterex.support.R.string.app_name))
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setContentTitle(getApplicationContext().getResources().getString(com.cyterex.support.R.string.app_name))
				.setContentText(suggestContent[new Random().nextInt(suggestContent.length)]);

		// Notification.Builder.build() exists from API 16. Older releases use getNotification(),
		// and the NewApi suppression covers the build() branch.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			mNM.notify(NOTIFICATION, builder.getNotification());
		} else {
			mNM.notify(NOTIFICATION, builder.build());
		}
		// Stops right after posting, so each alarm-triggered start is a short, one-shot run.
		stopSelf();
	}
}
