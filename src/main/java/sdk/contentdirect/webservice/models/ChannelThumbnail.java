/*
 * Channel summary that Android components can pass around as a Parcelable, plus a helper that
 * turns external references into a Bundle. writeToParcel and readFromParcel must handle fields in
 * exactly the same order, because a Parcel is read back in sequence. CREATOR builds each instance
 * through the private Parcel constructor, which delegates to readFromParcel. Channel extends this
 * class to form the full channel record.
 */
package sdk.contentdirect.webservice.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.cd.sdk.lib.models.Identifier;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

public class ChannelThumbnail implements Parcelable {
    public Identifier Id;
    public Integer ChannelNumber;
    public String Name;
    public String Description;
    public String ShortDescription;
    public String ImageUrl;
    public String LogoLightUrl;
    public String LogoDarkUrl;
    public String LogoColorUrl;
    public Integer ChannelBrandId;
    public LivePolicy LivePolicy;
    public PolicyThumbnail PlaybackPolicy;
    public List<ExternalReference> ExternalReferences;

    /**
     * A list of available Channel Categories
     */
    public List<Integer> ChannelCategoryCodes;

    /**
     * Construct the "ChannelThumbnail" object
     */
    public ChannelThumbnail() {

    }
    
    /**
     * Returns a new Bundle keyed by ExternalId with Value stored as a string. A null list gives an
     * empty Bundle, entries whose ExternalId is null or blank are skipped, and a repeated
     * ExternalId keeps the last value. For example, ids "a", " " and "a" with values 1, 2 and 3
     * give one entry, a → 3.
     */
    public static Bundle translateExternalReferencesListToBundle(List<ExternalReference> list){
    	Bundle bundle = new Bundle();

    	if(list != null)
    		for(ExternalReference extRef : list){
    			if(extRef.ExternalId != null && !extRef.ExternalId.trim().isEmpty()){
            		bundle.putString(extRef.ExternalId, extRef.Value);
            	} 
    		}
    	
        return bundle;
    }

    /* Parcel Functions */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null ChannelBrandId, which readValue restores as null; this order
        // must match readFromParcel.
        dest.writeValue(ChannelBrandId);
        dest.writeString(Description);
        dest.writeParcelable(Id, flags);
        dest.writeString(ImageUrl);
        dest.writeString(Name);
        dest.writeString(ShortDescription);
        dest.writeString(LogoColorUrl);
        dest.writeString(LogoDarkUrl);
        dest.writeString(LogoLightUrl);
        // PlaybackPolicy is written as a Parcelable, so PolicyThumbnail must implement Parcelable;
        // it is read back with its own class loader.
        Parcelable policy = PlaybackPolicy;
        dest.writeParcelable(policy, flags);
        dest.writeList(ChannelCategoryCodes);
        dest.writeList(ExternalReferences);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChannelThumbnail> CREATOR = new Creator<ChannelThumbnail>() {
        public ChannelThumbnail createFromParcel(Parcel in) {
            return new ChannelThumbnail(in);
        }

        public ChannelThumbnail[] newArray(int size) {
            return new ChannelThumbnail[size];
        }
    };

    private ChannelThumbnail(Parcel in) {
       readFromParcel(in);
    }

    void readFromParcel(Parcel in) {
        this.ChannelBrandId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.Description = in.readString();
        this.Id = (Identifier) in.readParcelable(Identifier.class.getClassLoader());
        this.ImageUrl = in.readString();
        this.Name = in.readString();
        this.ShortDescription = in.readString();
        this.LogoColorUrl = in.readString();
        this.LogoDarkUrl = in.readString();
        this.LogoLightUrl = in.readString();
        this.PlaybackPolicy = in.readParcelable(PolicyThumbnail.class.getClassLoader());
        // Each list is created empty before reading. A read failure is logged at SEVERE and not
        // rethrown, which leaves the list empty or partly filled.
        try{ this.ChannelCategoryCodes = new ArrayList<>(); in.readList(this.ChannelCategoryCodes, Integer.class.getClassLoader()); }
		catch(Exception e){ SdkLog.getLogger().log(Level.SEVERE, "Unable to read list of ChannelCategoryCodes from the Parcel.", e); }
        
        try{ this.ExternalReferences = new ArrayList<>(); in.readList(this.ExternalReferences, ExternalReference.class.getClassLoader()); }
		catch(Exception e){ SdkLog.getLogger().log(Level.SEVERE, "Unable to read list of ExternalReferences from the Parcel.", e); }
    }
}
