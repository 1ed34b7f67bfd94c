/*
 * Connect response that extends ResConnect with a URL string and a byte flag; both constructors
 * simply delegate to the parent.
 */
package wefi.cl;

import java.io.Serializable;

public class ResConnectV2 extends ResConnect implements Serializable
{
	private String apUrl;
	private byte forceOpenUrl;
	
	public ResConnectV2(byte status, String description)
	{ super(status, description); }
	public ResConnectV2()
	{ super(); }
	
	public String getApUrl() {
		return apUrl;
	}
	public void setApUrl(String apUrl) {
		this.apUrl = apUrl;
	}
	public byte getForceOpenUrl() {
		return forceOpenUrl;
	}
	public void setForceOpenUrl(byte forceOpenUrl) {
		this.forceOpenUrl = forceOpenUrl;
	}
	
	/**
	 * Wraps the parent's text, then appends header, status and the two new fields. Each label sits
	 * directly against its value with no separator, so an unset URL prints as apUrlnull.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder(100);
		
		sb.append("{ ResConnectV2:")
		.append(super.toString())
		.append("header").append(this.getHeader())
		.append("status").append(this.getStatus())
		.append("apUrl").append(apUrl)
		.append("forceOpenUrl").append(forceOpenUrl)
		.append(" }");
		
		return sb.toString();
	}
}
