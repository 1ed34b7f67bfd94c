/*
 * Holds one process-wide set of providers and forwards static calls to them. The providers cover
 * connection status, session, location, engine state, cache, access points, cell, WiMAX, file
 * upload, packages, device and OS, permissions and system state. Startup code must call each Set…
 * method before the matching getters run. The group id, groups, Cnc and cache-file getters check
 * for a missing provider and return a fallback value. GetDeviceAndOsData, GetPermissionsInfo and
 * GetSessionData return the stored reference as it is, and every other call uses !!, so it throws
 * NullPointerException when its provider is unset.
 */
package com.bratenor.behave.meta

import com.bratenor.behave.BehaviorApProviderDataItf
import com.bratenor.behave.BehaviorApProviderItf
import com.bratenor.behave.BehaviorCacheDataProviderItf
import com.bratenor.behave.BehaviorCacheFileDataItf
import com.bratenor.behave.BehaviorEngineStateProviderItf
import com.bratenor.behave.BehaviorFileUploadProviderItf
import com.bratenor.behave.BehaviorFileUploadStatusItf
import com.bratenor.cross.factories.urlc.WfHttpCallback
import com.bratenor.net.util.WfCurrentConnectionsStatusItf
import com.bratenor.types.TConnMode
import com.bratenor.types.TConnModeReason
import com.bratenor.types.WefiSessionDataItf
import com.bratenor.types.WfCellDataSupplierItf
import com.bratenor.types.WfCellItf
import com.bratenor.types.WfWimaxDataSupplierItf
import com.bratenor.types.WfWimaxItf
import com.bratenor.types.core.AccessPointItf
import com.bratenor.types.hes.TBatteryChargingState
import com.bratenor.types.hes.TConnFilter
import com.bratenor.types.hes.TOsCode
import com.bratenor.types.loc.WfLocationMgrItf
import com.bratenor.types.loc.WfLocationMgrObserverItf
import com.bratenor.types.pkg.WfPackageItf
import com.bratenor.types.pkg.WfPackageSupplierItf
import com.bratenor.types.sys.TMobileHotspotState
import com.bratenor.types.sys.TScreenLock
import com.bratenor.types.sys.TScreenState
import com.bratenor.types.sys.WfDeviceAndOsItf
import com.bratenor.types.sys.WfPermissionsInfoItf
import com.bratenor.types.sys.WfSystemStateMgrItf
import com.bratenor.types.sys.WfSystemStateMgrObserverItf
import com.bratenor.lang.lang.WfStringUtils

object WfBehaveMeta
{
    // Every provider slot starts as null and changes only through its Set… method below. The
    // getters read whatever reference is current at call time and cache nothing.
    private var mConnectionStatus: WfCurrentConnectionsStatusItf? = null
    private var mSessionData: WefiSessionDataItf? = null
    private var mLocationMgr: WfLocationMgrItf? = null
    private var mEngineStateProvider: BehaviorEngineStateProviderItf? = null
    private var mCacheDataProvider: BehaviorCacheDataProviderItf? = null
    private var mAccessPointsProvider: BehaviorApProviderItf? = null
    private var mCellDataSupplier: WfCellDataSupplierItf? = null
    private var mWimaxDataSupplier: WfWimaxDataSupplierItf? = null
    private var mFileUploadProvider: BehaviorFileUploadProviderItf? = null

    private var mPackageSupplier: WfPackageSupplierItf? = null
    private var mDeviceAndOsProvider: WfDeviceAndOsItf? = null
    private var mPermissionsInfo: WfPermissionsInfoItf? = null
    private var mSystemStateMgr: WfSystemStateMgrItf? = null

    // @JvmField exposes this as a public static field with no accessor, so Java code reads and
    // assigns it directly.
    @JvmField
    var mServerHostname: String = ""

    // Returns -1 instead of throwing when SetCacheDataProvider was never called or was given null.
    @JvmStatic
    fun ActivePackageGroup_CALLSBACK(): Int
    {
        return  if(mCacheDataProvider != null) mCacheDataProvider!!.BehaviorCacheDataProvider_GetGroupId() else -1
    }

