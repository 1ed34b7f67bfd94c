package cache;

import android.util.Log;

import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.net.TWfHttpResult;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;

import wefi.cl.ReqCommunityCache;
import wefi.cl.ReqPartition;
import wefi.cl.ResCommunityCache;
import wefi.cl.ResPartition;

import cache.type.TCommCacheDownloadResult;

/**
 * Class manage our community cache
 */
public class CommCacheMan
{
	 /*
	  * We maintain files with the name 'CommCacheFolder/CommCacheFilePrefix + pidName'
	  */
	
	private static final String CommCacheFilePrefix = "p_";

	/**
	 * Downloads are written to pidName + ".tmp". init deletes leftover .tmp files, and addCatalog
	 * strips this extension to get the real file name.
	 */
	private static final String TmpExt = ".tmp";

	private final static String CommCacheFolder = "CommCache";

	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Engine);

	/**
	 * createOneFreeSpace evicts entries until the list holds fewer than this, so after each add at
	 * most 3 files remain.
	 */
	private static int MaxCommCacheFilesOfEachType = 3;		// Maximum number of cache files kept

	private static int DownloadBufferSize = 2048;

	private static final int MAX_SEARCH_BUF_SIZE = 4096;	// Buffer size passed to each CommCacheFile
	
	/**
	 * This buffer is shared by every partition in handleTopologyResCommCache and emptied before
	 * each one, so it is not safe to use from two threads at once.
	 */
	private StringBuffer 				m_builder = new StringBuffer (200);
	private ArrayList<CommCacheFile> 	m_catalogFiles;
	/** Hears of the loads and downloads (and tells the cache's observers, the server talker among them). */
	private final CommunityCacheMgr		m_cacheMgr;

	/**
	 * Constructor
	 */
	public CommCacheMan(CommunityCacheMgr cacheMgr)
	{
		m_catalogFiles 	= new ArrayList<CommCacheFile>(MaxCommCacheFilesOfEachType);
		m_cacheMgr		= cacheMgr;
	}

	/**
	 * Iterate over folder: delete leftover temporary files and add all files
	 * with the prefix 'CommCacheFilePrefix' to the cache file list
	 */
	public void init()
	{
		m_cacheMgr.OnLoadStart();
		try
		{
			LOG.d("CommCacheMan.init: Available Memory at start: " + Runtime.getRuntime().freeMemory());
			File folder = SingleWeFiApp.getInstance().App().getDir(CommCacheFolder, 0);

			if (folder != null)
			{
				File[] files = folder.listFiles();
				
				if (files != null)
				{
					for (File file : files)
					{
						// The name is lower-cased, so "P_x" and "x.TMP" also match the prefix and
						// extension checks.
						String fileName  = file.getName().toLowerCase();
						boolean tmpFile = fileName.endsWith(TmpExt);
						
						if (tmpFile)
						{
						  // Partially downloaded files are discarded
							try 
							{
								file.delete();
							}
							catch (Exception e)
							{
							}
						}
						else if (fileName.startsWith(CommCacheFilePrefix))
						{
							// Files found at startup are registered under their own name, with no
							// rename.
							addCatalog(file, false/*Dont replace with PartialDownload*/);
						}
					}
				}
			}
		} 
		catch (Exception e)
		{
			ErrorReportsMngr.errorReport(e);
		}
		
		LOG.d("CommCacheMan.init: Available Memory at end: " + Runtime.getRuntime().freeMemory());
		m_cacheMgr.OnLoadComplete(new ArrayList<WfCacheFileInfoItf>(m_catalogFiles));
	}
	
	/**
	 * close our community cache
	 */
	public void close()
	{
		for (CommCacheFile ccFile : m_catalogFiles)
		{
			ccFile.Close();
		}
		
		m_catalogFiles.clear();
		// After close the list is null, so no other method may be called on this object.
		m_catalogFiles = null;
	}

	/**
	 * has community cache files, valid only after call to init
	 */
	public boolean hasCache()
	{
		return m_catalogFiles.size() != 0;
	}

	/**
	 * Downloads the partitions listed in the response and adds them to the cache
	 * 
	 * @param commCacheRes
	 */
	public void handleTopologyResCommCache(ResCommunityCache commCacheRes)
	{
		if (commCacheRes == null)
		{
			LOG.i("commCacheRes is null");
		}
		else
		{
			ResPartition[] partitionArray = commCacheRes.getResPartitions();
			if (partitionArray == null)
			{
				LOG.i("commCacheRes.getResPartitions is null");
			}
			else
			{
				int downloaded = 0;
				int failed = 0;
				m_cacheMgr.OnDownloadStart();
				try
				{	
					LOG.i("Starting commCacheRes handling");
					for (ResPartition resPartition: partitionArray)
					{
						String pidName =  resPartition.getPidName();
						
						// Only partitions whose name starts with "p_", in any case, are
						// downloaded. Others are logged and skipped.
						if (pidName.toLowerCase().startsWith(CommCacheFilePrefix))
						{
							String downloadrl = resPartition.getUrl();
							// The pid name is appended directly to the base URL with no separator,
							// so the base URL must end with one.
							downloadrl = downloadrl.concat(resPartition.getPidName());
							
							File Folder = SingleWeFiApp.getInstance().App().getDir(CommCacheFolder,0);
							m_builder.setLength(0);
							m_builder.append(Folder.getPath());
							m_builder.append("/");
							m_builder.append(pidName);
							m_builder.append(TmpExt);
							
							// Canonical paths resolve ".." and links, so a pid name that would
							// land outside the cache folder is skipped.
							if (!isInFolder(Folder, new File(m_builder.toString())))
							{
								LOG.i(pidName, " is not inside the cache folder, will not download");
								continue;
							}
							
							// If file was downloaded, add it to the cache file list
							if(downloadFile(downloadrl, m_builder.toString()))
							{
								downloaded++;
								m_cacheMgr.OnDownloadComplete(resPartition.getUrl(), m_builder.toString(), TWfHttpResult.WF_HTTP_OK);
								// true makes addCatalog rename the .tmp file over the real file.
								addCatalog(new File(m_builder.toString()), true);
							}
							else
							{
								failed++;
								m_cacheMgr.OnDownloadComplete(resPartition.getUrl(), m_builder.toString(), TWfHttpResult.WF_HTTP_GENERAL_ERROR);
							}
							
						}
						else
						{
							LOG.i(pidName, " `, will not download");
						}
					}
				}	
				catch (Exception e)
				{
					failed++;
					ErrorReportsMngr.errorReport(e);
				}
				m_cacheMgr.OnAllDownloadsComplete(failed == 0 ? TCommCacheDownloadResult.CCDR_SUCCESS
						: downloaded == 0 ? TCommCacheDownloadResult.CCDR_FAILURE : TCommCacheDownloadResult.CCDR_PARTIAL);
			}
		}
	}
	
	private static boolean isInFolder(File folder, File file) throws IOException
	{
		String base = folder.getCanonicalPath();
		String path = file.getCanonicalPath();
		// The appended separator rejects the folder itself and sibling paths that only share its
		// name as a prefix, such as "CommCacheX".
		return path.startsWith(base + File.separator);
	}

	/**
	 * Returns true only if the whole stream was copied. On failure the partial .tmp file stays on
	 * disk until the next init.
	 */
	private boolean downloadFile(String downloadFile, String filePath) 
	{
		BufferedInputStream  	bis  = null;
		FileOutputStream 		fos  = null;
		BufferedOutputStream 	bos  = null;
		boolean 				retVal = false;	
		
		try
		{
			LOG.i("Going to download: ", downloadFile);
			URL url = new URL(downloadFile);
			bis = new BufferedInputStream(url.openStream());
			LOG.i("Going to save: ", filePath);
			fos = new FileOutputStream(filePath);
			bos = new BufferedOutputStream(fos, DownloadBufferSize);
			byte[] data = new byte[DownloadBufferSize];
			int nread = bis.read(data, 0, DownloadBufferSize);
			LOG.i("About to save: ", String.valueOf(nread));
			// read returns -1 at end of stream. A 0-byte read writes nothing and the loop
			// continues.
			while (nread >= 0)
			{
				bos.write(data, 0, nread);
				nread = bis.read(data, 0, DownloadBufferSize);
			}
			bos.flush();
			retVal = true;
		}

		catch (Exception e)
		{
			ErrorReportsMngr.errorReport(e);
		}

		finally
		{
			try
			{
				// bos is closed first so its buffered bytes are flushed into fos before fos is
				// closed.
				if (bos != null)
					bos.close();
				
				if (fos != null)
					fos.close();
				
				if (bis != null)
					bis.close();
			}
			catch(Exception e)
			{
			}
		}		
		return retVal;
	}


	/**
	 * Provides updated ReqCommunityCache object with partition list according m_catalogFiles.
	 * The method is expected to be called right before ReqCommunityCache object is required.
	 */
	public ReqCommunityCache updaeReqCommCache()
	{
		ReqCommunityCache reqCommunityCache = new ReqCommunityCache();
		
		try
		{
			if (m_catalogFiles.size() > 0)
			{
				LOG.i("reqCommunityCache object created");
				ReqPartition reqPartition[] = new ReqPartition[m_catalogFiles.size()];
				
				for (int i = 0; i < m_catalogFiles.size(); i++)
				{
					reqPartition[i] = new ReqPartition();
					CommCacheFile cacheFile  = m_catalogFiles.get(i);
					File file = cacheFile.getFile();
					reqPartition[i].setPidName(file.getName());
					reqPartition[i].setTimeStamp(cacheFile.header().serverUpdateTime());
					// The ordinal is sent, so reordering that enum changes the values on the wire.
					reqPartition[i].setErrIndication(cacheFile.errIndication().ordinal());
					LOG.i("Request TimeStamp=",   String.valueOf(reqPartition[i].getTimeStamp()), 
										" PidName=",      reqPartition[i].getPidName(), 
										" ErrIndication=",String.valueOf(reqPartition[i].getErrIndication()));
				}
				reqCommunityCache.setReqPartition(reqPartition);
			}
			else
			{
				LOG.i("sending null reqCommunityCache reqPartition list");
			}
		}
		catch(Exception e)
		{
			ErrorReportsMngr.errorReport(e);
		}
		
		return reqCommunityCache;
	}

	/**
	 * Searches the cache files in order and returns the first place data found for the mac
	 * 
	 * @param mac
	 * @return place data, or null if not found
	 */
	public PlaceData getPlaceDataForMac(long mac)
	{		
		PlaceData retVal = null;
		
		try
		{
			// The list is in insertion order, and a replaced file is re-added at the end. The
			// first match wins.
			for (CommCacheFile ccFile : m_catalogFiles)
			{
				retVal = ccFile.getPlaceDataForMac(mac);
				if (retVal != null)
				{
					String fileName = ccFile.getFile().getName();
					LOG.v("Search in file ", fileName, " for mac " + mac, ": ", retVal.toString());
					break;
				}
			}
		}
		catch (Exception e)
		{
			// An exception ends the search and null is returned.
			LOG.e("!* Err in CommCacheMngr.GetPlaceDataForMac: ", Log.getStackTraceString(e));
		}
		
		if (retVal == null)
		{
			LOG.v("Search for mac " + mac, "=null");
		}
		
		return retVal;
	}
	
	/**
	 * Adds a cache file to the list. An existing entry with the same name is replaced
	 * only if the sanity check passes; room is made by deleting the least updated file.
	 * 
	 * @param commCacheFile
	 * @param replaceFile true to rename the temporary file over the actual file
	 */
	private void addCatalog(File commCacheFile, boolean replaceFile)
	{
		try
		{
			LOG.i("Adding " + commCacheFile.toString());

			String commCacheFilePath = commCacheFile.getPath();
			String actualName = commCacheFilePath;
			if (actualName.endsWith(TmpExt))
			{
				// At this point actualName still equals commCacheFilePath, so either length can be
				// used here.
				actualName = actualName.substring(0, commCacheFilePath.length() - TmpExt.length());
			}
			CommCacheFile foundCat = null;

			for (CommCacheFile ccFile : m_catalogFiles)
			{
				// Paths are compared case-insensitively.
				if (ccFile.getFile().getPath().toLowerCase().equals(actualName.toLowerCase()))
				{
					foundCat = ccFile;
					break;
				}
			}
			
			if (foundCat != null)
			{
				// Replacement needs the old file to exist and the new one to be strictly larger.
				// Otherwise the old entry stays and the .tmp file is left on disk.
				if (!sanityCheckPassed(actualName, commCacheFilePath))
				{
					LOG.w("Sanity check did not pass - will not replace file!");
					return;
				}
				// If catalog file exists, we overwrite it
				LOG.i("Sanity check passed - replacing file.");
				// The entry is removed before eviction, so it is neither counted nor chosen for
				// deletion. Deleting it would remove the real file that is about to be replaced.
				m_catalogFiles.remove(foundCat);
				foundCat.Close();
			}
			createOneFreeSpace();
			if (replaceFile)
			{
				if (commCacheFile.exists())
				{
					File actualFile = new File(actualName);
					try
					{
						// File.renameTo may fail when the target exists, so the target is deleted
						// first.
						actualFile.delete();
					}
					catch (Exception e)
					{
					}
					boolean renameOK = commCacheFile.renameTo(actualFile); // Assumes same directory
					if (renameOK)
					{
						commCacheFile.delete();
					}
				}
			}
			// The entry always uses the name without ".tmp".
			m_catalogFiles.add(new CommCacheFile(actualName, MAX_SEARCH_BUF_SIZE));
		}
		catch (Exception e)
		{
			ErrorReportsMngr.errorReport(e);
		}
	}

  /**
   * Passes only if the actual file exists and is smaller than the temporary file
   * 
   * @param actualName
   * @param tmpFullFileName
   * @return
   */
	private boolean sanityCheckPassed(String actualName, String tmpFullFileName)
  {
	  boolean retVal = false;

    File actualFile  = new File(actualName);
    File tmpFile     = new File(tmpFullFileName);
    
    // Equal sizes fail the check.
    if((actualFile.exists()) && (actualFile.length() < tmpFile.length()))
    {
      retVal = true;
    }
    
    return retVal;
  }

  /**
	 * Deletes the least updated cache files until there are fewer than
	 * "MaxCommCacheFilesOfEachType" files in the list
	 */
	private void createOneFreeSpace()
	{
		try
		{
			// With 3 entries and a limit of 3, one is deleted, leaving 2 and room for the new
			// file.
			while (m_catalogFiles.size() >= MaxCommCacheFilesOfEachType)
			{
				CommCacheFile toDelete = findLeastUpdated();
				if (toDelete != null)
				{
					m_catalogFiles.remove(toDelete);
					try
					{
						toDelete.Close();
						File deleteThis = toDelete.getFile();
						deleteThis.delete();
					}
					catch (Exception e)
					{
					}
				}
				else
				{
					break;
				}
			}
		}
		catch (Exception e)
		{
			ErrorReportsMngr.errorReport(e);
		}
	}

	/**
	 * Returns the cache file with the oldest server update time
	 */
	private CommCacheFile findLeastUpdated()
	{	
		CommCacheFile leastUpdated = null;
		
		try
		{
			// Collected only for the log line below.
			String times = "";
			for (CommCacheFile ccFile : m_catalogFiles)
			{
				long fileTime = ccFile.header().serverUpdateTime();
				times = times + String.valueOf(fileTime) + " ";
				// The comparison is strict, so on equal times the earliest entry in the list is
				// chosen.
				if ((leastUpdated == null) || (leastUpdated.header().serverUpdateTime() > fileTime))
				{
					leastUpdated = ccFile;
				}
			}
			
			if (leastUpdated != null)
			{
				times = String.format(" [ %s]", times);
				LOG.i("findLeastUpdated: oldest file is ", leastUpdated.getFile().getName(), " " + leastUpdated.header().serverUpdateTime(), times);
			}
		}
		catch (Exception e)
		{
			ErrorReportsMngr.errorReport(e);
		}

		return leastUpdated;
	}
}
