/*
 * Serializable holder of operating-system version, edition and language details with plain
 * accessors. Its toString renders every field on one line.
 */
package wefi.cl;

import java.io.Serializable;

public class OsInfo implements Serializable
{
	private static final long serialVersionUID = 1;
	private int osMaj;
	private int osMin;
	/**
	 * Unlike the other numeric fields, this is a short. Callers passing an int to setOsSp must
	 * cast it, which drops the high 16 bits.
	 */
	private short osSp;
	private int osBuild;
	private int osRev;
	private String osEdit;
	private int language;
	
	public int getOsMaj() {
		return osMaj;
	}
	public void setOsMaj(int osMaj) {
		this.osMaj = osMaj;
	}
	public int getOsMin() {
		return osMin;
	}
	public void setOsMin(int osMin) {
		this.osMin = osMin;
	}
	public short getOsSp() {
		return osSp;
	}
	public void setOsSp(short osSp) {
		this.osSp = osSp;
	}
	public int getOsBuild() {
		return osBuild;
	}
	public void setOsBuild(int osBuild) {
		this.osBuild = osBuild;
	}
	public int getOsRev() {
		return osRev;
	}
	public void setOsRev(int osRev) {
		this.osRev = osRev;
	}
	public String getOsEdit() {
		return osEdit;
	}
	public void setOsEdit(String osEdit) {
		this.osEdit = osEdit;
	}
	
	public int getLanguage() {
		return language;
	}
	public void setLanguage(int language) {
		this.language = language;
	}
	public String toString()
	{
		// osEdit is printed inside single quotes, so an unset edition shows as 'null'.
		return "OsInfo{osMaj="+osMaj+", osMin="+osMin+", osSp="+osSp+", osBuild="+osBuild+", osRev="+osRev+", osEdit='"+osEdit+"', language="+language+"}";
	}
	
	
}
