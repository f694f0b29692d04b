/*
 * Describes one storefront page bucket and classifies it. The product, channel-brand and channel
 * tests read only the EntityType of the first catalog item, so a mixed list is classified by its
 * head. A bucket that fails all three, including one with a null or empty list, counts as a
 * playlist. The saved-search and content-view tests use ContentType instead.
 */
package sdk.contentdirect.webservice.models;

import com.cd.sdk.lib.models.Identifier;
import com.cd.sdk.lib.models.enums.Enums;

import java.util.List;

import sdk.contentdirect.common.utilities.ListUtil;

public class StorefrontPageContentBucket {
    public String Name;
    public String DisplayType;
    public String BackgroundImageUrl;
    public StorefrontPageContentType ContentType;
    public List<CatalogItem> CatalogItems;
    public Integer Id;
    public Identifier ContentSourceId;
    public Integer CategoryId;

    public boolean isProductBucket() {
        return ListUtil.isNotNullOrEmpty(CatalogItems) && Enums.CatalogItemTypeEnum.PRODUCT.equals(Enums.CatalogItemTypeEnum.getEnum(CatalogItems.get(0).EntityType));
    }

    public boolean isChannelBrandBucket(){
        return ListUtil.isNotNullOrEmpty(CatalogItems) && Enums.CatalogItemTypeEnum.BRAND.equals(Enums.CatalogItemTypeEnum.getEnum(CatalogItems.get(0).EntityType));
    }

    public boolean isChannelBucket(){
        return ListUtil.isNotNullOrEmpty(CatalogItems) && Enums.CatalogItemTypeEnum.CHANNELS.equals(Enums.CatalogItemTypeEnum.getEnum(CatalogItems.get(0).EntityType));
    }

    public boolean isPlaylistBucket(){
        return !isProductBucket() && !isChannelBrandBucket() && !isChannelBucket();
    }

    /**
     * This calls equals on ContentType directly, so ContentType must be non-null.
     */
    public boolean isSavedSearchBucket(){
       return this.ContentType.equals(StorefrontPageContentType.SearchFilter);
    }

    public boolean isContentViewBucket(){
        return this.ContentType.equals(StorefrontPageContentType.ContentView);
    }
}
