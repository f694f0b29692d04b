package sdk.contentdirect.webservice.message;

import com.google.gson.annotations.SerializedName;

import sdk.contentdirect.common.models.SubscriberLoginSummary;

/**
 * Message wrapper for the Login call. It extends WebServicesRequestBase directly, not the core or
 * metadata bases.
 */
public class Login
{
	private static String serviceName = "Login";

	public static Request createEmptyRequest()
	{
		// Request is an inner class, so an outer Login instance is created to host it.
		return (new Login()).new Request();
	}

	public class Request extends WebServicesRequestBase<Login.Response>
	{
		public Request()
		{
			super(Login.serviceName);
		}
		@Override
		public Login.Response getEmptyResponse() {return new Login.Response();}
		@Override
		public Class<Login.Response> getResponseClass() {
			return Login.Response.class;
		}


		/**
		 * The email address or nickname identifying the user; sent as the service's "Login"
		 */
		@SerializedName("Login")
		public String Login_2;

		/**
		 * The password of the user
		 */
		public String Password;

	}
	

	public class Response extends WebServicesResponseBase
	{
		public Response()
		{
			super();
			// Stamps the response with the service name so it can be matched to its call.
			ServiceName = Login.serviceName;
		}

		/**
		 * The unique identifier for the session
		 */
		public String SessionId;

		/**
		 * The country from which the device is accessing the service
		 */
		public String SessionCountry;

		/**
		 * The type of authentication for the session
		 */
		public String SessionAuthenticationType;

		/**
		 * The account details for the user
		 */
		public SubscriberLoginSummary SubscriberLoginSummary;

		/**
		 * A value that indicates whether the associated account is UltraViolet-linked
		 */
		public boolean IsUltraVioletLinked;

		/**
		 * Appends to the base class text, one "name: value" line per field. A null field prints as
		 * "null", not as an error.
		 */
		@Override
		public String toString()
		{
			StringBuilder rc = new StringBuilder();
			rc.append(super.toString());

			rc.append("SessionId: " + SessionId + "\n");
			rc.append("SessionCountry: " + SessionCountry + "\n");
			rc.append("SessionAuthenticationType: " + SessionAuthenticationType + "\n");
			// Null is checked here because calling toString on a null summary would throw.
			if (SubscriberLoginSummary != null)
			{
				rc.append(SubscriberLoginSummary.toString());
			}
			else
			{
				rc.append("SubscriberLoginSummary: null\n");
			}
			rc.append("IsUltraVioletLinked: " + IsUltraVioletLinked + "\n");

			return rc.toString();
		}
	}
}
