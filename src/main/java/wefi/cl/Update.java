package wefi.cl;

import java.io.Serializable;

/**
 * A newer client version offered by the server.
 */
public class Update implements Serializable
{
    private static final long serialVersionUID = 0L;
    private long version;
    private String url;
    private byte importance;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte getImportance() {
        return importance;
    }

    public void setImportance(byte importance) {
        this.importance = importance;
    }

}
