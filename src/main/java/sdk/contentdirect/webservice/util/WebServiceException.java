/*
 * A mutable carrier of error details: the constructors set only the message and an optional
 * exceptionType, and the public fault fields stay null until something fills them after
 * construction.
 */
package sdk.contentdirect.webservice.util;

import sdk.contentdirect.common.ContentDirectException;

/**
 * Error of a web service call: a fault returned by the service (its code, type, severity and
 * subcode, see {@link Fault}) or a failure to reach or read the service.
 */
public class WebServiceException extends ContentDirectException
{
    private static final long serialVersionUID = 1L;

    /**
     * Kinds of failure that are not told apart by a fault code alone
     */
    public enum CDWebServiceExceptionType
    {
        GeneralException,
        NetworkNotAvailableException,
        JSONException,
        MaintenanceException,
        TechnicalDifficultiesException,
        ResourceNotFound
    }

    /**
     * The kind of failure; null when only the fault tells what went wrong
     */
    public CDWebServiceExceptionType exceptionType ;

    /**
     * The error type looked up from the fault code
     */
    public Fault.ErrorTypeEnum errorType ;

    /**
     * Boxed, so a fault value that was never set stays null rather than reading as 0.
     */
    public Integer faultCode ;

    public String faultType ;

    public Integer severityCode ;

    public Integer subcode ;

    public Fault.SubCodeTypeEnum subcodeType ;

    /**
     * The name of the service (or the key of a bundled request) that failed
     */
    public String RequestKey ;

    public WebServiceException( String message )
    {
        // message is inherited from ContentDirectException and assigned directly, not through a
        // super constructor.
        this.message = message ;
    }

    public WebServiceException( String message, CDWebServiceExceptionType exceptionType )
    {
        this.message = message ;
        // Every fault field is left null by this constructor.
        this.exceptionType = exceptionType ;
    }
}
