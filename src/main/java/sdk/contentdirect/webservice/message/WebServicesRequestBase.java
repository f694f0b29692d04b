/*
 * Holds the fields common to web service requests: caller identity, session, device and language,
 * plus the request name that getRequestKey returns. R is the response type that subclasses report
 * through getResponseClass.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.common.message.RequestBase;

public abstract class WebServicesRequestBase<R>  extends RequestBase
{
	public String SystemId;
	public Integer SubscriberId;
	public String AuthenticationKey;
	public String SessionId;
	public String DeviceType;
	public String DeviceId;
	public String DistributionChannel;
	public String Language;
	public String SubscriberExternalReferenceType;
	public String SubscriberExternalReference;
	
	public WebServicesRequestBase(String requestName)
	{
		RequestName = requestName;
	}
	
	public WebServicesResponseBase getEmptyResponse() {
		return new WebServicesResponseBase();
	}
	
	public String getRequestKey()
	{
		return RequestName;
	}
	
	
	/**
	 * These are transient, so Java serialization and Gson's default settings leave them out,
	 * unlike the public fields above.
	 */
	public transient String RequestName;
	public transient String SubscriberServiceUrl;
	public transient String MetadataServicesUrl;
	public transient String ServicesDomain;
	public transient String mantleDomain;
	public transient boolean cacheResponse;
	public transient boolean refreshCachedResponse;
	/**
	 * The only transient flag that starts true; the others start false or null.
	 */
	public transient boolean handleSessionExpired = true;

	public abstract Class<R> getResponseClass();
	
	public String GetRequestUrl() {
		return "";
	}
	
	

	
}
