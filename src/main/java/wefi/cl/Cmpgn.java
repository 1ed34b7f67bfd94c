package wefi.cl;

import java.io.Serializable;

/**
 * The campaign the client was installed from.
 */
public class Cmpgn implements Serializable
{
    private static final long serialVersionUID = 0L;
    private int channel;
    private int id;
    private int keyword;
    private int creative;
    private String referringUrl;
    private int landPage;
    private long downloadDate;
    private String cookie;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getKeyword() {
        return keyword;
    }

    public void setKeyword(int keyword) {
        this.keyword = keyword;
    }

    public int getCreative() {
        return creative;
    }

    public void setCreative(int creative) {
        this.creative = creative;
    }

    public String getReferringUrl() {
        return referringUrl;
    }

    public void setReferringUrl(String referringUrl) {
        this.referringUrl = referringUrl;
    }

    public int getLandPage() {
        return landPage;
    }

    public void setLandPage(int landPage) {
        this.landPage = landPage;
    }

    public long getDownloadDate() {
        return downloadDate;
    }

    public void setDownloadDate(long downloadDate) {
        this.downloadDate = downloadDate;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

}
