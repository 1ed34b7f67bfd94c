package com.bratenor.engine.profiles;

import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the device's Wi-Fi service for suggestions: keeps every suggestion the app added until it
 * removes an equal one (Robolectric's shadow keeps only the last batch and ignores removals).
 */
@Implements(WifiManager.class)
public class SuggestionsWifiManager extends ShadowWifiManager
{
	private final List<WifiNetworkSuggestion> suggestions = new ArrayList<>();

	@Implementation
	@Override
	protected synchronized int addNetworkSuggestions(List<WifiNetworkSuggestion> added)
	{
		suggestions.removeAll(added);
		suggestions.addAll(added);
		return WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS;
	}

	@Implementation
	protected synchronized int removeNetworkSuggestions(List<WifiNetworkSuggestion> removed)
	{
		suggestions.removeAll(removed);
		return WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS;
	}

	@Implementation
	@Override
	protected synchronized List<WifiNetworkSuggestion> getNetworkSuggestions()
	{
		return new ArrayList<>(suggestions);
	}
}
