package wefi.cl;

import java.io.Serializable;

/**
 * One access point seen in a scan: its CNR (network id), BSSID and signal.
 */
public class CnrScan implements Serializable {
    private static final long serialVersionUID = 0L;
}
