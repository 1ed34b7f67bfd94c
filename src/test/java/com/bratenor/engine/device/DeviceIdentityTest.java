package com.bratenor.engine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bratenor.engine.device.token.DeviceTokenFetcher;
import com.bratenor.engine.logic.SettingChanger;
import com.bratenor.engine.openroaming.BeOpenRoaming;
import com.bratenor.engine.openroaming.OpenRoamingNetworkFetcher;
import com.bratenor.engine.profiles.BackendTestBase;
import com.bratenor.engine.userdata.SetUserDataFetcher;
import com.bratenor.infra.SingleWeFiApp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DeviceIdentityTest extends BackendTestBase
{
	private DeviceTokenFetcher.DeviceToken token() throws Exception
	{
		AtomicReference<Object> result = new AtomicReference<>();
		DeviceTokenFetcher.getInstance().fetch(ctx, new DeviceTokenFetcher.FetchDeviceTokenResult()
		{
			@Override public void onSuccess(DeviceTokenFetcher.DeviceToken device) { result.set(device); }
			@Override public void onFailure(Throwable t) { result.set(t); }
		});
		await("device token", 10_000, () -> result.get() != null);
		return (DeviceTokenFetcher.DeviceToken) result.get();
	}

	@Test
	public void registersLogsInAndRefreshesAStaleToken() throws Exception
	{
		DeviceTokenFetcher.DeviceToken first = token();
		assertEquals("dev-1", first.getDeviceId());
		assertEquals(first, token());
		assertEquals("cached token, one login", 1, stub.log().stream().filter(l -> l.startsWith("POST /device/api/tokens")).count());

		stub.expireTokens();
		List<BeOpenRoaming> networks = new ArrayList<>();
		OpenRoamingNetworkFetcher.getInstance().fetchPremNetwork(ctx, new OpenRoamingNetworkFetcher.OpenRoamingResult()
		{
			@Override public void onSuccess(List<BeOpenRoaming> list) { networks.addAll(list); }
			@Override public void onFailure(Throwable failure) { throw new AssertionError(failure); }
		});
		await("open roaming networks", 10_000, () -> !networks.isEmpty());
		assertEquals("OpenRoaming Stand-in", networks.get(0).getFriendlyName());
		String log = stub.log().toString();
		assertTrue(log, log.contains("GET /net/api/profileSettings/openroaming/dev-1 -> 401"));
		assertEquals("logged in again", 2, stub.log().stream().filter(l -> l.startsWith("POST /device/api/tokens -> 200")).count());
		DeviceTokenFetcher.DeviceToken fresh = token();
		assertEquals("dev-1", fresh.getDeviceId());
		assertNotEquals(first.getToken(), fresh.getToken());
	}

	@Test
	public void storesUserDataForTheDevice() throws Exception
	{
		set(SingleWeFiApp.class, null, "m_settingChanger", new SettingChanger());
		DeviceTokenFetcher.DeviceToken device = token();
		AtomicReference<Boolean> done = new AtomicReference<>();
		SetUserDataFetcher.getInstance().fetch("{\"plan\":\"gold\"}", ctx, device, new SetUserDataFetcher.FetchSetUserDataResult()
		{
			@Override public void onSuccess() { done.set(true); }
			@Override public void onFailure(Throwable t) { done.set(false); }
		});
		await("user data stored", 10_000, () -> done.get() != null);
		assertTrue(done.get());
		assertEquals("{\"plan\":\"gold\"}", stub.device("dev-1").userData);
	}
}
