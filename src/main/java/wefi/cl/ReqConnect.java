/*
 * Serializable connect request that adds access-point identity bytes, client version, cell
 * operator, channel mask, flags, one-touch button data and OS details to Request's header and
 * request ID. Its toString prints the header, then each body field in a fixed order.
 */
package wefi.cl;

import java.io.Serializable;

public class ReqConnect extends Request implements Serializable
{
	private static final long serialVersionUID = 1;
	/**
	 * Setters store the caller's array by reference, so later changes to that array are visible
	 * here.
	 */
	private byte[] bssid;
	private byte[] ssid;
	private long wefiVer;
	private String cellOperator;
	private int dataChannelMask;
	private long flags;
	private OneTouchBtnData[] oneTouch;
	private OsInfo osInfo;
	
	public byte[] getBssid() {
		return bssid;
	}
	public void setBssid(byte[] bssid) {
		this.bssid = bssid;
	}
	public byte[] getSsid() {
		return ssid;
	}
	public void setSsid(byte[] ssid) {
		this.ssid = ssid;
	}
	public long getWefiVer() {
		return wefiVer;
	}
	public void setWefiVer(long wefiVer) {
		this.wefiVer = wefiVer;
	}
	public String getCellOperator() {
		return cellOperator;
	}
	public void setCellOperator(String cellOperator) {
		this.cellOperator = cellOperator;
	}
	public int getDataChannelMask() {
		return dataChannelMask;
	}
	public void setDataChannelMask(int dataChannelMask) {
		this.dataChannelMask = dataChannelMask;
	}
	public long getFlags() {
		return flags;
	}
	public void setFlags(long flags) {
		this.flags = flags;
	}
	public OneTouchBtnData[] getOneTouch() {
		return oneTouch;
	}
	public void setOneTouch(OneTouchBtnData[] oneTouch) {
		this.oneTouch = oneTouch;
	}
	
	public OsInfo getOsInfo() {
		return osInfo;
	}
	public void setOsInfo(OsInfo osInfo) {
		this.osInfo = osInfo;
	}
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("[ReqConnect]");
		
		// Header defines no toString, so this appends Object's default text, or "null" when no
		// header is set.
		sb.append(getHeader());
		sb.append("[Body]");
		// StringBuilder.append(Object) on an array adds its type and identity hash, not its bytes.
		// The same applies to oneTouch below.
		sb.append("bssid:").append(bssid);
		sb.append(",ssid:").append(ssid);
		sb.append(",wefiVer:").append(wefiVer);
		sb.append(",cellOperator:").append(cellOperator);
		sb.append(",dataChannelMask:").append(dataChannelMask);
		sb.append(",flags:").append(flags);
		sb.append(",oneTouch:").append(oneTouch);
		sb.append(",osInfo:").append(osInfo);
		
		return sb.toString();
	}
}
