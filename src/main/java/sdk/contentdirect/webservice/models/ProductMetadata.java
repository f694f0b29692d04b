/*
 * Extends the product thumbnail with full detail metadata and adds lookups over its lists. Pricing
 * plans and referenced products each get a lazily built map cache that is not rebuilt when the
 * lists change, while getPricingPlan scans the list directly. Other helpers filter people by role,
 * pick the first guidance rating with optional localized text, and read a cached file size from
 * additional properties.
 */
package sdk.contentdirect.webservice.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.webservice.util.Enumerations;

public class ProductMetadata extends ProductThumbnail {
    public List<BundleGroupThumbnail> BundleGroups;
    public List<PricingPlan> PricingPlans;
    public String ProductionCompany;
    public String ProductionStatus;
    public List<ReferencedProduct> ReferencedProducts;
    public List<Integer> Recommendations;
    public String AdditionalInformationText;
    public String OriginalTitle;
    public String PlotSummary;
    public List<MediaThumbnail> RelatedMedia;
    public List<Integer> CrossSells;
    public List<AdditionalProperty> AdditionalProperties;
    public String ContentLanguages;
    public String AdTags;
    public String DistributorName;
    public String Copyright;
    public String Owner;
    public boolean ClosedCaptioning;
    public String SubtitleLanguages;
    public List<PersonThumbnail> People;
    public String DetailImageUrl;
    public Float PeerRating;
    public Integer PeerRatingCount;
    public String CssTarget;
    public java.util.List<InstanceProperty> InstanceProperties;
    public String RatingReason;
    public Integer PresentationTypeCode;
    public String Studio;
    public Integer ExternalRedemptionProviderId;
    public String SnippetDescription;
    public boolean EpisodesComplete;
    public Integer BoxOfficeGross;
    public String AdditionalInformationURL;
    public String ProductionCountry;
    public String AspectRatio;
    public String Tagline;
    public String Description;
    public String Genre;
    public List<PreviewThumbnail> Previews;
    public List<Integer> ContainingBundles;
    public List<BundleChild> BundleChildren;

    /**
     * Cached result of getFileSizeInBytes. It stays null after a failed parse, so the next call
     * searches again.
     */
    private Long mFileSizeInBytes;

    /** Map for fast lookup of pricing plans */
    private Map<Integer, PricingPlan> PricingPlanMap;

    /**
     * Built on the first getReferencedProductsMap call and then reused.
     */
    private HashMap<Integer, ProductThumbnail> mReferencedProductsMap;
    
    /**
     * Sets the pricing plan map. Not necessary to call in order to do lookups.
     * 
     * @param pricingPlanMap    The pricing plan list represented as a map, keyed by Id
     * @return                  The map
     */
    public Map<Integer, PricingPlan> setPricingPlanMap(Map<Integer, PricingPlan> pricingPlanMap) {
        // Replaces the cache outright. getPricingPlansMap returns whatever is set here, even if it
        // disagrees with PricingPlans, and getPricingPlan ignores it.
        this.PricingPlanMap = pricingPlanMap; 
        return this.PricingPlanMap; 
    }
    
    /**
     * @return
     *      Map<Integer, PricingPlan> - mapping of Id to pricing plan 
     */
    public Map<Integer, PricingPlan> getPricingPlansMap() {
        // Builds only when no map exists. With PricingPlans null the result stays null.
        if (PricingPlanMap == null)
            initializePricingPlanMap();
        
        return this.PricingPlanMap;
    }   
    
    /**
     * Rebuilds from PricingPlans on every call, keyed by Id, with a later plan replacing an
     * earlier one of the same Id. A null list leaves any current map untouched.
     */
    public void initializePricingPlanMap() {
        if (PricingPlans == null)
            return;
        
        // Map is created even if the list is empty, so later lookups don't rebuild it
        PricingPlanMap = new HashMap<>();
        for (PricingPlan pricingPlan : PricingPlans) {
            PricingPlanMap.put(pricingPlan.Id, pricingPlan);
        }
    }
    
