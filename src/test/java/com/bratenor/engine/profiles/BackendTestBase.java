package com.bratenor.engine.profiles;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bratenor.core.impl.WfVolatileParams;
import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.engine.logic.EngineService;
import com.bratenor.engine.profiles.authorisation.AuthorisationFetcher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import welbefen.database.DataModule;

/** Starts the backend stand-in on localhost and points the engine at it; a fresh database per test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SuggestionsWifiManager.class)
public abstract class BackendTestBase
{
	protected BackendStub stub;
	protected Context ctx;

	@Before
	public void startBackend() throws Exception
	{
		ctx = ApplicationProvider.getApplicationContext();
		set(DataModule.class, null, "dataModule", null);
		android.provider.Settings.Secure.putString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		// the jobs and fetchers run in the engine's process: its service sets it up
		Robolectric.buildService(EngineService.class).create();
		set(AuthorisationFetcher.class, AuthorisationFetcher.Companion.getInstance(), "authorisation", null);
		set(ProfileFetchJob.class, null, "deferralOffset", 0);
		stub = new BackendStub(0, Path.of("stubs/backend/backend-data.json"));
		EnginePrefs.getInstance(ctx).setString(RequestBaseNewBe.KEY_BACKEND_URL, stub.url());
		WfVolatileParams.Get().SetRegisterResults(4711, "uuid-1", "key", "mkey", "srv");
	}

	@After
	public void stopBackend() throws Exception
	{
		System.out.println("backend log: " + stub.log());
		stub.stop();
		Method reset = Class.forName("com.bratenor.app.AppProcess").getDeclaredMethod("reset");
		reset.setAccessible(true);
		reset.invoke(null);
	}

	protected static void set(Class<?> cls, Object target, String name, Object value) throws Exception
	{
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		f.set(target, value);
	}

	/** Runs the main looper (Volley delivers there) until the condition holds. */
	protected static void await(String what, long timeoutMs, BooleanSupplier condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The SSIDs and Passpoint friendly names of the installed suggestions. */
	protected List<String> installed()
	{
		List<String> names = new ArrayList<>();
		for (WifiNetworkSuggestion s : ((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).getNetworkSuggestions())
			names.add(s.getPasspointConfig() != null ? s.getPasspointConfig().getHomeSp().getFriendlyName() : s.getSsid());
		return names;
	}
}
