package wefi.cl;

import java.io.Serializable;

/**
 * An application package of the client: domain, package name, installation tag, versions and the feature list (comma separated codes).
 */
public class AppInfo implements Serializable
{
    private static final long serialVersionUID = 0L;
    private String domain;
    private String pkg;
    private String tag;
    private long appVer;
    private long wefiVer;
    private long cpVer;
    private String features;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getAppVer() {
        return appVer;
    }

    public void setAppVer(long appVer) {
        this.appVer = appVer;
    }

    public long getWefiVer() {
        return wefiVer;
    }

    public void setWefiVer(long wefiVer) {
        this.wefiVer = wefiVer;
    }

    public long getCpVer() {
        return cpVer;
    }

    public void setCpVer(long cpVer) {
        this.cpVer = cpVer;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

}
