package com.bratenor.infra.prefs

import com.bratenor.infra.SingleWeFiApp

/**
 * Build stand-in (see build/standins/README.md) for the per-package configuration: only whether
 * the running app is dataless, resolved as the real file does, with its list left empty here.
 */
data class WeFiConfig(
    val packageName: String,
    val isDataless: Boolean = false,
) {
    companion object {
        private val wefiConfigsList = listOf<WeFiConfig>()

        val isDataless =
            wefiConfigsList
                .firstOrNull {
                    it.packageName.equals(SingleWeFiApp.getInstance().App().applicationContext.packageName)
                }.let { if (it != null) it.isDataless else false }
    }
}
