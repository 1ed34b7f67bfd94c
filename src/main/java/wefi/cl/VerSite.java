package wefi.cl;

import java.io.Serializable;

/**
 * An Internet verification site: name, URL and path, and either the expected body or an expected header.
 */
public class VerSite implements Serializable
{
    private static final long serialVersionUID = 0L;
    private String name;
    private String url;
    private String path;
    private byte[] body;
    private String hdrName;
    private String hdrValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public String getHdrName() {
        return hdrName;
    }

    public void setHdrName(String hdrName) {
        this.hdrName = hdrName;
    }

    public String getHdrValue() {
        return hdrValue;
    }

    public void setHdrValue(String hdrValue) {
        this.hdrValue = hdrValue;
    }

}
