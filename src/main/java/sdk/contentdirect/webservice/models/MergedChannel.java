package sdk.contentdirect.webservice.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds a Parcelable channel view from a channel summary and its context. Display fields come
 * from the summary, entitlement, channel number and live-TV availability come from the context,
 * and start-over settings come from the summary's live policy. The client key that is passed in
 * becomes GuideId. writeToParcel writes the fields declared here and then hands off to the
 * superclass, and the private parcel constructor reads them back in exactly that order before
 * calling readFromParcel, so both lists must be changed together.
 */
public class MergedChannel extends ChannelThumbnail implements Parcelable
{
	public boolean isEntitled;
	public Integer ChannelBrandId;
	public String GuideId;
	public Integer ChannelNumber;
	public Boolean StartOverAvailable;
	public Boolean PauseTvAvailable;
	public Boolean AllowFullProgramSeek;
	public Boolean AllowFullWindow;
	public Integer WindowMinutes;
	
    /**
     * Both chThumbnail and chContext must not be null, because fields are read from each of them.
     */
    public MergedChannel(ChannelThumbnail chThumbnail, ChannelContext chContext, String clientKey)
    {
    	ChannelBrandId = chThumbnail.ChannelBrandId;
    	Description = chThumbnail.Description;
    	Id = chThumbnail.Id;
    	ImageUrl = chThumbnail.ImageUrl;
    	Name = chThumbnail.Name;
    	ShortDescription = chThumbnail.ShortDescription;
    	LogoColorUrl = chThumbnail.LogoColorUrl;
    	LogoDarkUrl = chThumbnail.LogoDarkUrl;
    	LogoLightUrl = chThumbnail.LogoLightUrl;
    	
    	isEntitled = chContext.Entitled;
    	GuideId = clientKey;
    	PlaybackPolicy = chThumbnail.PlaybackPolicy;
    	ChannelNumber = chContext.ChannelNumber;
    	ChannelCategoryCodes = chThumbnail.ChannelCategoryCodes;
    	ExternalReferences = chThumbnail.ExternalReferences;
    	
    	StartOverAvailable = chContext.StartOverAvailable;
    	PauseTvAvailable = chContext.PauseTvAvailable;
    	
    	LivePolicy livePolicy = chThumbnail.LivePolicy;
    	// Without a live policy, AllowFullProgramSeek, AllowFullWindow, WindowMinutes and
    	// LivePolicy are left unset.
    	if (livePolicy != null)
    	{
    		AllowFullProgramSeek = livePolicy.AllowFullProgramSeek;
    		AllowFullWindow = livePolicy.StartOverAllowFullWindow;
    		WindowMinutes = livePolicy.StartOverWindowMinutes;
    		LivePolicy = livePolicy;
    	}
    }

	@Override
	public int describeContents(){
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The boolean is stored as one byte, 1 for true and 0 for false, and the reader treats any
		// non-zero byte as true.
		parcel.writeByte((byte)(isEntitled? 1:0));
		parcel.writeString(GuideId);
		// Boxed fields go through writeValue, which writes a type tag, so null values survive the
		// round trip.
		parcel.writeValue(ChannelNumber);
		parcel.writeValue(StartOverAvailable);
		parcel.writeValue(PauseTvAvailable);
		parcel.writeValue(AllowFullProgramSeek);
		parcel.writeValue(AllowFullWindow);
		parcel.writeValue(WindowMinutes);
		parcel.writeValue(ChannelBrandId);
		super.writeToParcel(parcel, i);
	}

	/**
	 * Android uses this to rebuild instances from a Parcel; newArray only allocates the array.
	 */
	public static final Parcelable.Creator<MergedChannel> CREATOR = new Parcelable.Creator<MergedChannel>() {
		@Override
		public MergedChannel createFromParcel(Parcel parcel) {
			return new MergedChannel(parcel);
		}

		@Override
		public MergedChannel[] newArray(int i) {
			return new MergedChannel[i];
		}
	};

	private MergedChannel(Parcel parcel){
		// Read first to mirror writeToParcel; the added fields follow in the same order.
		isEntitled = (parcel.readByte() != 0);
		GuideId = parcel.readString();
		// Each readValue call passes the class loader of the expected type and casts the result to
		// it; if the order differs from writeToParcel, values end up in the wrong fields or the
		// cast fails.
		ChannelNumber = (Integer) parcel.readValue(Integer.class.getClassLoader());
		StartOverAvailable = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
		PauseTvAvailable = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
		AllowFullProgramSeek = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
		AllowFullWindow = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
		WindowMinutes = (Integer) parcel.readValue(Integer.class.getClassLoader());
		ChannelBrandId = (Integer) parcel.readValue(Integer.class.getClassLoader());
		// The superclass's fields come last, to match the final super call in writeToParcel.
		super.readFromParcel(parcel);
	}
}
