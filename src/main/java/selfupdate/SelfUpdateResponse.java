package selfupdate;

/**
 * The server's self-update offer: where the new package is and its SHA-256 (hex). An empty URL
 * means no update is offered.
 */
public class SelfUpdateResponse
{
	private final String mUpdateUrl;
	private final String mSha256;

	public SelfUpdateResponse(String updateUrl, String sha256)
	{
		mUpdateUrl = updateUrl;
		mSha256 = sha256;
	}

	public String getUpdateUrl()
	{
		return mUpdateUrl;
	}

	public String getSha256()
	{
		return mSha256;
	}
}
