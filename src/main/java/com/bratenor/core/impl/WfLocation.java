/*
 * Holds a location's coordinates, map type and mapper value, all changeable through setters, and
 * turns them into a LocationReq for the server. Instances come only from Create or Duplicate,
 * since the constructor is private. GetServerReport builds a request only while the report flag is
 * true.
 */
package com.bratenor.core.impl;

import com.bratenor.core.WfLocationItf;
import com.bratenor.types.hes.TMapType;

import wefi.cl.LocationReq;

/**
 * Location information about 'best' AP which we have
 * 
 */
public class WfLocation implements WfLocationItf {
	//-----------------------------------------------------
	// members
	//-----------------------------------------------------
	private double mLatitude;
	private double mLongitude;
	private TMapType mMapType;
	private long mMapperCnu;
	private boolean mNeedToReport;
	// create instance
	public static WfLocation Create(double latitude, double longitude, TMapType mapType, long mapperCnu, boolean needToReport) {
		WfLocation self = new WfLocation(latitude, longitude, mapType, mapperCnu, needToReport);
		return self;
	}
	// duplicate
	public static WfLocation Duplicate(WfLocation other) {
		// A null source gives a null copy; the map type reference is handed to the copy as it is.
		return other == null ? null : Create(other.mLatitude, other.mLongitude, other.mMapType, other.mMapperCnu, other.mNeedToReport);
	}
	// constructor
	private WfLocation(double latitude, double longitude, TMapType mapType, long mapperCnu, boolean needToReport) {
		mLatitude = latitude;
		mLongitude = longitude;
		mMapType = mapType;
		mMapperCnu = mapperCnu;
		mNeedToReport = needToReport;
	}
	// WfLocationItf implementation
	@Override
	public double GetLatitude() {
		return mLatitude;
	}
	public void SetLatitude(double value){
		mLatitude = value;
	}
	@Override
	public double GetLongitude() {
		return mLongitude;
	}
	public void SetLongitude(double value){
		mLongitude = value;
	}
	@Override
	public TMapType GetMapType() {
		return mMapType;
	}
	public void SetMapType(TMapType value){
		mMapType = value;
	}
	@Override
	public long GetMapperCnu() {
		return mMapperCnu;
	}
	public void SetMapperCnu(long value){
		mMapperCnu = value;
	}
	/**
	 * This flag is the only condition GetServerReport checks before building a request.
	 */
	public void SetNeedToReport(boolean value){
		mNeedToReport = value;
	}
	public boolean GetNeedToReport() {
		return mNeedToReport;
	}
	// get server report 
	public LocationReq GetServerReport() {
		// Stays null and is returned as such when no report is needed, so callers must check for
		// null.
		LocationReq req = null;
		// check if needed
		if(!mNeedToReport)
			return req;
		// create report
		req = new LocationReq();
		req.setLat(mLatitude);
		req.setLongt(mLongitude);
		// The map type must be set by now, since calling the conversion on a null one throws a
		// NullPointerException.
		req.setMapType(mMapType.FromEnumToInt());
		req.setMapErrorFlag(0);
		return req;
	}
}
