package com.bratenor.behave;

import java.util.ArrayList;

import wefi.cl.CnrScan;

/**
 * Receives the best access point and the list of access points seen.
 */
public interface BehaviorApProviderListItf {
	void SetBest(CnrScan element);

	void SetList(ArrayList<CnrScan> apList);
}
