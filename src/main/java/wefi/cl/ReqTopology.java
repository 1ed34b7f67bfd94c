/*
 * Serializable topology request that adds a general section, a community-cache section and an
 * array of per-access-point entries to Request's header and request ID. All are exposed through
 * plain accessors that do no checks.
 */
package wefi.cl;

import java.io.Serializable;

public class ReqTopology extends Request implements Serializable
{
	private static final long serialVersionUID = 1;
	
	private GeneralReq generalReq;
	private CommCacheReq commCacheReq;
	
	private ApReq[] apList;

	public GeneralReq getGeneralReq() {
		return generalReq;
	}

	public void setGeneralReq(GeneralReq generalReq) {
		this.generalReq = generalReq;
	}

	public CommCacheReq getCommCacheReq() {
		return commCacheReq;
	}

	public void setCommCacheReq(CommCacheReq commCacheReq) {
		this.commCacheReq = commCacheReq;
	}

	public ApReq[] getApList() {
		return apList;
	}

	public void setApList(ApReq[] apList) {
		this.apList = apList;
	}
}
