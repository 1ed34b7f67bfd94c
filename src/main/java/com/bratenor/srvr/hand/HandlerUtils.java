/*
 * Builds library records shared by the connect and register data holders. CreateOsInfo reads the
 * platform code from the supplier, moves the major version into a range tied to that platform
 * through TransformOsMajor, and returns null when the result is not positive. CreateTelephonyInfo
 * copies its six strings into one record.
 */
package com.bratenor.srvr.hand;

import com.bratenor.logger.WfLog;
import com.bratenor.srvr.ServerTalkerDataSupplierItf;
import com.bratenor.types.hes.TOsCode;

import wefi.cl.OsInfoV10;
import wefi.cl.TelephonyInfo;

/**
 * holds methods commons to some of the handlers
 *
 */
public class HandlerUtils {
    
    public static OsInfoV10 CreateOsInfo(ServerTalkerDataSupplierItf dataSupplier, int osMajor, int osMinor, 
            short osServicePack, int osBuild, int osRevision, String osEdition, int osUILanguage) {
        OsInfoV10 ret = null;
        // The supplier must be non-null; its OS code decides both the stored code and the version
        // offset.
        TOsCode osCode = dataSupplier.GetOsCode();
        int osCodeInt = osCode.FromEnumToInt();
        int osMajorMacro = TransformOsMajor(osCode, osMajor);
        // Unsupported codes come back as -1, and a PC major of 0 stays 0, so both cases return
        // null.
        if (osMajorMacro > 0)
            ret = new OsInfoV10(osCodeInt, osMajorMacro, osMinor, osServicePack, osBuild, osRevision, osEdition, osUILanguage);
        return ret;
    }
    
    private static int TransformOsMajor(TOsCode osCode, int osMajor) {
        int ret = -1;
        int add = -1;
        // Each supported mobile platform uses its own enum integer as the offset; laptop and
        // netbook use 0, leaving the version unchanged.
        switch (osCode) {
            case OSC_ANDROID:
                add = TOsCode.OSC_ANDROID.FromEnumToInt();
                break;
            case OSC_IPAD:
                add = TOsCode.OSC_IPAD.FromEnumToInt();
                break;
            case OSC_IPHONE:
                add = TOsCode.OSC_IPHONE.FromEnumToInt();
                break;
            case OSC_IPOD:
                add = TOsCode.OSC_IPOD.FromEnumToInt();
                break;
            case OSC_PC_LAPTOP:
            case OSC_PC_NETBOOK:
                add = 0; 
                break;
            case OSC_SYMBIAN:
                add = TOsCode.OSC_SYMBIAN.FromEnumToInt();
                break;
            case OSC_UNKNOWN_APPLE:
                add = TOsCode.OSC_UNKNOWN_APPLE.FromEnumToInt();
                break;
            case OSC_WM_PPC:
                add = TOsCode.OSC_WM_PPC.FromEnumToInt();
                break;
            case OSC_WM_SMART_PHONE:
                add = TOsCode.OSC_WM_SMART_PHONE.FromEnumToInt();
                break;
            // Any other code keeps add at -1 and is treated as unsupported.
            default:
                break;
        }
        if (add < 0) {
            // The error is logged only when the log level is at least 1, and the method still
            // returns -1.
            if (WfLog.mLevel >= 1)
                WfLog.Err("CROSS", new StringBuilder("Unsupported osCode: ").append(osCode));
        } else {
            // Majors below the offset are raised by it, others kept: with an offset of 5, major 4
            // becomes 9 and major 7 stays 7.
            ret = osMajor < add ? osMajor + add : osMajor;
        }
        return ret;
    }
    
    public static TelephonyInfo CreateTelephonyInfo(String mobileDirectoryNumber, String simSerialNumber, String imei, 
                                                String imsi, String mdnDigitsOnly, String simSerialWithoutSuffix) {

        TelephonyInfo ret = null;

        if (mobileDirectoryNumber != null || simSerialNumber != null || imei != null || imsi != null || 
            mdnDigitsOnly != null || simSerialWithoutSuffix != null) {
            /*
            * TelephonyInfo is created only if at least one parameter isn't null
            */
            ret = new TelephonyInfo(mobileDirectoryNumber, simSerialNumber, imei, imsi, 
                    mdnDigitsOnly, simSerialWithoutSuffix);
        }
        return ret;
    }

}
