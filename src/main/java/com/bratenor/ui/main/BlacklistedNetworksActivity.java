package com.bratenor.ui.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalberio.R;
import com.dalberio.databinding.BlacklistedNetworkItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The blacklisted networks (Settings' Blacklisted networks row), one row each with a Remove
 * button that takes the network off the blacklist. The blacklist is the set of SSIDs kept in the
 * "blacklisted_networks" preferences.
 */
public class BlacklistedNetworksActivity extends AppCompatActivity
{
	public static final String PREFS_FILE = "blacklisted_networks";
	private static final String KEY_SSIDS = "ssids";

	private final List<String> m_networks = new ArrayList<>();
	private ArrayAdapter<String> m_adapter;

	public static Set<String> getBlacklistedNetworks(Context ctx)
	{
		return new TreeSet<>(prefs(ctx).getStringSet(KEY_SSIDS, new TreeSet<>()));
	}

	public static void addBlacklistedNetwork(Context ctx, String ssid)
	{
		Set<String> ssids = getBlacklistedNetworks(ctx);
		ssids.add(ssid);
		prefs(ctx).edit().putStringSet(KEY_SSIDS, ssids).apply();
	}

	public static void removeBlacklistedNetwork(Context ctx, String ssid)
	{
		Set<String> ssids = getBlacklistedNetworks(ctx);
		ssids.remove(ssid);
		prefs(ctx).edit().putStringSet(KEY_SSIDS, ssids).apply();
	}

	private static SharedPreferences prefs(Context ctx)
	{
		return ctx.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.settingsBlacklistedNetworksTitle);
		ListView list = new ListView(this);
		m_adapter = new ArrayAdapter<String>(this, 0, m_networks)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				BlacklistedNetworkItemLayoutBinding row = convertView == null
						? BlacklistedNetworkItemLayoutBinding.inflate(getLayoutInflater(), parent, false)
						: BlacklistedNetworkItemLayoutBinding.bind(convertView);
				String ssid = getItem(position);
				row.blacklistedNetworkTextView.setText(ssid);
				row.removeBlaclistedNetrworkButton.setText(R.string.blacklistedNetworkRemove);
				row.removeBlaclistedNetrworkButton.setOnClickListener(v -> {
					removeBlacklistedNetwork(BlacklistedNetworksActivity.this, ssid);
					refresh();
				});
				return row.getRoot();
			}
		};
		list.setAdapter(m_adapter);
		android.widget.TextView empty = new android.widget.TextView(this);
		empty.setText(R.string.blacklistedNetworksEmpty);
		android.widget.FrameLayout root = new android.widget.FrameLayout(this);
		root.addView(list);
		root.addView(empty);
		list.setEmptyView(empty);
		setContentView(root);
		refresh();
	}

	private void refresh()
	{
		m_networks.clear();
		m_networks.addAll(getBlacklistedNetworks(this));
		m_adapter.notifyDataSetChanged();
	}
}
