package com.bratenor.net.util;

import com.bratenor.net.WfHttpDataSupplierItf;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Supplies a file's bytes as an HTTP request body, read part by part. The file is opened for each
 * part and closed again once that part was read.
 */
public class WfHttpFileSupplier implements WfHttpDataSupplierItf
{
	private final String mPath;
	private final int mLength;
	private InputStream mIn;
	private int mSupplied;

	private WfHttpFileSupplier(String path, int length)
	{
		mPath = path;
		mLength = length;
	}

	/**
	 * @throws IOException when the file is missing or larger than 2 GB
	 */
	public static WfHttpDataSupplierItf CreateItf(String filePath) throws IOException
	{
		File f = new File(filePath);
		if (!f.isFile())
			throw new IOException("No such file: " + filePath);
		if (f.length() > Integer.MAX_VALUE)
			throw new IOException("File too large: " + filePath);
		return new WfHttpFileSupplier(filePath, (int)f.length());
	}

	@Override
	public int HttpDataSupplier_GetTotalDataLength()
	{
		return mLength;
	}

	/**
	 * @return the number of bytes put in buf; 0 once the whole file was supplied, -1 on a read error
	 */
	@Override
	public int HttpDataSupplier_GetNextDataPart(byte[] buf, int maxLen)
	{
		try
		{
			if (mSupplied >= mLength)
			{
				Close();
				return 0;
			}
			if (mIn == null)
			{
				FileInputStream fin = new FileInputStream(mPath);
				mIn = fin;
				fin.getChannel().position(mSupplied);
			}
			// Parts are filled completely: the HTTP client takes a short part for the last one.
			int want = Math.min(maxLen, mLength - mSupplied);
			int n = 0;
			while (n < want)
			{
				int r = mIn.read(buf, n, want - n);
				if (r < 0)
				{
					Close();
					return -1;
				}
				n += r;
			}
			mSupplied += n;
			Close();
			return n;
		}
		catch (IOException e)
		{
			Close();
			return -1;
		}
	}

	private void Close()
	{
		if (mIn != null)
		{
			try
			{
				mIn.close();
			}
			catch (IOException ignored)
			{
			}
			mIn = null;
		}
	}
}
