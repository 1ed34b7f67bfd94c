package wefi.cl;

import java.io.Serializable;

/**
 * Register response: the client id (CNC) the server gives and the server's id.
 */
public class ResRegisterV10 extends Response implements Serializable
{
    private static final long serialVersionUID = 0L;
    private int cnc;
    private String serverId;

    public int getCnc() {
        return cnc;
    }

    public void setCnc(int cnc) {
        this.cnc = cnc;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

}
