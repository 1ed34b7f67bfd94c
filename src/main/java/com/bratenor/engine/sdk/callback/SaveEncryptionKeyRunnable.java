package com.bratenor.engine.sdk.callback;

import android.content.Context;
import android.os.RemoteException;

import com.bratenor.engine.sdk.SdkClient;
import com.bratenor.engine.sdk.SdkEventsHandler;
import com.bratenor.engine.sdk.action.SdkDirectRunnable;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.sdk.common.WeFiSdkClientIdentity;

/**
 * Direct runnable holding a client id and a secret string. activate stores the secret (prefs
 * STORE_PREF_NAME / AES_SECRET) for the SIM provider messages, and a registered client is required.
 */
public class SaveEncryptionKeyRunnable  extends SdkDirectRunnable {

    private String secret;

    public static final String STORE_PREF_NAME = "AES_STORE_PREFS";
    public static final String AES_SECRET = "AES_SECRET";

    public SaveEncryptionKeyRunnable(WeFiSdkClientIdentity clntId, SdkEventsHandler sdkEvntsHndlr, String secret) {
        super(clntId, sdkEvntsHndlr);
        this.secret = secret;
    }

    @Override
    public void activate(final SdkClient clnt, WeFiSdkClientIdentity clntId) throws RemoteException {
        SingleWeFiApp.getInstance().App().getSharedPreferences(STORE_PREF_NAME, Context.MODE_PRIVATE).edit().putString(AES_SECRET, secret).apply();
    }


    @Override
    public boolean nullCallbackAllowed() {
        return false;
    }
}
