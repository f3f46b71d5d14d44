// Stand-in for Google Maps' Marker: a map point with a position and a visibility.
package com.google.android.gms.maps.model;

public final class Marker {

    private LatLng position;
    private boolean visible = true;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
