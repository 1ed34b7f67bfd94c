/*
 * Tracks the phone's override network type from telephony display-info callbacks and keeps the
 * latest value in one shared instance. The first getInstance call builds the object, and its
 * constructor registers a listener only when READ_PHONE_STATE is granted: a PhoneStateListener on
 * API 30, or a TelephonyCallback on API 31 and above. Both run on the main executor and write into
 * the same field that getTelephonyDisplayInfo returns and setTelephonyDisplayInfo overwrites.
 * Until the first callback arrives, callers read the starting value.
 */
package com.bratenor.engine.cell;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.util.infra.WeFiUtil;

public class OverrideNetworkTypeFetcher
{

    /**
     * Created on the first getInstance call and then reused, so registration is attempted only
     * once per process.
     */
    private static OverrideNetworkTypeFetcher instance;
    // -2 before API 30, -3 until a display info arrives
    private int telephonyDisplayInfo = Build.VERSION.SDK_INT < 30 ? -2 : -3;
    private DisplayInfoChangeListener displayInfoChangeListener;
    /**
     * Assigned only in the API 31 and above branch; the API 30 branch uses a local variable of the
     * same name.
     */
    private TelephonyManager telephonyManager;
    /**
     * Stops a second registration. It is set before the attempt, and the catch block resets it to
     * false.
     */
    private boolean listening = false;

    /**
     * Returns the stored value without querying telephony, so it may still be the starting value
     * or the last override type received.
     */
    public int getTelephonyDisplayInfo()
    {
        Log.d("OverrideNetworkTypeFetcher", "getTelephonyDisplayInfo returns: " + telephonyDisplayInfo);
        return telephonyDisplayInfo;
    }

    /**
     * Any later display-info callback replaces the value set here.
     */
    public void setTelephonyDisplayInfo(int telephonyDisplayInfo)
    {
        Log.d("OverrideNetworkTypeFetcher", "setTelephonyDisplayInfo = " + telephonyDisplayInfo + "   " + WeFiUtil.getStackTraceStr(2));
        this.telephonyDisplayInfo = telephonyDisplayInfo;
    }

    /**
     * The constructor is private, so instances come only from getInstance, and listen runs from
     * here alone.
     */
    private OverrideNetworkTypeFetcher()
    {
        listen();
    }

    /**
     * The first call creates the instance and starts listening; every later call returns that same
     * object.
     */
    public static OverrideNetworkTypeFetcher getInstance()
    {
        if (instance == null)
        {
            instance = new OverrideNetworkTypeFetcher();
        }
        return instance;
    }

    private void listen()
    {
        Log.d("OverrideNetworkTypeFetcher", "getTelephonyDisplayInfo listen 10. listening = " + listening);

        if (listening)
        {
            Log.d("OverrideNetworkTypeFetcher", "getTelephonyDisplayInfo - already listening");
            return;
        }

        // Without the permission, the method only logs, and listening stays false. Nothing else
        // calls listen, so a later grant does not register a listener.
        if (ContextCompat.checkSelfPermission(SingleWeFiApp.getInstance().App(), Manifest.permission.READ_PHONE_STATE) !=
            PackageManager.PERMISSION_GRANTED)
        {
            Log.d("OverrideNetworkTypeFetcher", "getTelephonyDisplayInfo trying to initialise. Missing permission");
        }
        else
        {
            // Below API 30 neither branch runs, but the flag stays true because no exception
            // occurs.
            listening = true;
            try
            {
                // Exactly API 30 uses PhoneStateListener with LISTEN_DISPLAY_INFO_CHANGED; API 31
                // and above use the TelephonyCallback branch.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R)
                {
                    // Resets the calling identity on this thread before the telephony calls. The
                    // token it returns is not kept.
                    Binder.clearCallingIdentity();

                    TelephonyManager telephonyManager = (TelephonyManager) SingleWeFiApp.getInstance().App().getApplicationContext()
                                                                                        .getSystemService(Context.TELEPHONY_SERVICE);
                    telephonyManager.listen(
                            new PhoneStateListener(SingleWeFiApp.getInstance().App().getApplicationContext().getMainExecutor())
                            {
                                @Override
                                public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo)
                                {
                                    // Replaces the starting value with the override network type
                                    // constant from the display info.
                                    int id = telephonyDisplayInfo.getOverrideNetworkType();
                                    Log.d("OverrideNetworkTypeFetcher", "getTelephonyDisplayInfo init result: " + id);
                                    OverrideNetworkTypeFetcher.this.telephonyDisplayInfo = id;
                                }
                            },
                            PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED);

                    listening = true;
                }
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                {
                    telephonyManager = (TelephonyManager) SingleWeFiApp.getInstance().App().getApplicationContext()
                                                                       .getSystemService(Context.TELEPHONY_SERVICE);
                    // The listener is kept in a field, so this object keeps a reference to the
                    // registered callback.
                    displayInfoChangeListener = new DisplayInfoChangeListener();
                    // Callbacks run on the main executor, so the field is written from the main
                    // thread.
                    telephonyManager.registerTelephonyCallback(
                            SingleWeFiApp.getInstance().App().getApplicationContext().getMainExecutor(),
                            displayInfoChangeListener);
                    listening = true;
                }
            }
            catch (Exception ex)
            {
                // Any exception from either registration path ends here and leaves listening
                // false.
                Log.d("OverrideNetworkTypeFetcher", "getTelephonyDisplayInfo init failed with exception: " + ex);
                listening = false;
            }
        }
    }

    /**
     * The annotation matches its only creation site, the API 31 and above branch.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private class DisplayInfoChangeListener extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener
    {

        @Override
        public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo)
        {
            int id = telephonyDisplayInfo.getOverrideNetworkType();
            Log.d("OverrideNetworkTypeFetcher", "getTelephonyDisplayInfo init result: " + id);
            OverrideNetworkTypeFetcher.this.telephonyDisplayInfo = id;

            // Stays registered, so on API 31 and above every display info change is recorded.
        }
    }
}
