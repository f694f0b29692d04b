package sdk.contentdirect.webservice.message;

/**
 * <p>
 * Base response object for sdk services. All response objects
 * must extend this.
 * </p>
 * 
 */
public class CoreResponseBase extends WebServicesResponseBase
	{
	/**
	 * <p>
	 * Response Constructor
	 */
	public CoreResponseBase()
		{
		// Adds nothing beyond the base; it gives service responses a common type.
		super();
		}
	}
