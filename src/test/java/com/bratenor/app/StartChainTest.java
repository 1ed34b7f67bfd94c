package com.bratenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.bratenor.engine.Engine;
import com.bratenor.engine.logic.EngineService;
import com.bratenor.engine.sdk.SdkService;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.ui.base.GuiSingleWefiApp;
import com.bratenor.ui.base.WeFiEulaActivity;
import com.bratenor.ui.main.WeFiApp;
import com.dalberio.databinding.WefiEulaLayoutBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest
{
	@After
	public void tearDown() throws Exception
	{
		AppProcess.reset();
	}

	/** Launches WeFiApp; returns the consent screen it opened for a result. */
	static ActivityController<WeFiEulaActivity> openConsent(ActivityController<WeFiApp> launcher)
	{
		Intent eula = shadowOf(launcher.get()).getNextStartedActivityForResult().intent;
		assertEquals(WeFiEulaActivity.class.getName(), eula.getComponent().getClassName());
		return Robolectric.buildActivity(WeFiEulaActivity.class, eula).setup();
	}

	static WefiEulaLayoutBinding binding(Activity eula)
	{
		return WefiEulaLayoutBinding.bind(((ViewGroup) eula.findViewById(android.R.id.content)).getChildAt(0));
	}

	@Test
	public void firstStartShowsConsentAndClosingLeavesEngineStopped()
	{
		Application app = ApplicationProvider.getApplicationContext();
		assertTrue(GuiSingleWefiApp.getInstance().isInitialized());
		assertEquals("the app's SDK client binds the engine's SDK service", SdkService.ACTION_BIND_SDK, shadowOf(app).getNextStartedService().getAction());
		assertNull("no engine before consent", shadowOf(app).getNextStartedService());

		ActivityController<WeFiApp> launcher = Robolectric.buildActivity(WeFiApp.class).setup();
		ActivityController<WeFiEulaActivity> eula = openConsent(launcher);
		WefiEulaLayoutBinding b = binding(eula.get());
		assertFalse("accept needs the licence box", b.acceptButton.isEnabled());

		b.closeButton.performClick();
		ShadowActivity shadowEula = shadowOf(eula.get());
		assertTrue(eula.get().isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowEula.getResultCode());
		shadowOf(launcher.get()).receiveResult(new Intent(launcher.get(), WeFiEulaActivity.class), Activity.RESULT_CANCELED, null);

		assertTrue(launcher.get().isFinishing());
		assertFalse(SingleWeFiApp.isEulaAlreadyApproved(app));
		assertNull("closing starts no engine", shadowOf(app).getNextStartedService());
		assertNull(Engine.getInstance());
	}

	@Test
	public void acceptingStartsEngineServiceAndOpensHomeScreen()
	{
		Application app = ApplicationProvider.getApplicationContext();
		assertEquals(SdkService.ACTION_BIND_SDK, shadowOf(app).getNextStartedService().getAction());
		ActivityController<WeFiApp> launcher = Robolectric.buildActivity(WeFiApp.class).setup();
		ActivityController<WeFiEulaActivity> eula = openConsent(launcher);
		WefiEulaLayoutBinding b = binding(eula.get());
		b.agreeLicenseCheckBox.setChecked(true);
		assertTrue(b.acceptButton.isEnabled());
		b.acceptButton.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(eula.get()).getResultCode());
		assertTrue(SingleWeFiApp.isEulaAlreadyApproved(app));

		shadowOf(launcher.get()).receiveResult(new Intent(launcher.get(), WeFiEulaActivity.class), Activity.RESULT_OK, null);

		Intent service = shadowOf(app).getNextStartedService();
		assertNotNull("engine service started", service);
		assertEquals("comdalberio_EngineService", service.getAction());
		assertTrue(service.getBooleanExtra(SingleWeFiApp.EXTRA_ACCEPT_EULA_KEY, false));
		Robolectric.buildService(EngineService.class, service).create().startCommand(0, 1);
		assertNotNull("engine running", Engine.getInstance());

		Intent home = shadowOf(launcher.get()).getNextStartedActivity();
		assertEquals(WeFiApp.ACTION_HOME, home.getAction());
		assertTrue(launcher.get().isFinishing());
	}

	@Test
	public void bootBroadcastOpensConsentUntilADecisionExists()
	{
		Application app = ApplicationProvider.getApplicationContext();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent eula = shadowOf(app).getNextStartedActivity();
		assertNotNull("consent screen opened by the receiver", eula);
		assertEquals(WeFiEulaActivity.class.getName(), eula.getComponent().getClassName());
		assertEquals(WeFiEulaActivity.ACTION_EULA, eula.getAction());
		assertTrue(eula.getBooleanExtra(WeFiEulaActivity.EXTRA_ACCEPT_REQUIRED, false));

		// accepted from the receiver's screen: approval stored, the app is opened
		ActivityController<WeFiEulaActivity> screen = Robolectric.buildActivity(WeFiEulaActivity.class, eula).setup();
		WefiEulaLayoutBinding b = binding(screen.get());
		b.agreeLicenseCheckBox.setChecked(true);
		b.acceptButton.performClick();
		assertTrue(SingleWeFiApp.isEulaAlreadyApproved(app));
		assertEquals(WeFiApp.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
