package find;

/**
 * A Wi-Fi place a find-Wi-Fi search returns: the network's name, where it is and how far it is
 * from the searched point (metres).
 */
public interface WfWifiPlaceItf
{
	String GetSsid();

	double GetLatitude();

	double GetLongitude();

	double GetDistance();
}
