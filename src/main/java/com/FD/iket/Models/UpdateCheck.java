package com.FD.iket.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.FD.iket.App;

/**
 * Every instance starts with iD 1 and the token taken from App.APIKey. Only currentVersion comes
 * from the caller.
 */
public class UpdateCheck {

    @SerializedName("token")
    @Expose
    private String token = App.APIKey;
    /**
     * The annotation string spells the key "CurentVersion", as do the getter and setter names.
     * Renaming the field leaves that string as it is.
     */
    @SerializedName("CurentVersion")
    @Expose
    private Integer currentVersion;
    @SerializedName("ID")
    @Expose
    private Integer iD = 1;


    public UpdateCheck(Integer currentVersion) {
        token = App.APIKey;
        this.iD = iD;
        this.currentVersion = currentVersion;
    }

    public Integer getCurentVersion() {
        return currentVersion;
    }

    public Integer getID() {
        return iD;
    }

    public String getToken() {
        return token;
    }

    public void setCurentVersion(Integer currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
