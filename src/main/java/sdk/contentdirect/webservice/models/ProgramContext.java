package sdk.contentdirect.webservice.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only Id, Name, Policy, PricingPlanId and ProductId survive parceling; the list fields come back
 * null after a round trip.
 */
public class ProgramContext implements Parcelable {
    //The id of the program
    public String Id;
    //The program entity name, if available
    public String Name;
    //The policy associated with the program
    public PolicyThumbnail Policy;
    //The pricing plan associated with the program, if available
    public Integer PricingPlanId;
    //The product associated with the program, if available
    public Integer ProductId;
    //The channels on which the program can be found
    public List<Channels> Channels;
    //The airings during which the program can be watched live on the channels above.
    public List<Airings> CurrentAirings;
    //The upcoming airings of the program on the channels above.
    public List<Airings> UpcomingAirings;
    //The earlier airings of the program available for replay on the channels above.
    public List<AiringThumbnail> ReplayAirings;
    //For series, the program entities for all the seasons. For seasons, the program
    //entities for all the episodes.
    public List<ProgramContext> EpisodicProgramContexts;
    //If available, the season number represented by this program
    public String EpisodicSeasonNumber;
    //If available, the various seasons for the read program.
    public List<String> AvailableSeasonNumbers;
    //a collection of catch up item context to return related content information
    public List<CatchUpItemContext> CatchUpItemContexts;

    /**
     * The read order must match writeToParcel exactly, or fields are read into the wrong slots.
     */
    protected ProgramContext(Parcel in) {
        Id = in.readString();
        Name = in.readString();
        Policy = in.readParcelable(PolicyThumbnail.class.getClassLoader());
        // readValue keeps a null Integer as null, which readInt could not do.
        PricingPlanId = (Integer) in.readValue(Integer.class.getClassLoader());
        ProductId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Name);
        dest.writeParcelable(Policy, flags);
        // writeValue is paired with readValue so null ids round-trip.
        dest.writeValue(PricingPlanId);
        dest.writeValue(ProductId);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ProgramContext> CREATOR = new Parcelable.Creator<ProgramContext>() {
        @Override
        public ProgramContext createFromParcel(Parcel in) {
            return new ProgramContext(in);
        }

        @Override
        public ProgramContext[] newArray(int size) {
            return new ProgramContext[size];
        }
    };
}
