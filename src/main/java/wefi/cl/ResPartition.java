package wefi.cl;

import java.io.Serializable;

/**
 * Old community-cache response: one partition to download and its URL.
 */
public class ResPartition implements Serializable
{
    private static final long serialVersionUID = 0L;
    private String pidName;
    private String url;

    public String getPidName() {
        return pidName;
    }

    public void setPidName(String pidName) {
        this.pidName = pidName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
