/*
 * Full channel record that extends ChannelThumbnail with timestamps, status, segments, references,
 * device metadata, extra properties and live media. Status is a raw integer exposed through
 * getStatusEnum and setStatusEnum, which accept only ACTIVE and REMOVED.
 */
package sdk.contentdirect.webservice.models;

import com.cd.sdk.lib.models.Identifier;

import java.util.Date;
import java.util.List;

import sdk.contentdirect.webservice.util.Enumerations.StatusEnum;

public class Channel extends ChannelThumbnail {
    public Date Added;
    public Date Modified;
    public Integer Status;
    public Integer ContentItemId;
    public String TranslationLanguage;
    public Integer Weight;
    public List<Identifier> TargetingSegments;
    public List<Identifier> BrowseSegments;
    public List<Identifier> References;
    public List<DeviceMetadata> DeviceMetadata;
    public List<AdditionalProperty> AdditionalProperties;
    public List<ChannelMediaItem> LiveMedia;

    /**
     * Returns the mapped value for ACTIVE and REMOVED and null for any other code, so only those
     * two are reported.
     */
    public StatusEnum getStatusEnum() {
        StatusEnum status = StatusEnum.getEnum(Status);
        return (StatusEnum.ACTIVE == status || StatusEnum.REMOVED == status) ? status : null;
    }

    /**
     * Any other value, null included, is ignored and leaves Status as it was.
     */
    public void setStatusEnum(StatusEnum status){
        if(StatusEnum.ACTIVE == status || StatusEnum.REMOVED == status)
            this.Status = status.getValue();
    }
}
