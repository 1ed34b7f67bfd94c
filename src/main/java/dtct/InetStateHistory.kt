/*
 * Keeps a per-SSID history of internet state in InetStateHistoryRepositoryImpl and answers later
 * queries about a network from it. recordInetState is the write path: it normalizes the SSID,
 * merges the new state into the stored one, and copies the merged result into
 * WifiMeasurementRepositoryImpl. fixInetState reads back the stored state and falls back to the
 * caller's current state when nothing is stored. previouslyBypassed tests whether the stored state
 * is one of the two _CAPTIVE_BY_WEFI states. SSIDs are keyed with double quotes removed, so every
 * lookup strips them the same way.
 */
package dtct

import android.util.Log
import com.bratenor.cpb.Cmn
import com.bratenor.engine.logic.SingleServiceContext
import com.bratenor.sdk.client.WeANDSFClient
import com.bratenor.types.dtct.TServiceDetectorResult
import com.bratenor.types.hes.TInetState
import com.bratenor.util.infra.TextUtil
import welbefen.database.entity.behavior.InetStateHistoryEntity
import welbefen.repository.behavior.InetStateHistoryRepositoryImpl
import welbefen.repository.behavior.WifiMeasurementRepositoryImpl

object InetStateHistory {
    fun previouslyBypassed(
        ssid: String
    ): Boolean {
        cleanUpBypasses()

        // Only these two states count as bypassed; INS_UNKNOWN, the fallback used when no row
        // exists, gives false.
        val usedStates = listOf<TInetState>(
            TInetState.INS_INET_UNAVAILABLE_CAPTIVE_BY_WEFI,
            TInetState.INS_INET_AVAILABLE_CAPTIVE_BY_WEFI
        )

            val innerSsid = TextUtil.removeDoubleQuotes(ssid)
            val previousInetState =
                InetStateHistoryRepositoryImpl.readSingle(InetStateHistoryEntity(innerSsid))?.inetState
                    ?: TInetState.INS_UNKNOWN
            return usedStates.contains(previousInetState)
    }

    private fun cleanUpBypasses() {
    }

    private fun cleanUpInetStates() {
    }

    private fun getPreviousInetState(ssid: String, currentInetstate: TInetState): TInetState {
        val innerSsid = TextUtil.removeDoubleQuotes(ssid)
        cleanUpInetStates()
        // With no stored row, the caller's state comes back unchanged, e.g. an unseen SSID with
        // INS_INET_AVAILABLE returns INS_INET_AVAILABLE.
        val previousInetState = InetStateHistoryRepositoryImpl.readSingle(innerSsid)?.inetState ?: currentInetstate
        val result = previousInetState

        Log.e("InetStateHistory", "getPreviousInetState - innerSsid = $innerSsid result = $result" )

        return result
    }

    /**
     * Byte variant: it decodes the state to the enum, does the lookup and encodes the result
     * again. A null SSID is replaced with an empty string before the lookup.
     */
    fun fixInetState(ssid: String?, currentInetstate: Byte): Byte {
        val innerCurrentInetstate = TInetState.FromByteToEnum(currentInetstate)
        val innerSsid = ssid ?: ""
        return getPreviousInetState(innerSsid, innerCurrentInetstate).FromEnumToByte()
    }

    fun fixInetState(ssid: String?, currentInetstate: TInetState): TInetState {
        val innerSsid = ssid ?: ""
        return getPreviousInetState(innerSsid, currentInetstate)
    }


