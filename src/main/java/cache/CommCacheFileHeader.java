/*
 * Holds the header fields that readHeader takes from the stream's current position: a skipped int,
 * the server update time, another skipped int, the count of MAC/index pairs and the offset where
 * their list starts.
 */
package cache;

import java.io.RandomAccessFile;

import com.bratenor.infra.ers.ErrorReportsMngr;

public class CommCacheFileHeader {
	 private long m_ServerUpdateTime;
	 private int m_ApNum; //number of MACs in header
	 private int m_rawHeaderStart;
	 
	 /**
	  * Any read failure is reported and returns false; fields already read keep their new values.
	  */
	 public boolean readHeader(RandomAccessFile ras)
	 {
		 boolean retVal = false;
		 try
		 {
			 ras.readInt();
			 m_ServerUpdateTime = ras.readLong();
			 ras.readInt();
			 m_ApNum = ras.readInt(); //number of MACs in header
			 m_rawHeaderStart = ras.readInt(); //start of MAC list
			 retVal = true;
		 } catch (Exception e)
		 {
			 ErrorReportsMngr.errorReport(e);
		 }
		 
		 return retVal;
	 }
	 
	 public long serverUpdateTime() {
		 return m_ServerUpdateTime;
	 }
	 public int apNum() { return m_ApNum; }
	 public int rawHeaderStart() { return m_rawHeaderStart; }
	 public void setAsNotUpdated() { m_ServerUpdateTime = 1; }
}
