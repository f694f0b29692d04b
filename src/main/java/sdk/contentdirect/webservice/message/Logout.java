package sdk.contentdirect.webservice.message;

/**
 * Message wrapper for the Logout call. Its response adds no fields beyond the base.
 */
public class Logout
{
	private static String serviceName = "Logout";

	public static Request createEmptyRequest()
	{
		// An outer instance is needed to construct the inner Request.
		return (new Logout()).new Request();
	}

	public class Request extends WebServicesRequestBase<Logout.Response>
	{
		public Request()
		{
			super(Logout.serviceName);
		}
		@Override
		public Logout.Response getEmptyResponse() {return new Logout.Response();}
		@Override
		public Class<Logout.Response> getResponseClass() {
			return Logout.Response.class;
		}


		/**
		 * A value that indicates whether the session is to be retained as unauthenticated upon logout
		 */
		public boolean RetainSessionAsUnauthenticated;

		/**
		 * A value that indicates whether the session is to be retained as anonymous upon logout
		 */
		public boolean RetainSessionAsAnonymous;

	}
	

	public class Response extends WebServicesResponseBase
	{
		public Response()
		{
			super();
			// Gives the empty response the same service name that the request used.
			ServiceName = Logout.serviceName;
		}

	}
}
