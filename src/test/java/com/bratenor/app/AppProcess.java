package com.bratenor.app;

import com.bratenor.engine.Engine;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.ui.base.GuiSingleWefiApp;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Robolectric runs every test in one JVM, while Android gives each app start a new process. This
 * clears the process-wide singletons after a test, so the next test's Application starts as in a
 * new process.
 */
final class AppProcess
{
	private AppProcess()
	{
	}

	static void reset() throws Exception
	{
		Engine engine = Engine.getInstance();
		if (engine != null)
			engine.stop();
		((List<?>) field(Engine.class, "s_lstnrs").get(null)).clear();
		field(SingleWeFiApp.class, "s_unique").set(null, null);
		field(SingleWeFiApp.class, "s_startEngineIntent").set(null, null);
		field(GuiSingleWefiApp.class, "s_gui").set(null, null);
		field(SingleWeFiApp.class, "m_settingChanger").set(null, null);
		field(Class.forName("com.bratenor.ui.base.GuiPrefs"), "m_unique").set(null, null);
		field(Class.forName("com.bratenor.engine.logic.EnginePrefs"), "s_instance").set(null, null);
		field(Class.forName("com.bratenor.infra.ers.ErrorReportsMngr"), "s_unique").set(null, null);
		field(Class.forName("com.bratenor.infra.os.factories.OsObjects"), "s_factory").set(null, null);
	}

	private static Field field(Class<?> cls, String name) throws Exception
	{
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
