/*
 * Creates the no-connection event: a layer-two entry of type CNT_NONE whose net id, after
 * ConstructId has run, gets the no-connection connection type.
 */
package uxt

import com.bratenor.types.hes.TConnType
import com.bratenor.types.uxt.TUxtConnType

/*
    no-connection event info
 */
class WfUxtNoConn(connType: TConnType) : WfUxtLayerTwo(connType) {
    companion object {
        fun Create(): WfUxtNoConn {
            val conn = WfUxtNoConn(TConnType.CNT_NONE)
            conn.ConstructId()
            val mNetId: WfUxtNetId = conn.mNetId
            mNetId.mNetId0 = TUxtConnType.UCT_NO_CONNECTION.FromEnumToInt().toByte()
            return conn
        }
    }
}
