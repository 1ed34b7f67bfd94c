package wefi.cl;

import java.io.Serializable;

/**
 * Telephony identifiers, sent only when the configuration allows it.
 */
public class TelephonyInfo implements Serializable
{
    private static final long serialVersionUID = 0L;
    private String mdn;
    private String simSerial;
    private String imei;
    private String imsi;
    private String mdnDigits;
    private String simSerialNoSuffix;

    public TelephonyInfo()
    {
    }

    public TelephonyInfo(String mdn, String simSerial, String imei, String imsi, String mdnDigits, String simSerialNoSuffix)
    {
        this.mdn = mdn;
        this.simSerial = simSerial;
        this.imei = imei;
        this.imsi = imsi;
        this.mdnDigits = mdnDigits;
        this.simSerialNoSuffix = simSerialNoSuffix;
    }

    public String getMdn() {
        return mdn;
    }

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }

    public String getSimSerial() {
        return simSerial;
    }

    public void setSimSerial(String simSerial) {
        this.simSerial = simSerial;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getMdnDigits() {
        return mdnDigits;
    }

    public void setMdnDigits(String mdnDigits) {
        this.mdnDigits = mdnDigits;
    }

    public String getSimSerialNoSuffix() {
        return simSerialNoSuffix;
    }

    public void setSimSerialNoSuffix(String simSerialNoSuffix) {
        this.simSerialNoSuffix = simSerialNoSuffix;
    }

}
