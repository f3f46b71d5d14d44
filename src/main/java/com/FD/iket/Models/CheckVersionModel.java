package com.FD.iket.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckVersionModel {

    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Data")
    @Expose
    private CheckVersionModelData data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CheckVersionModelData getData() {
        return data;
    }
}
