/*
 * Base class for objects that combine a metadata response with a matching context response.
 * Subclasses implement mergeResponses, and isInitialized reports whether both responses are
 * present.
 */
package sdk.contentdirect.webservice.models;

import sdk.contentdirect.webservice.message.CoreResponseBase;
import sdk.contentdirect.webservice.message.MetadataResponseBase;

public abstract class MergedBase<M extends MetadataResponseBase, C extends CoreResponseBase> 
{
	public M metadataResponse;
	
	public C contextResponse;
	
	public MergedBase(M metadataResponse, C contextResponse)
	{
		this.metadataResponse = metadataResponse;
		this.contextResponse = contextResponse;
	}
	
	protected boolean isInitialized()
	{
		return metadataResponse != null && contextResponse != null;
	}
	
	protected abstract void mergeResponses();
}
