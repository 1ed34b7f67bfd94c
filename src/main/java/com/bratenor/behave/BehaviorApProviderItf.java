package com.bratenor.behave;

import com.bratenor.types.core.AccessPointItf;
import com.bratenor.types.hes.TConnFilter;

import java.util.ArrayList;

/**
 * The access points as the behaviour code reads them (through WfBehaveMeta): the connection
 * filter, the connected network's grade, costs and OPN id, and the known access points.
 */
public interface BehaviorApProviderItf
{
	TConnFilter BehaviorApProvider_GetConnFilter();

	int BehaviorApProvider_GetConnectedGrade();

	double BehaviorApProvider_GetConnectedCapex();

	double BehaviorApProvider_GetConnectedOpex();

	int BehaviorApProvider_GetConnectedOpnNetworkId();

	/**
	 * All the access points' data; when resetConnectionFailureCounters is set, the connection
	 * failure counters start again from zero after they are read.
	 */
	BehaviorApProviderDataItf BehaviorApProvider_GetAllData(boolean resetConnectionFailureCounters);

	ArrayList<AccessPointItf> BehaviorApProvider_GetApList();
}
