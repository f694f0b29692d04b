/*
 * Base for requests that switch off session-expired handling and whose empty response is a plain
 * WebServicesResponseBase.
 */
package sdk.contentdirect.webservice.message;

public abstract class JsonFileRequestBase<R>
		extends WebServicesRequestBase<R> {

	public JsonFileRequestBase(String serviceName) {
		super(serviceName);
		handleSessionExpired = false;
	}

	@Override
	public WebServicesResponseBase getEmptyResponse() {
		return new WebServicesResponseBase();
	}
}
