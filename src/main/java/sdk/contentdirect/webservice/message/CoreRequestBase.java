package sdk.contentdirect.webservice.message;

/**
 * <p>
 * A base request object that all CMS request message classes must inherit.
 * </p>
 *
 * @param <R> The type of response expected from the request.
 * @see WebServicesRequestBase
 */
public abstract class CoreRequestBase<R> extends WebServicesRequestBase<R>
    {
    /**
     * Public constructor.
     *
     * @param requestName The name of the request.
     */
    public CoreRequestBase(String requestName)
        {
        // The request name is passed unchanged to WebServicesRequestBase.
        super(requestName);
        }
    }
