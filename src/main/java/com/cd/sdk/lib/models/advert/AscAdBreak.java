/*
 * Parcelable ad break holding a start time, a duration, a played flag and an ordered list of
 * adverts. getAdSequence maps an advert to its 1-based position in that list. The parcel
 * constructor reads the list marker and list, the start, the duration and the played byte in the
 * order writeToParcel writes them.
 */
package com.cd.sdk.lib.models.advert;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class AscAdBreak implements Parcelable {

    public long mStartMs;
    public int mDurationMs;
    public boolean mPlayed;

    public ArrayList<AscAdvert> mAdverts = new ArrayList<>();

    public AscAdBreak() {
        super();
    }

    protected AscAdBreak(Parcel in) {
        // Marker 0x01 means a list follows; 0x00 means the writer's list was null, so null is
        // restored rather than an empty list.
        if (in.readByte() == 0x01) {
            mAdverts = new ArrayList<>();
            in.readList(mAdverts, AscAdvert.class.getClassLoader());
        } else {
            mAdverts = null;
        }
        mStartMs = in.readLong();
        mDurationMs = in.readInt();
        mPlayed = in.readByte() != 0x00;
    }

    /**
     * contains and indexOf use equals, which AscAdvert does not override, so an equal copy is
     * found only through the Id fallback.
     */
    public int getAdSequence(AscAdvert advert) {
        AscAdvert ad = advert;
        if (!mAdverts.contains(ad)) {
            // Fall back to matching by Id when the instance itself is not in the list
            for (AscAdvert a : mAdverts) {
                if (TextUtils.equals(a.Id, ad.Id)) {
                    ad = a;
                }
            }
        }
        if (ad != null && mAdverts.contains(ad)) {
            // Example: adverts [A, B, C] and a copy of B with B's Id give index 1 and return 2; no
            // match returns 1.
            return mAdverts.indexOf(ad) + 1;
        }
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mAdverts == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mAdverts);
        }
        dest.writeLong(mStartMs);
        dest.writeInt(mDurationMs);
        dest.writeByte((byte) (mPlayed ? 0x01 : 0x00));
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AscAdBreak> CREATOR = new Parcelable.Creator<AscAdBreak>() {
        @Override
        public AscAdBreak createFromParcel(Parcel in) {
            return new AscAdBreak(in);
        }

        @Override
        public AscAdBreak[] newArray(int size) {
            return new AscAdBreak[size];
        }
    };
}
