package sdk.contentdirect.webservice.models;

import java.util.List;

/**
 * A cart and its items.
 */
public class ShoppingCart {
    // Id of the shopping cart
    public Integer Id;
    // List of the items of the shopping cart
    public List<ShoppingCartItem> Items;
}
