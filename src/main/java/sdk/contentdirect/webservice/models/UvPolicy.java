/*
 * Policy entry giving a class, the resources it covers and the entity that requested it.
 */
package sdk.contentdirect.webservice.models;

public class UvPolicy {
	
	public String PolicyClass;
	
	public java.util.List<String> Resources;
	
	public String RequestingEntity;

}
