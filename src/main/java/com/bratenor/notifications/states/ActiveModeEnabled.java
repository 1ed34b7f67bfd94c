/*
 * A notification state that needs a user action, shows the ACTION_RECOMMENDED icon and uses the
 * active-mode-enabled string for its text. It returns null for its actions and ticker text and -1
 * for its type and action values, and it does nothing in key setup or before being shown.
 */
package com.bratenor.notifications.states;

import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.notifications.NotificationExecuter;
import com.bratenor.notifications.actions.NotificationAction;
import com.bratenor.sdk.common.WeFiExtendedState;

public class ActiveModeEnabled extends NotificationExecuter 
{
	@Override
	public int getIconId() 
	{
		return ACTION_RECOMMENDED;
	}

	@Override
	public int getNotifTypeValue() {
		return -1;
	}

	@Override
	public boolean getIsUserActionRequired() 
	{
		return true;
	}

	@Override
	public String getContent(WeFiExtendedState wefiState) 
	{	
		return SingleWeFiApp.getInstance().App().getString(NOTIF_RES.activeModeEnabledNotifContent());
	}

	@Override
	protected void setArrayKey() {
				
	}

	@Override
	public NotificationAction[] getNotificationActions() {
		return null;
	}

	@Override
	public String getTickerText(WeFiExtendedState wefiState) {
		return null; 
	}

	@Override
	public String getTitleText(WeFiExtendedState wefiState) { 
		
		// Title and content resolve the same string resource, so both lines of the notification
		// show identical text.
		return SingleWeFiApp.getInstance().App().getString(NOTIF_RES.activeModeEnabledNotifContent());
		
	}

	@Override
	public int getNotifActionValue() {
	
		return -1;
	}

	@Override
	public void processBeforeShow(WeFiExtendedState wefiState) {
		
	}
	
}