    // Falls back to WfStringUtils.NullString() when no engine state provider is set.
    // GetConnMode_CALLSBACK uses the same provider but throws in that case.
    @JvmStatic
    fun Groups_CALLSBACK(): String?
    {
        return if(mEngineStateProvider == null) WfStringUtils.NullString() else mEngineStateProvider!!.BehaviorEngineStateProvider_GetGroups()
    }

    // Returns 0 with no engine state provider, so a 0 result alone cannot tell a missing provider
    // from a provider that reports 0.
    @JvmStatic
    fun Cnc_CALLSBACK(): Long
    {
        return  if(mEngineStateProvider == null) 0 else mEngineStateProvider!!.BehaviorEngineStateProvider_GetCnc()
    }

    // Passes prefix through unchanged, including null. Returns null rather than an empty list when
    // no cache provider is set, so callers must null-check.
    @JvmStatic
    fun GetCacheFiles_CALLSBACK(prefix: String?): java.util.ArrayList<BehaviorCacheFileDataItf>?
    {
        return  if( mCacheDataProvider == null ) null else mCacheDataProvider!!.BehaviorCacheDataProvider_GetCacheFiles(prefix)
    }

    // System State calls -----------------------
    @JvmStatic
    fun GetBatteryChargePercent_CALLSBACK(): Int
    {
        // Requires SetSystemStateMgr with a non-null manager first, or !! throws. The same holds
        // for the system-state getters and both observer methods that follow.
        return mSystemStateMgr!!.GetBatteryChargePercent()
    }

    @JvmStatic
    fun GetBatteryCharge_CALLSBACK(): TBatteryChargingState
    {
        return  mSystemStateMgr!!.GetBatteryCharge()
    }

    @JvmStatic
    fun GetMobileHotspotState_CALLSBACK(): TMobileHotspotState
    {
        return  mSystemStateMgr!!.GetMobileHotspotState()
    }

    @JvmStatic
    fun GetScreenLock_CALLSBACK(): TScreenLock
    {
        return  mSystemStateMgr!!.GetScreenLock()
    }

    @JvmStatic
    fun GetScreenState_CALLSBACK(): TScreenState
    {
        return  mSystemStateMgr!!.GetScreenState()
    }

    // The observer is passed through as is, so whether null or duplicate observers are accepted is
    // decided by the manager.
    @JvmStatic
    fun AddSystemStateObserver(observer: WfSystemStateMgrObserverItf?)
    {
        mSystemStateMgr!!.AddObserver(observer)
    }

    @JvmStatic
    fun RemoveSystemStateObserver(observer: WfSystemStateMgrObserverItf?)
    {
        mSystemStateMgr!!.RemoveObserver(observer)
    }


    // Device And OS Data -----------------------
    @JvmStatic
    fun GetDeviceAndOsData(): WfDeviceAndOsItf?
    {
        // Returns the stored reference itself, null if unset. Callers can test it before using the
        // !!-based device getters below.
        return mDeviceAndOsProvider
    }


    // Permissions Data -----------------------
    @JvmStatic
    fun GetPermissionsInfo(): WfPermissionsInfoItf?
    {
        return mPermissionsInfo
    }


    // Session Data -----------------------
    @JvmStatic
    fun GetSessionData(): WefiSessionDataItf?
    {
        return mSessionData
    }


    // Each device getter from here down to GetUuid_CALLSBACK dereferences mDeviceAndOsProvider and
    // throws if it is unset.
    @JvmStatic
    fun GetHomeCarrier_CALLSBACK(): String
    {
        return mDeviceAndOsProvider!!.GetHomeCarrier()
    }

    @JvmStatic
    fun GetSimOperatorId_CALLSBACK(): String
    {
        return mDeviceAndOsProvider!!.GetSimOperatorId()
    }

    @JvmStatic
    fun GetHomeCarrierPlmn_CALLBACK(): String {
        return mDeviceAndOsProvider!!.GetCarrierPlmn()
    }

    @JvmStatic
    fun GetManufacturer_CALLSBACK(): String
    {
        return mDeviceAndOsProvider!!.GetManufacturer()
    }

