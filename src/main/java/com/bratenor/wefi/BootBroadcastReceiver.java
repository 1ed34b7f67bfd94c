/*
 * Reacts to a received broadcast by starting the engine service when the run-on-startup preference
 * is set. While the upgrade manager still awaits EULA acceptance, it posts a notification instead,
 * so the service is not started by this broadcast until that is resolved.
 */
package com.bratenor.wefi;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logic.EnginePrefs;
import logic.EngineService;
import logic.UpgradeManager;

public class BootBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Action of the broadcast sent when the user dismisses the EULA notification.
	 */
	private static final String CLEAR_EULA_ACT = "com.bratenor.wefi.CLEAR_EULA_ACT";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Context appContext = context.getApplicationContext();
		EnginePrefs prefs=EnginePrefs.getInstance();
		// With the startup preference off, the broadcast is ignored and nothing starts.
		if(prefs.getWeFiOnStartup()){
			UpgradeManager upgradeMan = UpgradeManager.getInstance();
			if(upgradeMan.awaitingEula()){
				showNotification(appContext);
			}
			else{				
				appContext.startService(new Intent(appContext.getApplicationContext(), EngineService.class));
			}
		}
		
	}
	
	private void showNotification(Context context){
		String notifTitle=context.getString(R.string.eulaNotifTitle);
		String notifContent=context.getString(R.string.eulaNotifContent);		
		Notification notification = new Notification(R.drawable.notification_icon_cp, notifTitle, System.currentTimeMillis());
		Intent intent = new Intent(context, WeFiApp.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
		notification.setLatestEventInfo(context, notifTitle, notifContent, contentIntent);	
		notification.deleteIntent = PendingIntent.getBroadcast(context, 0, new Intent(CLEAR_EULA_ACT), 0); //used for clearing the notification
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The string resource id doubles as the notification id, so posting again replaces the
		// earlier notification rather than adding a second one.
		notificationManager.notify(R.string.app_name, notification);
	}
}
