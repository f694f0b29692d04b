/*
 * Parcelable holding a type string and a value string, with a check that the value is not blank.
 * The private parcel constructor must read Type and then Value, the order writeToParcel writes
 * them.
 */
package com.cd.sdk.lib.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Identifier implements Parcelable {

    public String Type;
    public String Value;

    public Identifier() {

    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Type);
        dest.writeString(Value);
    }

    private Identifier(Parcel in) {
        Type = in.readString();
        Value = in.readString();
    }

    public static final Parcelable.Creator<Identifier> CREATOR = new Parcelable.Creator<Identifier>() {
        public Identifier createFromParcel(Parcel in) {
            return new Identifier(in);
        }

        public Identifier[] newArray(int size) {
            return new Identifier[size];
        }
    };

    // True when the Value of the Identifier is neither null nor blank
    public boolean isValidIdentifier() {
        // For example, a Value of "  " trims to "" and gives false, while "abc" gives true.
        return (Value != null && !Value.trim().isEmpty());
    }
}
