/*
 * Hosts two meter views on a home-screen fragment. onCreateView inflates the layout and looks up
 * both meters, initFragment then gives them a fixed maximum and fixed values, and updateFragment
 * leaves them unchanged.
 */
package com.bratenor.ui.main.homescreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.ui.main.view.MeterView;
import com.dalberio.R;

public class HomeScreenBasicMetersFragment extends HomeScreenFragment{

    private MeterView m_wifiMeterView;
    private MeterView m_mobileMeterView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any Throwable from inflating or lookup is reported, not rethrown, and m_fragmentView is
        // returned either way.
        try {
            m_fragmentView = inflater.inflate(R.layout.home_screen_basic_meters_fragment_layout,
                    container, false);

            findComponents();

        }
        catch (Throwable ex) {
            ErrorReportsMngr.errorReport(ex);
        }
        return(m_fragmentView);
    }

    @Override
    void initFragment(WeFiExtendedState weFiState) {
        initMeters();
    }

    /**
     * Empty, so later states never move the meters.
     */
    @Override
    void updateFragment(WeFiExtendedState weFiState) {

    }

    private void findComponents(){
        m_wifiMeterView = (MeterView) findViewCheckNoNull(R.id.wifiMeterView);
        m_mobileMeterView = (MeterView) findViewCheckNoNull(R.id.mobilMeterView);
    }

    /**
     * Needs findComponents to have run first, or both meter fields are still null.
     */
    private void initMeters(){
        m_wifiMeterView.setMaxValue(100.0);
        m_mobileMeterView.setMaxValue(100.0);
        // The two fixed values, 60.5 and 39.5, add up to the 100.0 maximum.
        m_wifiMeterView.setValue(60.5);
        m_mobileMeterView.setValue(39.5);
    }
}
