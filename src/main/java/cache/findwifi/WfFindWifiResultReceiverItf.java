package cache.findwifi;

import java.util.ArrayList;

import find.TFindWifiResultType;
import find.WfWifiPlaceItf;

/**
 * Receives the outcome of a find-Wi-Fi search: the places found, their count, or the error.
 */
public interface WfFindWifiResultReceiverItf
{
	void FindWifi_OnResults(ArrayList<WfWifiPlaceItf> wifiPlaceList, TFindWifiResultType resType);

	void FindWifi_OnError(TFindWifiExceptionReason error, String desc);

	void FindWifi_OnCountResults(int count, TFindWifiResultType resType);
}
