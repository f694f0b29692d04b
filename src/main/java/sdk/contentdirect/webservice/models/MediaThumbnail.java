/*
 * Summary data for a media item. Subtype and Type are stored as raw Integers and are only
 * reachable as enum values through the getters and setters, which convert with the enums' getEnum
 * and getValue.
 */
package sdk.contentdirect.webservice.models;

import sdk.contentdirect.webservice.util.Enumerations;

public class MediaThumbnail
{
	public String AvailabilityEnd;
	public String AvailabilityStart;
	public ClosedCaptions ClosedCaptions;
	public String Description;
	public String DisplayName;
	public Integer DowngradeMediaId;
	public String FileSize;
	public Integer FormatType;
	public Integer Id;
	public Integer MediaQuality;
	public String MediaUrl;
	public String Name;
	public Integer PeerRatingCount;
	public Float PeerRating;
	public Boolean RequiresPendingPurchase;
	public boolean RequiresPurchase;
	public String ScrubberVideoUrl;
	private Integer Subtype;
	private Integer Type;
	public String ThumbnailUrl;
	
	public Enumerations.MediaSubtypeEnum getSubtype()
	{
		// A missing subtype maps to null and is not passed to getEnum.
		if (Subtype == null) return null;
		return Enumerations.MediaSubtypeEnum.getEnum(Subtype);
	}
	
	public void setSubtype(Enumerations.MediaSubtypeEnum subtype)
	{
		// The enum passed in must not be null, because its getValue result is what gets stored.
		Subtype = subtype.getValue();
	}
	
	public Enumerations.MediaTypeEnum getType()
	{
		return Enumerations.MediaTypeEnum.getEnum(Type);
	}
	
	public void setType(Enumerations.MediaTypeEnum type)
	{
		// The enum passed in must not be null, because its getValue result is what gets stored.
		Type = type.getValue();
	}
}
