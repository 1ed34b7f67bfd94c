package wefi.cl;

import java.io.Serializable;

/**
 * The device's OS version.
 */
public class OsVersion implements Serializable {
    private static final long serialVersionUID = 0L;
}
