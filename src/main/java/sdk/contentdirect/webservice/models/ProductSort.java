/*
 * Sort request given as integer sort field and direction codes.
 */
package sdk.contentdirect.webservice.models;

public class ProductSort {
    public Integer SortBy = null;
    public Integer SortDirection;
}
