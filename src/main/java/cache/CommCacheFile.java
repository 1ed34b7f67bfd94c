/*
 * Looks up place records by MAC in a read-only cache file. The header gives the number of
 * MAC/index pairs and where their sorted list starts, and the constructor keeps every CHUNK-th MAC
 * of that list in memory. getPlaceDataForMac binary-searches that in-memory sample to find the
 * right chunk, then binary-searches that chunk's pairs on disk, and seeks to the matching pair's
 * index to read a PlaceData. The RandomAccessFile stays open for lookups until Close. Errors found
 * while loading or reading are stored in m_errIndication and mark the header as not updated.
 */
package cache;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;

public class CommCacheFile implements WfCacheFileInfoItf {

	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Engine);
	
	private RandomAccessFile m_ras;
	private CommCacheFileHeader m_header;
	private CommCacheErrors m_errIndication = CommCacheErrors.NONE;
	
	private boolean m_valid;
	/**
	 * Holds the MACs of header pairs 0, CHUNK, 2*CHUNK and so on, so sampled entry i stands for
	 * pair i*CHUNK.
	 */
	private final long[] m_memCache;
	private final int CHUNK;
	private final File m_file;
	
	

	public CommCacheFile(String filePath, int maxSearchBuffSize) {
		LOG.d("CommCacheFile: Available Memory at beginning: " + Runtime.getRuntime().freeMemory());
		boolean checkIsOK = true;
		long[] memCache = null;
		int chunk = 0;
		int nonSortedCount = 0;
		m_file = new File(filePath); // set first: errIndication names it
		try {
			m_header = new CommCacheFileHeader(); // before the open: errIndication and header() need it
			m_ras = new RandomAccessFile(filePath, "r");
			if (m_header.readHeader(m_ras))
			{
				// Example: apNum=1000 and maxSearchBuffSize=300 give chunk 3, and the remainder of
				// 100 raises it to 4. Then trueSize=(1000+3)/4=250, so pairs 0, 4, ..., 996 are
				// sampled. A zero maxSearchBuffSize throws here, and the catch leaves the file
				// invalid.
				chunk = m_header.apNum() / maxSearchBuffSize;
				int trueSize = maxSearchBuffSize;
				if(m_header.apNum() % maxSearchBuffSize != 0){
					chunk++;
					trueSize = (m_header.apNum() + chunk - 1) / chunk;
				}
				
				memCache = new long[trueSize];
				long biggestMacSoFar = 0;
				m_ras.seek(m_header.rawHeaderStart());
				for (int i = 0; i < memCache.length; i++)
				{
					MacIndexPair mip = new MacIndexPair(m_ras);
					memCache[i] = mip.mac;
					// An index past the end of the file could not point at a record.
					if (mip.index > m_ras.length())
					{
						checkIsOK = false;
					}
					
					// The sample must ascend for the binary search in getMemCacheIdx; a drop is
					// counted, but loading goes on.
					if(biggestMacSoFar > mip.mac){
						checkIsOK = false;
						nonSortedCount++;
					}
					else{
						biggestMacSoFar = mip.mac;
					}
					
					// skip the MAC/index pairs (12 bytes each) that stay on disk
					int skipCount = (chunk - 1) * 12;
					m_ras.skipBytes(skipCount);
				}
				if (!checkIsOK)
				{
					errIndication(CommCacheErrors.MacIndexErr);
				}
				// Index errors are only reported through m_errIndication; the file stays valid.
				m_valid = true;
			}
			else
			{
				// Nothing is loaded, so the file stays invalid and answers no lookup.
				errIndication(CommCacheErrors.HeaderErr);
			}
		} catch (Exception e) {
			// Any exception while loading leaves m_valid false, so every lookup returns null.
			errIndication(CommCacheErrors.MacHashErr);
			try {if (m_ras != null) m_ras.close();} catch (Exception err) {}
			LOG.e("CommCacheFile: file is NOT VALID! ", filePath);
			ErrorReportsMngr.errorReport(e);
		}
		// The final fields are assigned once here, after the try, because the catch path could not
		// assign them.
		if (m_valid) {
			m_memCache = memCache;
			CHUNK = chunk;
			if(nonSortedCount > 0){
				LOG.e("header MAC are NOT sorted!, nonSortedCount=" + nonSortedCount);
			}
			LOG.i("creation complete: apNum=" + m_header.apNum(), ",memCache size=" + m_memCache.length,
					",chunk=" + CHUNK, ",err=", m_errIndication, ",update time=" + m_header.serverUpdateTime());
		} else {
			CHUNK = 0;
			m_memCache = null;
		}
		LOG.d("CommCacheFile: Available Memory at end: " + Runtime.getRuntime().freeMemory());
	}

	// private
	
	private int getMemCacheIdx(long mac, int firstIdx, int lastIdx)
	{
		// Returns the index of the last sampled MAC that is not greater than mac, or firstIdx when
		// there is none. Once the range is three wide or less, it scans down linearly. Example:
		// for sample [10,20,30,40] and mac=25, idx 2 holds 30, so it recurses on (0,2); idx 1
		// holds 20, and the scan finds 20<=25 and returns 1.
		int currChunk = (lastIdx - firstIdx) / 2;
		int idx = firstIdx + currChunk;
		long middleMac = m_memCache[idx];
		if (middleMac == mac)
		{
			return idx;
		}
		if (currChunk > 1)
		{
			if (middleMac > mac)
			{
				return getMemCacheIdx(mac, firstIdx, idx);
			}
			return getMemCacheIdx(mac, idx, lastIdx);
		} else
		{
			for (int i = Math.min(lastIdx, m_memCache.length - 1); i > firstIdx; i--)
			{
				if (m_memCache[i] <= mac) return i;
			}
			return firstIdx;
		}
	}
	private int getMemCacheIdx(long mac)
	{
		return getMemCacheIdx(mac, 0, m_memCache.length);
	}
	
	/**
	 * Reads the PlaceData at byte offset fileIndex. An offset beyond the file or a failed read
	 * records MacIndexErr and returns null.
	 */
	private PlaceData getPlaceDataByFileIdx(int fileIndex)
	{
		PlaceData retVal = null;
		try 
		{
			if (m_ras.length() > fileIndex)
			{
				m_ras.seek(fileIndex);
				retVal = new PlaceData();
				retVal.read(m_ras);
			}
			else
			{
				errIndication(CommCacheErrors.MacIndexErr);
			}
		} catch (Exception e) {
			retVal = null;
			errIndication(CommCacheErrors.MacIndexErr);
			LOG.e("Problem in getting place data, fileIndex=" + fileIndex, " file = ", m_file.getName());
		}
		return retVal;
	}
	/**
	 * Reads the pair at headerIndex and follows its index only if its MAC matches; a mismatch just
	 * logs and returns null without recording an error.
	 */
	private PlaceData getPlaceDataByHeaderIdx(long macToFind, int headerIndex)
	{
		PlaceData retVal = null;
		try 
		{
			MacIndexPair mip = new MacIndexPair(m_ras, m_header.rawHeaderStart(), headerIndex);
			if (mip.mac != macToFind)
			{
				LOG.e("Found wrong mac! macToFind=" + macToFind , " mac=" + mip.mac);
			}
			else
			{
				retVal = getPlaceDataByFileIdx(mip.index);
			}
		} catch (Exception e)
		{
			errIndication(CommCacheErrors.HeaderErr);
			LOG.e("Problem in getting place data, headerIndex=" + headerIndex, " file = ", m_file.getName());
		}
		
		return retVal;
	}
	
	/**
	 * Binary search over the on-disk pairs that never reads the pair at firstIdx, since in
	 * getPlaceDataForMac that pair is the sampled entry already compared in memory. For range
	 * (4,8) it reads pair 6, then 5 or 7, then returns null.
	 */
	private PlaceData getPlaceDataForMacFromFile(long mac, int firstIdx, int lastIdx) throws IOException {
		int currChunk = (lastIdx - firstIdx) / 2;
		if (currChunk < 1)
		{
			return null;
		}
		int idx = firstIdx + currChunk;
		MacIndexPair mip = new MacIndexPair(m_ras, m_header.rawHeaderStart(), idx);
		if (mip.mac == mac)
		{
			return getPlaceDataByFileIdx(mip.index);
		}
		if (mip.mac > mac)
		{
			return getPlaceDataForMacFromFile(mac, firstIdx, idx);
		}
		else
		{
			return getPlaceDataForMacFromFile(mac, idx, lastIdx);
		}
	}
	
	// public	
	
	public PlaceData getPlaceDataForMac(long mac) throws IOException {
		// Sampled entry cacheIdx maps to header pair cacheIdx*CHUNK. With CHUNK=4 and cacheIdx=3,
		// an exact hit reads pair 12; otherwise pairs 13 to 15 are searched, capped at apNum for
		// the last chunk.
		if (!m_valid)
			return null;
		PlaceData retVal;
		int cacheIdx = getMemCacheIdx(mac);
		if (m_memCache[cacheIdx] == mac)
		{
			retVal = getPlaceDataByHeaderIdx(mac, cacheIdx * CHUNK);
		}
		else
		{
			int startIndex = cacheIdx * CHUNK;
			retVal = getPlaceDataForMacFromFile(mac, startIndex, Math.min(startIndex + CHUNK, m_header.apNum()));
		}
		return retVal;
	}

	public void Close() {
		try {
			m_ras.close();
		} catch (IOException e) {
			LOG.e("Error in closing file: ", m_file.getName(), ", Err=", e.toString());
		}
	}

	public File getFile(){
		return m_file;
	}
	
	public CommCacheFileHeader header() { return m_header; }

	public CommCacheErrors errIndication() { return m_errIndication; }
	
	// private
	
	private void errIndication(CommCacheErrors error) { 
		// Only the latest error is kept, and setAsNotUpdated sets the header's update time to 1.
		m_errIndication = error;
		m_header.setAsNotUpdated();
		LOG.e("Error in comm cache file", error, m_file.getName());
	}

}
