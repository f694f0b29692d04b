/*
 * Summary of a channel brand: its descriptions, images and logos, the ids of its channels,
 * products and parent brands, storefront page references, device metadata and extra properties.
 * Status is a raw integer that the enum accessors limit to ACTIVE and REMOVED.
 */
package sdk.contentdirect.webservice.models;

import com.cd.sdk.lib.models.Identifier;

import java.util.Date;
import java.util.List;

import sdk.contentdirect.webservice.util.Enumerations.StatusEnum;

public class ChannelBrandThumbnail {
    public Identifier Id;
    public String Name;
    public String Description;
    public String ShortDescription;
    public String DetailImageUrl;
    public String ImageUrl;
    public String TranslationLanguage;
    public List<Integer> Channels;
    public List<Integer> Products;
    public List<Integer> ParentChannelBrandIds;
    public String LogoLightUrl;
    public String LogoDarkUrl;
    public String LogoColorUrl;
    public String StorefrontPageExternalReference;
    public String SecondaryStorefrontPageExternalReference;
    public Integer Status;
    public List<DeviceMetadata> DeviceMetadata;
    public List<AdditionalProperty> AdditionalProperties;
    public Integer Weight;
    public Date Modified;
    public String Language;

    /**
     * Returns the mapped enum when the status is ACTIVE or REMOVED and null otherwise;
     * setStatusEnum accepts only those same two values.
     */
    public StatusEnum getStatusEnum(){
        StatusEnum status = StatusEnum.getEnum(Status);

        return status == StatusEnum.ACTIVE || status == StatusEnum.REMOVED ? status : null;
    }

    /**
     * Any other value, null included, is ignored and Status keeps its previous value.
     */
    public void setStatusEnum(StatusEnum status){
        if(status == StatusEnum.ACTIVE || status == StatusEnum.REMOVED)
            this.Status = status.getValue();
    }
}
