package com.bratenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.bratenor.ui.base.WeFiEulaActivity;
import com.bratenor.ui.base.dialog.PermissionDialogActivity;
import com.bratenor.ui.main.WeFiApp;
import com.bratenor.ui.main.homescreen.HomeScreenActivity;
import com.dalberio.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Walks from the start by touch on a phone of 360 by 740 dp, as a user would: each screen within a
 * few touches of the first has every control it shows on the screen with a size, and each control
 * the walk touches takes the touch (nothing lies over it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest
{
	@After
	public void tearDown() throws Exception
	{
		AppProcess.reset();
	}

	@Test
	public void everyScreenNearTheStartIsUsableByTouch()
	{
		Application app = ApplicationProvider.getApplicationContext();
		HomeScreenTest.putScanResults(app, "CafeNet", "-70", "HomeWiFi", "-40");
		ActivityController<WeFiApp> launcher = Robolectric.buildActivity(WeFiApp.class).setup();
		Activity eula = StartChainTest.openConsent(launcher).get();
		usable(eula);
		touch(eula.findViewById(R.id.agreeLicenseCheckBox));
		touch(eula.findViewById(R.id.acceptButton));
		shadowOf(launcher.get()).receiveResult(new Intent(launcher.get(), WeFiEulaActivity.class), shadowOf(eula).getResultCode(), null);
		Intent service;
		while (!"comdalberio_EngineService".equals((service = shadowOf(app).getNextStartedService()).getAction()))
			; // the SDK client's binding comes first
		HomeScreenTest.startEngineServiceFrom(service);
		Activity home = Robolectric.buildActivity(HomeScreenActivity.class, shadowOf(launcher.get()).getNextStartedActivity()).setup().get();

		Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
		Activity permission = Robolectric.buildActivity(PermissionDialogActivity.class, ask).setup().get();
		usable(permission);
		touch(permission.findViewById(R.id.btnNotNow));
		shadowOf(home).receiveResult(ask, shadowOf(permission).getResultCode(), null);

		for (int tab : new int[] {R.id.map, R.id.hotspotsList, R.id.scanList})
		{
			touch(home.getWindow().getDecorView().findViewById(tab));
			usable(home);
		}
		ListView scan = home.findViewById(R.id.scanListView);
		assertEquals(2, scan.getChildCount());
		touch(scan.getChildAt(1));

		// the overflow menu's items are picked through the menu
		assertTrue(shadowOf(home).clickMenuItem(R.id.wefiQuitMenuItem));
		Dialog quit = ShadowDialog.getLatestDialog();
		usable(quit.getWindow().getDecorView());
		touch(quit.findViewById(R.id.quitDialogCancelButton));

		assertTrue(shadowOf(home).clickMenuItem(R.id.wefiTutorialMenuItem));
		usable(open(shadowOf(home).getNextStartedActivity()));

		assertTrue(shadowOf(home).clickMenuItem(R.id.wefiSettingsMenuItem));
		Activity settings = open(shadowOf(home).getNextStartedActivity());
		usable(settings);
		ListView rows = (ListView) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
		rows.setSelection(rows.getCount() - 1); // scrolled to the last row, About
		usable(settings);
		touch(rows.getChildAt(rows.getChildCount() - 1));
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		usable(about.getWindow().getDecorView());
	}

	private static Activity open(Intent next)
	{
		assertNotNull(next);
		return Robolectric.buildActivity(AppRunner.named(next, Activity.class), next).setup().get();
	}

	private static void usable(Activity screen)
	{
		usable(screen.findViewById(android.R.id.content));
	}

	/** Every control shown inside the root has a size and lies inside the root, unless it scrolls. */
	private static void usable(View root)
	{
		idle(500); // the screen settles (menus and lists are rebuilt on the next frame) before it is looked at
		Rect bounds = onScreen(root);
		check(root, bounds);
	}

	private static void check(View v, Rect bounds)
	{
		if (!v.isShown() || v instanceof TabWidget) // the home screen's tab strip is collapsed by its code
			return;
		boolean control = v.isClickable() || v instanceof TextView && ((TextView) v).getText().length() > 0
				|| v instanceof ImageView && ((ImageView) v).getDrawable() != null;
		if (control)
		{
			assertTrue(name(v) + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
			assertTrue(name(v) + " " + onScreen(v) + " is off " + bounds, bounds.contains(onScreen(v)));
		}
		if (v instanceof ScrollView || v instanceof AbsListView || v instanceof RecyclerView || v instanceof ViewPager)
			bounds = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE); // scrolled into view
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				check(((ViewGroup) v).getChildAt(i), bounds);
	}

	private static Rect onScreen(View v)
	{
		int[] at = new int[2];
		v.getLocationInWindow(at);
		return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
	}

	/** Presses the middle of the view through its window, as a finger would, and lets go. */
	private static void touch(View v)
	{
		assertNotNull(v);
		usable(v.getRootView());
		Rect r = onScreen(v);
		assertTrue(name(v) + " has no size", !r.isEmpty());
		View window = v.getRootView();
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
		boolean reached = v.isPressed(); // a list row is pressed only when the finger lifts
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
		assertTrue(name(v) + " is not reached by a touch", reached || v.isPressed());
		idle(200);
	}

	private static void idle(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static String name(View v)
	{
		String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
		return v.getClass().getSimpleName() + " #" + id + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
	}
}
