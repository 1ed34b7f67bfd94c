package selfupdate;

/**
 * Where the last offered package stands; kept by name in the engine prefs.
 */
public enum ApkDownloadedStatus
{
	STATUS_NEED_TO_DOWNLOAD
}
