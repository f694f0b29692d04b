package sdk.contentdirect.webservice.message;

/**
 * <p>
 * Message object as used by web services
 * </p>
 */
public class AdMetrics
	{
	public Boolean	ContainsAds;
	public Integer	CompletedAdsCount;
	public Integer	InitiatedAdsCount;
	public Boolean	StreamClosedDuringAd;
	}