    @JvmStatic
    fun GetModel_CALLSBACK(): String
    {
        return mDeviceAndOsProvider!!.GetModel()
    }

    @JvmStatic
    fun GetOsCode_CALLSBACK(): TOsCode
    {
        return mDeviceAndOsProvider!!.GetOsCode()
    }

    @JvmStatic
    fun GetOsVersionString_CALLSBACK(): String
    {
        return mDeviceAndOsProvider!!.GetOsVersionString()
    }

    // This is the only device getter typed String?, so a null from the provider reaches the
    // caller.
    @JvmStatic
    fun GetUeid_CALLSBACK(): String?
    {
        return mDeviceAndOsProvider!!.GetUeid()
    }

    @JvmStatic
    fun GetUuid_CALLSBACK(): String
    {
        return mDeviceAndOsProvider!!.GetUuid()
    }

    // Requires SetPackageSupplier. The same supplier also serves GetCurrnetPackage_CALLSBACK at
    // the end of the object.
    @JvmStatic
    fun GetPackages_CALLSBACK(): java.util.ArrayList<WfPackageItf>
    {
        return mPackageSupplier!!.GetPackages()
    }

    // Location observers and freshness checks go to mLocationMgr, which must be set through
    // SetLocationMgr. freshMillis is handed over unchanged.
    @JvmStatic
    fun AddLocationObserver(observer: WfLocationMgrObserverItf?)
    {
        mLocationMgr!!.AddObserver(observer)
    }

    @JvmStatic
    fun RemoveLocationObserver(observer: WfLocationMgrObserverItf?)
    {
        mLocationMgr!!.RemoveObserver(observer)
    }

    @JvmStatic
    fun HasFreshLocation(freshMillis: Long): Boolean
    {
        return mLocationMgr!!.HasFreshLocation(freshMillis)
    }

     @JvmStatic
     fun GetConnMode_CALLSBACK(): TConnMode
     {
         return mEngineStateProvider!!.BehaviorEngineStateProvider_GetConnMode()
     }

     @JvmStatic
     fun GetConnModeReason_CALLSBACK(): TConnModeReason
     {
         return mEngineStateProvider!!.BehaviorEngineStateProvider_GetConnModeReason()
     }

     @JvmStatic
     fun GetConnFilter_CALLSBACK(): TConnFilter
     {
         return mAccessPointsProvider!!.BehaviorApProvider_GetConnFilter()
     }

     // Has no @JvmStatic, nor do the three getters after it, so Java reaches them through
     // WfBehaveMeta.INSTANCE.
     fun GetConnectedGrade_CALLSBACK(): Int
     {
         return mAccessPointsProvider!!.BehaviorApProvider_GetConnectedGrade()
     }

     fun GetConnectedCapex_CALLSBACK(): Double
     {
         return mAccessPointsProvider!!.BehaviorApProvider_GetConnectedCapex()
     }

     fun GetConnectedOpex_CALLSBACK(): Double
     {
         return mAccessPointsProvider!!.BehaviorApProvider_GetConnectedOpex()
     }

     fun GetConnectedOpnNetworkId_CALLSBACK(): Int
     {
         return mAccessPointsProvider!!.BehaviorApProvider_GetConnectedOpnNetworkId()
     }

    // The flag is forwarded unchanged to BehaviorApProvider_GetAllData, and this method adds no
    // handling of its own.
    @JvmStatic
    fun GetAccessPointData_CALLSBACK(resetConnectionFailureCounters: Boolean): BehaviorApProviderDataItf
    {
        return mAccessPointsProvider!!.BehaviorApProvider_GetAllData(resetConnectionFailureCounters)
    }

    @JvmStatic
    fun GetAccesPointList_CALLSBACK(): java.util.ArrayList<AccessPointItf>
    {
        return mAccessPointsProvider!!.BehaviorApProvider_GetApList()
    }

    // The !! guards only the supplier. The returned cell data is nullable and may itself be null.
    @JvmStatic
    fun GetCellData_CALLSBACK(): WfCellItf?
    {
        return mCellDataSupplier!!.GetCellData()
    }

