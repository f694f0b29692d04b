/*
 * Parcelable skip rule with a nullable skip flag and a nullable offset in seconds. The flag and
 * the offset are each encoded so that null survives a parcel round trip.
 */
package com.cd.sdk.lib.models.advert;

import android.os.Parcel;
import android.os.Parcelable;

public class SkipPolicy implements Parcelable {
    public Boolean CanSkip;
    public Long SkipOffsetSeconds;

    public SkipPolicy() {
        super();
    }

    protected SkipPolicy(Parcel in) {
        byte canSkipVal = in.readByte();
        // Three-state byte: 0x02 restores null, 0x00 restores false, and any other value restores
        // true, so 0x01 gives true.
        CanSkip = canSkipVal == 0x02 ? null : canSkipVal != 0x00;
        // A presence byte comes first: 0x00 means no offset, otherwise a long follows, so the byte
        // must be read before the long.
        SkipOffsetSeconds = in.readByte() == 0x00 ? null : in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (CanSkip == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (CanSkip ? 0x01 : 0x00));
        }
        if (SkipOffsetSeconds == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // Example: an offset of 5 is written as byte 0x01 followed by the long 5.
            dest.writeLong(SkipOffsetSeconds);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SkipPolicy> CREATOR = new Parcelable.Creator<SkipPolicy>() {
        @Override
        public SkipPolicy createFromParcel(Parcel in) {
            return new SkipPolicy(in);
        }

        @Override
        public SkipPolicy[] newArray(int size) {
            return new SkipPolicy[size];
        }
    };
}
