/*
 * Callback for reporting upload results; both methods default to no-ops, so implementers override
 * only the form they need: a message alone, or file name, message and result flag.
 */
package com.bratenor.behave;

import com.bratenor.util.lang.lang.WfUnknownItf;

//##############################################################################
//#
//#    Interface to inform for upload status by status object
//#
//##############################################################################
public interface BehaviorFileUploadStatusItf extends WfUnknownItf {
    @SuppressWarnings("EmptyMethod")
    default void BehaviorFileUploadStatus_OnComplete(final String resultMessage) {
    }

    default void BehaviorFileUploadStatus_OnComplete(final String fileName, final String resultMessage, final Boolean result) {
    };
}
