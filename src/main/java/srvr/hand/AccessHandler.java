package srvr.hand;

import com.bratenor.conf.WfConfigItf;
import com.bratenor.hessian.WfHesLog;
import com.bratenor.srvr.ServerTalkerDataSupplierItf;
import com.bratenor.srvr.TServerTalkerProgress;
import com.bratenor.srvr.hand.HandlerBase;
import com.bratenor.srvr.hand.RegisterHandler;
import com.bratenor.types.pkg.WfPackageItf;
import com.bratenor.types.pkg.WfPackageSupplierItf;
import com.bratenor.util.lang.xcpt.WfException;

import wefi.cl.LocationAndAccuracy;
import wefi.cl.ReqAccessV10;
import wefi.cl.ResAccessV10;

/**
 * The access request: asks the default server which server to talk to.
 */
public class AccessHandler extends HandlerBase {
    private final ServerTalkerDataSupplierItf mDataSupplier;
    private final AccessHandlerClientItf mClient;
    private final WfPackageSupplierItf mPackageSupplier;
    private final WfConfigItf mConfig;
    private final long mCnc;
    private final LocationAndAccuracy mLocation;
    private ReqAccessV10 mRequest;
    private ResAccessV10 mResponse;

    public static AccessHandler Create(ServerTalkerDataSupplierItf dataSupplier, AccessHandlerClientItf client,
                                       WfPackageSupplierItf pkgSupplier, WfConfigItf config, long cnc,
                                       LocationAndAccuracy location) {
        return new AccessHandler(dataSupplier, client, pkgSupplier, config, cnc, location);
    }

    private AccessHandler(ServerTalkerDataSupplierItf dataSupplier, AccessHandlerClientItf client,
                          WfPackageSupplierItf pkgSupplier, WfConfigItf config, long cnc,
                          LocationAndAccuracy location) {
        mDataSupplier = dataSupplier;
        mClient = client;
        mPackageSupplier = pkgSupplier;
        mConfig = config;
        mCnc = cnc;
        mLocation = location;
    }

    @Override
    public void AllocateSpecificRequest() {
        mRequest = new ReqAccessV10();
    }

    @Override
    public void InitSpecificRequest() throws WfException {
        mRequest.setCnc(mCnc);
        WfPackageItf pkg = mPackageSupplier == null ? null : mPackageSupplier.GetCurrentPackage();
        if (pkg != null) {
            mRequest.setAppInfo(RegisterHandler.Package2AppInfo(pkg));
        }
        mRequest.setLocation(mLocation);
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
        mResponse = (ResAccessV10) response;
        WfHesLog.DoLog(mResponse);
        HandleGenericResponse(mClient);
        mClient.AccessHandler_OnResults(mResponse.getHost(), mResponse.getPort(), mResponse.getEncryptedPort(),
                mResponse.getPath(), mResponse.getDelay());
    }

    @Override
    public TServerTalkerProgress ProgressReportCode() {
        return TServerTalkerProgress.STP_SEND_ACCESS;
    }
}
