/*
 * Receives the results of a nearby WiFi search or count and forwards them to one SDK client's
 * callback. Search results are cloned into WeANDSFSearchResponse objects and sorted by ascending
 * distance. Each result is flagged fresh unless its type is one of the two NOT_FRESH values.
 * Errors are mapped to SDK result codes and reported under the request type chosen at
 * construction. Failures in delivery are caught and logged, so none of the callbacks throws back
 * into its caller.
 */
package com.bratenor.engine.sdk.callback;

import cache.findwifi.TFindWifiExceptionReason;
import cache.findwifi.WfFindWifiResultReceiverItf;

import com.bratenor.engine.sdk.SdkClient;
import com.bratenor.engine.util.General;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiRequests;
import com.bratenor.infra.log.FlowLogger;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;

import find.TFindWifiResultType;
import find.WfWifiPlaceItf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SearchNetworksResultsListener implements WfFindWifiResultReceiverItf {

	private SdkClient m_client;
    private static LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.SDK);
    /**
     * Used only in error reports; the constructor switches it to COUNT_NETWORKS_IN_VICINITY when
     * isCount is set.
     */
    private WeFiRequests m_request = WeFiRequests.SEARCH_NETWORKS_IN_VICINITY;
    /**
     * Created on the first non-empty result and reused afterwards.
     */
    private WeANDSFSearchComparar m_comparer;


    private class WeANDSFSearchComparar implements Comparator<WeANDSFSearchResponse> {

        @Override
        public int compare(WeANDSFSearchResponse lhs, WeANDSFSearchResponse rhs) {

            // The same reference compares equal, and a null sorts before any non-null entry.
            if (lhs == rhs) return 0;
            if (lhs == null) return -1;
            if (rhs == null) return 1;
            // The sign of the difference is returned rather than the difference itself, so results
            // stay within -1..1. For example, distances 120 and 45 give 1, which puts the nearer
            // place first.
            return ((lhs.getDistance() - rhs.getDistance()) > 0) ? 1 :
                   ((lhs.getDistance() - rhs.getDistance()) < 0) ? -1 :  0;
        }

    }

    public SearchNetworksResultsListener(SdkClient client , boolean isCount) {
		 m_client = client;
        if(isCount)
            m_request = WeFiRequests.COUNT_NETWORKS_IN_VICINITY;
	}
	
	@Override
	public void FindWifi_OnResults(ArrayList<WfWifiPlaceItf> wifiPlaceList, TFindWifiResultType resType){
		try {
            ArrayList<WeANDSFSearchResponse> response=new ArrayList<WeANDSFSearchResponse>();
            // Counts input places rather than clones, and is used only for the log line.
            int size = 0;
            try {
                if (wifiPlaceList != null && wifiPlaceList.size() > 0) {
                    size = wifiPlaceList.size();

                    for (WfWifiPlaceItf wifi : wifiPlaceList) {
                        // Places whose clone is null are dropped, so the response can be shorter
                        // than size.
                        WeANDSFSearchResponse clone = General.cloneWfWifiPlaceItf(wifi);
                        if(clone!=null)
                            response.add(clone);
                    }

                    if (m_comparer == null)
                        m_comparer = new WeANDSFSearchComparar();

                    Collections.sort(response, m_comparer);
                }
            }
            catch(Throwable err){
                // A failure while cloning or sorting is only reported, and the response is still
                // sent with whatever was added before it, possibly unsorted.
                ErrorReportsMngr.errorReport(err);
            }

            FlowLogger.i("SearchNetworksResultsListener:FindWifi_OnResults - list size:",size," res:",resType);
			// Any result type other than the two NOT_FRESH values counts as fresh.
			boolean wasFresh = !resType.equals(TFindWifiResultType.WRT_GLOBAL_NOT_FRESH) &&
							   !resType.equals(TFindWifiResultType.WRT_LOCAL_NOT_FRESH);
			// A null or empty input list still sends an empty response.
			m_client.callback().onWeANDSFSearchResponse(response, wasFresh);
		} catch (Throwable t) {
			LOG.e("SearchNetworksResultsListener failed to send response to client - probably since client process does not exists");
		}
	}
	@Override
	public void FindWifi_OnError(TFindWifiExceptionReason error, String arg1){
        FlowLogger.i("SearchNetworksResultsListener:FindWifi_OnError - error:",error," arg1:",arg1);
		try {
			// general eng error codes to SDK codes:
			final WeANDSFResults wef;
			// Maps find-wifi failure reasons to SDK result codes; unmatched reasons become
			// GENERAL_ERROR.
			switch (error) {
            case FWR_NO_FILES:
                wef = WeANDSFResults.SEARCH_FILES_NOT_FOUND;
                break;
			case FWR_ILLEGAL_SERACH:
				wef = WeANDSFResults.INVALID_SEARCH_FILTER;
				break;


			case FWR_NO_INTERNET:
				wef = WeANDSFResults.NO_INTERNET;
				break;
			case FWR_NETWORK_ERROR:
				wef = WeANDSFResults.NETWORK_ERROR;
				break;
			case FWR_FLOODGATE_LIMIT_REACHED:
				wef = WeANDSFResults.FLOODGATE_LIMT_REACHED;
				break;
			case FWR_SERVER_ERROR:
				wef = WeANDSFResults.SERVER_ERROR;
				break;
			default:
				wef = WeANDSFResults.GENERAL_ERROR;
				break;
			}

			m_client.callback().onRequestError(m_request, wef);
		} catch (Throwable t) {
			// If sending the mapped error fails, a single retry is made with GENERAL_ERROR, and a
			// failure of that retry is only logged.
			try {
				m_client.callback().onRequestError(m_request, WeANDSFResults.GENERAL_ERROR);
			} catch (Throwable t2) {
				LOG.e("SearchNetworksResultsListener:FindWifi_OnError - error=", error ,  " failed to send response to client - probably since client process does not exists");
			}
		}
	}
	@Override
	public void FindWifi_OnCountResults(int count, TFindWifiResultType resType){
        FlowLogger.i("SearchNetworksResultsListener:FindWifi_OnCountResults - count:",count," res:",resType);
		try {
			boolean wasFresh = !resType.equals(TFindWifiResultType.WRT_GLOBAL_NOT_FRESH) &&
							   !resType.equals(TFindWifiResultType.WRT_LOCAL_NOT_FRESH);
			m_client.callback().onWeANDSFCountResponse(count, wasFresh);
		} catch (Throwable t) {
			LOG.e("SearchNetworksResultsListener failed to send response to client - probably since client process does not exists");
		}
	}
}
