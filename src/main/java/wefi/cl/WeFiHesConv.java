package wefi.cl;

import com.bratenor.types.Bssid;
import com.bratenor.util.types.Ssid;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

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

    /** An SSID as its UTF-8 bytes; a null SSID is null. */
    public static byte[] HessianValue(Ssid ssid) {
	if (ssid == null)
	    return null;
	return ssid.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The inverse of HessianValue(Bssid): the low 48 bits, highest byte first. */
    public static Bssid HessianToBssid(long value) {
	byte[] b = new byte[Bssid.LENGTH];
	for (int i = Bssid.LENGTH - 1; i >= 0; i--) {
	    b[i] = (byte) (value & 0xff);
	    value >>>= 8;
	}
	Bssid bssid = new Bssid();
	bssid.Set(b, b.length);
	return bssid;
    }

    /** The list's elements in arr (sized by the caller); a null list gives null. */
    public static <T> T[] FromList(ArrayList<T> list, T[] arr) {
	if (list == null)
	    return null;
	return list.toArray(arr);
    }

    /** The array's elements as a list; a null array gives null. */
    public static <T> ArrayList<T> ToList(T[] arr) {
	if (arr == null)
	    return null;
	return new ArrayList<T>(Arrays.asList(arr));
    }
}
