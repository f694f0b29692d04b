/*
 * Enumerates brandable currencies, each with an integer code returned by getValue.
 */
package sdk.contentdirect.webservice.models;

import com.google.gson.annotations.SerializedName;

public enum BrandableCurrency {
    @SerializedName("100")
    FacebookCredits(100),
    @SerializedName("13")
    MediaMojoPoints(13);
    private int value;

    BrandableCurrency(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