    @JvmStatic
    fun GetCellQuality_CALLSBACK(): Int
    {
        return mCellDataSupplier!!.GetCellQuality()
    }

    @JvmStatic
    fun GetWimaxData_CALLSBACK(): WfWimaxItf
    {
        return mWimaxDataSupplier!!.GetWimaxData()
    }

    @JvmStatic
    fun UploadFile(filePath: String?, url: String?, uploadStatus: BehaviorFileUploadStatusItf?, wfHttpCallback: WfHttpCallback)
    {
        // The main connection is read before the upload provider is touched, so a missing
        // connection-status object throws before any upload starts.
        val connType = mConnectionStatus!!.GetMainConnection()
        // Kotlin evaluates the receiver first and then the arguments left to right. A null
        // filePath, url or uploadStatus therefore throws after GetMainConnection has already been
        // called, but before BehaviorFileUploadProvider_UploadFile runs.
        mFileUploadProvider!!.BehaviorFileUploadProvider_UploadFile(filePath!!, url!!, connType, uploadStatus!!, wfHttpCallback)
    }


    // Setters ---------------------------------------------------------------------
    @JvmStatic
    fun SetCellDataSupplier(cellDataSupplier: WfCellDataSupplierItf?)
    {
        // Each setter only assigns. Passing null clears the slot, after which the guarded getters
        // return their fallbacks and the rest throw. Setting again replaces the old provider
        // without notifying it.
        mCellDataSupplier = cellDataSupplier
    }

    @JvmStatic
    fun SetWimaxDataSupplier(wimaxDataSupplier: WfWimaxDataSupplierItf?)
    {
        mWimaxDataSupplier = wimaxDataSupplier
    }

    @JvmStatic
    fun SetAccessPointProvider(accessPointProvider: BehaviorApProviderItf?)
    {
        mAccessPointsProvider = accessPointProvider
    }

    @JvmStatic
    fun SetEngineStateProvider(engineStateProvider: BehaviorEngineStateProviderItf?)
    {
        mEngineStateProvider = engineStateProvider
    }

    @JvmStatic
    fun SetCacheDataProvider(cacheDataProvider: BehaviorCacheDataProviderItf?)
    {
        mCacheDataProvider = cacheDataProvider
    }

    @JvmStatic
    fun SetSystemStateMgr(systemStateMgr: WfSystemStateMgrItf?)
    {
        // Replacing the manager does not move observers added through AddSystemStateObserver, so
        // they stay registered on the previous manager.
        mSystemStateMgr = systemStateMgr
    }

    @JvmStatic
    fun SetDeviceAndOsProvider(deviceAndOsProvider: WfDeviceAndOsItf?)
    {
        mDeviceAndOsProvider = deviceAndOsProvider
    }

    @JvmStatic
    fun SetPackageSupplier(packageSupplier: WfPackageSupplierItf?)
    {
        mPackageSupplier = packageSupplier
    }

    @JvmStatic
    fun SetPermissionsInfo(permissionsInfo: WfPermissionsInfoItf?)
    {
        mPermissionsInfo = permissionsInfo
    }

    @JvmStatic
    fun SetSessionData(sessionData: WefiSessionDataItf?)
    {
        mSessionData = sessionData
    }

    @JvmStatic
    fun SetLocationMgr(locationMgr: WfLocationMgrItf?)
    {
        // As with the system state manager, observers added before a replacement remain on the old
        // location manager.
        mLocationMgr = locationMgr
    }

    @JvmStatic
    fun SetFileUploadProvider( fileUploadProvider: BehaviorFileUploadProviderItf?)
    {
        mFileUploadProvider = fileUploadProvider
    }

    @JvmStatic
    fun SetCurrentConnectionStatus(connectionsStatus: WfCurrentConnectionsStatusItf?)
    {
        // Only UploadFile reads this slot.
        mConnectionStatus = connectionsStatus
    }

    @JvmStatic
    fun GetCurrnetPackage_CALLSBACK() :  WfPackageItf
    {
        // Has the same precondition as GetPackages_CALLSBACK: mPackageSupplier must be non-null,
        // or !! throws.
        return mPackageSupplier!!.GetCurrentPackage()
    }

}
