package com.bratenor.engine.os.events

import android.telephony.CellLocation
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import com.bratenor.infra.PoolExecutor
import com.bratenor.infra.log.LogSection
import com.bratenor.infra.log.LoggerWrapper

/**
 * The phone state the engine keeps, shared by the platform listeners (PhoneStateReceiverApi31P).
 * Each on* callback hands its value to the engine core pool, where the matching in* method
 * records it; a change of the mobile data connection goes to the OsContext.
 */
class PhoneStateReceiverImpl(private val osCtx: OsContext) {
    private val LOG = LoggerWrapper.getLogger(LogSection.Engine)

    @Volatile var dataState: Int = TelephonyManager.DATA_UNKNOWN
        private set
    @Volatile var networkType: Int = TelephonyManager.NETWORK_TYPE_UNKNOWN
        private set
    @Volatile var dataActivity: Int = TelephonyManager.DATA_ACTIVITY_NONE
        private set
    @Volatile var callState: Int = TelephonyManager.CALL_STATE_IDLE
        private set
    @Volatile var serviceState: ServiceState? = null
        private set
    @Volatile var signalStrength: SignalStrength? = null
        private set
    @Volatile var signalAsu: Int = -1
        private set
    @Volatile var cellLocation: CellLocation? = null
        private set
    @Volatile var overrideNetworkType: Int = TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE
        private set
    @Volatile var callForwarding: Boolean = false
        private set
    @Volatile var messageWaiting: Boolean = false
        private set

    private fun post(block: () -> Unit) {
        PoolExecutor.ENGINE_CORE.executor().execute {
            try {
                block()
            } catch (t: Throwable) {
                LOG.e("phone state: ", t)
            }
        }
    }

    fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) = post {
        overrideNetworkType = telephonyDisplayInfo.overrideNetworkType
        networkType = telephonyDisplayInfo.networkType
    }

    fun onCallForwardingIndicatorChanged(cfi: Boolean) = post { inCallForwardingIndicatorChanged(cfi) }
    fun onCallStateChanged(state: Int, incomingNumber: String?) = post { inCallStateChanged(state, incomingNumber) }
    fun onCellLocationChanged(location: CellLocation) = post { inCellLocationChanged(location) }
    fun onDataActivity(direction: Int) = post { inDataActivity(direction) }
    fun onDataConnectionStateChanged(state: Int) = post { inDataConnectionStateChanged(state) }

    fun onDataConnectionStateChanged(state: Int, networkType: Int) = post {
        this.networkType = networkType
        inDataConnectionStateChanged(state)
    }

    fun onMessageWaitingIndicatorChanged(mwi: Boolean) = post { inMessageWaitingIndicatorChanged(mwi) }
    fun onSignalStrengthChanged(asu: Int) = post { inSignalStrengthChanged(asu) }
    fun onSignalStrengthsChanged(signalStrength: SignalStrength) = post { inSignalStrengthsChanged(signalStrength) }
    fun onServiceStateChanged(serviceState: ServiceState) = post { inServiceStateChanged(serviceState) }

    fun inCellLocationChanged(location: CellLocation?) {
        cellLocation = location
    }

    fun inDataActivity(direction: Int) {
        dataActivity = direction
    }

    /**
     * The mobile data connection is up only in DATA_CONNECTED.
     */
    fun inDataConnectionStateChanged(state: Int) {
        dataState = state
        osCtx.setCellDataState(state == TelephonyManager.DATA_CONNECTED, networkType)
    }

    fun inServiceStateChanged(serviceState: ServiceState?) {
        this.serviceState = serviceState
    }

    fun inSignalStrengthChanged(asu: Int) {
        signalAsu = asu
    }

    fun inSignalStrengthsChanged(signalStrength: SignalStrength?) {
        this.signalStrength = signalStrength
    }

    fun inCallForwardingIndicatorChanged(cfi: Boolean) {
        callForwarding = cfi
    }

    fun inCallStateChanged(state: Int, incomingNumber: String?) {
        callState = state
    }

    fun inMessageWaitingIndicatorChanged(mwi: Boolean) {
        messageWaiting = mwi
    }
}
