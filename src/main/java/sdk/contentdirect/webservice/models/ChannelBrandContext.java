/*
 * Per-user context for a channel brand: its product context and entitlement.
 */
package sdk.contentdirect.webservice.models;

public class ChannelBrandContext {
    public Integer Id;
    public ProductContext ProductContext;
    public Boolean Entitled;
}
