package com.bratenor.behave;

import java.util.ArrayList;

import wefi.cl.CnrScan;

/**
 * A Set of passively captured Access Points (along with the best Access Point for discussed radio location).
 * Set through {@link BehaviorApProviderListItf#SetBest} and {@link BehaviorApProviderListItf#SetList}. 
 *
 */
public class BehaviorApProviderList implements BehaviorApProviderListItf {
	/**
	 * Stays null until SetBest is called; mApList likewise until SetList.
	 */
	CnrScan 			mBestAp;
	ArrayList<CnrScan>  mApList;

	/**
	 * @return 				A set of passively captured Access Points (along with the best Access Point for discussed radio location). 
	 */
	public static BehaviorApProviderList Create() {
		BehaviorApProviderList self = new BehaviorApProviderList();
		return self;
	}

	/**
	 * @param element		The best Access Point.
	 */
	@Override
	public void SetBest(CnrScan element) {
		mBestAp = element; 
	}
	/**
	 * @param apList		The list of Access Points.
	 */
	@Override
	public void SetList(ArrayList<CnrScan> apList) {
		// Keeps the caller's list reference, so later changes to that list show through GetApList.
		mApList = apList;
	}
	public CnrScan GetBest()			{ return mBestAp; }
	public ArrayList<CnrScan>  GetApList(){ return mApList; }

    /**
     * Private so that instances come only from Create.
     */
    private  BehaviorApProviderList() {

	}

}
