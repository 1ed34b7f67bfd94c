package com.bratenor.dtct;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Handed to ServiceDetector at creation and given back by GetNotifier; the detector itself calls
 * nothing on it.
 */
public interface WfServiceDetectionNotifierItf extends WfUnknownItf
{
}
