package find;

/**
 * A Wi-Fi place a find-Wi-Fi search returns: the network's name, the venue it is at (name,
 * address, position, category code) and how far it is from the searched point (metres).
 */
public interface WfWifiPlaceItf
{
	String GetSsid();

	String GetName();

	String GetAddress();

	int GetCategory();

	double GetLatitude();

	double GetLongitude();

	double GetDistance();
}
