/*
 * Base request type holding a header and an int request ID. They stay null and 0 until their
 * setters are called.
 */
package wefi.cl;

import java.io.Serializable;

public class Request implements Serializable
{
    private   static final long serialVersionUID = 0L;
    private Header header;
    private int reqID;

    public Header getHeader() {
	return header;
    }

    public void setHeader(Header header) {
	this.header = header;
    }

    public int getReqID() {
	return reqID;
    }

    public void setReqID(int reqID) {
	this.reqID = reqID;
    }
}
