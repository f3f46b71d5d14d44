package com.FD.iket.Models;

/**
 * Coordinates kept as decimal strings, as the API and Hawk expect them.
 */
public class LocationPOJO {
    private String latitude;
    private String longitude;

    public LocationPOJO(double latitude, double longitude) {
        this.latitude = String.valueOf(latitude);
        this.longitude = String.valueOf(longitude);
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
