/*
 * Measurement record for periods with no connection: it adds only a last-modification timestamp to
 * the base measurement and converts to a NoConnSession for Hessian serialization. Instances come
 * from Create, which names the measurement and initializes it as a non-virtual session.
 */
package com.bratenor.behave;

import wefi.cl.NoConnSession;

//##############################################################################
//#
//#    No connection type measurement class
//#
//##############################################################################
public class NoConnMeasurement extends MsrBase {

    //--------------------------------------------------------------------
    //    General Connection Properties
    //--------------------------------------------------------------------
    public long lastTimestamp;        // last modification time

    //--------------------------------------------------------------------
    //    Creator
    //--------------------------------------------------------------------
    public static NoConnMeasurement Create() {
        NoConnMeasurement crt = new NoConnMeasurement();
        crt.Initialize();
        return crt;
    }

    //--------------------------------------------------------------------
    //    Construction helpers
    //--------------------------------------------------------------------
    private NoConnMeasurement() {
        mMeasurementName = "no-conn";
    }

    public void Initialize() {
        super.Initialize(TVirtualSession.VS_NON_VIRTUAL_SESSION);
        // -1 is the starting value until a caller sets a real timestamp.
        lastTimestamp = -1;  // last modification time
    }

    /**
     * Copies the base fields through MsrBase first, then the timestamp from clone.
     */
    public void Copy(final NoConnMeasurement clone) {
        super.Copy(clone);
        lastTimestamp = clone.lastTimestamp;
    }

    //--------------------------------------------
    //  Properties (Generic)
    //--------------------------------------------

    @Override
    public NoConnSession ToHessian() {
        // This method sets only what the base conversion fills in; lastTimestamp is not written to
        // the session here.
        NoConnSession noConnSession = new NoConnSession();
        super.ToHessian(noConnSession);
        return noConnSession;
    }

    @Override
    public int GetStorageItemType() {
        // Both storage type accessors report SIT_NO_CONN_MEASUREMENT, the int form through
        // getValue.
        return TStorageItemType.SIT_NO_CONN_MEASUREMENT.getValue();
    }

    @Override
    public TStorageItemType getStorageItemType() {
        return TStorageItemType.SIT_NO_CONN_MEASUREMENT;
    }

}
