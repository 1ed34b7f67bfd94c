/*
 * Resolves which ProvisionClientMode the client runs in and persists changes to it. Reads and
 * writes share the "provision_moder" integer in the "app_mode" shared preferences, reached through
 * the SingleWeFiApp application, and a missing entry reads as ACTIVE_MODE. A
 * WeFiConfig.fixedClientMode other than DONT_CARE overrides the stored value on read.
 * setClientMode still writes the store in that case, so a stored change takes effect only while
 * the fixed mode is DONT_CARE.
 */
package com.bratenor.sdk.common

import android.util.Log
import com.bratenor.base.BaseLogger
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.infra.prefs.WeFiConfig
import com.bratenor.base.LogChannel
import com.bratenor.util.infra.WeFiUtil

enum class CurrentClientMode {
    /**
     * Single enum constant used as a process-wide singleton.
     */
    INSTANCE;

    companion object {
        private val LOG: LogChannel = BaseLogger.getLogger()
    }

    /**
     * Only logged by clientMode and never consulted for the returned mode.
     */
    var developmentClientMode = ProvisionClientMode.DONT_CARE

    fun clientMode(): ProvisionClientMode {
        val clientMode :ProvisionClientMode
        // The fixed mode from config wins whenever it is anything but DONT_CARE.
        if (WeFiConfig.fixedClientMode !== ProvisionClientMode.DONT_CARE) {
            clientMode = WeFiConfig.fixedClientMode
        }else{
            // The stored integer is mapped back through fromInt, with ACTIVE_MODE's value as the
            // default when nothing is stored.
            clientMode = ProvisionClientMode.fromInt(
                SingleWeFiApp
                    .getInstance()
                    .App()
                    .getSharedPreferences("app_mode", 0)
                    .getInt(
                        "provision_moder",
                        ProvisionClientMode.ACTIVE_MODE.value()
                    )
            )
        }
        val deveMode = developmentClientMode
        Log.d("CurrentClientMode","Current mode is $clientMode developmentMonitorMode = $deveMode")
        return clientMode
    }

    /**
     * Reads the stored mode directly and ignores the fixed override, so the comparison is against
     * the persisted value only.
     */
    fun setClientMode(receivedClientMode: ProvisionClientMode) {
        val currentClientMode = ProvisionClientMode.fromInt(
            SingleWeFiApp
                .getInstance()
                .App()
                .getSharedPreferences("app_mode", 0)
                .getInt(
                    "provision_moder",
                    ProvisionClientMode.ACTIVE_MODE.value()
                )
        )

        // Enum identity comparison, so the switch and its caller stack are logged only on a real
        // change.
        if (receivedClientMode !== currentClientMode) {
            val stackTrace = WeFiUtil.getStackTraceStr(0)
            Log.d(
                "CurrentClientMode",
                "setMonitorMode - switch mode from $currentClientMode to $receivedClientMode $stackTrace"
            )
        }
        // The mode is written even when unchanged, and apply() commits asynchronously.
        SingleWeFiApp
            .getInstance()
            .App()
            .getSharedPreferences("app_mode", 0)
            .edit()
            .putInt("provision_moder", receivedClientMode.value()).apply()
    }
}
