package srvr;

/**
 * Final result of a conversation that did not end by itself.
 */
public enum TServerTalkerResult {
    STR_CANCELLED
}
