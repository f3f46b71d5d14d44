/*
 * Gson fills the city and the postal address from the snake_case keys city and postal_address.
 * Either one stays null when the reply lacks that key.
 */
package com.FD.iket.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reverse-geocode answer of the map client.
 */
public class MapAddress {

    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("postal_address")
    @Expose
    private String postalAddress;

    public String getCity() {
        return city;
    }

    public String getPostalAddress() {
        return postalAddress;
    }
}
