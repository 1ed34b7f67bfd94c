package wefi.cl;

import java.io.Serializable;

/**
 * Base of all responses: the header the server returns (it carries the session), a status (0 is success) and a description of a failure.
 */
public class Response implements Serializable
{
    private static final long serialVersionUID = 0L;
    private Header header;
    private byte status;
    private String description;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
