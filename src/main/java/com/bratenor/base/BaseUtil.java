/*
 * Static helpers for the package: joining objects, arrays and collections into text, big-endian
 * conversion between four bytes and an int, case-insensitive lookup in string arrays, file copying
 * and whole-file reading, map creation chosen by platform level, and a check for the "no location"
 * coordinate pair. The three string builders share one set of rules, and nested arrays always go
 * through buildArrStr. The class keeps no state beyond its constants.
 */
package com.bratenor.base;

import android.os.Build;
import android.util.ArrayMap;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseUtil {

	public static final String[] COMMON_WEFI_FILTERS = new String[] {"wefi", "wi-fi", "wifi", "wi fi", "supplicant",
     "interface", "dhcp", "ssid", "fatal", "network", "error", "died", "scan", "fail", "crash",
     "exception", "onreceive", "intent", "kineto", "action", "dalvikvm", "FgAppObserver" };
	
	public static final String[] WIFI_SETTING_ACTIVITIES = new String[] {"com.android.settings.SubSettings", 
		"com.android.settings.Settings$WifiSettingsActivity", "com.android.settings.wifi.WifiSettings",
		"com.android.settings.wifi.WifiPickerActivity", "com.android.settings.wifi", "com.android.settings.Settings"};
	
	/**
	 * Sentinel longitude; isNoLocationValues treats a point as missing only when both latitude and
	 * longitude equal exactly 180.
	 */
	public static final double LONG_NO_LOCATION_VALUE = 180;

	public static final double LAT_NO_LOCATION_VALUE = 180;
	
	// accuracy value indicating there is no location value
	public static final float ACCURACY_NO_LOCATION_VALUE = 3456;
	
	public static final byte ASCII_NEWLINE = '\n';
	
	public static final byte ASCII_SPACE = ' ';
	
	public static final byte ASCII_ZERO = '0';
	
	public static final byte ASCII_COLON = ':';

	private static final String ARR_SEP = ",";

	/**
	 * Appends the arguments with no separator between them. An array argument is flattened by
	 * buildArrStr using ",", and a null argument becomes ('null'). Example: buildStr("a", new
	 * Object[]{1, 2}, null) gives "a1,2,('null')". Any Throwable is printed, and whatever text was
	 * built before it is still returned.
	 */
	public static String buildStr(Object... objs) {
	    StringBuilder sb = null;
		try 
		{
			if (objs == null || objs.length == 0) 
			{
	            return "";
	        }
			
			sb = new StringBuilder();
	        for(Object o : objs)
	        {
	        	if (o != null)
	        	{
		        	if (o.getClass().isArray())
		        	{
		        		sb.append(BaseUtil.buildArrStr((Object[])o, ARR_SEP));
		        	}
		        	else
		        		sb.append(o);
	        	}
	        	else
	        	{
	        		sb.append("('null')");
	        	}
	        }
			
		}
		catch(Throwable t) {t.printStackTrace();}
	    return sb != null ? sb.toString() : "";
	}
	
	/**
	 * Writes sep after every non-null element, the last one included, so {"x", "y"} with ","
	 * yields "x,y,". Null elements become ('null') with no separator after them. Nested arrays are
	 * flattened recursively with no extra separator after them, and a null or empty array gives
	 * "".
	 */
	public static String buildArrStr(Object[] arr, String sep) 
	{
        if (arr == null || arr.length == 0) 
        {
            return "";
        }
		
		StringBuilder sb = new StringBuilder();
        for(Object o : arr)
        {
        	if (o != null)
        	{
        		if (o.getClass().isArray())
        		{
        			sb.append(BaseUtil.buildArrStr((Object[])o, sep));
        		}
        		else
        			sb.append(o).append(sep);
        	}
        	else
        		sb.append("('null')");
        }
		
	    return sb.toString();
	}
	
	/**
	 * Uses the same joining rules as buildArrStr, in the collection's iteration order; arrays
	 * found inside the collection are flattened with the same separator.
	 */
	public static String buildStrColl(Collection<?> arr, String sep) 
	{
        if (arr == null || arr.size() == 0) 
        {
            return "";
        }
		
		StringBuilder sb = new StringBuilder();
        for(Object o : arr)
        {
        	if (o != null)
        	{
        		if (o.getClass().isArray())
        		{
        			sb.append(BaseUtil.buildArrStr((Object[])o, sep));
        		}
        		else
        			sb.append(o).append(sep);
        	}
        	else
        		sb.append("('null')");
        }
		
	    return sb.toString();
	}

	/**
     * Converts the 4 bytes in the given byte array to a big endian integer. The byte array should be of length
     * 4 exactly.
     */
    public static int byteArrToInt(byte[] bytes) throws UnsupportedEncodingException {
        // Each byte is masked with 0xFF so that negative bytes don't sign-extend, then shifted by
        // 24, 16, 8 and 0 bits. Example: {0x01, 0x02, 0x03, 0x04} gives 0x01020304 = 16909060.
        if ((bytes == null) || (bytes.length != 4)) {
            throw new UnsupportedEncodingException("The byte array must be with length 4");
        }
        int value = 0;
        for (int i = 0; i < 4; i++) {
          int shift = (4 - 1 - i) * 8;
          value += (bytes[i] & 0x000000FF) << shift;
        }
        return value;
    }

    // Always big endian
    public static final byte[] intToByteArray(int value) {
        // Unsigned shifts put the high byte first, so 16909060 gives {1, 2, 3, 4} and
        // byteArrToInt(intToByteArray(v)) == v for every int.
        return new byte[] {
                (byte)(value >>> 24),
                (byte)(value >>> 16),
                (byte)(value >>> 8),
                (byte)value};
    }
    
    public static boolean isStringInArrayIgnoreCase(String p, String[] arr) {
		
		if (arr == null) {
			return false;
		}

		for (String s: arr) {
			// Reference equality lets a null p match a null entry. equalsIgnoreCase returns false
			// for a null entry, so a non-null p never matches one.
			if ((s == p) || ((p != null) && p.equalsIgnoreCase(s))) {
				return true;
			}
		}
		
		return false;
	}
    
	public static boolean isWifiSettingActivity(String name) {
		// Matches whole names only, so the entry "com.android.settings.wifi" does not match longer
		// names that start with it.
		return isStringInArrayIgnoreCase(name, WIFI_SETTING_ACTIVITIES);
	}
    
    public static boolean copyFile(String srFile, String dtFile){
        boolean res;
    	try{
            File f1 = new File(srFile);
            File f2 = new File(dtFile);
            // The source is opened before the destination, so a missing source fails before the
            // destination is created or truncated. Any failure, including one on close, is printed
            // and reported as false rather than thrown.
            InputStream in = new FileInputStream(f1);
            OutputStream out = null;
            try {
             //For Overwrite the file.
            out = new FileOutputStream(f2);

            copyStream(in,out);
            out.flush();
            } finally {
            // The input is closed quietly so that the output still gets closed.
            try {in.close();} catch(IOException e) {}
            if (out != null) out.close();
            }
            res = true;
        	}
        catch(Throwable e){
        	e.printStackTrace();
        	res = false;
        }
        
        return res;
        
     }
     /**
      * Writes only readCount bytes per pass, so a short final read never writes stale buffer
      * contents. Neither stream is closed here; the caller owns both.
      */
     private static void copyStream(InputStream source, OutputStream desto) throws IOException {
	    byte[] buf = new byte[1024];
	    int readCount;
	    while ((readCount = source.read(buf)) != -1) {
	      desto.write(buf, 0, readCount);
	    }
	  }
    
    public static <K,V> Map<K,V> createMap()
    {
    	// android.util.ArrayMap exists from API level 19, so older devices fall back to HashMap.
    	// Callers see only the Map interface.
    	if (android.os.Build.VERSION.SDK_INT >= 19)
    	{
    		return new ArrayMap<K,V>();
    	}
    	
    	return new HashMap<K,V>();
    }

    public static <K,V> Map<K,V> createMap(int size)
    {
    	if (android.os.Build.VERSION.SDK_INT >= 19)
    	{
    		return new ArrayMap<K,V>(size);
    	}
    	
    	return new HashMap<K,V>(size);
    }

	public static byte[] byteListToNativeByteArr(
			List<Byte> lstChanToScanSpecific) {
		
		// Each element is unboxed, so a null element throws NullPointerException.
		byte[] array = new byte[lstChanToScanSpecific.size()];
		for(int i = 0 ; i < lstChanToScanSpecific.size() ; i++) // can't use  System.arraycopy because there is conversion
		{
			array[i] = (lstChanToScanSpecific.get(i)).byteValue();
		}
		
		return array;	
	}
	private static final int TMP_BUFFER_SIZE = 256;
	/**
	 * When File.length() is positive, an array of exactly that size is filled by readFully, which
	 * throws EOFException if the file turns out shorter. Otherwise the file is read in 256-byte
	 * chunks until end of stream, and a truly empty file yields an empty array. The file stream is
	 * closed in finally, and a failure to open it propagates as an IOException.
	 */
	public static byte[] readEntireFile(File file) throws IOException
	{
		byte[] res = null;
		FileInputStream fileInput = new FileInputStream(file);
		try {
		if (file.length() > 0)
		{
			DataInputStream dataInput = new DataInputStream(fileInput);
			res = new byte[(int)file.length()];
			dataInput.readFully(res);
			try {if (dataInput != null) dataInput.close();} catch(Throwable t) {}
		}
		else
		{
			// length unknown (e.g. special files), read until end of stream
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] tmpBuffer = new byte[TMP_BUFFER_SIZE];
			while(true)
			{
				int read = fileInput.read(tmpBuffer);
				if (read == -1)
				{
					break;
				}
				
				baos.write(tmpBuffer, 0, read);
			}
			
			if (baos != null) try {baos.flush(); res = baos.toByteArray(); baos.close();} catch(Throwable t) {}
			
		}
		} finally {
		if (fileInput != null) try {fileInput.close();} catch(Throwable t) {}
		}

		return res;
	}

	public static boolean isNoLocationValues(double lat, double lon)
	{
		return lat == LAT_NO_LOCATION_VALUE && lon == LONG_NO_LOCATION_VALUE;
	}
}
