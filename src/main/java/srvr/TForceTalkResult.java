package srvr;

/**
 * Answer of ServerTalkerItf.ForceTalking.
 */
public enum TForceTalkResult {
    FTR_OK,
    FTR_NO_CONNECTION,
    FTR_ALREADY_IN_PROGRESS,
    FTR_GENERAL_ERROR
}
