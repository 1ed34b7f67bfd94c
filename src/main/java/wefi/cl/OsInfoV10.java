package wefi.cl;

import java.io.Serializable;

/**
 * Operating system of the client: OS code, major ("macro") and minor version, service pack, build, revision, edition and UI language.
 */
public class OsInfoV10 implements Serializable
{
    private static final long serialVersionUID = 0L;
    private int osCode;
    private int osMaj;
    private int osMin;
    private short osSp;
    private int osBuild;
    private int osRev;
    private String osEdit;
    private int language;

    public OsInfoV10()
    {
    }

    public OsInfoV10(int osCode, int osMaj, int osMin, short osSp, int osBuild, int osRev, String osEdit, int language)
    {
        this.osCode = osCode;
        this.osMaj = osMaj;
        this.osMin = osMin;
        this.osSp = osSp;
        this.osBuild = osBuild;
        this.osRev = osRev;
        this.osEdit = osEdit;
        this.language = language;
    }

    public int getOsCode() {
        return osCode;
    }

    public void setOsCode(int osCode) {
        this.osCode = osCode;
    }

    public int getOsMaj() {
        return osMaj;
    }

    public void setOsMaj(int osMaj) {
        this.osMaj = osMaj;
    }

    public int getOsMin() {
        return osMin;
    }

    public void setOsMin(int osMin) {
        this.osMin = osMin;
    }

    public short getOsSp() {
        return osSp;
    }

    public void setOsSp(short osSp) {
        this.osSp = osSp;
    }

    public int getOsBuild() {
        return osBuild;
    }

    public void setOsBuild(int osBuild) {
        this.osBuild = osBuild;
    }

    public int getOsRev() {
        return osRev;
    }

    public void setOsRev(int osRev) {
        this.osRev = osRev;
    }

    public String getOsEdit() {
        return osEdit;
    }

    public void setOsEdit(String osEdit) {
        this.osEdit = osEdit;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

}
