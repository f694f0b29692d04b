/*
 * Parses fault replies with JsonConverter into WebServicesResponseBase and checks what
 * getException builds from them. Each Fault field is copied onto the exception, and ServiceName
 * becomes RequestKey. Certain codes set exceptionType, and code 117 is refined by SubcodeType into
 * different error types. No server or Android runtime is involved.
 */
package sdk.contentdirect.webservice.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import sdk.contentdirect.common.JsonConverter;
import sdk.contentdirect.webservice.util.Fault;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * A fault reply read from the service's JSON and turned into a WebServiceException.
 */
public class WebServicesResponseBaseTest {

    private static WebServiceException exceptionFor(String json) {
        // Parses into the base class, so only the shared ServiceName and Fault fields are read.
        WebServicesResponseBase response = (WebServicesResponseBase) new JsonConverter<WebServicesResponseBase>()
                .fromJson(json, WebServicesResponseBase.class);
        return response.getException();
    }

    @Test
    public void faultReplyBecomesWebServiceException() {
        // A full fault; each of its fields reappears on the exception below.
        WebServiceException e = exceptionFor("{\"ServiceName\":\"ViewContent\",\"Fault\":{\"Code\":1004,"
                + "\"Message\":\"Content not available\",\"Severity\":2,\"Type\":\"Business\",\"Subcode\":100404,"
                + "\"SubcodeType\":\"ContentNotAvailableNotEntitled\"}}");

        assertEquals("Content not available", e.getMessage());
        assertEquals(Integer.valueOf(1004), e.faultCode);
        assertEquals(Fault.ErrorTypeEnum.ContentNotAvailable, e.errorType);
        assertEquals(Integer.valueOf(100404), e.subcode);
        assertEquals(Fault.SubCodeTypeEnum.ContentNotAvailableNotEntitled, e.subcodeType);
        assertEquals(Integer.valueOf(2), e.severityCode);
        assertEquals("Business", e.faultType);
        assertEquals("ViewContent", e.RequestKey);
        // Code 1004 sets no exceptionType, unlike codes 22 and 24 in the next test.
        assertNull(e.exceptionType);
    }

    @Test
    public void maintenanceAndBusyCodesSetTheExceptionType() {
        // Code 22 gives MaintenanceException. Code 24 gives TechnicalDifficultiesException with
        // errorType SystemBusy.
        assertEquals(WebServiceException.CDWebServiceExceptionType.MaintenanceException,
                exceptionFor("{\"Fault\":{\"Code\":22,\"Message\":\"m\"}}").exceptionType);
        WebServiceException busy = exceptionFor("{\"Fault\":{\"Code\":24,\"Message\":\"b\"}}");
        assertEquals(WebServiceException.CDWebServiceExceptionType.TechnicalDifficultiesException, busy.exceptionType);
        assertEquals(Fault.ErrorTypeEnum.SystemBusy, busy.errorType);
        // Without a service name or type the exception carries empty strings.
        assertEquals("", busy.RequestKey);
        assertEquals("", busy.faultType);
    }

    @Test
    public void accessDeniedIsRefinedBySubcodeType() {
        // For code 117 the subcode type decides: token-invalid gives TokenInvalid,
        // invalid-password gives LoginNotValid, and inactive stays AccessDenied.
        assertEquals(Fault.ErrorTypeEnum.TokenInvalid,
                exceptionFor("{\"Fault\":{\"Code\":117,\"SubcodeType\":\"AccessDeniedTokenInvalid\"}}").errorType);
        assertEquals(Fault.ErrorTypeEnum.LoginNotValid,
                exceptionFor("{\"Fault\":{\"Code\":117,\"SubcodeType\":\"AccessDeniedInvalidPassword\"}}").errorType);
        assertEquals(Fault.ErrorTypeEnum.AccessDenied,
                exceptionFor("{\"Fault\":{\"Code\":117,\"SubcodeType\":\"AccessDeniedInactive\"}}").errorType);
    }
}
