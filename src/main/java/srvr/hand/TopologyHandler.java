package srvr.hand;

import cache.CommunityCacheItf;

import com.bratenor.behave.BehaviorMgrItf;
import com.bratenor.conf.WfConfigItf;
import com.bratenor.core.impl.ApMgrInternalItf;
import com.bratenor.hessian.WfHesLog;
import com.bratenor.srvr.ServerTalkerDataSupplierItf;
import com.bratenor.srvr.TServerTalkerProgress;
import com.bratenor.srvr.hand.HandlerBase;
import com.bratenor.types.core.AccessPointItf;
import com.bratenor.util.lang.xcpt.WfException;

import java.util.ArrayList;

import wefi.cl.ApRes;
import wefi.cl.LocationReq;
import wefi.cl.ReqTopologyV10;
import wefi.cl.ResTopologyV10;
import wefi.cl.ScanRes;
import wefi.cl.WeFiHesConv;

/**
 * The topology request: tells the server which access points the client sees and where it is;
 * the server's answer about them goes to the client (the reported access points).
 */
public class TopologyHandler extends HandlerBase {
    private final ServerTalkerDataSupplierItf mDataSupplier;
    private final ApMgrInternalItf mApMgr;
    private final BehaviorMgrItf mBehaviorMgr;
    private final TopologyHandlerClientItf mClient;
    private final CommunityCacheItf mCommunityCache;
    private final WfConfigItf mConfig;
    private final boolean mForce;
    private final LocationReq mLocation;
    private ReqTopologyV10 mRequest;
    private ResTopologyV10 mResponse;

    public static TopologyHandler Create(ServerTalkerDataSupplierItf dataSupplier, ApMgrInternalItf apMgr,
                                         BehaviorMgrItf behaviorMgr, TopologyHandlerClientItf client,
                                         CommunityCacheItf communityCache, WfConfigItf config, boolean force,
                                         LocationReq location) {
        return new TopologyHandler(dataSupplier, apMgr, behaviorMgr, client, communityCache, config, force, location);
    }

    private TopologyHandler(ServerTalkerDataSupplierItf dataSupplier, ApMgrInternalItf apMgr,
                            BehaviorMgrItf behaviorMgr, TopologyHandlerClientItf client,
                            CommunityCacheItf communityCache, WfConfigItf config, boolean force,
                            LocationReq location) {
        mDataSupplier = dataSupplier;
        mApMgr = apMgr;
        mBehaviorMgr = behaviorMgr;
        mClient = client;
        mCommunityCache = communityCache;
        mConfig = config;
        mForce = force;
        mLocation = location;
    }

    @Override
    public void AllocateSpecificRequest() {
        mRequest = new ReqTopologyV10();
    }

    @Override
    public void InitSpecificRequest() throws WfException {
        ArrayList<ScanRes> aps = new ArrayList<ScanRes>();
        ArrayList<AccessPointItf> seen = mApMgr.GetAccessPointsIncludingShadowed();
        if (seen != null) {
            for (AccessPointItf ap : seen) {
                if (ap != null && ap.GetBssid() != null) {
                    ScanRes scan = new ScanRes();
                    scan.setBssid(WeFiHesConv.HessianValue(ap.GetBssid()));
                    aps.add(scan);
                }
            }
        }
        mRequest.setApList(WeFiHesConv.FromList(aps, new ScanRes[aps.size()]));
        mRequest.setLocation(mLocation);
        mRequest.setForce(mForce);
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
        mResponse = (ResTopologyV10) response;
        WfHesLog.DoLog(mResponse);
        HandleGenericResponse(mClient);
        ArrayList<ApRes> list = WeFiHesConv.ToList(mResponse.getApList());
        if (list != null) {
            mClient.HandlerBase_OnNewApListRes(list);
        }
    }

    @Override
    public TServerTalkerProgress ProgressReportCode() {
        return TServerTalkerProgress.STP_SEND_TOPOLOGY;
    }
}
