package com.bratenor.engine.device;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bratenor.engine.device.commands.SimCommandsUseCase;
import com.bratenor.engine.device.encryption.EncHelper;
import com.bratenor.engine.device.token.DeviceTokenFetcher;
import com.bratenor.engine.profiles.BackendTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import welbefen.database.DataModule;
import welbefen.database.entity.simchanger.SimChangerActionEntity;

public class SimCommandsTest extends BackendTestBase
{
	@Test
	public void simChangeIsAppliedThroughTheCompanionAndEachCommandsStatusIsReported() throws Exception
	{
		CompanionSimProvider companion = Robolectric.setupContentProvider(CompanionSimProvider.class, "com.android.settings.sim.myprovider");
		ctx.getSharedPreferences(EncHelper.STORE_PREF_NAME, Context.MODE_PRIVATE).edit().putString(EncHelper.AES_SECRET, "shared-secret").commit();
		AtomicBoolean registered = new AtomicBoolean();
		DeviceTokenFetcher.getInstance().fetch(ctx, new DeviceTokenFetcher.FetchDeviceTokenResult()
		{
			@Override public void onSuccess(DeviceTokenFetcher.DeviceToken device) { registered.set(true); }
			@Override public void onFailure(Throwable t) { throw new AssertionError(t); }
		});
		await("registration", 10_000, registered::get);
		String change = stub.queueCommand("dev-1", "dataToSlot2");
		String poll = stub.queueCommand("dev-1", "pollHourly");

		AtomicBoolean processed = new AtomicBoolean();
		new SimCommandsUseCase().invoke(ctx, () -> processed.set(true));
		await("both statuses", 90_000, () -> processed.get() && stub.device("dev-1").statuses.size() == 2);

		assertEquals(Map.of(change, "EXECUTED_SUCCESS", poll, "EXECUTED_SUCCESS"), stub.device("dev-1").statuses);
		assertEquals(2, companion.dataSlot);
		assertEquals(1, companion.voiceSlot);
		@SuppressWarnings("unchecked")
		Map<String, Object> slot2 = ((List<Map<String, Object>>) stub.device("dev-1").sims).get(1);
		assertEquals("the report shows the new default data SIM", true, slot2.get("isDefaultData"));
		assertEquals(3600L, ctx.getSharedPreferences(SimCommandsUseCase.CMD_COMMANDS_KEEPER, Context.MODE_PRIVATE).getLong(SimCommandsUseCase.FREQUENCY, 0));
		List<SimChangerActionEntity> actions = DataModule.getDataModuleInstance().getDatabaseInstance().getSimActionDao().read();
		assertEquals(1, actions.size());
		assertEquals(2, actions.get(0).getDataSim());
	}
}
