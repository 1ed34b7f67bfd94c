package wefi.cl;

import java.io.Serializable;

/**
 * A location fix: latitude, longitude (longt) and accuracy in metres.
 */
public class LocationAndAccuracy implements Serializable {
    private static final long serialVersionUID = 0L;
    private double lat;
    private double longt;
    private int accuracy;
    private int msSince;
    private boolean hasBearing;
    private float bearing;
    private boolean hasSpeed;
    private float speed;
    private boolean hasAltitude;
    private double altitude;

    public LocationAndAccuracy() {
    }

    /** A fix with its age (ms since it was taken) and the optional bearing, speed and altitude. */
    public LocationAndAccuracy(double lat, double longt, int accuracy, int msSince, boolean hasBearing, float bearing,
	    boolean hasSpeed, float speed, boolean hasAltitude, double altitude) {
	this.lat = lat;
	this.longt = longt;
	this.accuracy = accuracy;
	this.msSince = msSince;
	this.hasBearing = hasBearing;
	this.bearing = bearing;
	this.hasSpeed = hasSpeed;
	this.speed = speed;
	this.hasAltitude = hasAltitude;
	this.altitude = altitude;
    }

    public int getMsSince() {
	return msSince;
    }

    public boolean hasBearing() {
	return hasBearing;
    }

    public float getBearing() {
	return bearing;
    }

    public boolean hasSpeed() {
	return hasSpeed;
    }

    public float getSpeed() {
	return speed;
    }

    public boolean hasAltitude() {
	return hasAltitude;
    }

    public double getAltitude() {
	return altitude;
    }

    public double getLat() {
	return lat;
    }

    public void setLat(double lat) {
	this.lat = lat;
    }

    public double getLongt() {
	return longt;
    }

    public void setLongt(double longt) {
	this.longt = longt;
    }

    public int getAccuracy() {
	return accuracy;
    }

    public void setAccuracy(int accuracy) {
	this.accuracy = accuracy;
    }
}
