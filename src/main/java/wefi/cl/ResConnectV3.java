/*
 * Connect response that adds address, location and public-info sections to ResConnectV2. Its
 * toString nests the V2 text inside its own braces, so the output shows both labels.
 */
package wefi.cl;

public class ResConnectV3 extends ResConnectV2
{

	private AddressRes addr;
	private LocationRes loc;
	private PublicInfoRes pub;
	
	public ResConnectV3()
	{ super(); }
	
	public ResConnectV3(byte status, String description)
	{ super(status, description); }
	
	public AddressRes getAddr() {
		return addr;
	}
	public void setAddr(AddressRes addr) {
		this.addr = addr;
	}
	
	public PublicInfoRes getPub() {
		return pub;
	}
	
	public void setPub(PublicInfoRes pub) {
		this.pub = pub;
	}
	
	public LocationRes getLoc() {
		return loc;
	}
	public void setLoc(LocationRes loc) {
		this.loc = loc;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder(100);
		
		// Sections are written back to back with no separators between them, and a null section
		// prints as null.
		sb.append("{ResConnectV3: ")
		.append(super.toString())
		.append("Address=").append(addr)
		.append("PublicInfo=").append(pub)
		.append("Location=").append(loc)
		.append("}");
		
		return sb.toString();
	}
}
