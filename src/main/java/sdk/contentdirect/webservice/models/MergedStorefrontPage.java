/*
 * Joins a storefront page metadata response with its context response and exposes filtered views
 * of them: the pages, featured items and products that the context leaves qualified, plus lookups
 * for channels, brands and content views. mergeResponses is empty, so nothing is combined at
 * construction. Each getter builds its view on first use and caches it in a field. The product map
 * is the shared filter that the featured-item and catalog-item getters read through
 * getQualifiedProductsMap. Getters that check isInitialized() return their cached field, null at
 * first, while it is false, and try again on the next call.
 */
package sdk.contentdirect.webservice.models;

import com.cd.sdk.lib.models.enums.Enums;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.webservice.message.RetrieveStorefrontPageContext;
import sdk.contentdirect.webservice.message.RetrieveStorefrontPageMetadata;

public class MergedStorefrontPage extends MergedBase<RetrieveStorefrontPageMetadata.Response, RetrieveStorefrontPageContext.Response>
{
    /**
     * Maps product id to thumbnail for each metadata product not listed as non-qualified; once
     * built it is never rebuilt, even if empty.
     */
    private HashMap<Integer, ProductThumbnail> mQualifiedProductsMap;
    private List<StorefrontPageFeaturedItem> mQualifiedStorefrontPageFeaturedItems;
    private List<StorefrontPageThumbnail> mQualifiedStorefrontPages;
    /**
     * Holds every metadata channel by id; unlike the page and product caches, it is rebuilt on any
     * call while empty.
     */
    private Map<Integer, ChannelThumbnail> mAllChannelMap;
    /**
     * Holds the channels of mChannelThumbnailsBucket, in that bucket's catalog order.
     */
    private Map<Integer, ChannelThumbnail> mChannelThumbnailsMap;
    /**
     * The bucket whose channels are cached; getChannels compares it by reference.
     */
    private StorefrontPageContentBucket mChannelThumbnailsBucket;
    private Map<Integer, ChannelBrandThumbnail> mChannelBrandsMap;

    public MergedStorefrontPage(RetrieveStorefrontPageMetadata.Response page, RetrieveStorefrontPageContext.Response context)
    {
        super(page, context);
    }

    /**
     * Left empty: every derived view is built lazily by the getters below instead.
     */
    @Override
    protected void mergeResponses()
    {

    }

    public StorefrontPage getStorefrontPage()
    {
        // Null when there is no metadata response, which getCurrentPageChannelBrandContext checks
        // before reading ChannelBrandId.
        return metadataResponse != null ? metadataResponse.Page : null;
    }

    public List<StorefrontPageThumbnail> getQualifiedStorefrontPages()
    {
        //Check lazy init
        if (null == mQualifiedStorefrontPages && isInitialized())
        {
            mQualifiedStorefrontPages = new ArrayList<>();

            if (metadataResponse.Pages != null)
            {
                for (StorefrontPageThumbnail storefrontPage : metadataResponse.Pages)
                {
                    // A null id list means no filter, so every page qualifies, while an empty list
                    // means none do; for example, pages 1, 2, 3 with ids [2] give only page 2.
                    if (contextResponse.QualifiedStorefrontPageIds == null)
                    {
                        mQualifiedStorefrontPages.add(storefrontPage);
                    }
                    else if (contextResponse.QualifiedStorefrontPageIds.contains(storefrontPage.Id))
                    {
                        mQualifiedStorefrontPages.add(storefrontPage);
                    }
                }
            }
        }

        return mQualifiedStorefrontPages;
    }

    public List<StorefrontPageFeaturedItem> getQualifiedStorefrontPageFeaturedItems()
    {
        // Check lazy init
        if (null == mQualifiedStorefrontPageFeaturedItems && isInitialized())
        {
            mQualifiedStorefrontPageFeaturedItems = new ArrayList<>();

            // Add the qualified storefrontfeatured items to the list
            if (null != metadataResponse.Page
                    && null != metadataResponse.Page.FeaturedItems)
            {
                for (StorefrontPageFeaturedItem item : metadataResponse.Page.FeaturedItems)
                {
                    // Keeps item order and drops items whose product is not qualified; this call
                    // may build the product map first.
                    if (getQualifiedProductsMap().containsKey(item.ProductId))
                    {
                        mQualifiedStorefrontPageFeaturedItems.add(item);
                    }
                }
            }
        }

        return mQualifiedStorefrontPageFeaturedItems;
    }

