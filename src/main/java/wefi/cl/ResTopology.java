/*
 * Serializable topology response that adds a community-cache result and an array of
 * per-access-point results to Response, with plain accessors.
 */
package wefi.cl;

import java.io.Serializable;

public class ResTopology extends Response implements Serializable
{
	private static final long serialVersionUID = 1;
	
	private CommCacheRes communityCacheRes;
	/**
	 * The array is stored and returned by reference, so the setter's caller and every getter
	 * caller share the same array.
	 */
	private ApRes[] apList;
	
	public CommCacheRes getCommunityCacheRes()
	{
		return this.communityCacheRes;
	}
	
	public void setCommunityCacheRes(CommCacheRes communityCacheRes)
	{
		this.communityCacheRes = communityCacheRes;
	}
	
	public ApRes[] getApList() {
		return apList;
	}

	public void setApList(ApRes[] apList) {
		this.apList = apList;
	}	
}
