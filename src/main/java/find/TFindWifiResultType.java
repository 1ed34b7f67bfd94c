package find;

/**
 * Where find-Wi-Fi results came from (the global server or the local cache) and whether they were
 * fresh.
 */
public enum TFindWifiResultType
{
	WRT_GLOBAL_FRESH,
	WRT_GLOBAL_NOT_FRESH,
	WRT_LOCAL_FRESH,
	WRT_LOCAL_NOT_FRESH
}
