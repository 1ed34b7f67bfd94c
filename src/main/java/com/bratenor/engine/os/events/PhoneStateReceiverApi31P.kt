/*
 * Forwards telephony callbacks from the platform's TelephonyCallback listener interfaces,
 * unchanged, to a shared PhoneStateReceiverImpl that holds the handling. listen and unListen add
 * or remove this object through the telephony manager wrapper from OsObjects. The in-prefixed
 * methods forward to the matching in-prefixed methods on the same implementation.
 */
package com.bratenor.engine.os.events

import android.telephony.CellLocation
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyCallback
import android.telephony.TelephonyCallback.CallForwardingIndicatorListener
import android.telephony.TelephonyCallback.CallStateListener
import android.telephony.TelephonyCallback.CellLocationListener
import android.telephony.TelephonyCallback.DataActivityListener
import android.telephony.TelephonyCallback.DataConnectionStateListener
import android.telephony.TelephonyCallback.DisplayInfoListener
import android.telephony.TelephonyCallback.MessageWaitingIndicatorListener
import android.telephony.TelephonyCallback.ServiceStateListener
import android.telephony.TelephonyCallback.SignalStrengthsListener
import android.telephony.TelephonyDisplayInfo
import android.util.Log
import com.bratenor.infra.os.factories.OsObjects

/**
 * TelephonyCallback delivers only the callbacks whose listener interfaces the registered object
 * implements, so each forwarded callback family needs its interface here.
 */
class PhoneStateReceiverApi31P(private val phoneStateReceiverImpl: PhoneStateReceiverImpl) :
    TelephonyCallback(), PhoneStateReceiverInterface, DisplayInfoListener,
    CallForwardingIndicatorListener, CallStateListener, CellLocationListener, DataActivityListener,
    DataConnectionStateListener, MessageWaitingIndicatorListener,
    ServiceStateListener, SignalStrengthsListener {
    override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
        phoneStateReceiverImpl.onDisplayInfoChanged(telephonyDisplayInfo)
    }

    override fun onCallForwardingIndicatorChanged(cfi: Boolean) {
        phoneStateReceiverImpl.onCallForwardingIndicatorChanged(cfi)
    }

    /**
     * This overload with an incoming number is not a CallStateListener method, so only direct
     * calls reach it. The platform calls onCallStateChanged(state) below.
     */
    fun onCallStateChanged(state: Int, incomingNumber: String?) {
        phoneStateReceiverImpl.onCallStateChanged(state, incomingNumber)
    }

    override fun onCellLocationChanged(location: CellLocation) {
        phoneStateReceiverImpl.onCellLocationChanged(location)
    }

    override fun onDataActivity(direction: Int) {
        phoneStateReceiverImpl.onDataActivity(direction)
    }

    /**
     * This one-argument version is likewise a plain overload; the listener method is the
     * two-argument version, which also carries the network type.
     */
    fun onDataConnectionStateChanged(state: Int) {
        phoneStateReceiverImpl.onDataConnectionStateChanged(state)
    }

    /**
     * Forwards first, then logs the network type under the implementation's tag.
     */
    override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
        phoneStateReceiverImpl.onDataConnectionStateChanged(state, networkType)
        Log.d("PhoneStateReceiverImpl", "onDataConnectionStateChanged networkType = $networkType")
    }

    override fun onMessageWaitingIndicatorChanged(mwi: Boolean) {
        phoneStateReceiverImpl.onMessageWaitingIndicatorChanged(mwi)
    }

    /**
     * Not a SignalStrengthsListener method; the platform delivers signal data through
     * onSignalStrengthsChanged.
     */
    fun onSignalStrengthChanged(asu: Int) {
        phoneStateReceiverImpl.onSignalStrengthChanged(asu)
    }

    override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
        phoneStateReceiverImpl.onSignalStrengthsChanged(signalStrength)
    }

    /**
     * The protected in-prefixed methods map one to one onto the implementation's in-prefixed
     * handlers and accept null where the platform callbacks do not.
     */
    protected fun inCellLocationChanged(location: CellLocation?) {
        phoneStateReceiverImpl.inCellLocationChanged(location)
    }

    protected fun inDataActivity(direction: Int) {
        phoneStateReceiverImpl.inDataActivity(direction)
    }

    protected fun inDataConnectionStateChanged(state: Int) {
        phoneStateReceiverImpl.inDataConnectionStateChanged(state)
    }

    protected fun inServiceStateChanged(serviceState: ServiceState?) {
        phoneStateReceiverImpl.inServiceStateChanged(serviceState)
    }

    protected fun inSignalStrengthChanged(asu: Int) {
        phoneStateReceiverImpl.inSignalStrengthChanged(asu)
    }

    protected fun inSignalStrengthsChanged(signalStrength: SignalStrength?) {
        phoneStateReceiverImpl.inSignalStrengthsChanged(signalStrength)
    }

    protected fun inCallForwardingIndicatorChanged(cfi: Boolean) {
        phoneStateReceiverImpl.inCallForwardingIndicatorChanged(cfi)
    }

    protected fun inCallStateChanged(state: Int, incomingNumber: String?) {
        phoneStateReceiverImpl.inCallStateChanged(state, incomingNumber)
    }

    protected fun inMessageWaitingIndicatorChanged(mwi: Boolean) {
        phoneStateReceiverImpl.inMessageWaitingIndicatorChanged(mwi)
    }

    override fun onServiceStateChanged(serviceState: ServiceState) {
        phoneStateReceiverImpl.onServiceStateChanged(serviceState)
    }

    /**
     * CallStateListener supplies no phone number, so the implementation receives an empty string
     * as the number.
     */
    override fun onCallStateChanged(state: Int) {
        phoneStateReceiverImpl.onCallStateChanged(state, "")
    }

    /**
     * Returns the wrapper's result for registering this object; unListen returns its result for
     * removing it.
     */
    override fun listen(): Boolean {
        return OsObjects.factory().telephonyMgr()
            .listen(this)
    }

    override fun unListen(): Boolean {
        return OsObjects.factory().telephonyMgr()
            .unListen(this)
    }

}
