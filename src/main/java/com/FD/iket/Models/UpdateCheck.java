package com.FD.iket.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.FD.iket.App;

/**
 * Every instance starts with iD 1 and the token taken from App.APIKey. Only curentVersion comes
 * from the caller.
 */
public class UpdateCheck {

    @SerializedName("token")
    @Expose
    private String token = App.APIKey;
    /**
     * The field and the annotation string both spell it "Curent". Renaming the field leaves the
     * string as it is.
     */
    @SerializedName("CurentVersion")
    @Expose
    private Integer curentVersion;
    @SerializedName("ID")
    @Expose
    private Integer iD = 1;


    public UpdateCheck(Integer curentVersion) {
        token = App.APIKey;
        this.iD = iD;
        this.curentVersion = curentVersion;
    }

    public Integer getCurentVersion() {
        return curentVersion;
    }

    public Integer getID() {
        return iD;
    }

    public String getToken() {
        return token;
    }

    public void setCurentVersion(Integer curentVersion) {
        this.curentVersion = curentVersion;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
