/*
 * Deprecated model of one product entry in a wishlist. It records the product as both a thumbnail
 * and an id, with priority, desired and purchased quantities, product context, timestamps and
 * status.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

import sdk.contentdirect.webservice.util.Enumerations;

@Deprecated
public class WishlistProduct {
	     public Integer Id;
	     public ProductThumbnail Product;
	     public Integer ProductId;
	     public String Comments;
	     public Integer Priority;
	     public Integer DesiredQuantity;
	     public Integer PurchasedQuantity;
	     /**
	      * Status is held as the integer code. The getter and setter below convert between it and
	      * StatusEnum so the JSON keeps the number.
	      */
	     private Integer Status;
	     public Enumerations.StatusEnum getStatus(){
				return Enumerations.StatusEnum.getEnum(Status);
			}
			public void setStatus(Enumerations.StatusEnum status){
				Status = status.getValue();
			}
	     public String StatusName;
	     public Date Created;
	     public Date Modified;
	     public ProductContext ProductContext;
		
}
