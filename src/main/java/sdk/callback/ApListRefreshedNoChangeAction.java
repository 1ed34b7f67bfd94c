/*
 * Broadcast action for the event where the access-point list is refreshed with no change. Each
 * activation first marks REFRESH as last used in the shared delay-action map, then calls
 * onApListRefreshedNoChange on the client callback it is given. matchingCallback ties the action
 * to the matching callback flag.
 */
package sdk.callback;

import android.os.RemoteException;

import com.bratenor.sdk.common.IWeFiClientCallback;
import com.bratenor.sdk.common.WeFiCallbackBitFlags;

import sdk.RequiredDelayActions;
import sdk.RequiredDelayActionsMap;
import sdk.SdkClientsSmartCollection;

public class ApListRefreshedNoChangeAction extends BroadcastRunnable
{

    /**
     * The same map the constructor receives; it is stored by reference, not copied.
     */
    private RequiredDelayActionsMap  m_timedActions;  

    public ApListRefreshedNoChangeAction(SdkClientsSmartCollection clntsColl, RequiredDelayActionsMap tActns)
    {
        super(clntsColl);
        this.m_timedActions = tActns;
    }

    @Override
    public void activate(IWeFiClientCallback callback) throws RemoteException
    {
    	// The mark is set before the callback runs, so it stays even when the callback throws
    	// RemoteException.
    	this.m_timedActions.setLastUse(RequiredDelayActions.REFRESH);
        callback.onApListRefreshedNoChange();
    }

    @Override
    protected WeFiCallbackBitFlags matchingCallback()
    {
        return WeFiCallbackBitFlags.onApListRefreshedNoChange;
    }

    @Override
    public boolean nullCallbackAllowed()
    {
        return false; 
    }
}
