package sdk.contentdirect.webservice.models;

import java.util.Date;

/**
 * An item in the subscriber locker, with helpers that classify entitlements.
 */
public class LockerItem 
{
	public Integer BundleId;
	public Date Created;
	public String ExternalReference;
	public String ExternalSkuId;
	public Integer Id;
	public Date Modified;
	public PricingPlanThumbnail PricingPlan;
	public ProductThumbnail Product;
	public ProductContext ProductContext;
    public boolean Shared;
    
    /**
     * A product id of zero counts the same as no id.
     */
    private boolean hasProductId(){
    	return Product != null && Product.Id != null && !Product.Id.equals(0);
    }
    
    /**
     * External when the context carries an external subscriber reference and the product has no
     * id.
     */
    public boolean itemIsExternal(){
    	return ProductContext != null && Product != null && ProductContext.ExternalSubscriberProductReference != null && Product.Id == null;
    }
    
    /**
     * External items count as entitled even without a pricing plan.
     */
    public boolean isUVEntitled(){
    	if(PricingPlan != null){    	
    		return itemIsExternal() || PricingPlan.Uv;
    	}else{
    		return itemIsExternal(); /* Check ItemIsExternal in case of external entitlement*/
    	}
    }
    
    /**
     * Without a ProductContext no missing locker item id is known, so the item is not counted.
     */
    public boolean isUltravioletCrossfillEntitlement(){
    	return isUVEntitled() && ProductContext != null && ProductContext.LockerItemId == null && hasProductId();
    }
    
    /**
     * Same as the crossfill check but for items without a usable product id.
     */
    public boolean isUltravioletExternalEntitlement(){
    	return isUVEntitled() && ProductContext != null && ProductContext.LockerItemId == null && !hasProductId();
    }
    
    @Override
	public String toString() 
    {
		return "LockerItem{" +
				"BundleId=" + BundleId +
				", Created=" + Created +
				", ExternalReference='" + ExternalReference + '\'' +
				", ExternalSkuId='" + ExternalSkuId + '\'' +
				", Id=" + Id +
				'}';
	}
}
