package wefi.cl;

import java.io.Serializable;

/**
 * The client's last location as sent in a topology request: latitude, longitude (longt), accuracy
 * in metres, age in ms, map type (TMapType as int), the map error flag and the optional bearing, speed and altitude.
 */
public class LocationReq implements Serializable
{
    private static final long serialVersionUID = 0L;
    private double lat;
    private double longt;
    private int accuracy;
    private int msSince;
    private int mapType;
    private int mapErrorFlag;
    private boolean hasBearing;
    private float bearing;
    private boolean hasSpeed;
    private float speed;
    private boolean hasAltitude;
    private double altitude;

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

    public int getMsSince() {
        return msSince;
    }

    public void setMsSince(int msSince) {
        this.msSince = msSince;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapErrorFlag() {
        return mapErrorFlag;
    }

    public void setMapErrorFlag(int mapErrorFlag) {
        this.mapErrorFlag = mapErrorFlag;
    }

    public boolean hasBearing() {
        return hasBearing;
    }

    public void setHasBearing(boolean hasBearing) {
        this.hasBearing = hasBearing;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public boolean hasSpeed() {
        return hasSpeed;
    }

    public void setHasSpeed(boolean hasSpeed) {
        this.hasSpeed = hasSpeed;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean hasAltitude() {
        return hasAltitude;
    }

    public void setHasAltitude(boolean hasAltitude) {
        this.hasAltitude = hasAltitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }
}
