package com.bratenor.behave;

import com.bratenor.behave.notif.BaseNotif;
import com.bratenor.hessian.THesResult;

import wefi.cl.ReqBehaviorV10;

/**
 * The behaviour manager as the server conversation sees it: the stored measurements to report,
 * the result of a report, and notifications.
 */
public interface BehaviorMgrItf {
	/**
	 * Whether stored measurements wait to be reported.
	 */
	boolean HasReport();

	int GetNumItems();

	/**
	 * Whether the storage is nearly full, so a report should go soon.
	 */
	boolean IsAlmostFull();

	void Notify(BaseNotif notif);

	int GetUuidHash();

	int GetUeidHash();

	/**
	 * The server gave the client this id.
	 */
	void UpdateCnc(int cnc);

	/**
	 * Puts the stored measurements waiting to be reported into the request; false when there is
	 * nothing to report.
	 */
	boolean FillReport(ReqBehaviorV10 request);

	/**
	 * The server's result for a report made by FillReport; every record in it is marked with it.
	 */
	void OnReportResult(ReqBehaviorV10 request, THesResult result, String error);
}
