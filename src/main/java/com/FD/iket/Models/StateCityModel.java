package com.FD.iket.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateCityModel {

    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Data")
    @Expose
    private List<State> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<State> getData() {
        return data;
    }
}
