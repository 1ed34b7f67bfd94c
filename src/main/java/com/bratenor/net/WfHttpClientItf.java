package com.bratenor.net;

import com.bratenor.cross.factories.urlc.WfHttpCallback;
import com.bratenor.types.hes.TConnType;
import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * An HTTP client running one request at a time. The response goes to the data receiver; the
 * callback hears of success or failure. Request properties and redirect following are set before
 * issuing.
 */
public interface WfHttpClientItf extends WfUnknownItf
{
	void Cancel();

	void followRedirection(boolean doFollow);

	boolean isActive();

	void issueHttpGet(String url, WfHttpDataReceiverItf dataReceiver, int timeoutMilli, WfUnknownItf platformData, WfUnknownItf context, WfHttpCallback wfHttpCallback, String filename) throws WfException;

	void issueHttpGet(String url, WfHttpDataReceiverItf dataReceiver, int timeoutMilli, WfUnknownItf platformData, WfUnknownItf context, boolean addExtraInfo, WfHttpCallback wfHttpCallback, String filename) throws WfException;

	void issueHttpGetEx(String url, WfHttpDataReceiverItf dataReceiver, int timeoutMilli, TConnType connType, WfUnknownItf platformData, WfUnknownItf context, WfHttpCallback wfHttpCallback, String filename) throws WfException;

	void issueHttpPost(String url, String contentType, WfHttpDataSupplierItf dataSupplier, WfHttpDataReceiverItf dataReceiver, int timeoutMilli, WfUnknownItf platformData, WfUnknownItf context, WfHttpCallback wfHttpCallback, String filename) throws WfException;

	void issueHttpPostEx(String url, String contentType, WfHttpDataSupplierItf dataSupplier, WfHttpDataReceiverItf dataReceiver, int timeoutMilli, TConnType connType, WfUnknownItf platformData, WfUnknownItf context, WfHttpCallback wfHttpCallback, String filename) throws WfException;

	void addRequestProperty(String key, String value);

	void setRequestProperty(String key, String value);
}
