package com.bratenor.Common;

import java.util.StringTokenizer;

/**
 * Static helpers for a little-endian byte layout: byte 0 always holds the lowest 8 bits.
 */
public abstract class CUnifier {
	
	public static int  unsignedByteToInt(byte b) { //convert a byte to a positive integer
		// Masking undoes sign extension, so byte -1 (0xFF) becomes 255, not -1.
		return b & 0xFF;
	}

        /**
         * Passes only for exactly four dot-separated decimal parts, each 0..255; any non-numeric
         * part returns false at once.
         */
        static public boolean validate(String ip) { // verify that a string is a legal ip address
	    StringTokenizer st = new StringTokenizer(ip, ".");
        	int cnt = 0;
        	boolean res;
		while (st.hasMoreTokens()) {
		    	String cel = (String) st.nextToken();
        		
		    	try {
		            int i = new Integer(cel).intValue();
	        	    if (i >= 0 && i <= 255) cnt++;
	        	    else return false;
		       } catch (NumberFormatException e) {
	        		return false;
        		}
        	}

        	res = (cnt == 4) ? true : false;
		return res;
	}

	
	/**
	 * Little-endian, e.g. {0x34, 0x12} with length 2 gives 0x1234 = 4660. With length 4, a top
	 * byte of 0x80 or more yields a negative int.
	 */
	public static int pullUint(byte[] b, int offset, int length) { // pull a (multi-byte) unsigned into from a byte array
		int value = 0;
		
		for (int i = 0; i < length; i++) {
			int shift = 8*i;
			value += unsignedByteToInt(b[i+offset])<<shift;
		}
		
		return value;
	}
	
	/**
	 * Inverse of DoubleToByte: the IEEE 754 bits in the same little-endian order.
	 */
	public static double byteArrayToDouble(byte[] arr, int start) { // convert a 8 bytes array to a double.
		
		long accum = 0;
		for ( int i = 0; i < 8; i++ ) {
			long shiftBy = i * 8;
			accum |= (long)( unsignedByteToInt(arr[i + start]) ) << shiftBy;
		}
		return Double.longBitsToDouble(accum);
	}
	
	
	public static long PullUint64(byte[] b, int offset) { // pull a long value from a byte array
		long value = 0;
		
		for (int i = 0; i < 8; i++) {
			int shift = 8*i;
			// The cast to long binds before the shift, so bytes 4..7 are shifted in long
			// arithmetic instead of being lost in int.
			value += (long) unsignedByteToInt(b[i+offset])<<shift;
		}
		
		return value;
	}
	
	public static byte[] Uint16ToByte(int value) { // pull a 16 bits value to a byte allay
		byte[] buf = new byte[2];
		
		buf[0] = (byte)(value & 0xff);
		// Bits above 15 are dropped; e.g. 0x1234 gives {0x34, 0x12}.
		buf[1] = (byte)(value >> 8);
	
		return buf;
	}
	
	public static byte[] Uint32ToByte(int value) { // pull a 32 bits value to a byte allay
		byte[] buf = new byte[4];
		
		buf[0] = (byte)(value & 0xff);
		buf[1] = (byte)((value & 0xff00) >> 8);
		buf[2] = (byte)((value & 0xff0000) >> 16);
		// The long mask keeps the masked value non-negative before the shift; the byte cast keeps
		// only the low 8 bits.
		buf[3] = (byte)((value & 0xff000000l) >> 24);
		
		return buf;
	}
	
	public static byte[] DoubleToByte(double value) { // convert a double value to byte allay
		long l = Double.doubleToLongBits(value);
		return Uint64ToByte(l);
	}
	
	
	public static byte[] Uint64ToByte(long value) { // pull a 64 bits value to a byte allay
		byte[] buf = new byte[8];
		long mask = 0xff;
		
		for (int i = 0; i < 8; i++) {
			// For i = 7 the masked value can be negative and >> sign-extends, but the byte cast
			// still keeps only bits 56..63.
			buf[i] = (byte)((value & mask ) >> i*8);
			mask <<= 8;
		}
		
		return buf;
	}
	
	
	public static String byteArrayToHexString(byte in[]) { // convert an byte allay to hexadecimal string
		byte ch = 0x00;
		int i = 0;
		// Empty and null input both give null, not "".
		if (in == null || in.length <= 0) return null;
			String pseudo[] = {"0", "1", "2",
				"3", "4", "5", "6", "7", "8",
				"9", "A", "B", "C", "D", "E",
			"F"};
		StringBuffer out = new StringBuffer(in.length * 2);
		while (i < in.length) {
			ch = (byte) (in[i] & 0xF0); // Strip off high nibble
			// E.g. 0xA0 is -96 as a byte; >>> 4 on the promoted int and the byte cast give 0xFA,
			// so the mask below is what leaves index 10 ("A").
			ch = (byte) (ch >>> 4);
			// shift the bits down
			ch = (byte) (ch & 0x0F);
			// must do this is high order bit is on!
			out.append(pseudo[ch]); // convert the nibble to a String Character
			ch = (byte) (in[i] & 0x0F); // Strip off low nibble
			out.append(pseudo[ch]); // convert the nibble to a String Character
			i++;
		}
		return new String(out);
	}
	
	public static byte[] hexStringToByteArray(String hexStr) { // convert an hexadecimal string to a byte array
		// Two hex digits per byte, high digit first, e.g. "1f" gives 31; an odd trailing character
		// is ignored, and a non-hex digit throws NumberFormatException.
		byte bArray[] = new byte[hexStr.length()/2];
		for (int i = 0; i < (hexStr.length()/2); i++) {
			byte firstNibble = Byte.parseByte(hexStr.substring(2*i,2*i+1),16); // [x,y)
			byte secondNibble = Byte.parseByte(hexStr.substring(2*i+1,2*i+2),16);
			int finalByte = (secondNibble) | (firstNibble << 4 ); // bit-operations only with numbers, not bytes.
			bArray[i] = (byte) finalByte;
		}
	return bArray;
	}
	
	
	public static byte bolleanToByte(boolean bool){ // convert an boolean to a byte
		return (bool ? (byte)1 : (byte)0);
	}
	
	public static boolean byteToBoollean(byte b){ // convert an byte to a boolean
		return (b > 0 ? true: false);
	}
	
	/**
	 * Always returns exactly length bytes: shorter strings are zero-padded, longer ones cut. The
	 * length is counted in bytes of the platform default charset, not in characters.
	 */
	public static byte[] stringToByteArray(String str, int length){ // convert an string to a byte array
		byte[] buf = new byte[length];
		
		if(str != null) {
			int lenght = str.getBytes().length;
			if(lenght == length) {
				buf = str.getBytes();
			}
			else if (lenght < length) {
				System.arraycopy(str.getBytes(), 0, buf, 0, (lenght));
			}
			else if (lenght > length) {
				System.arraycopy(str.getBytes(), 0, buf, 0, length);
			}
		}
		return buf;
	}
}
