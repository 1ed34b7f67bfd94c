package com.bratenor.ui.base.dialog;

import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratenor.ui.base.GuiSingleWefiApp;
import com.bratenor.ui.main.BlacklistedNetworksActivity;
import com.bratenor.util.infra.TextUtil;
import com.dalberio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The networks the engine may connect to (the Wi-Fi configurations it sees), for the blacklist:
 * tapping one adds it to the blacklist that Settings' Blacklisted networks shows.
 */
public class BlacklistDialogActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.blacklistTitle);
		ListView list = new ListView(this);
		List<String> names = new ArrayList<>();
		for (WifiConfiguration conf : GuiSingleWefiApp.getInstance().WiFiCmds().getConfiguredNets())
			names.add(conf.SSID);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener((parent, view, position, id) -> {
			BlacklistedNetworksActivity.addBlacklistedNetwork(this, TextUtil.removeDoubleQuotes(names.get(position)));
			finish();
		});
		setContentView(list);
	}
}
