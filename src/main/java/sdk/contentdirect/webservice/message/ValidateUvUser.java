/*
 * Pairs a request that sends a username and email with a response of three flags (UsernameExists,
 * EmailExists and Linked) under the ValidateUvUser service name.
 */
package sdk.contentdirect.webservice.message;

public class ValidateUvUser {
	private static String SERVICE_NAME = "ValidateUvUser";
	
	public static Request createEmptyRequest()
	{
		ValidateUvUser parent = new ValidateUvUser();
		
		return parent.new Request();
	}
	
	public class Request extends CoreRequestBase<Response>
	{
		public String Username;
		public String Email;
		
		public Request()
		{
			super(ValidateUvUser.SERVICE_NAME);
		}

		@Override
		public Response getEmptyResponse() 
		{
			return new Response();
		}
		
		@Override
		public Class<Response> getResponseClass() {
			return Response.class;
		}
	}
	
	public class Response extends CoreResponseBase
	{
		public boolean UsernameExists;
		public boolean EmailExists;
		public boolean Linked;
		
		public Response()
		{
			// Uses the same static name the request passes to its base constructor, so both
			// messages report one service.
			ServiceName = ValidateUvUser.SERVICE_NAME;
		}
	}
}
