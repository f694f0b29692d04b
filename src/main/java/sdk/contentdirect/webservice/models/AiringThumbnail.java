/*
 * Carries one airing of a program on a channel and can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * because a Parcel is read back strictly in sequence.
 */
package sdk.contentdirect.webservice.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AiringThumbnail implements Parcelable {
    public String Name;
    public Integer ChannelId;
    public String ProgramId;
    public String EndTime;
    public String StartTime;
    public Boolean StartOverAvailable;
    public List<GuidanceRatingThumbnail> GuidanceRatings;

    public AiringThumbnail() { }

    /* Parcel Functions */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the protected constructor field for field; ProgramId
        // appears twice here and twice in the reader, which keeps the two sequences aligned.
        dest.writeString(Name);
        // writeInt unboxes ChannelId, so ChannelId must be non-null before parcelling.
        dest.writeInt(ChannelId);
        dest.writeString(ProgramId);
        dest.writeString(EndTime);
        dest.writeString(ProgramId);
        dest.writeString(StartTime);
        // Any exception thrown while writing the list is swallowed.
        try { dest.writeList(GuidanceRatings); } catch (Exception ignored) { }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AiringThumbnail> CREATOR = new Parcelable.Creator<AiringThumbnail>() {
        public AiringThumbnail createFromParcel(Parcel in) {
            return new AiringThumbnail(in);
        }

        public AiringThumbnail[] newArray(int size) {
            return new AiringThumbnail[size];
        }
    };

    protected AiringThumbnail(Parcel in) {
        Name = in.readString();
        ChannelId = in.readInt();
        ProgramId = in.readString();
        EndTime = in.readString();
        ProgramId = in.readString();
        StartTime = in.readString();
        // The list is created before reading, and any read error is swallowed, which leaves the
        // list empty or partly filled.
        try { GuidanceRatings = new ArrayList<>(); in.readList(GuidanceRatings, GuidanceRatingThumbnail.class.getClassLoader()); } catch (Exception ignored) { }
    }
}
