/*
 * Initializes one shared client for the host app, and what it does depends on which process makes
 * the call. Outside the service process, it gathers the app label, a version number and the
 * package name, then passes them with an observer to the shared client's init. Inside the service
 * process, it only registers a service-init listener whose callback is empty. Other code reaches
 * the same client through the static getter, and the overload without an observer supplies one
 * whose callbacks all do nothing.
 */
package com.bratenor.sdk.client;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bratenor.engine.EngineEventsLstnr;
import com.bratenor.engine.logic.IServiceInitListener;
import com.bratenor.engine.logic.SingleServiceContext;
import com.bratenor.infra.WeFiVersionManager;
import com.bratenor.sdk.common.WeANDSFCacheDownloadResult;
import com.bratenor.sdk.common.WeANDSFCallingAppInfo;
import com.bratenor.sdk.common.WeANDSFInternetStatus;
import com.bratenor.sdk.common.WeANDSFNetworkInfo;
import com.bratenor.sdk.common.WeANDSFOperationModeResponse;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiBasicState;
import com.bratenor.sdk.common.WeFiOpnRealmInfo;
import com.bratenor.sdk.common.WeFiRequests;
import com.bratenor.types.WfVersion;

import java.util.List;

public class WeFiSdkClientInit {
	/**
	 * Created when the class loads and never reassigned, so every init call and every getter
	 * caller works on this same instance.
	 */
	private static WeANDSFClient mClient = new WeANDSFClient();
	
	public static void wefiInit(Context context) {
		wefiInit(context, getIWeANDSFClientObserver());
	}

	/**
	 * The process check runs first because the service process gets no client init at all, only
	 * the listener registration below.
	 */
	public static void wefiInit(Context context, IWeANDSFClientObserver observer) {
		String name = getApplicationName(context);
		String version = getAppVersion(context);
		String packageName = context.getPackageName();
		boolean isWefiProcess = isWefiProcess(context.getApplicationContext());
		
		if (!isWefiProcess) {			
			// The version string is parsed by WfVersion, and its numeric form is narrowed to int
			// for the calling-app record.
			WeANDSFCallingAppInfo weANDSFCallingAppInfo = new WeANDSFCallingAppInfo(name, (int) WfVersion.Create(version).GetVersion(), packageName);			
			try {
				String deploymentApiKey = "YOUR_DEPLOYMENT_API_KEY";
				mClient.init(context.getApplicationContext(), deploymentApiKey, observer, weANDSFCallingAppInfo);
			} catch (Exception e) {
				// Any exception from init is printed and swallowed, so the caller gets no signal
				// that initialization failed.
				e.printStackTrace();
			}
		}
		else {
			// an initialization listener can be set to the service context, which is to be called upon the service init being complete
			SingleServiceContext.setServiceInitListener(new IServiceInitListener() {
				@Override
				public void onInitFinished(Context context,
						EngineEventsLstnr engineEventsLstnr) {
				}
			});
		}
	}

	/**
	 * Returns the shared instance whether or not wefiInit has run; before init it is the instance
	 * as newly constructed.
	 */
	public static WeANDSFClient getWeANDSFClient() {
		return mClient;
	}

	/**
	 * Finds this process in the running-process list by its pid and returns true only when that
	 * entry's name contains ":wefiService"; if no entry matches the pid, the result is false.
	 */
	private static boolean isWefiProcess(Context context) {
		// check whether the current process is the wefi service process
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
		  
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
	        if (pid == process.pid) {  
	        	 if (process.processName.contains(":wefiService")) {
	        		 return true;
	        	 }
	        }
		}
        
		return false;
	}

	/**
	 * Reads versionName for the package returned by WeFiVersionManager, which need not be this
	 * app's own package; if that package is not found, the error is printed and null is returned.
	 */
	private static String getAppVersion(Context context) {
		String version = null;
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					WeFiVersionManager.getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return version;
	}

	private static String getApplicationName(Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		// A labelRes of 0 means the label has no string resource, so the plain nonLocalizedLabel
		// is used instead of a resource lookup.
		int stringId = applicationInfo.labelRes;
		return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString()
				: context.getString(stringId);
	}

	/**
	 * Every callback of this observer has an empty body, so replies, errors and updates from the
	 * client are received and ignored.
	 */
	private static IWeANDSFClientObserver getIWeANDSFClientObserver() {

		return new IWeANDSFClientObserver() {

			@Override
			public void onServiceDisconnected() {
			}

			@Override
			public void OnRequestError(WeFiRequests errorRequest,
					WeANDSFResults result) {
			}

			@Override
			public void onInitReply(WeANDSFResults result,
					WeFiBasicState currState, String cpData) {
			}

			@Override
			public void onCacheUpdateComplete(WeANDSFCacheDownloadResult result) {
			}

			@Override
			public void onUnregister() {
			}

			@Override
			public void OnRealmListUpdate(List<WeFiOpnRealmInfo> realmsInfo) {
			}

			@Override
			public void onWeANDSFSearchResponse(
					List<WeANDSFSearchResponse> searchResponse,
					boolean majorSearch) {
			}

			@Override
			public void onAutomaticWiFiOnOffChanged(boolean isON) {
			}

			@Override
			public void onWeANDSFCountResponse(int countOfNetworks,
					boolean searchType) {
			}

			@Override
			public void onApproveAnyOpenNetworkChanged(boolean isON) {
			}

			@Override
			public void onAutomaticWiFiOnSuspendMinutesChanged(
					int automaticWiFiOnSuspendMinutes) {
			}

			@Override
			public void onInternetTestResults(
					WeANDSFInternetStatus iInternetStatus) {
			}

			@Override
			public void onGetOperationModeResponse(
					WeANDSFOperationModeResponse response) {
			}

			@Override
			public void onPrioritizeNetworksResponse(
					List<WeANDSFNetworkInfo> networks) {
		
			}
		};
	}
	
}