    public boolean hasQualifiedProducts()
    {
        // True once at least one metadata product survives the non-qualified filter.
        return this.getQualifiedProductsMap().size() > 0;
    }

    public HashMap<Integer, ProductThumbnail> getQualifiedProductsMap()
    {
        if (null == mQualifiedProductsMap && isInitialized())
        {
            mQualifiedProductsMap = new HashMap<>();

            // Replaces a null list on the shared context response itself, so later readers of
            // NonQualifiedProductIds see an empty list, not null.
            if (contextResponse.NonQualifiedProductIds == null)
            {
                contextResponse.NonQualifiedProductIds = new ArrayList<>();
            }

            // Products is iterated without a null check, so it must be set once initialized; for
            // example, products 10, 11, 12 with non-qualified [11] give keys 10 and 12, and a
            // repeated key keeps the later thumbnail.
            for (Products product : metadataResponse.Products)
            {
                if (!contextResponse.NonQualifiedProductIds.contains(product.Key))
                {
                    mQualifiedProductsMap.put(product.Key, product.Value);
                }
            }
        }

        return mQualifiedProductsMap;
    }

    /**
     * Maps catalog items to qualified thumbnails in catalog order, skipping non-product items and
     * unqualified products. It returns null when not initialized or catalogItems is null, and an
     * empty list when nothing matches. The thumbnails are the same objects held in the product
     * map.
     */
    public List<ProductThumbnail> getQualifiedProducts(List<CatalogItem> catalogItems)
    {
        List<ProductThumbnail> products = null;

        if (isInitialized() && catalogItems != null)
        {
            products = new ArrayList<>();

            for (CatalogItem catalogItem : catalogItems)
            {
                // EntityId is unboxed with intValue, so a product-type item must have a non-null
                // EntityId.
                if (null != catalogItem.EntityType
                        && catalogItem.EntityType.equals(Enums.CatalogItemTypeEnum.PRODUCT.getValue())
                        && getQualifiedProductsMap().containsKey(catalogItem.EntityId.intValue()))
                {
                    products.add(getQualifiedProductsMap().get(catalogItem.EntityId.intValue()));
                }
            }
        }

        return products;
    }

    /**
     * Uses the same selection as getQualifiedProducts, but each result is a new ProductThumbnail
     * built from the cached one, with Name and ImageUrl overridden by the catalog item's non-null
     * DisplayName and ImageUrl.
     */
    public List<ProductThumbnail> getQualifiedProductsOverridingCatalogImageUrl(List<CatalogItem> catalogItems)
    {
        List<ProductThumbnail> products = null;
        if (isInitialized() && catalogItems != null)
        {
            products = new ArrayList<>();

            ProductThumbnail product;

            for (CatalogItem catalogItem : catalogItems)
            {
                if (null != catalogItem.EntityType
                        && catalogItem.EntityType.equals(Enums.CatalogItemTypeEnum.PRODUCT.getValue())
                        && getQualifiedProductsMap().containsKey(catalogItem.EntityId.intValue()))
                {
                    // Assigning to the new object leaves the cached map entry untouched, so other
                    // callers still see the original name and image.
                    product = new ProductThumbnail(getQualifiedProductsMap().get(catalogItem.EntityId.intValue()));

                    if (catalogItem.DisplayName != null)
                    {
                        product.Name = catalogItem.DisplayName;
                    }

                    if (catalogItem.ImageUrl != null)
                    {
                        product.ImageUrl = catalogItem.ImageUrl;
                    }

                    products.add(product);
                }
            }
        }

        return products;
    }

