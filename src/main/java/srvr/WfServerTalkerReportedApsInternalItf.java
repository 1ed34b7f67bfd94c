package srvr;

/**
 * Engine-side control of the reported access points.
 */
public interface WfServerTalkerReportedApsInternalItf {
    void CleanAllReportedAps();
}
