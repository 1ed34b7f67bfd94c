package srvr;

import java.util.ArrayList;

import wefi.cl.ApRes;

/**
 * Where the server talker records the access points the server was told about.
 */
public interface WfServerTalkerReportedApsSetterItf {
    void UpdateReportedList(ArrayList<ApRes> apList, long curTime);

    void SetTplgyFreshPeriodMins(long tplgyFreshPeriodMins);
}
