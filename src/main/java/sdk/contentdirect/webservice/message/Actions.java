package sdk.contentdirect.webservice.message;

/**
 * <p>
 * Message object as used by web services
 * </p>
 */
public class Actions
    {
    public Integer Action;
    public String ViewContentReference;
    public String ActionDate;
    public Integer RemoveReason;
    }
