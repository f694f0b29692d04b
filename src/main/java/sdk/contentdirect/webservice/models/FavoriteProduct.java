/*
 * Plain data holder for a favorited product: its creation time, follow flag, product summary and
 * context, id and weight.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class FavoriteProduct
{	
	public Date Created;

	public boolean Follow;

	public ProductThumbnail Product;

	public ProductContext ProductContext;

	public Integer ProductId;

	public Integer Weight;
}
