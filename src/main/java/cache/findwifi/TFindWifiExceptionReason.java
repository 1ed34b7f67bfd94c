package cache.findwifi;

/**
 * Why a find-Wi-Fi search failed.
 */
public enum TFindWifiExceptionReason
{
	FWR_NO_FILES,
	FWR_ILLEGAL_SERACH,
	FWR_NO_INTERNET,
	FWR_NETWORK_ERROR,
	FWR_FLOODGATE_LIMIT_REACHED,
	FWR_SERVER_ERROR
}
