/*
 * Maps each supported application package name to a server group and a set of feature switches,
 * and exposes those switches for the package the process is running as. The companion holds a
 * fixed list of WeFiConfig entries. Each companion property finds the first entry whose
 * packageName equals the running app's package name, taken from SingleWeFiApp, and falls back to a
 * default when no entry matches. The val properties are computed when the companion is first
 * initialized, so SingleWeFiApp must already be able to return the app's context at that point.
 * Only showLateInitOption is recomputed on every read, and its setter changes the matching list
 * entry in place.
 */
package com.bratenor.infra.prefs

import com.bratenor.infra.SingleWeFiApp
import com.bratenor.sdk.common.ProvisionClientMode

/**
 * An entry built with only packageName and serverGroup gets a production environment, data use on,
 * profile fetch at startup, no late-init option, DONT_CARE client mode and diagnostic mode off.
 * showLateInitOption is the only var, which lets the companion setter change it after
 * construction.
 */
data class WeFiConfig(
    val packageName: String,
    val serverGroup: String,
    val isProdEnvironment: Boolean = true,
    val isDataless: Boolean = false,
    val fetchProfileAtStartup: Boolean = true,
    var showLateInitOption: Boolean = false,
    val fixedClientMode: ProvisionClientMode = ProvisionClientMode.DONT_CARE,
    val diagnosticModeDefault: Boolean = false,
) {
    companion object {
        /**
         * The lookups below match package names exactly and case-sensitively. Several packages
         * share one server group. An app whose package is not in this list gets the companion
         * fallbacks instead of any entry's values. No entry sets diagnosticModeDefault, so it
         * stays false for every listed package.
         */
        val wefiConfigsList =
            listOf(
                WeFiConfig(
                    packageName = "com.bratenor.access.wireless",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.airvoice",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.app.allinwifi",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.app.allinwifi.debug",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.americanbroadband",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.wefi.beta",
                    serverGroup = "62e911e48b9226e89cfed212",
                    isProdEnvironment = false,
                ),
                WeFiConfig(
                    packageName = "com.bratenor.company1",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.wefi",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.cspire.wefiapp",
                    serverGroup = "63da153c6801f4a40bef4686",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.wefi.dev",
                    serverGroup = "62e911e48b9226e89cfed212",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.dish",
                    serverGroup = "61c0537de56d8b7a23f7c100",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.eval.monitor",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.freemo",
                    serverGroup = "61c0537de56d8b7a23f7c102",
                ),
                WeFiConfig(
                    packageName = "com.hubone.wefiapp",
                    serverGroup = "63e131086fc9b93e4ee50df0",
                    isProdEnvironment = false,
                ),
                WeFiConfig(
                    packageName = "com.bratenor.iwireless",
                    serverGroup = "6405e68b6eafe1b5dfe67ed1",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.iwireless.beta",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.mercy.wefiapp",
                    serverGroup = "6373ab06a6ff93a41642d3b8",
                    isProdEnvironment = false,
                    isDataless = true,
                    fetchProfileAtStartup = false,
                    showLateInitOption = true,
                    fixedClientMode = ProvisionClientMode.MONITOR_MODE,
                ),
                WeFiConfig(
                    packageName = "com.bratenor.openroaming",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.wefi.qa",
                    serverGroup = "62e911e48b9226e89cfed212",
                ),
                WeFiConfig(
                    packageName = "com.qlink.myqlink",
                    serverGroup = "61c0537de56d8b7a23f7c104",
                ),
                WeFiConfig(
                    packageName = "com.qlink.myqlink.example",
                    serverGroup = "61c0537de56d8b7a23f7c104",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.qlink",
                    serverGroup = "61c0537de56d8b7a23f7c104",
                ),
                WeFiConfig(
                    packageName = "com.sling",
                    serverGroup = "61c0537de56d8b7a23f7c100",
                ),
                WeFiConfig(
                    packageName = "com.speedtalk.SpeedTalkMobile",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.wetest",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.standup",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.cintexwireless",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.tc.go",
                    serverGroup = "61c0537de56d8b7a23f7c105",
                ),
                WeFiConfig(
                    packageName = "com.truconnect.my",
                    serverGroup = "61c0537de56d8b7a23f7c105",
                ),
                WeFiConfig(
                    packageName = "com.rollxcall",
                    serverGroup = "61c0537de56d8b7a23f7c105",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.tracfone",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.sandbox.example.pie.debug",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.tc.headless",
                    serverGroup = "61c0537de56d8b7a23f7c105",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.wayfree",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
                WeFiConfig(
                    packageName = "com.bratenor.beta.live",
                    serverGroup = "62e911e48b9226e89cfed212",
                ),
                WeFiConfig(
                    packageName = "com.polarpark_21258",
                    serverGroup = "61c0537de56d8b7a23f7c101",
                ),
            )

        // Resolved once, for the running app's package
        val isDataless =
            wefiConfigsList
                .firstOrNull {
                    // String.equals is an exact match. Because of firstOrNull, if a package were
                    // listed twice, only the first entry would be used. Each of these property
                    // initializers repeats the same scan of the whole list.
                    it.packageName.equals(SingleWeFiApp.getInstance().App().applicationContext.packageName)
                }.let { if (it != null) it.isDataless else false }

        val isProdEnvironment =
            wefiConfigsList
                .firstOrNull {
                    it.packageName.equals(SingleWeFiApp.getInstance().App().applicationContext.packageName)
                }.let {
                    // An unlisted package resolves to false here, the opposite of the constructor
                    // default of true, so a missing entry is treated as non-production.
                    if (it != null) it.isProdEnvironment else false
                }

        /**
         * Like the environment flag, this falls back to false for an unlisted package, even though
         * new entries default to true.
         */
        val fetchProfileAtStartup =
            wefiConfigsList
                .firstOrNull {
                    it.packageName.equals(SingleWeFiApp.getInstance().App().applicationContext.packageName)
                }.let {
                    if (it != null) it.fetchProfileAtStartup else false
                }

        /**
         * The safe call plus Elvis operator yields DONT_CARE when nothing matches. Only one entry
         * in the list sets MONITOR_MODE, so every other listed package also resolves to DONT_CARE.
         */
        val fixedClientMode =
            wefiConfigsList
                .firstOrNull {
                    it.packageName.equals(SingleWeFiApp.getInstance().App().applicationContext.packageName)
                }?.let {
                    it.fixedClientMode
                } ?: ProvisionClientMode.DONT_CARE

        /**
         * Resolves to false for unlisted packages and, because no entry overrides the constructor
         * default, for every listed one as well.
         */
        val diagnosticModeDefault =
            wefiConfigsList
                .firstOrNull {
                    it.packageName.equals(SingleWeFiApp.getInstance().App().applicationContext.packageName)
                }.let {
                    if (it != null) it.diagnosticModeDefault else false
                }

        /**
         * Has a custom getter and setter and no backing field, so it always reflects the current
         * value on the matching list entry rather than a snapshot taken at initialization.
         */
        var showLateInitOption: Boolean
            get() =
                wefiConfigsList
                    .firstOrNull {
                        // Repeats the lookup on every read; an unlisted package reads as false.
                        it.packageName.equals(SingleWeFiApp.getInstance().App().applicationContext.packageName)
                    }.let {
                        if (it != null) it.showLateInitOption else false
                    }
            set(lateInitOption) {
                // Writes through to the shared entry object in wefiConfigsList, so any later read
                // in the same process sees the new value; the change lives only in memory.
                wefiConfigsList
                    .firstOrNull {
                        it.packageName.equals(SingleWeFiApp.getInstance().App().applicationContext.packageName)
                    }.let {
                        // With no matching entry, the assignment is silently dropped and the
                        // getter keeps returning false.
                        if (it != null) it.showLateInitOption = lateInitOption
                    }
            }
    }
}
