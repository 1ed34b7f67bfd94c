/*
 * Serializable holder for five header values, read and written through getter and setter pairs.
 * One constructor sets every field at once. The no-argument constructor leaves every field at
 * zero, to be filled by the setters.
 */
package wefi.cl;

import java.io.Serializable;

public class Header implements Serializable {
    /**
     * The ID is fixed at 0L, so changing the fields without changing this value can make older
     * serialized headers fail to deserialize or read wrongly.
     */
    private                  static final long serialVersionUID = 0L;
    private int cnc;
    private int cnu;
    private long cnr;
    private int session;
    private int os;

    public Header(int cnc, int cnu, long cnr, int session, int os) {
	super();
	this.cnc = cnc;
	this.cnu = cnu;
	this.cnr = cnr;
	this.session = session;
	this.os = os;
    }

    public Header() {
	super();

    }

    public int getCnc() {
	return cnc;
    }

    public void setCnc(int cnc) {
	this.cnc = cnc;
    }

    public int getCnu() {
	return cnu;
    }

    public void setCnu(int cnu) {
	this.cnu = cnu;
    }

    public long getCnr() {
	return cnr;
    }

    public void setCnr(long cnr) {
	this.cnr = cnr;
    }

    public int getSession() {
	return session;
    }

    public void setSession(int session) {
	this.session = session;
    }

    public int getOs() {
	return os;
    }

    public void setOs(int os) {
	this.os = os;
    }
}
