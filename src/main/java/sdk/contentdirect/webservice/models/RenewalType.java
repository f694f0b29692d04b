/*
 * Package-private enum of renewal kinds; Gson maps the JSON strings "1" and "2" onto its
 * constants.
 */
package sdk.contentdirect.webservice.models;

import com.google.gson.annotations.SerializedName;

enum RenewalType {
    @SerializedName("2")
    Automatic(2),
    @SerializedName("1")
    Manual(1);

    private final int value;

    RenewalType(int Value) {
        this.value = Value;
    }
}
