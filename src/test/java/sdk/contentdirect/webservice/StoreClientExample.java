/*
 * init must run before any CDWebServiceClient call. It fills a request object with the tier values
 * and stores them. logIn sends a CreateSession carrying credentials, so the session it yields is
 * the subscriber's.
 */
package sdk.contentdirect.webservice;

import android.content.Context;

import sdk.contentdirect.webservice.json.JsonClientDelegate;
import sdk.contentdirect.webservice.message.CreateSession;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;

/**
 * The app's part in using the SDK's web-service client: the service tier values are stored once
 * through CDClientBaseRequest.init; every call made through CDWebServiceClient afterwards takes
 * them, and the session and device that earlier calls left, from there.
 */
public final class StoreClientExample {

	private StoreClientExample() {
	}

	/**
	 * @param servicesDomain the subscriber service's domain, e.g. the stand-in's getAddress()
	 * @param metadataUrl    the metadata service's URL
	 */
	public static void init(Context context, String servicesDomain, String metadataUrl) {
		// The empty CreateSession request only carries the WebServicesRequestBase fields to init;
		// it is never sent.
		WebServicesRequestBase values = CreateSession.createEmptyRequest();
		values.SystemId = "bellevik-store";
		values.Language = "en-US";
		values.DistributionChannel = "android";
		// The device type comes from CDWebServiceClientSimple and is stored as its string form.
		values.DeviceType = String.valueOf(new CDWebServiceClientSimple(context).getDeviceType());
		values.ServicesDomain = servicesDomain;
		values.MetadataServicesUrl = metadataUrl;
		// Stored on the shared base request, which later calls read.
		CDClientBaseRequest.getInstance(context).init(values);
	}

	/** Creates a session logged in as the subscriber. */
	public static void logIn(Context context, String login, String password,
			JsonClientDelegate<CreateSession.Response> delegate) {
		CreateSession.Request request = CreateSession.createEmptyRequest();
		request.Login = login;
		request.Password = password;
		// Goes through the shared client, so init must already have run with the service
		// addresses.
		CDWebServiceClient.getInstance(context).CreateSession(request, delegate);
	}
}
