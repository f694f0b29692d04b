/*
 * Holds playback flags and stream counts and implements Android's Parcelable so instances can
 * travel in a Parcel. writeToParcel and the private Parcel constructor must handle the fields in
 * exactly the same order. CREATOR is the static field Android uses to rebuild instances and
 * arrays.
 */
package sdk.contentdirect.webservice.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cd.sdk.lib.models.Identifier;

public class PolicyThumbnail implements Parcelable {

    public Boolean AllowFastForward;
    public Boolean AllowPause;
    public Boolean AllowRewind;
    public Integer ConcurrentStreams;
    public Identifier Id;
    public String Name;
    public Integer ProductConcurrentStreams;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as one byte; null and false both become 0, so a null flag is read
        // back as false.
        dest.writeByte((byte) (AllowFastForward != null && AllowFastForward ? 1 : 0));
        dest.writeByte((byte) (AllowPause != null && AllowPause ? 1 : 0));
        dest.writeByte((byte) (AllowRewind != null && AllowRewind ? 1 : 0));
        // writeValue records a type tag with the value, so a null Integer survives the round trip
        // as null, unlike the flags above.
        dest.writeValue(this.ConcurrentStreams);
        // Id is itself Parcelable and is written with the same flags passed in.
        dest.writeParcelable(this.Id, flags);
        dest.writeString(this.Name);
        dest.writeValue(this.ProductConcurrentStreams);
    }

    @Override
    public int describeContents() {
        // 0 reports no special contents such as file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<PolicyThumbnail> CREATOR = new Parcelable.Creator<PolicyThumbnail>() {

        @Override
        public PolicyThumbnail createFromParcel(Parcel source) {
            return new PolicyThumbnail(source);
        }

        @Override
        public PolicyThumbnail[] newArray(int size) {
            return new PolicyThumbnail[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel wrote them; changing one side without the other
     * misreads every later field.
     */
    private PolicyThumbnail(Parcel in) {
        this.AllowFastForward = in.readByte() != 0;
        this.AllowPause = in.readByte() != 0;
        this.AllowRewind = in.readByte() != 0;
        this.ConcurrentStreams = (Integer) in.readValue(Integer.class.getClassLoader());
        // Identifier's class loader lets the Parcel instantiate the nested Parcelable.
        this.Id = in.readParcelable(Identifier.class.getClassLoader());
        this.Name = in.readString();
        this.ProductConcurrentStreams = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
