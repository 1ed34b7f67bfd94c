package srvr;

/**
 * Whether the current scan holds access points the server was not told about lately.
 */
public interface WfServerTalkerReportedApsItf {
    boolean HasUnreportedApsInScan();
}
