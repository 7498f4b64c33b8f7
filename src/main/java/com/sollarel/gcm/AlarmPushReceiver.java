/*
 * Turns a received broadcast carrying "msg" and "title" extras into a system notification that
 * brings MainActivity forward when tapped.
 */
package com.sollarel.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.sollarel.empire.MainActivity;
import com.bralavel.ClashOfEmpires.R;

public class AlarmPushReceiver extends BroadcastReceiver
{	
	/**
	 * A fixed ID, so each new notification replaces the previous one rather than stacking.
	 */
	private static final int NOTIFICATION_ID = 99;
		
	@Override
	public void onReceive(Context context, Intent pushIntent)
	{
		// getExtras() returns null for an intent without extras, which would make this line throw
		// NullPointerException.
		String msg = pushIntent.getExtras().getString("msg");
		String title = pushIntent.getExtras().getString("title");

		NotificationManager notiMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity instead of starting
		// another one.
		Intent intent = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		// Request code 0 and flags 0 return the existing matching PendingIntent unchanged if one
		// exists.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setTicker(msg)
                .setContentText(msg)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);
		
		builder.setContentIntent(contentIntent);
		notiMgr.notify(NOTIFICATION_ID, builder.build());
	}
}
