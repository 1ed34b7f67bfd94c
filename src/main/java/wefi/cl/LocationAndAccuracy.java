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
