/*
 * Holds a metadata response and a core response, with a shouldMerge flag and an empty
 * mergeResponses hook.
 */
package sdk.contentdirect.webservice.message;

public class MergedResponseBase<S0 extends MetadataResponseBase, S1 extends CoreResponseBase>
    extends WebServicesResponseBase {

    public boolean shouldMerge;
    public S0 metaResponse;
    public S1 coreResponse;

    public void mergeResponses() { }
}
