/*
 * Provides static helpers that start activities by intent action. startActivityUsingAction builds
 * an Intent with the new-task flag, lets each WeFiIntentExtra write its typed value into it, and
 * passes it to SingleWeFiApp.startActivity. A missing activity is logged and can show a toast,
 * while any other failure is only logged. showSaveAccountCred and showSpotsList are fixed-argument
 * wrappers around it, and the constants name the actions and extra keys.
 */
package com.bratenor.gui.infra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.sdk.common.WeFiAPInfo;
import com.bratenor.sdk.common.WeFiOpnInfo;

public class WeFiIntentsMgr
{
    private static final LoggerWrapper LOG = LoggerWrapper
            .getLogger(LogSection.Gui);
    
    public static final String WEFI_EXTRA_STRING_UGM_DIALOG_TYPE = "ugmtype";
    public static final String WEFI_EXTRA_STRING_WEFI_STATE = "wefiextendedstate";
    
    
    /**
     * App-defined actions only open something if an activity declares a matching intent filter;
     * the WIFI_SETTINGS value is the platform Wi-Fi settings action.
     */
    public final static String INTENT_ACTION_UGM_ACTIVITY = "wefi.action.UgmActivity";
    public final static String INTENT_ACTION_ACCOUNT_ACTIVITY = "wefi.action.AccountsActivity";
    public final static String INTENT_ACTION_NOTIF_DELETE = "wefi.action.NotificationDeleteIntent";
    public final static String INTENT_ACTION_HOME_ACTIVITY = "wefi.action.HomeActivity";
    public final static String INTENT_ACTION_WIFI_SETTINGS_ACTIVITY = "android.settings.WIFI_SETTINGS";
    public final static String INTENT_ACTION_NOTIF_EXECUTER = "wefi.action.NotificationIntentExecuter";
    public final static String INTENT_ACTION_SOFTWARE_UPDATE_NOTIF = "wefi.action.SoftwareUpdateNotificationIntenExecuter";
    public final static String INTENT_ACTION_CAPTIVE_BROWSER_ACTIVITY = "wefi.action.CaptiveBrowserActivity";

    /**
     * showSaveAccountCred writes these keys, so a receiving activity must read extras under the
     * same names.
     */
    public final static String HAS_REALM_EXTRA_NAME = "hasRealm";
    public final static String OPN_REALM_ID_EXTRA_NAME = "opnRealmId";


    /**
     * Starts an activity using the given action
     * @param action the action which identifies the activity to start with
     * @param extras the extras to attach to the intent
     * @param finishStoppedActivitiesBefore whether or not to delete activities which stopped, and are still alive
     * @param failureMessageId message to show when the activity is not found, or -1 for none
     * @param ctx the context of the activity which started the new one
     */
	public static void startActivityUsingAction(String action, WeFiIntentExtra[] extras,
			boolean finishStoppedActivitiesBefore,int failureMessageId, Context ctx)
	{
		try
		{
			Intent intent;
			intent = new Intent(action);
			// Set unconditionally, because Android requires this flag when an activity is started
			// from a non-Activity context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			// A null array adds no extras, and an empty array behaves the same; a null element
			// would throw inside the loop and be caught by the generic Throwable handler below.
			if (null != extras)
			{
				for (WeFiIntentExtra intentExtra : extras)
				{
					intentExtra.setExtra(intent);
				}
			}
			
			// The ctx argument is not used to start the activity; it only serves as the context
			// for the failure toast.
			SingleWeFiApp.getInstance().startActivity(intent, finishStoppedActivitiesBefore);
		}
		catch (ActivityNotFoundException anfe)
		{
			LOG.e("Failed to open activity: action=", action, ", ActivityNotFoundException Error: ", anfe) ;
	        // -1 means no toast; for example, both wrappers below pass -1, so for them a missing
	        // activity is only logged.
	        if (-1 != failureMessageId)
	        {
	            Toast.makeText(ctx, failureMessageId, Toast.LENGTH_SHORT).show();
	        }
		}
		catch (Throwable t)
		{
			// Any other failure is logged only, and no toast appears whatever failureMessageId
			// holds.
			LOG.e("Failed to open activity: action=", action, ", Error: ", t);
		}
	}
    
    public static void showSaveAccountCred(Context context, WeFiAPInfo bss, Context ctx)
    {
        // realmId stays null when the access point has no OPN info or that info has no realm ID.
        String realmId = null;

        WeFiOpnInfo opnInfo = bss.getOpnInfo();

        if (null != opnInfo) 
        {
            realmId = opnInfo.getRealmId();
        }

        LOG.d("SaveCredentialsDialog: showing opn account to ", realmId);

        // If opnInfo is null, hasRealm is false and opnRealmId is put as a null String; with realm
        // ID "r1", hasRealm is true and opnRealmId is "r1".
        WeFiIntentExtra hasRealmExtra = new WeFiIntentExtra(HAS_REALM_EXTRA_NAME, realmId != null);
        WeFiIntentExtra opnRealmIdExtra = new WeFiIntentExtra(OPN_REALM_ID_EXTRA_NAME, realmId);
        
        // Passes true to finish stopped activities first, and -1 so no toast is shown.
        startActivityUsingAction(INTENT_ACTION_ACCOUNT_ACTIVITY, new WeFiIntentExtra[]{hasRealmExtra, opnRealmIdExtra}, true, -1, ctx);
    }
    
    public static void showSpotsList(Context ctx) 
    {
        // Uses the platform Wi-Fi settings action with no extras, does not finish stopped
        // activities first, and shows no toast on failure.
        startActivityUsingAction(WeFiIntentsMgr.INTENT_ACTION_WIFI_SETTINGS_ACTIVITY, null, false, -1, ctx);
    }
}
