/*
 * Tracks the Wi-Fi layer-two connection. SetAccessPoint either turns an access point into net id
 * fields and layer-two properties or records when the link dropped. The connection type, SSID hash
 * and BSSID-derived value fill mNetId0, mNetId1 and mNetId3, and mNetId0 with mNetId3 are what
 * WfUxtNetId compares for Wi-Fi ids. Instances come from Create, since the constructor is private,
 * and Create runs ConstructId before returning the instance.
 */
package uxt

import com.bratenor.hessian.WfHesConvert
import com.bratenor.time.TimeGlobals
import com.bratenor.types.Bssid
import com.bratenor.types.core.AccessPointItf
import com.bratenor.types.hes.TAffinityType
import com.bratenor.types.hes.TCategory
import com.bratenor.types.hes.TConnType
import com.bratenor.types.hes.TEncMode
import com.bratenor.types.opn.TOpnOperatorType
import com.bratenor.types.opn.WfOpnWifiItf
import com.bratenor.types.uxt.TUxtConnType
import com.bratenor.util.types.Ssid
import uxt.str.WfUxtStringHash
import uxt.str.WfUxtStringHasher
import java.util.ArrayList

/*
	wifi (layer2) connection attributes
 */
class WfUxtWifi private constructor() : WfUxtLayerTwo(TConnType.CNT_WIFI) {
    private var mAccessPoint: AccessPointItf? = null
    private var mDisconnectTimestamp: Long = 0
    fun SetAccessPoint(ap: AccessPointItf?, ssidList: ArrayList<WfUxtStringHash>) {
        mAccessPoint = ap
        // Captured before mIsConnected is overwritten, so a change from connected to a null access
        // point can be detected.
        var wasConnected: Boolean = mIsConnected
        mIsConnected = mAccessPoint != null
        if (mIsConnected) {
            // The !! holds because mIsConnected was just set from ap being non-null.
            val affinity: TAffinityType = WfHesConvert.TAffinity2TAffinityType(ap!!.GetAffinity())
            val category: TCategory = ap.GetCategory()
            val encryption: TEncMode = ap.GetEncMode()
            val operatorInfo: WfOpnWifiItf? = ap.GetOpnDetails()
            val captive = if (ap.IsCaptive()) 1 else 0
            var operatorType: TOpnOperatorType = TOpnOperatorType.OPN_NONE
            if (null != operatorInfo) operatorType = operatorInfo.GetOperatorType()
            // A reconnect clears the disconnect time.
            mDisconnectTimestamp = 0
            mLastRssi = ap.GetRssi_dBm().toByte()
            mNetId.mNetId0 = TUxtConnType.UCT_WIFI.FromEnumToInt().toByte()
            mNetId.mNetId1 = HashSsid(ap, ssidList)
            mNetId.mNetId2 = 0
            mNetId.mNetId3 = GetApCnr(ap)
            mNetId.mNetId4 = affinity.FromEnumToInt().toByte()
            mNetId.mNetId5 = category.fromEnumToInt().toByte()
            mNetProp6 = encryption.fromEnumToInt().toByte()
            mNetProp7 = operatorType.FromEnumToInt().toByte()
            mNetProp8 = captive.toByte()
            mFrequency = ap.GetWiFiFrequency()
        } else if (wasConnected) {
            mDisconnectTimestamp = Now()
        }
    }

    /**
     * If disconnected at 1000 and asked at 1500, this returns 500; while connected the stamp is 0,
     * so it returns the current time itself.
     */
    fun SinceDisconnection(): Long {
        return Now() - mDisconnectTimestamp
    }

    companion object {
        fun Create(): WfUxtWifi {
            val wifi = WfUxtWifi()
            wifi.ConstructId()
            return wifi
        }

        fun GetApCnr(ap: AccessPointItf): Long {
            val cnr: Bssid? = ap.GetBssid()
            return GetCnr(cnr)
        }

        /**
         * A missing BSSID maps to 0.
         */
        fun GetCnr(bssid: Bssid?): Long {
            return if (null != bssid) bssid.toLong() else 0
        }

        fun HashSsid(ap: AccessPointItf, ssidList: ArrayList<WfUxtStringHash>): Int {
            return DoHashSsid(ap.GetSsid(), ssidList)
        }

        /**
         * A null SSID hashes to 0 without calling the hasher.
         */
        private fun DoHashSsid(ssid0: Ssid?, ssidList: ArrayList<WfUxtStringHash>): Int {
            var res = 0
            if (null != ssid0) {
                res = WfUxtStringHasher.GetInstance().HashSsid(ssid0, ssidList)
            }
            return res
        }

        private fun Now(): Long {
            return TimeGlobals.GetFactory().LocalTime()
        }
    }
}
