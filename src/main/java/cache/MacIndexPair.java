package cache;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Pair of MAC and index.
 * Use of class makes searching in file cleaner
 */
public final class MacIndexPair
{
	/**
	 * Read big-endian as 8 bytes, followed by a 4-byte index.
	 */
	public long mac;
	public int  index;	// Index position of particular mac
	
	/**
	 * Empty constructor
	 */
	public MacIndexPair()
	{
	}
	
	/**
	 * Constructor
	 */
	public MacIndexPair(RandomAccessFile ras) throws IOException
  	{
		readData(ras);
  	}
	
	/**
	 * Constructor
	 */
	public MacIndexPair(RandomAccessFile ras, long rawHeaderStart, int headerIndex) throws IOException 
  	{
		// Each raw index entry is 12 bytes: long mac + int index
		long trueIndex = headerIndex * 12 + rawHeaderStart;
		// Example: headerIndex 5 with rawHeaderStart 100 seeks to 5 * 12 + 100 = 160.
		ras.seek(trueIndex);
		readData(ras);
  	}

	private void readData(RandomAccessFile ras) throws IOException
	{
		mac   = ras.readLong();
		index = ras.readInt();
	}
}
