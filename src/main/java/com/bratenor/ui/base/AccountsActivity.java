package com.bratenor.ui.base;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratenor.gui.infra.WeFiIntentsMgr;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiOpnRealmInfo;
import com.dalberio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's network accounts: the realms the engine state holds, one row each. Opened from
 * Settings, or by action wefi.action.AccountsActivity with the realm to show first
 * (opnRealmId).
 */
public class AccountsActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.settingsAcountsTitle);

		String first = getIntent().getBooleanExtra(WeFiIntentsMgr.HAS_REALM_EXTRA_NAME, false)
				? getIntent().getStringExtra(WeFiIntentsMgr.OPN_REALM_ID_EXTRA_NAME) : null;
		List<String> realms = new ArrayList<>();
		WeFiExtendedState state = GuiSingleWefiApp.getInstance().getGuiEventsHandler().getWefiState();
		if (state != null)
		{
			for (WeFiOpnRealmInfo realm : state.getRealmList())
			{
				if (realm.getRealmId() == null)
					continue;
				if (realm.getRealmId().equals(first))
					realms.add(0, realm.getRealmId());
				else
					realms.add(realm.getRealmId());
			}
		}

		if (realms.isEmpty())
		{
			TextView empty = new TextView(this);
			empty.setText(R.string.accountsEmpty);
			setContentView(empty);
			return;
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, realms));
		setContentView(list);
	}
}
