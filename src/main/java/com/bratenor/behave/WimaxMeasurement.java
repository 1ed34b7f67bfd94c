/*
 * WiMax connection measurement: Create builds it as a non-virtual session, and ToHessian converts
 * it to a WimaxSession by passing CNT_WIMAX to the shared ConnMeasurement conversion. It adds no
 * fields of its own.
 */
package com.bratenor.behave;

import com.bratenor.types.hes.TConnType;

import wefi.cl.WimaxSession;

//##############################################################################
//#
//#    Wimax type measurement class
//#
//##############################################################################
public class WimaxMeasurement extends ConnMeasurement {

    //--------------------------------------------------------------------
    //    Creator
    //--------------------------------------------------------------------
    public static WimaxMeasurement Create() {
        WimaxMeasurement crt = new WimaxMeasurement();
        crt.Initialize(TVirtualSession.VS_NON_VIRTUAL_SESSION);
        return crt;
    }

    //--------------------------------------------------------------------
    //    Construction helpers
    //--------------------------------------------------------------------
    private WimaxMeasurement() {
        mMeasurementName = "wimax";
    }

    /**
     * Only forwards to ConnMeasurement; the override adds no behavior.
     */
    @Override
    public void Initialize(TVirtualSession virtualSession) {
        super.Initialize(virtualSession);
    }

    /**
     * Only base fields are copied, since this class adds none.
     */
    public void Copy(final  WimaxMeasurement clone) {
        super.Copy(clone);
    }

    //--------------------------------------------
    //   Serialization to Hessian format
    //--------------------------------------------

    @Override
    public WimaxSession ToHessian() {
        WimaxSession wimaxSession = new WimaxSession();
        // The connection type is passed explicitly so the shared conversion fills the session as
        // WiMax.
        super.ToHessian(wimaxSession, TConnType.CNT_WIMAX);
        return wimaxSession;
    }

    @Override
    public int GetStorageItemType() {
        // Both storage type accessors report SIT_WIMAX_MEASUREMENT, the int form through getValue.
        return TStorageItemType.SIT_WIMAX_MEASUREMENT.getValue();
    }



    @Override
    public TStorageItemType getStorageItemType() {
        return TStorageItemType.SIT_WIMAX_MEASUREMENT;
    }
}
