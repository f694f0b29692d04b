package sdk.contentdirect.webservice.models;

import java.util.Date;

/**
 * A product waiting in the queue, together with its context.
 */
public class QueuedProduct {
    // The content item representing the root context of the queued item.
    public ProductThumbnail Product;
    // The queued product.
    public ProductContext ProductContext;
    //  The product id of the item previously queued.
    public Integer RootProductId;
    // The date the product was created.
    public Date Created;
}
