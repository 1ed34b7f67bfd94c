package com.bratenor.infra;

import android.content.Context;

import welbefen.database.entity.behavior.BehaviorSavingSettingsEntity;
import welbefen.database.enums.BehaviourSavingMode;
import welbefen.repository.behavior.BehaviorSavingSettingsRepositoryImpl;

/**
 * Build stand-in (see build/standins/README.md) for the app singleton: init, the context and the
 * behaviour saving mode, with the real file's bodies.
 */
public abstract class SingleWeFiApp {
	private static SingleWeFiApp s_unique;
	private Context m_context;

	public static SingleWeFiApp getInstance()
	{
		if (s_unique == null)
			throw new UnsupportedOperationException("SingleWeFiApp is not initialized");
		return s_unique;
	}

	public static void init( Context context, SingleWeFiApp singleApp)
	{
		if (s_unique == null)
			singleApp.init(context);
	}

	protected void init(Context context)
	{
		s_unique = this;
		m_context = context;
	}

	public Context App()
	{
		return s_unique.m_context;
	}

	public void setBehaviorDataSaveMode(BehaviourSavingMode mode) {
		BehaviorSavingSettingsEntity newBehaviorSettings;
		newBehaviorSettings = BehaviorSavingSettingsRepositoryImpl.Companion.getInstance().readFirst();
		newBehaviorSettings.setBehaviourSavingMode(mode);
		BehaviorSavingSettingsRepositoryImpl.Companion.getInstance().upsert(newBehaviorSettings);
	}

	public BehaviourSavingMode getBehaviorDataSaveMode() {
		return BehaviorSavingSettingsRepositoryImpl.Companion.getInstance().readFirst().getBehaviourSavingMode();
	}
}
