package sdk.contentdirect.common.message;

/**
 * Base class for request objects.
 **/
public abstract class RequestBase {

}
