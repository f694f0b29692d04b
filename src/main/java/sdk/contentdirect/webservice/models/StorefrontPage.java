package sdk.contentdirect.webservice.models;

import java.util.List;

/**
 * A storefront page extended with its featured items and buckets.
 */
public class StorefrontPage extends StorefrontPageThumbnail {
    // Collection of featured items associated with the page.
    public List<StorefrontPageFeaturedItem> FeaturedItems;
    // Content bucket associated with the page.
    public List<StorefrontPageContentBucket> Buckets;

    /**
     * Returns the first bucket whose first catalog item is a brand, or null when none matches.
     * Throws if Buckets is null.
     */
    public StorefrontPageContentBucket getChannelBrandBucket(){
        for(StorefrontPageContentBucket bucket : Buckets) {
            if(bucket.isChannelBrandBucket()) return bucket;
        }
        return null;
    }
}
