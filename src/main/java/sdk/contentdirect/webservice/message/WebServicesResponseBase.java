/*
 * Converts a reply's fault into a WebServiceException and prints a short summary of the reply.
 * getException picks the exception type from the fault code first, then from the fault's own
 * exception type. It copies the fault details onto the exception and sets an error type, refining
 * access-denied faults by subcode type.
 */
package sdk.contentdirect.webservice.message;

import com.google.gson.annotations.SerializedName;

import sdk.contentdirect.common.message.ResponseBase;
import sdk.contentdirect.webservice.util.Fault;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * Base class for responses on web services calls.
 * Also facilitates simple conversion from Fault to WebServiceException
 */
public class WebServicesResponseBase extends ResponseBase {
	
	public String ActualSessionId;
	/**
	 * The reply's "Fault" object; null when the call succeeded.
	 */
	@SerializedName("Fault")
	public Fault fault;
	public String ServiceName;
	
	@Override
	public WebServiceException getException(){
		// fault is read without a null check, so call this only when the reply carries a Fault.
		WebServiceException exception;
		
		// Code checks come before ExceptionType, so a fault with code 22, 23 or 24 gets the fixed
		// type even when ExceptionType is set.
		if(fault.Code == 22)
		{
			exception = new WebServiceException(fault.Message, WebServiceException.CDWebServiceExceptionType.MaintenanceException);
		}
		else if(fault.Code == 23 || fault.Code == 24)
		{
			exception = new WebServiceException(fault.Message,WebServiceException.CDWebServiceExceptionType.TechnicalDifficultiesException);
		}
		else if(fault.ExceptionType != null)
		{
			exception = new WebServiceException(fault.Message, fault.ExceptionType);
		}
		else
		{
			exception = new WebServiceException(fault.Message);
		}
		
		// A null Type or ServiceName becomes an empty string; the numeric and subcode fields are
		// copied as they are.
		exception.faultType = fault.Type != null ? fault.Type : "";
		exception.RequestKey = ServiceName != null ? ServiceName : "";
		exception.severityCode = fault.Severity;
		exception.faultCode = fault.Code;
		exception.subcode = fault.Subcode;
		exception.subcodeType = fault.SubcodeType;
		
		// 117: access denied, refined by subcode type
		if(fault.Code == 117 && exception.subcodeType != null)
		{
			// For example, subcode type AccessDeniedTokenInvalid gives TokenInvalid; with code 117
			// but a null subcode type, the else below uses getErrorType(117).
			if(exception.subcodeType.equals(Fault.SubCodeTypeEnum.AccessDeniedLoginInvalid)
					|| exception.subcodeType.equals(Fault.SubCodeTypeEnum.AccessDeniedInvalidPassword))
			{
				exception.errorType = Fault.ErrorTypeEnum.LoginNotValid;	
			}
			else if(exception.subcodeType.equals(Fault.SubCodeTypeEnum.AccessDeniedTokenInvalid))
			{
				exception.errorType = Fault.ErrorTypeEnum.TokenInvalid;
			}
			else
			{
				exception.errorType = Fault.ErrorTypeEnum.AccessDenied;
			}
		}
		else
			exception.errorType = Fault.ErrorTypeEnum.getErrorType(fault.Code);
		
		return exception;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ServiceName: " + ServiceName + "\n");
		builder.append("ActualSessionId: " + ActualSessionId + "\n");
		// A null ServiceName or ActualSessionId prints as "null"; the fault is appended only when
		// present.
		if(fault != null)
			builder.append(fault.toString());
		
		return builder.toString();
	}
	
}
