package com.bratenor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bratenor.engine.logic.EngineService;
import com.bratenor.ui.base.WeFiEulaActivity;
import com.bratenor.ui.main.WeFiApp;
import com.dalberio.R;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a user would and prints each screen's view tree. Not a test: it is skipped
 * unless -Drunner.steps is given. Steps (comma separated): accept | close (the consent screen),
 * tab:map|hotspots|scan|speed, menu:settings|tutorial|quit (settings and tutorial open that
 * screen, which stays on top), quit:1|2|3|cancel (the quit dialog's
 * keep-running-and-notify, keep-running, quit, cancel). -Drunner.networks="SSID:dBm,..." puts
 * networks on the shadow WifiManager first; -Drunner.png=DIR also saves each screen as a PNG. The
 * screen is a phone's, 360 by 740 dp; each view is printed with its place and size in pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppRunner
{
	private Activity m_top;
	private Dialog m_dialog;

	@Test
	public void run()
	{
		String steps = System.getProperty("runner.steps");
		Assume.assumeTrue("set -Drunner.steps to run the app", steps != null);
		Application app = ApplicationProvider.getApplicationContext();
		String networks = System.getProperty("runner.networks", "");
		if (!networks.isEmpty())
			HomeScreenTest.putScanResults(app, networks.replace(':', ',').split(","));

		ActivityController<WeFiApp> launcher = Robolectric.buildActivity(WeFiApp.class).setup();
		m_top = launcher.get();
		Intent consent = shadowOf(launcher.get()).peekNextStartedActivityForResult() == null ? null
				: shadowOf(launcher.get()).getNextStartedActivityForResult().intent;
		if (consent != null)
			m_top = Robolectric.buildActivity(WeFiEulaActivity.class, consent).setup().get();
		print("start");

		for (String step : steps.split(","))
		{
			String[] s = step.trim().split(":");
			switch (s[0])
			{
				case "accept":
				case "close":
					((CompoundButton) m_top.findViewById(R.id.agreeLicenseCheckBox)).setChecked(s[0].equals("accept"));
					m_top.findViewById(s[0].equals("accept") ? R.id.acceptButton : R.id.closeButton).performClick();
					shadowOf(launcher.get()).receiveResult(consent, shadowOf(m_top).getResultCode(), null);
					m_top = launcher.get();
					startWhatWasStarted(app);
					break;
				case "tab":
					click(s[1].equals("map") ? R.id.map : s[1].equals("hotspots") ? R.id.hotspotsList
							: s[1].equals("scan") ? R.id.scanList : R.id.speedTest);
					break;
				case "menu":
					click(s[1].equals("settings") ? R.id.wefiSettingsMenuItem
							: s[1].equals("tutorial") ? R.id.wefiTutorialMenuItem : R.id.wefiQuitMenuItem);
					if (s[1].equals("quit"))
						m_dialog = ShadowDialog.getLatestDialog();
					else
						startWhatWasStarted(app);
					break;
				case "quit":
					if (s[1].equals("cancel"))
						m_dialog.findViewById(R.id.quitDialogCancelButton).performClick();
					else
					{
						int radio = s[1].equals("1") ? R.id.keepRunningAndNotifyRadio : s[1].equals("2") ? R.id.keepRunningRadio : R.id.notKeepRunningRadio;
						((RadioButton) m_dialog.findViewById(radio)).setChecked(true);
						m_dialog.findViewById(R.id.quitDialogOkButton).performClick();
						printStarted(app);
					}
					m_dialog = null;
					break;
				default:
					System.out.println("unknown step " + step);
			}
			shadowOf(Looper.getMainLooper()).idle();
			print(step);
		}
	}

	private final java.util.Map<Class<?>, ServiceController<? extends Service>> m_services = new java.util.HashMap<>();
	private int m_startId;

	/**
	 * Starts each started service and the screen the last action asked for, as Android would: a
	 * service once, as the class its intent names (the engine's action: EngineService), and each
	 * later start of it as one more start command.
	 */
	private void startWhatWasStarted(Application app)
	{
		Intent service;
		while ((service = shadowOf(app).getNextStartedService()) != null)
		{
			Class<? extends Service> type = serviceClass(service);
			System.out.println("== started service " + (type != null ? type.getName() : service.getAction()));
			if (type == null)
				continue; // bound by its action (the SDK service): Robolectric connects the binding itself
			ServiceController<? extends Service> running = m_services.get(type);
			if (running == null)
				m_services.put(type, running = Robolectric.buildService(type, service).create());
			running.withIntent(service).startCommand(0, ++m_startId);
		}
		Intent next = shadowOf(m_top).getNextStartedActivity();
		if (next == null || next.getComponent() == null)
			return;
		System.out.println("== started activity " + next.getComponent().getClassName());
		m_top = Robolectric.buildActivity(named(next, Activity.class), next).setup().get();
	}

	private static Class<? extends Service> serviceClass(Intent service)
	{
		if (service.getComponent() == null)
			return service.getAction() != null && service.getAction().endsWith("_EngineService") ? EngineService.class : null;
		return named(service, Service.class);
	}

	/** The class the intent's component names. */
	static <T> Class<? extends T> named(Intent intent, Class<T> type)
	{
		try
		{
			return Class.forName(intent.getComponent().getClassName()).asSubclass(type);
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private void click(int menuItem)
	{
		System.out.println("== menu item " + m_top.getResources().getResourceEntryName(menuItem) + " handled=" + shadowOf(m_top).clickMenuItem(menuItem));
	}

	private void printStarted(Application app)
	{
		Intent next = shadowOf(m_top).peekNextStartedActivity();
		if (next == null)
			next = shadowOf(app).peekNextStartedActivity();
		if (next != null)
			System.out.println("== started activity " + (next.getComponent() != null ? next.getComponent().getClassName() : next.getAction()));
		Intent stopped;
		while ((stopped = shadowOf(app).getNextStoppedService()) != null)
		{
			Class<? extends Service> type = serviceClass(stopped);
			System.out.println("== stopped service " + (type != null ? type.getName() : stopped.getAction()));
			if (m_services.containsKey(type))
				m_services.remove(type).destroy();
		}
	}

	private void print(String after)
	{
		System.out.println("\n==== after '" + after + "': " + m_top.getClass().getSimpleName() + (m_top.isFinishing() ? " (finishing)" : "")
				+ ", engine " + (com.bratenor.engine.Engine.getInstance() != null ? "running" : "not running"));
		Menu menu = shadowOf(m_top).getOptionsMenu();
		if (menu != null)
		{
			StringBuilder items = new StringBuilder();
			for (int i = 0; i < menu.size(); i++)
				if (menu.getItem(i).isVisible())
					items.append(" [").append(menu.getItem(i).getTitle()).append(']');
			System.out.println("menu:" + items);
		}
		tree(m_top.getWindow().getDecorView().findViewById(android.R.id.content), "");
		savePng(m_top.getWindow().getDecorView(), after);
		if (m_dialog != null && m_dialog.isShowing())
		{
			System.out.println("dialog:");
			tree(m_dialog.getWindow().getDecorView(), "  ");
			savePng(m_dialog.getWindow().getDecorView(), after + "-dialog");
		}
	}

	private static void tree(View v, String indent)
	{
		if (v == null || v.getVisibility() != View.VISIBLE || v.getHeight() == 0 && v.getWidth() == 0 && v.isLaidOut() && !(v instanceof ViewGroup))
			return;
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName())
				.append(" (").append(at[0]).append(',').append(at[1]).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(')');
		if (v.getId() != View.NO_ID)
		{
			try
			{
				line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
			}
			catch (Resources.NotFoundException ignored)
			{
			}
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			line.append(" \"").append(((TextView) v).getText()).append('"');
		if (v instanceof CompoundButton)
			line.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
		System.out.println(line);
		if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null)
		{
			for (int i = 0; i < ((AdapterView<?>) v).getAdapter().getCount(); i++)
				System.out.println(indent + "  - " + ((AdapterView<?>) v).getAdapter().getItem(i));
			return;
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				tree(((ViewGroup) v).getChildAt(i), indent + "  ");
	}

	private int m_pngCount;

	private void savePng(View root, String after)
	{
		String dir = System.getProperty("runner.png");
		if (dir == null)
			return;
		if (root.getWidth() == 0 || root.getHeight() == 0)
			return;
		android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bmp));
		java.io.File file = new java.io.File(dir, String.format("%02d-%s.png", ++m_pngCount, after.replace(':', '-')));
		file.getParentFile().mkdirs();
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(file))
		{
			bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
			System.out.println("png: " + file.getAbsolutePath());
		}
		catch (java.io.IOException e)
		{
			System.out.println("png failed: " + e);
		}
	}
}
