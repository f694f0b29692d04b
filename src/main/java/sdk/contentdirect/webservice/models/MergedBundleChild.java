/*
 * Joins a product summary, its bundle context and its bundle child entry behind getters, and
 * copies the product's name when the object is built.
 */
package sdk.contentdirect.webservice.models;

public class MergedBundleChild 
{
	private ProductThumbnail mProduct;
	private BundleContext mContext;
	private BundleChild mBundleChild;
	private String mName = null;
	
	public MergedBundleChild(ProductThumbnail product, BundleContext bundleContext, BundleChild bundleChild)
	{
		mProduct = product;
		mContext = bundleContext;
		mBundleChild = bundleChild;
		// The product must not be null, because its Name is read here; the other two arguments may
		// be null.
		mName = product.Name;
	}
	
    public boolean isRequiredProduct() {
        // A product counts as required only when a bundle child exists and its MinimumQuantity is
        // above zero.
        return mBundleChild != null && mBundleChild.MinimumQuantity > 0;
    }
	
	public ProductThumbnail getProduct()
	{
		return mProduct;
	}
	
	public BundleContext getContext()
	{
		return mContext;
	}
	
	public BundleChild getBundleChild()
	{
		return mBundleChild;
	}
	
	public String getName()
	{
		return mName;
	}
}
