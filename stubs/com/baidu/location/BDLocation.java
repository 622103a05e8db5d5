// Stand-in for the outside location SDK class com.baidu.location.BDLocation (not served here): one fix of a
// LocationClient, or its failure code.
package com.baidu.location;

public class BDLocation {
    private final int locType;
    private final double latitude;
    private final double longitude;

    /** locType: 161 for a fix, 62 for none (then latitude and longitude are 0). */
    public BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
