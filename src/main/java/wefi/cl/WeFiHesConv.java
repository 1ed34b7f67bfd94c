package wefi.cl;

import com.bratenor.types.Bssid;

/**
 * Converts engine types to the values the Hessian protocol carries.
 */
public class WeFiHesConv {
    /** A BSSID as a 48-bit number, first byte highest; a null BSSID is 0. */
    public static long HessianValue(Bssid bssid) {
	long v = 0;
	if (bssid == null)
	    return v;
	byte[] b = bssid.Value();
	for (int i = 0; i < bssid.Length(); i++)
	    v = (v << 8) | (b[i] & 0xff);
	return v;
    }
}
