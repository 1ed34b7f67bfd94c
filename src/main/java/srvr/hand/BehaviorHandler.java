package srvr.hand;

import com.bratenor.behave.BehaviorMgrItf;
import com.bratenor.hessian.THesResult;
import com.bratenor.hessian.WfHesLog;
import com.bratenor.logger.WfLog;
import com.bratenor.srvr.TServerTalkerProgress;
import com.bratenor.srvr.hand.HandlerBase;
import com.bratenor.util.lang.xcpt.WfException;

import wefi.cl.ReqBehaviorV10;
import wefi.cl.ResBehaviorV10;

/**
 * The behaviour request: uploads the stored measurements the behaviour manager reports, and tells
 * it the server's result, so each record is marked with it.
 */
public class BehaviorHandler extends HandlerBase {
    private static final String mModule = "ServerTalker";

    private final BehaviorMgrItf mBehaviorMgr;
    private final BehaviorHandlerClientItf mClient;
    private ReqBehaviorV10 mRequest;
    private ResBehaviorV10 mResponse;
    private boolean mResultRecorded;

    public static BehaviorHandler Create(BehaviorMgrItf behaviorMgr, BehaviorHandlerClientItf client) {
        return new BehaviorHandler(behaviorMgr, client);
    }

    private BehaviorHandler(BehaviorMgrItf behaviorMgr, BehaviorHandlerClientItf client) {
        mBehaviorMgr = behaviorMgr;
        mClient = client;
    }

    @Override
    public void AllocateSpecificRequest() {
        mRequest = new ReqBehaviorV10();
    }

    @Override
    public void InitSpecificRequest() throws WfException {
        if (!mBehaviorMgr.FillReport(mRequest)) {
            throw (WfException) WfLog.LogThrowable(mModule, new WfException("No behaviour to report"));
        }
        WfHesLog.DoLog(mRequest);
    }

    @Override
    public Object GetGenericRequest() {
        return mRequest;
    }

    @Override
    public Object GetGenericResponse() {
        return mResponse;
    }

    @Override
    public void HandleResponse(Object response) throws WfException {
        mResponse = (ResBehaviorV10) response;
        WfHesLog.DoLog(mResponse);
        try {
            HandleGenericResponse(mClient);
        } catch (WfException e) {
            RecordResult(THesResult.WF_HES_ERROR, e.getMessage());
            throw e;
        }
        RecordResult(THesResult.WF_HES_OK, null);
    }

    @Override
    public void OnResponseFailure(String error) {
        super.OnResponseFailure(error);
        RecordResult(THesResult.WF_HES_ERROR, error);
    }

    // each report's result is recorded once
    private void RecordResult(THesResult result, String error) {
        if (mResultRecorded || mRequest == null) {
            return;
        }
        mResultRecorded = true;
        mBehaviorMgr.OnReportResult(mRequest, result, error);
    }

    @Override
    public TServerTalkerProgress ProgressReportCode() {
        return TServerTalkerProgress.STP_SEND_BEHAVIOR;
    }
}
