package dtct

import android.util.Log
import com.bratenor.types.hes.TInetState
import com.bratenor.util.infra.TextUtil
import welbefen.repository.behavior.InetStateHistoryRepositoryImpl

/**
 * Build stand-in (see build/standins/README.md): the inet-state lookups of the real object, with
 * its bodies.
 */
object InetStateHistory {

    private fun getPreviousInetState(ssid: String, currentInetstate: TInetState): TInetState {
        val innerSsid = TextUtil.removeDoubleQuotes(ssid)
        val previousInetState = InetStateHistoryRepositoryImpl.readSingle(innerSsid)?.inetState ?: currentInetstate
        val result = previousInetState
        Log.e("InetStateHistory", "getPreviousInetState - innerSsid = $innerSsid result = $result" )
        return result
    }

    fun fixInetState(ssid: String?, currentInetstate: Byte): Byte {
        val innerCurrentInetstate = TInetState.FromByteToEnum(currentInetstate)
        val innerSsid = ssid ?: ""
        return getPreviousInetState(innerSsid, innerCurrentInetstate).FromEnumToByte()
    }

    fun fixInetState(ssid: String?, currentInetstate: TInetState): TInetState {
        val innerSsid = ssid ?: ""
        return getPreviousInetState(innerSsid, currentInetstate)
    }
}