    fun recordInetState(ssid: String?, inetState: TInetState) {

        // The context is needed only to read the current SSID when ssid is null; if the service
        // context throws, the SDK context is used instead.
        val appContext = try {
            SingleServiceContext.getInstance().App()
        } catch (e: Throwable) {
            WeANDSFClient.sdkContext
        }

        val innerSsid =
            TextUtil.removeDoubleQuotes(ssid ?: Cmn.currSSID(appContext))

        // The text "null", an empty SSID and INS_UNKNOWN are rejected here, so none of them is
        // ever written.
        if (innerSsid == "null" || innerSsid == "" || inetState == TInetState.INS_UNKNOWN) return

        val currentInetStateRecord = InetStateHistoryRepositoryImpl.readSingle(innerSsid)
        val currentInetState = currentInetStateRecord?.inetState

        Log.d("InetStateHistory", "recordInetState - ssid = $innerSsid ineState = $inetState currentInetState = $currentInetState")

        // A new SSID or a stored INS_UNKNOWN takes the new state as is. A stored _CAPTIVE_BY_WEFI
        // state keeps its marker and only switches between available and unavailable: stored
        // INS_INET_AVAILABLE_CAPTIVE_BY_WEFI plus a state without internet is saved as
        // INS_INET_UNAVAILABLE_CAPTIVE_BY_WEFI. In the other cases the row is replaced only when
        // hasInternet differs; when no branch matches, the row and its timestamp stay as they are.
        if (currentInetStateRecord == null) {
            InetStateHistoryRepositoryImpl.create(InetStateHistoryEntity(innerSsid, inetState, System.currentTimeMillis()))
        } else if (currentInetStateRecord.inetState == TInetState.INS_UNKNOWN) {
            InetStateHistoryRepositoryImpl.update(InetStateHistoryEntity(innerSsid, inetState, System.currentTimeMillis()))
        } else if (currentInetStateRecord.inetState == TInetState.INS_INET_AVAILABLE_CAPTIVE_BY_WEFI &&
            !inetState.hasInternet()
        ) {
            InetStateHistoryRepositoryImpl.update(InetStateHistoryEntity(innerSsid, TInetState.INS_INET_UNAVAILABLE_CAPTIVE_BY_WEFI, System.currentTimeMillis()))
        } else if (currentInetStateRecord.inetState == TInetState.INS_INET_UNAVAILABLE_CAPTIVE_BY_WEFI &&
            inetState.hasInternet()
        ) {
            InetStateHistoryRepositoryImpl.update(InetStateHistoryEntity(innerSsid, TInetState.INS_INET_AVAILABLE_CAPTIVE_BY_WEFI, System.currentTimeMillis()))
        } else if (currentInetStateRecord.inetState!!.hasInternet() != inetState.hasInternet()) {
            InetStateHistoryRepositoryImpl.update(InetStateHistoryEntity(innerSsid, inetState, System.currentTimeMillis()))
        }

        // The row is read again because the merged state can differ from inetState, and the
        // measurement table must get the merged one.
        val updatedInetState =
            InetStateHistoryRepositoryImpl.readSingle(innerSsid)?.inetState ?: TInetState.INS_UNKNOWN

        Log.d("InetStateHistory", "recordInetState - ssid = $innerSsid ineState = $inetState updatedInetState = $updatedInetState")

        WifiMeasurementRepositoryImpl.updateTInetState(innerSsid, updatedInetState)
    }

    fun recordInetState(
        ssid: String,
        tServiceDetectorResult: TServiceDetectorResult
    ) {

        // WF_SERVICE_UNKNOWN returns early; other unmapped results become INS_UNKNOWN, which
        // recordInetState also drops.
        if(tServiceDetectorResult == TServiceDetectorResult.WF_SERVICE_UNKNOWN) return

        val newInetState = when (tServiceDetectorResult) {
            TServiceDetectorResult.WF_SERVICE_NO_INTERNET ->
                TInetState.INS_INET_UNAVAILABLE_NO_CAPTIVE
            TServiceDetectorResult.WF_SERVICE_INTERNET ->
                TInetState.INS_INET_AVAILABLE
            TServiceDetectorResult.WF_SERVICE_INTERNET_CAPTIVE_BYPASSED_BY_WEFI ->
                TInetState.INS_INET_AVAILABLE_CAPTIVE_BY_WEFI
            TServiceDetectorResult.WF_SERVICE_CAPTIVE ->
                TInetState.INS_INET_AVAILABLE_CAPTIVE_BY_USER
            TServiceDetectorResult.WF_SERVICE_NO_INTERNET_CAPTIVE_BYPASSED_BY_WEFI ->
                TInetState.INS_INET_UNAVAILABLE_CAPTIVE_BY_WEFI
            else ->
                TInetState.INS_UNKNOWN
        }

        recordInetState(ssid, newInetState)
    }
}
