package com.bratenor.net.fgate;

import com.bratenor.types.hes.TConnType;

/**
 * Traffic caps: whether downloads or uploads over a connection type are closed.
 */
public interface WfFloodgateItf
{
	boolean IsDownloadClosed(TConnType connType);

	boolean IsUploadClosed(TConnType connType);
}
