/*
 * Holds one start-page entry parsed from JSON by Gson, where each @SerializedName key maps a JSON
 * field onto a private string that plain getters and setters read and replace. All four values
 * stay raw strings, so the expiry dates are not parsed as dates and the URLs are not checked here.
 * Any field missing from the JSON stays null.
 */
package com.cyvozo.teacher.am.welcome.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StartPageModel implements Serializable {

    @SerializedName("expiryEndDate")
    private String expiryEndDate;
    @SerializedName("expiryStartDate")
    private String expiryStartDate;

    @SerializedName("landscapeUrl")
    private String landscapeUrl;
    @SerializedName("verticalUrl")
    private String verticalUrl;

    public String getExpiryEndDate() {
        return expiryEndDate;
    }

    public String getExpiryStartDate() {
        return expiryStartDate;
    }

    public String getLandscapeUrl() {
        return landscapeUrl;
    }

    public String getVerticalUrl() {
        return verticalUrl;
    }

    /**
     * A field that was never set, or was absent from the JSON, prints as null inside its quotes.
     */
    @Override
    public String toString() {
        return "StartPageModel{" +
                "expiryEndDate='" + expiryEndDate + '\'' +
                ", expiryStartDate='" + expiryStartDate + '\'' +
                ", landscapeUrl='" + landscapeUrl + '\'' +
                ", verticalUrl='" + verticalUrl + '\'' +
                '}';
    }

    public void setExpiryEndDate(String expiryEndDate) {
        this.expiryEndDate = expiryEndDate;
    }

    public void setExpiryStartDate(String expiryStartDate) {
        this.expiryStartDate = expiryStartDate;
    }

    public void setLandscapeUrl(String landscapeUrl) {
        this.landscapeUrl = landscapeUrl;
    }

    public void setVerticalUrl(String verticalUrl) {
        this.verticalUrl = verticalUrl;
    }
}
