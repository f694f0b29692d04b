/*
 * Parcelable advert data: identity, display text, media and icon URLs, timing values and an
 * optional skip policy. The parcel constructor must read all twelve fields in the same order and
 * with the same types that writeToParcel writes them. toString builds a one-line summary from five
 * of those fields.
 */
package com.cd.sdk.lib.models.advert;

import android.os.Parcel;
import android.os.Parcelable;

public class AscAdvert implements Parcelable {

    public int Duration;
    public String Id;
    public String Description;
    public String Title;
    public String Advertiser;
    public int Sequence;
    public String Url;
    public long StartMs;
    public String IconUrl;
    public String IConClickThroughUrl;
    public String LearnMoreClickThroughUrl;
    public SkipPolicy SkipOffsetPolicy;

    public AscAdvert() {
        super();
    }

    @Override
    public String toString() {
        // Only Id, Sequence, StartMs, Title and Advertiser appear; %d formats both the int
        // Sequence and the long StartMs.
        return String.format("Id: %s, Sequence: %d, StartMs: %d, Title: %s, Advertiser: %s", Id, Sequence, StartMs, Title, Advertiser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel field by field; reading a string where an int was written, or skipping
     * a field, would shift every later value.
     */
    protected AscAdvert(Parcel in) {
        Duration = in.readInt();
        Id = in.readString();
        Description = in.readString();
        Title = in.readString();
        Advertiser = in.readString();
        Sequence = in.readInt();
        Url = in.readString();
        StartMs = in.readLong();
        IconUrl = in.readString();
        IConClickThroughUrl = in.readString();
        LearnMoreClickThroughUrl = in.readString();
        // readValue rebuilds whatever writeValue tagged, either a SkipPolicy or null, and needs
        // this class loader to find the SkipPolicy CREATOR.
        SkipOffsetPolicy = (SkipPolicy) in.readValue(SkipPolicy.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Duration is written as an int while StartMs is a long, so the read side must use readInt
        // and readLong in the same places.
        dest.writeInt(Duration);
        dest.writeString(Id);
        dest.writeString(Description);
        dest.writeString(Title);
        dest.writeString(Advertiser);
        dest.writeInt(Sequence);
        dest.writeString(Url);
        dest.writeLong(StartMs);
        dest.writeString(IconUrl);
        dest.writeString(IConClickThroughUrl);
        dest.writeString(LearnMoreClickThroughUrl);
        dest.writeValue(SkipOffsetPolicy);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AscAdvert> CREATOR = new Parcelable.Creator<AscAdvert>() {
        @Override
        public AscAdvert createFromParcel(Parcel in) {
            return new AscAdvert(in);
        }

        @Override
        public AscAdvert[] newArray(int size) {
            return new AscAdvert[size];
        }
    };
}
