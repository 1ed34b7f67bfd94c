package com.bratenor.behave;

import com.bratenor.cross.factories.urlc.WfHttpCallback;
import com.bratenor.types.hes.TConnType;
import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Uploads one file to a URL over the given connection; the outcome reaches both uploadStatus and
 * wfHttpCallback.
 */
public interface BehaviorFileUploadProviderItf extends WfUnknownItf
{
	void BehaviorFileUploadProvider_UploadFile(String filePath, String url, TConnType connType,
			BehaviorFileUploadStatusItf uploadStatus, WfHttpCallback wfHttpCallback);
}
