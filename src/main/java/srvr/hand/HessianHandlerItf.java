package srvr.hand;

import com.bratenor.srvr.ServerTalkerDataSupplierItf;
import com.bratenor.srvr.TServerTalkerProgress;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * One request of the server conversation: builds the request, names the Hessian method, and
 * handles the response or the failure.
 */
public interface HessianHandlerItf {
    void InitRequest(ServerTalkerDataSupplierItf dataSupplier, String session) throws WfException;

    String GetMethodName();

    Object GetGenericRequest();

    /**
     * Throws when the response says the request failed; "Session expired" when the session is
     * unknown.
     */
    void HandleResponse(Object response) throws WfException;

    void OnResponseFailure(String error);

    TServerTalkerProgress ProgressReportCode();

    /**
     * Whether nothing needs sending for this request.
     */
    boolean shouldSkip();
}
