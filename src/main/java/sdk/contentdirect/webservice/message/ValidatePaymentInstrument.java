/*
 * Defines the request and response messages for ValidatePaymentInstrument: the request sends a
 * payment instrument with an optional currency and amount, and the response returns a balance and
 * currency, both under one shared service name.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.PaymentInstrument;

public class ValidatePaymentInstrument
{
	private static String SERVICE_NAME = "ValidatePaymentInstrument";
	
	public static Request createEmptyRequest()
	{
		ValidatePaymentInstrument parent = new ValidatePaymentInstrument();
		
		// Request is an inner class and needs an enclosing instance, so a throwaway parent is
		// created to supply it.
		return parent.new Request();
	}
	
	public class Request extends CoreRequestBase<Response>
	{
		public String ValidationCurrency;
		public Float ValidationAmount;
		
		public PaymentInstrument PaymentInstrument;
		
		public Request()
		{
			super(ValidatePaymentInstrument.SERVICE_NAME);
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
		public Integer Balance;
		public String Currency;
		
		public Response()
		{
			ServiceName = ValidatePaymentInstrument.SERVICE_NAME;
		}
	}
}
