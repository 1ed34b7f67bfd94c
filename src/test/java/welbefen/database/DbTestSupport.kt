package welbefen.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.bratenor.gui.infra.GuiErrReportsConfig
import com.bratenor.infra.IAnalyticsPrefs
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.infra.ers.IErrorReportsConfig
import com.bratenor.sdk.client.WeANDSFClient

/** Opens the app's database afresh for each test, through DataModule as the app does. */
object DbTestSupport {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Closes and forgets the database DataModule holds, so the next call opens the file again. */
    fun reset() {
        val field = DataModule::class.java.getDeclaredField("dataModule").apply { isAccessible = true }
        (field.get(null) as DataModule?)?.databaseInstance?.close()
        field.set(null, null)
        SingleWeFiApp::class.java.getDeclaredField("s_unique").apply { isAccessible = true }.set(null, null)
    }

    /** The engine's app singleton, which the behaviour repositories ask for the saving mode. */
    fun initApp() {
        WeANDSFClient.sdkContext = context
        SingleWeFiApp.init(context, object : SingleWeFiApp() {
            override fun getAppTag() = "DbTest"
            override fun setFcnToken(fcnToken: String?) {}
            override fun resetAppSettings(withLogs: Boolean, uiMode: SingleWeFiApp.EResetMode?) {}
            override fun getErrorReportsConfig(): IErrorReportsConfig = GuiErrReportsConfig()
            override fun getAnalyticsPrefs() = IAnalyticsPrefs { true }
        })
    }

    fun db(): Database = DataModule.getDataModuleInstance().databaseInstance
}
