/*
 * Completion enters OnRequestCompleted, which checks the fault first; on success it pushes the
 * response into the CDClientBaseRequest singleton before calling OnRequestSuccessful, so the
 * subclass already sees the updated session state. The context is the only state and is used only
 * for that update. Every hook is a no-op by default.
 */
package sdk.contentdirect.webservice.json;

import android.content.Context;

import sdk.contentdirect.webservice.CDClientBaseRequest;
import sdk.contentdirect.webservice.CDWebServiceClient;
import sdk.contentdirect.webservice.message.CreateSession;
import sdk.contentdirect.webservice.message.Login;
import sdk.contentdirect.webservice.message.Logout;
import sdk.contentdirect.webservice.message.RegisterDevice;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * Default delegate for an asynchronous web-service call: subclasses override OnRequestError and
 * OnRequestSuccessful, and completion routes to exactly one of them. A fault-free response first
 * updates the shared session state, as the synchronous path in JsonClient does.
 *
 * @param <S> The response type.
 */
public class JsonClientDelegate<S extends WebServicesResponseBase>
{
	protected Context context;

	public JsonClientDelegate(Context context)
	{
		this.context = context;
	}

	/**
	 * Called on the main thread with the parsed response; a response carrying a fault goes to
	 * OnRequestError as its WebServiceException.
	 */
	public void OnRequestCompleted(S response)
	{
		// A null response throws NullPointerException here; the fault alone decides the branch.
		if (response.fault != null)
		{
			OnRequestError(response.getException());
		} else
		{
			// Runs before the subclass hook, so session data from, say, a Login response is in
			// place when OnRequestSuccessful starts follow-up calls.
			updateBaseRequest(response);
			OnRequestSuccessful(response);
		}
	}

	public void OnRequestSuccessful(S response)
	{
	}

	public void OnRequestError(WebServiceException error)
	{
	}

	/**
	 * Called on the request's pool thread before OnRequestCompleted, for faults and successes
	 * alike; it must not touch the UI.
	 */
	public void OnCompleteInBackground(S response)
	{
	}

	private void updateBaseRequest(S response)
	{
		// Skipped when the global switch is off or no context was given; the response still
		// reaches OnRequestSuccessful.
		if (!CDWebServiceClient.useCDClientBaseRequest || context == null)
			return;

		CDClientBaseRequest baseRequest = CDClientBaseRequest.getInstance(context);
		// Specific response types get their own update overload, Logout closes the session instead
		// of updating it, and any other response goes to the generic update.
		if (response instanceof CreateSession.Response)
			baseRequest.update((CreateSession.Response) response);
		else if (response instanceof Login.Response)
			baseRequest.update((Login.Response) response);
		else if (response instanceof RegisterDevice.Response)
			baseRequest.update((RegisterDevice.Response) response);
		else if (response instanceof Logout.Response)
			baseRequest.close(response);
		else
			baseRequest.update(response);
	}
}