    /**
     * Builds the brand map keyed by Key and rebuilds it on every call while it is null or empty;
     * if the guard fails, whatever is cached, possibly null, is returned.
     */
    public Map<Integer, ChannelBrandThumbnail> getChannelBrands()
    {
        if (mChannelBrandsMap == null || mChannelBrandsMap.size() <= 0)
        {
            if (isInitialized() && metadataResponse.ChannelBrands != null)
            {
                mChannelBrandsMap = new HashMap<>();

                for (ChannelBrands channelBrands : metadataResponse.ChannelBrands)
                {
                    mChannelBrandsMap.put(channelBrands.Key, channelBrands.Value);
                }
            }
        }

        return mChannelBrandsMap;
    }

    /**
     * Get the content views for the bucket
     */
    public List<ContentView> getBucketContentViews(StorefrontPageContentBucket bucket)
    {
        // An immutable empty list when no entry matches, so callers may iterate the result but not
        // add to it.
        List<ContentView> contentViews = Collections.emptyList();

        // There is no isInitialized check here, so contextResponse and its ContentViews must
        // already be non-null.
        for (StorefrontPageBucketContentViews bucketViews : contextResponse.ContentViews)
        {
            // The loop does not stop at a match, so if several entries share this bucket id the
            // last one wins.
            if (bucketViews.StorefrontPageBucketId.equals(bucket.Id))
            {
                contentViews = bucketViews.ContentViewList;
            }
        }

        return contentViews;
    }

    public Map<Integer, ChannelThumbnail> getAllChannelsMap()
    {
        // There is no isInitialized check here, so metadataResponse.Channels must be non-null.
        if (mAllChannelMap == null || mAllChannelMap.size() <= 0)
        {
            mAllChannelMap = new HashMap<>();

            for (Channels channels : metadataResponse.Channels)
            {
                mAllChannelMap.put(channels.Key, channels.Value);
            }
        }

        return mAllChannelMap;
    }

    /**
     * The cache holds the channels of the last bucket passed; passing a different bucket
     * rebuilds it.
     */
    public Map<Integer, ChannelThumbnail> getChannels(StorefrontPageContentBucket bucket)
    {
        // The comparison is by reference, so passing an equal but distinct bucket object still
        // clears the cache.
        if (mChannelThumbnailsBucket != bucket)
        {
            mChannelThumbnailsBucket = bucket;
            mChannelThumbnailsMap = null;
        }

        if (mChannelThumbnailsMap == null || mChannelThumbnailsMap.size() <= 0)
        {
            // bucket must be non-null here; if the guard below fails, the cached value, null or
            // empty, is returned.
            List<CatalogItem> catalogItems = bucket.CatalogItems;

            if (isInitialized() && metadataResponse.Channels != null && catalogItems != null)
            {
                // LinkedHashMap keeps catalog order: items for channels 7 then 3 give keys 7, 3
                // whatever the metadata order, and a channel listed twice keeps its first
                // position.
                mChannelThumbnailsMap = new LinkedHashMap<>();

                // Each catalog item is compared with every metadata channel, so the work grows
                // with items times channels.
                for (CatalogItem catalogItem : catalogItems)
                {
                    for (Channels channels : metadataResponse.Channels)
                    {
                        if (catalogItem != null
                                && null != catalogItem.EntityType
                                && catalogItem.EntityType.equals(Enums.CatalogItemTypeEnum.CHANNELS.getValue())
                                && channels != null
                                && channels.Key != null
                                && catalogItem.EntityId.intValue() == channels.Key.intValue())
                        {
                            mChannelThumbnailsMap.put(channels.Key, channels.Value);
                        }
                    }
                }
            }
        }

        return mChannelThumbnailsMap;
    }

    public ChannelBrandContext getCurrentPageChannelBrandContext()
    {
        // Returns the first context whose Id equals the page's ChannelBrandId, or null when the
        // page, its brand id or the context list is missing or empty, or when nothing matches.
        if (getStorefrontPage() != null
                && getStorefrontPage().ChannelBrandId != null
                && ListUtil.isNotNullOrEmpty(contextResponse.ChannelBrandContexts))
        {
            for (ChannelBrandContext context : contextResponse.ChannelBrandContexts)
            {
                if (context.Id != null && context.Id.equals(getStorefrontPage().ChannelBrandId))
                {
                    return context;
                }
            }
        }

        return null;
    }
}