    /**
     * Locate a pricing plan by Id.
     *
     * @param pricingPlanId     Pricing Plan Id
     * @return PricingPlan
     */
    public PricingPlan getPricingPlan(Integer pricingPlanId) {
        // Linear scan of the list rather than the map, so it reflects the current list. A null
        // argument returns null, and a plan with a null Id never matches.
        if (pricingPlanId != null && PricingPlans != null && PricingPlans.size() != 0) {
            for (PricingPlan pricingPlan : PricingPlans)
                if (pricingPlanId.equals(pricingPlan.Id))
                    return pricingPlan;
        }

        return null;
    }

    /**
     * Unlike the pricing plan map, this one is created even when ReferencedProducts is null, so
     * callers get an empty map in that case rather than null.
     */
    public HashMap<Integer, ProductThumbnail> getReferencedProductsMap() {
        if(mReferencedProductsMap==null) {
            mReferencedProductsMap = new HashMap<>();
            if(ReferencedProducts==null) return mReferencedProductsMap ;
            for (ReferencedProduct refProd : ReferencedProducts)
                mReferencedProductsMap.put(refProd.Key, refProd.Value);
        }
        return mReferencedProductsMap;
    }

    public ProductThumbnail getReferencedProduct(int key) {
        HashMap<Integer, ProductThumbnail> productsMap = getReferencedProductsMap();

        if (productsMap!=null && productsMap.containsKey(key))
            return productsMap.get(key);

        return null;
    }


    /**
     * Compares each person's role id to the given role by reference. Returns a new list, which is
     * empty when People is null or empty or nothing matches.
     */
    public List<PersonThumbnail> getPeopleByRole(Enumerations.PersonRole role){
        List<PersonThumbnail> personMatched = new ArrayList<>();
        if (ListUtil.isNotNullOrEmpty(People)){
            for (PersonThumbnail person : People){
                if (person.getRoleId()!=null && person.getRoleId()==role)
                    personMatched.add(person);
            }
        }

        return personMatched;
    }

	/**
	 * Uses only the first guidance rating's code. With the config flag set, the code's string form
	 * is looked up in cachedGuidanceRatings, which must then be non-null, and the code itself is
	 * the fallback. Null means there are no ratings.
	 */
	public String getGuidanceRatingAsString(HashMap<String,String> cachedGuidanceRatings, boolean getGuidanceRatingFromConfig) {
		if (GuidanceRatings != null && !GuidanceRatings.isEmpty()) {
			
            if (getGuidanceRatingFromConfig) {
            	String guidanceRatingLocalized = cachedGuidanceRatings.get(GuidanceRatings.get(0).Code.toString());
            	if (guidanceRatingLocalized != null) 
            		return guidanceRatingLocalized;
            	
            	return GuidanceRatings.get(0).Code.toString();
            }
			
			return GuidanceRatings.get(0).Code.toString();
		}
		return null;
	}


    /**
     * @deprecated Gets the file size of the product video. This is retrieved from the additional properties of the product metadata.
     */
    @Deprecated
	public Long getFileSizeInBytes() {
		// Takes the first value of the first property named by either size key, ignoring case. Any
		// exception during the search or parse is logged and leaves the cached size as it was.
		try{
			if(mFileSizeInBytes == null && AdditionalProperties != null){
				for (AdditionalProperty property : AdditionalProperties) {
					if(property.ExternalReference.equalsIgnoreCase("AndroidDeviceFileSizeInBytes")){
						mFileSizeInBytes = Long.parseLong(property.Values.get(0));
						break;
					}else if(property.ExternalReference.equalsIgnoreCase("DeviceFileSizeInBytes")){
						mFileSizeInBytes = Long.parseLong(property.Values.get(0));
						break;
					}
				}
			}
		}catch (Exception e) {
			SdkLog.getLogger().log(Level.WARNING, "Failed to parse device file size,", e);
		}
		
		return mFileSizeInBytes;
	}

    @Override
    public boolean isExternal() {
        // A product without an Id is treated as external.
        return Id == null;
    }
}
