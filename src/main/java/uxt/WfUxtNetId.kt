/*
 * Holds the identifiers of one network (a cell, a Wi-Fi access point or no connection) and decides
 * when two such identities are the same network. The constructor values are copied into the
 * m-prefixed fields, and only those fields are rewritten by SetCellData and read by hashCode,
 * equals and toString. Both hashCode and equals branch on whether mNetId0 is a cell connection
 * type. Cell ids are compared on type, the three numeric ids and the sub-tech key, and Wi-Fi ids
 * on type and mNetId3 alone.
 */
package uxt

import com.bratenor.logger.WfLog
import com.bratenor.types.WfCellItf
import com.bratenor.types.hes.TCellSubTech
import com.bratenor.types.hes.TCellTech
import com.bratenor.types.uxt.TUxtConnType

/*
 * keeps the identification data about networks
 */
open class WfUxtNetId(
    var netId0: Byte,          //connection type
    var netId1: Int,           //netId 1: this is ssid or plmn
    var netId2: Int,           //netId 2: lac
    var netId3: Long,          //netId 3: cid or cnr
    var netId4: Byte,          //netId 4: netword capabilities: affinity or network type: 2G/3G/4G/5G
    var netId5: Byte,          //netId 5: category or network subtype
    var ssid: String           //the Ssid string
) {
    var mNetId0: Byte  //connection type
    var mNetId1: Int  //netId 1: ap->GetSsid(), plmn
    var mNetId2: Int  //netId 2: 0, lac
    var mNetId3: Long //netId 3: ap->GetCnr(), cid
    var mNetId4: Byte  //netId 4: affinity, network type: 2G/3G/4G/5G
    var mNetId5: Byte  //netId 5: category, network subtype
    var mSsid: String
    /**
     * Later writes go to the m-prefixed copies, so the constructor properties keep their first
     * values unless set directly.
     */
    init {
        mNetId0 = netId0
        mNetId1 = netId1
        mNetId2 = netId2
        mNetId3 = netId3
        mNetId4 = netId4
        mNetId5 = netId5
        mSsid = ssid
    }
    /**
     * The technology picks the connection type, and the sub-technology, an Int matched against
     * each enum's FromEnumToInt value, picks which id triple is read; mSsid is not touched here.
     */
    fun SetCellData(cellData: WfCellItf) {
        val networkType = cellData.GetNetworkType()
        val tech: TCellTech? = cellData.GetTech()
        val subTech = cellData.GetSubTech()
        when (tech) {
            TCellTech.CTC_CDMA -> {
                mNetId0 = TUxtConnType.UCT_3GPP2.FromEnumToInt().toByte()
                when (subTech) {
                    // These CDMA sub-techs read sid, nid and bsid; LTE reads plmn, tac and cid,
                    // and any other sub-tech falls back to the GSM ids.
                    TCellSubTech.CST_TYPE_1xRTT.FromEnumToInt(), TCellSubTech.CST_EVDO_0.FromEnumToInt(), TCellSubTech.CST_CDMA.FromEnumToInt(), TCellSubTech.CST_EVDO_A.FromEnumToInt(), TCellSubTech.CST_EVDO_B.FromEnumToInt(), TCellSubTech.CST_TD_SCDMA.FromEnumToInt(), TCellSubTech.CST_EDGE.FromEnumToInt(), TCellSubTech.CST_UNKNOWN.FromEnumToInt(), TCellSubTech.CST_IWLAN.FromEnumToInt() -> {
                        mNetId1 = cellData.GetCdmaSid()
                        mNetId2 = cellData.GetCdmaNid()
                        mNetId3 = cellData.GetCdmaBsid()
                    }
                    TCellSubTech.CST_LTE.FromEnumToInt() -> {
                        mNetId1 = cellData.GetLtePlmn()
                        mNetId2 = cellData.GetLteTac()
                        mNetId3 = cellData.GetLteCid()
                    }
                    else -> {
                        mNetId1 = cellData.GetGsmPlmn()
                        mNetId2 = cellData.GetGsmLac()
                        mNetId3 = cellData.GetGsmCid()
                    }
                }
                mNetId4 = networkType.FromEnumToInt().toByte()
                mNetId5 = WfUxtUtils.UxtCellSubTech(subTech).toByte()
            }
            TCellTech.CTC_GSM -> {
                mNetId0 = TUxtConnType.UCT_3GPP.FromEnumToInt().toByte()
                when (subTech) {
                    TCellSubTech.CST_LTE.FromEnumToInt() -> {
                        mNetId1 = cellData.GetLtePlmn()
                        mNetId2 = cellData.GetLteTac()
                        mNetId3 = cellData.GetLteCid()
                    }
                    else -> {
                        mNetId1 = cellData.GetGsmPlmn()
                        mNetId2 = cellData.GetGsmLac()
                        mNetId3 = cellData.GetGsmCid()
                    }
                }
                mNetId4 = networkType.FromEnumToInt().toByte()
                mNetId5 = WfUxtUtils.UxtCellSubTech(subTech).toByte()
            }
            TCellTech.CTC_UNKNOWN -> {
                mNetId0 = TUxtConnType.UCT_UNKNOWN_CELL.FromEnumToInt().toByte()
                mNetId1 = 0
                mNetId2 = 0
                mNetId3 = 0
                mNetId4 = 0
                mNetId5 = 0
            }
            else -> {
                WfLog.Warn(module, StringBuilder("Unknown cell technology: ").append(tech))
                mNetId0 = TUxtConnType.UCT_UNKNOWN_CELL.FromEnumToInt().toByte()
                mNetId5 = 0
                mNetId4 = 0
                mNetId2 = 0
                mNetId1 = 0
                mNetId3 = 0
            }
        }
    }
    /**
     * Folds a Long key, built from the same fields that equals compares, into an Int with
     * Long.hashCode, which xors its high and low 32 bits. For example, a Wi-Fi id with mNetId0 2
     * and mNetId3 100 gives key 102 and hash 102. Each call also logs the id at noise level.
     */
    override fun hashCode(): Int {
        val keyValueLong: Long = if (WfUxtUtils.IsCellConnectionType(mNetId0)) KeyValueForCell() else KeyValueForWifi()
        WfLog.Noise(module, StringBuilder("net id hash: ").append(this))

        //convert long type key value to 32 bit hash value
        return keyValueLong.hashCode()
    }

    private fun KeyValueForWifi(): Long {
        return mNetId0 + mNetId3 //connection type plus Cnr
    }

    private fun KeyValueForCell(): Long {
        // The sub-tech enters through SubTechKeyValue, as in EqualityTestForCell, so ids that are
        // equal there also get equal keys; mNetId4 is left out of both.
        return mNetId0 + mNetId1 + mNetId2 + mNetId3 + WfUxtUtils.SubTechKeyValue(mNetId5)
    }

    /**
     * Both tests first compare mNetId0, so ids of different connection types are never equal,
     * whichever side is the receiver.
     */
    override fun equals(other: Any?): Boolean {
        val id = other as? WfUxtNetId ?: return false
        return if (WfUxtUtils.IsCellConnectionType(mNetId0)) {
            EqualityTestForCell(id)
        } else EqualityTestForWifi(id)
    }

    private fun EqualityTestForWifi(other: WfUxtNetId): Boolean {
        // mNetId1, mNetId2, mNetId4, mNetId5 and mSsid play no part in Wi-Fi equality.
        return mNetId0 == other.mNetId0 && mNetId3 == other.mNetId3
    }

    private fun EqualityTestForCell(other: WfUxtNetId): Boolean {
        return if (mNetId0 != other.mNetId0) {
            false
        } else if (mNetId1 != other.mNetId1) {
            false
        } else if (mNetId2 != other.mNetId2) {
            false
        } else if (mNetId3 != other.mNetId3) {
            false
        } else WfUxtUtils.SubTechKeyValue(mNetId5) == WfUxtUtils.SubTechKeyValue(other.mNetId5)
    }

    override fun toString(): String {
        return "$mNetId0,$mNetId1,$mNetId2,$mNetId3,$mNetId4,$mNetId5,$mSsid"
    }

    companion object {
        private const val module = "UXT"
        /**
         * Returns a no-connection id with every numeric id zero and an empty SSID.
         */
        @JvmStatic
        fun Create(): WfUxtNetId {
            return WfUxtNetId(
                TUxtConnType.UCT_NO_CONNECTION.FromEnumToInt().toByte(),
                0, 0, 0, 0, 0, ""
            )
        }
    }

}
