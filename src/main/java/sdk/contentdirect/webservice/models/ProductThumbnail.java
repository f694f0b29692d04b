package sdk.contentdirect.webservice.models;

import java.util.Date;
import java.util.List;

/**
 * Represents a minimal set of information for a product. Provides a lightweight entity to use
 * when summary information is needed.
 */
public class ProductThumbnail {

    /**
     * Wrapper type, so null means the value was not supplied rather than false.
     */
    public Boolean AllowMultiplePurchases;
    // For episodic products, the number of the product in the season
    public Integer EpisodeNumber;
    // The product's sku
    public String ExternalId;
    // The set of external references for the product
    public List<ExternalReference> ExternalReferences;
    // List of guidance ratings that are applicable to the product
    public List<GuidanceRatingThumbnail> GuidanceRatings;
    // URL Target for the product
    public String HtmlTarget;
    // The id of the product
    public Integer Id;
    // Image url for the product
    public String ImageUrl;
    // Indexed by name
    public String IndexName;
    // The name of the product
    public String Name;
    // A generic date to use for either making sorting easier (based on type of product) or for display.
    // It's not recommended to use this for a release date, but instead use the ReleaseDate property
    public Date ReferenceDate;
    // The release date of the product
    public Date ReleaseDate;
    // The runtime of the product
    public Integer Runtime;
    // URL Target for the associated season for this product
    public String SeasonHtmlTarget;
    // The id of the associated season for this product
    public Integer SeasonId;
    // The name of the associated season for this product
    public String SeasonName;
    // Represents the season number of the product.
    public Integer SeasonNumber;
    // URL Target for the associated series for this product
    public String SeriesHtmlTarget;
    // The id of the associated series for this product.
    public Integer SeriesId;
    // The name of the associated series for this product.
    public String SeriesName;
    // The product's description
    public String ShortDescription;
    // For episodic products, true if this product is available by itself otherwise false. Non-episodic
    // products will have a value of true
    public Boolean Standalone;
    // Represents what type of structure this product is in.
    public Integer StructureType;
    // Thumbnail image url for the product
    public String ThumbnailUrl;
    // Used for sorting products. This is a non-zero based number
    public Integer DisplayOrder;
    // Represents the line of business this product resides in.
    public Integer LineOfBusiness;
    // The page id of the product.
    public Double PageId;
    // The channelBrandId that this product's associated with
    public Integer ChannelBrandId;

    /**
     * No-argument constructor so the model can be created empty and filled field by field.
     */
    public ProductThumbnail() {}

    /**
     * Copies every field one by one; lists and dates are assigned by reference, so the copy shares
     * them with the source. A field added to the class must also be added here or the copy will
     * drop it.
     */
    public ProductThumbnail(ProductThumbnail productThumbnail) {
        this.AllowMultiplePurchases = productThumbnail.AllowMultiplePurchases;
        this.EpisodeNumber = productThumbnail.EpisodeNumber;
        this.ExternalId = productThumbnail.ExternalId;
        this.ExternalReferences = productThumbnail.ExternalReferences;
        this.GuidanceRatings = productThumbnail.GuidanceRatings;
        this.HtmlTarget = productThumbnail.HtmlTarget;
        this.Id = productThumbnail.Id;
        this.ImageUrl = productThumbnail.ImageUrl;
        this.IndexName = productThumbnail.IndexName;
        this.Name = productThumbnail.Name;
        this.ReferenceDate = productThumbnail.ReferenceDate;
        this.ReleaseDate = productThumbnail.ReleaseDate;
        this.Runtime = productThumbnail.Runtime;
        this.SeasonHtmlTarget = productThumbnail.SeasonHtmlTarget;
        this.SeasonId = productThumbnail.SeasonId;
        this.SeasonName = productThumbnail.SeasonName;
        this.SeasonNumber = productThumbnail.SeasonNumber;
        this.SeriesHtmlTarget = productThumbnail.SeriesHtmlTarget;
        this.SeriesId = productThumbnail.SeriesId;
        this.SeriesName = productThumbnail.SeriesName;
        this.ShortDescription = productThumbnail.ShortDescription;
        this.Standalone = productThumbnail.Standalone;
        this.StructureType = productThumbnail.StructureType;
        this.ThumbnailUrl = productThumbnail.ThumbnailUrl;
        this.DisplayOrder = productThumbnail.DisplayOrder;
        this.LineOfBusiness = productThumbnail.LineOfBusiness;
        this.PageId = productThumbnail.PageId;
        this.ChannelBrandId = productThumbnail.ChannelBrandId;
    }

    /**
     * Returns the first rating whose CategoryCode matches a code, trying codes in the order given,
     * so earlier codes win. Example: codes [5, 3] with ratings for 3 and 5 returns the rating for
     * 5. With no match, or null codes, falls back to the first rating; returns null only when
     * there are no ratings.
     */
    public GuidanceRatingThumbnail getGuidanceRatingThumbnail(List<Integer> categoryCodes) {
        if(GuidanceRatings == null || GuidanceRatings.isEmpty()) return null;
        if (categoryCodes != null) {
            for (Integer code : categoryCodes) {
                for (GuidanceRatingThumbnail rating : GuidanceRatings) {
                    // code.equals keeps a null CategoryCode from matching; a null entry in
                    // categoryCodes would throw here.
                    if (code.equals(rating.CategoryCode)) {
                        return rating;
                    }
                }
            }
        }
        return GuidanceRatings.get(0);
    }

    /**
     * An item counts as external only when it has no internal Id but does carry an ExternalId.
     */
    public boolean isExternal() {
        return this.Id == null && this.ExternalId != null;
    }

    /**
     * True for any non-empty ExternalReferences list; the references themselves are not inspected.
     */
    public boolean hasSubscriptionExternalType() {
        return ExternalReferences != null && ExternalReferences.size() > 0;
    }
}
