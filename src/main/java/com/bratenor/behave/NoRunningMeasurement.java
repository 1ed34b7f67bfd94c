/*
 * Measurement marking a not-running state: Create initializes it as a non-virtual session, then
 * sets the session type to not running and the connection mode to monitor.
 */
package com.bratenor.behave;

import com.bratenor.types.TConnMode;
import com.bratenor.types.hes.TSessType;

import wefi.cl.EmptyBaseSession;

//##############################################################################
//#
//#    No running type measurement class
//#
//##############################################################################
public class NoRunningMeasurement extends ConnMeasurement {
    //--------------------------------------------------------------------
    //    Creator
    //--------------------------------------------------------------------
    public static NoRunningMeasurement Create() {
        NoRunningMeasurement crt = new NoRunningMeasurement();
        crt.Initialize();
        return crt;
    }

    //--------------------------------------------------------------------
    //    Construction helpers
    //--------------------------------------------------------------------
    public void Initialize() {
        // Base initialization runs first so the two assignments below override whatever defaults
        // it sets.
        super.Initialize(TVirtualSession.VS_NON_VIRTUAL_SESSION);
        sessType = TSessType.TST_NOT_RUNNING;  // generic run property
        connMode = TConnMode.WCM_MONITOR_MODE; // default mode for non-running
    }

    private NoRunningMeasurement() {
        mMeasurementName = "no-run";
    }

    //--------------------------------------------
    //  Properties (Generic)
    //--------------------------------------------
    @Override
    public int GetStorageItemType() {
        // Only the int storage type is overridden in this class; the enum accessor is not.
        return TStorageItemType.SIT_NO_RUNNING_MEASUREMENT.getValue();
    }

    @Override
    public EmptyBaseSession ToHessian() {
        // Returns null, so callers converting measurements to Hessian must handle a missing
        // session for this type.
        return null;
    }
}
