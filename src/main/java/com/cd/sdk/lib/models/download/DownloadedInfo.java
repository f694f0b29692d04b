/*
 * Holds one media download as a row of an ORMLite table. Public fields marked @DatabaseField are
 * columns, while the fields after them without the annotation live only in memory and are not
 * restored when a row is read. Downloads are matched by equals on dbId, then ProductId, then
 * ProductExternalId, and the nested comparator sorts them by dbId. createDownloadsMapByDcId groups
 * a list by ProductDeliveryCapabilityId, clone copies fields into a fresh instance, and
 * checkAndGetContentFormatType turns the stored integer format into an enum, with a fallback when
 * none is set.
 */
package com.cd.sdk.lib.models.download;

import com.cd.sdk.lib.models.BaseModel;
import com.cd.sdk.lib.models.Constants;
import com.cd.sdk.lib.models.enums.Enums;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Wrapper class for a media download,
 * saved to a database table for persistence.
 */
@DatabaseTable(tableName = DownloadedInfo.TABLE_NAME)
public class DownloadedInfo extends BaseModel {
    public static final String TABLE_NAME = "download";

    /** Table name used by older databases. **/
    public static final String TABLE_NAME_OLD = "downloadedinfo";

    /**
     * Orders downloads by dbId, lowest first. Rows without a dbId come last.
     */
    public static class DownloadInfoDbIdComparer implements Comparator<DownloadedInfo> {
        /**
         * Returns only -1, 0 or 1 by comparing values instead of subtracting them, so no pair of
         * ids can overflow the result. Example: sorting dbIds 3, null, 1 gives 1, 3, null.
         */
        @Override
        public int compare(DownloadedInfo o1, DownloadedInfo o2) {
            // Stays 0 when both dbIds are null, so two downloads without ids rank equal in this
            // ordering.
            int x = 0;

            if (o1.dbId != null && o2.dbId != null)
            {
                // Uses equals rather than == because dbId is a boxed Integer, and == would compare
                // object identity for values outside the small cached range.
                if (o1.dbId.equals(o2.dbId))
                {
                    x = 0;
                }
                else if (o1.dbId < o2.dbId)
                {
                    x = -1;
                }
                else
                {
                    x = 1;
                }
            }
            else if (o1.dbId != null || o2.dbId != null)
            {
                // Exactly one dbId is null here, and the null side sorts after the other, so rows
                // that have not yet received a generated id fall to the end.
                x = o1.dbId == null ? 1 : -1;
            }

            return x;
        }
    }

    /**
     * ORMLite needs a no-argument constructor to build instances when reading rows, and clone also
     * uses it.
     */
    public DownloadedInfo()
    {

    }

    // database fields -----------------------------------------------------------------------------

    @DatabaseField(generatedId = true)
    public Integer dbId;
    @DatabaseField
    public String ClosedCaptionFilePath;
    @DatabaseField
    public String ClosedCaptionURL;
    @DatabaseField
    public Integer ContentFormatType;
    @DatabaseField
    public String ContentURL;
    @DatabaseField
    public Integer ContentType;
    /**
     * ENUM_INTEGER stores the constant's ordinal, so reordering or inserting constants in
     * Enums.CDDLStatus would change how existing rows read back.
     */
    @DatabaseField(dataType = DataType.ENUM_INTEGER)
    public Enums.CDDLStatus DownloadStatus;
    /**
     * Primitive columns such as these byte counts and the boolean flags hold 0 or false when
     * unset, unlike the Integer columns, which may be null.
     */
    @DatabaseField
    public long FileSizeDownloadedBytes;
    @DatabaseField
    public long FileSizeTotalBytes;
    @DatabaseField
    public boolean IsContentProtected = false;
    @DatabaseField
    public boolean IsReadyToPlay = false;
    @DatabaseField
    public boolean LicenseAcquired = false;
    @DatabaseField
    public String LocalVideoFilePath;
    @DatabaseField
    public Date FirstPlayDate;
    @DatabaseField
    public int PlaybackDuration;
    @DatabaseField
    public int PlaybackProgress;
    @DatabaseField
    public int PlaybackSecondsAvailable;
    @DatabaseField
    public Date ContentProgressDate;
    @DatabaseField
    public Date LicenseExpirationDate;
    @DatabaseField
    public String ScrubberVideoLocalPath;
    @DatabaseField
    public boolean IsHDQuality;
    @DatabaseField
    public String ProductThumbnailUrl;
    @DatabaseField
    public Integer LicensePostInitialPlaybackHours;

    // reference
    @DatabaseField
    public Integer ProductId;

    @DatabaseField
    public String ProductExternalId;

    @DatabaseField
    public String ProductExternalReferenceType;

    @DatabaseField
    public String PricingPlanExternalReference = null;

    @DatabaseField
    public String PricingPlanExternalReferenceType = null;

    @DatabaseField
    public String ProductName;

    @DatabaseField
    public Integer ProductSeasonNumber;

    @DatabaseField
    public String ProductSeriesName;

    @DatabaseField
    public Integer ProductEpisodeNumber;

    @DatabaseField
    public Integer ProductStructureTypeCode;

    @DatabaseField
    public Date ProductReferenceDate;

    @DatabaseField
    public String ProductGuidanceRating;

    @DatabaseField
    public String ProductShortDescription;

    @DatabaseField
    public Integer ProductSeasonId;

    @DatabaseField
    public Integer ProductSeriesId;

    @DatabaseField
    public Integer ProductGuidanceRatingCode;

    @DatabaseField
    public String ProductGuidanceRatingFormatted;

    @DatabaseField
    public boolean IsUltraviolet;

    @DatabaseField
    public String ProductIndexName;

    @DatabaseField
    public String ViewContentReference;

    /**
     * Grouping key for createDownloadsMapByDcId. It may be null, and downloads with a null value
     * share the map's null key.
     */
    @DatabaseField
    public Integer ProductDeliveryCapabilityId;

    @DatabaseField
    public Integer EntitledPricingPlanId;

    @DatabaseField
    public String AdditionalInfo;

    @DatabaseField
    public Integer ChromecastDCId;

    @DatabaseField
    public Integer MediaId;

    // id used to group downloads together
    @DatabaseField
    public String GroupId;

    @DatabaseField
    public Integer QueuePosition;

    @DatabaseField
    public String MaxBitratePresetKey;

    /**
     * The column default in the schema and the field initializer are both true, so a row or object
     * that never sets this flag counts as active.
     */
    @DatabaseField(defaultValue = "true")
    public boolean IsActive = true;

    @DatabaseField
    public boolean ViewingComplete;

    // stuff that is not saved ---------------------------------------------------------------------
    public String ErrorDescription;
    public boolean DownloadErrorOccured;


    /**
     * Starts at Integer.MAX_VALUE. clone does not copy this field, so a copy starts at that value
     * again.
     */
    public Integer manifestDownloadMaxBitRate = Integer.MAX_VALUE;
    /**
     * Optional sub status of the current operation.
     */
    public String SubStatus;

    /**
     * Builds a multi-line, tab-indented dump with one field per line, including the in-memory
     * SubStatus and bit rate. Null fields print as the text null.
     */
    @Override
    public String toString()
    {

        StringBuilder info = new StringBuilder();

        info.append("DownloadedInfo:\n");
        info.append("\tdbid: " + dbId + "\n");
        info.append("\tClosedCaptionFilePath: " + ClosedCaptionFilePath + "\n");
        info.append("\tClosedCaptionURL: " + ClosedCaptionURL + "\n");
        info.append("\tDownloadStatus: " + DownloadStatus + "\n");
        info.append("\tSubStatus: " + SubStatus + "\n");
        info.append("\tFileAmountDownloaded: " + FileSizeDownloadedBytes + "\n");
        info.append("\tFileTotalSize: " + FileSizeTotalBytes + "\n");
        info.append("\tIsContentProtected: " + IsContentProtected + "\n");
        info.append("\tIsReadyToPlay: " + IsReadyToPlay + "\n");
        info.append("\tLicenseAcquired: " + LicenseAcquired + "\n");
        info.append("\tLocalVideoFilePath: " + LocalVideoFilePath + "\n");
        info.append("\tContentURL: " + ContentURL + "\n");
        info.append("\tContentFormatType: " + ContentFormatType + "\n");

        info.append("\tStarting database fields added at Shared version: 5.6.AN.2\n");

        info.append("\tProductId: " + ProductId + "\n");
        info.append("\tProductExternalId: " + ProductExternalId + "\n");
        info.append("\tProductName: " + ProductName + "\n");
        info.append("\tProductIndexName: " + ProductIndexName + "\n");
        info.append("\tIsHDQuality: " + IsHDQuality + "\n");
        info.append("\tIsUltraviolet: " + IsUltraviolet + "\n");
        info.append("\tProductThumbnailUrl: " + ProductThumbnailUrl + "\n");

        info.append("\tProductSeasonNumber: " + ProductSeasonNumber + "\n");
        info.append("\tProductSeriesName: " + ProductSeriesName + "\n");
        info.append("\tProductEpisodeNumber: " + ProductEpisodeNumber + "\n");
        info.append("\tProductStructureTypeCode: " + ProductStructureTypeCode + "\n");
        info.append("\tProductReferenceDate: " + ProductReferenceDate + "\n");
        info.append("\tProductGuidanceRating: " + ProductGuidanceRating + "\n");
        info.append("\tProductShortDescription: " + ProductShortDescription + "\n");

        info.append("\tProductDeliveryCapabilityId: " + ProductDeliveryCapabilityId + "\n");
        info.append("\tProductSeasonId: " + ProductSeasonId + "\n");
        info.append("\tProductSeriesId: " + ProductSeriesId + "\n");
        info.append("\tProductGuidanceRatingCode: " + ProductGuidanceRatingCode + "\n");
        info.append("\tProductGuidanceRatingFormatted: " + ProductGuidanceRatingFormatted + "\n");
        info.append("\tBitRate: " + manifestDownloadMaxBitRate + "\n");
        info.append("\tEntitledPricingPlanId: " + EntitledPricingPlanId + "\n");
        info.append("\tContentType: " + ContentType + "\n");
        info.append("\tChromecastDCId" + ChromecastDCId+ "\n");
        info.append("\tAdditionalInfo" + AdditionalInfo+ "\n");
        info.append("\tMediaId" + MediaId == null ? "": MediaId+ "\n");
        info.append("\tProductExternalReferenceType" + ProductExternalReferenceType == null ? "":ProductExternalReferenceType + "\n");
        info.append("\tPricingPlanExternalReferenceType" + PricingPlanExternalReferenceType == null ? "":PricingPlanExternalReferenceType + "\n");
        info.append("\tGroupId" + GroupId == null ? "": GroupId+ "\n");
        info.append("\tQueuePosition" + QueuePosition!= null ? QueuePosition+ "\n": "");
        info.append("\tIsActive" + String.valueOf(IsActive) + "\n");
        info.append("\tMaxBitratePresetKey" + MaxBitratePresetKey + "\n");
        info.append("\tViewingComplete" + ViewingComplete);

        return info.toString();
    }

    /**
     * Create a hashmap of downloads grouped by product delivery capability ID
     * @param downloadList list of downloads
     * @return a hashmap of downloadedinfo lists grouped by integer product delivery capability ID
     */
    public static HashMap<Integer, List<DownloadedInfo>> createDownloadsMapByDcId(final List<DownloadedInfo> downloadList){
        // Each distinct ProductDeliveryCapabilityId, null included because HashMap allows a null
        // key, maps to a list of its downloads in input order. Example: A(dc 2), B(dc 5), C(dc 2)
        // give {2: [A, C], 5: [B]}. A null input list returns an empty map, never null.
        HashMap<Integer, List<DownloadedInfo>> retReplay = new HashMap<>();

        if (downloadList != null){
            // Each element must be non-null, since its ProductDeliveryCapabilityId is read
            // directly.
            for (final DownloadedInfo dl : downloadList){
                List<DownloadedInfo> dls = null;

                if (retReplay.containsKey(dl.ProductDeliveryCapabilityId)){
                    dls = retReplay.get(dl.ProductDeliveryCapabilityId);
                }
                else
                {
                    dls = new ArrayList<>();
                    // The new list goes into the map before the add below, so later members of
                    // this group reach the same list object.
                    retReplay.put(dl.ProductDeliveryCapabilityId, dls);
                }

                dls.add(dl);
            }
        }

        return retReplay;
    }

    /**
     * Builds a new instance with the no-argument constructor and assigns fields one by one,
     * without calling super.clone(). Object fields such as the Date values are shared with the
     * original, not copied, so mutating one Date affects both.
     */
    @Override
    public DownloadedInfo clone() {
        DownloadedInfo newOne = new DownloadedInfo();
        newOne.ContentProgressDate = ContentProgressDate;
        newOne.AdditionalInfo = AdditionalInfo;
        newOne.ChromecastDCId = ChromecastDCId;
        newOne.ClosedCaptionFilePath = ClosedCaptionFilePath;
        newOne.ClosedCaptionURL= ClosedCaptionURL;
        newOne.ContentType = ContentType;
        newOne.ContentURL= ContentURL;
        newOne.ContentFormatType= ContentFormatType;
        // dbId is copied as well, so the copy equals the original under equals and carries the
        // same row id.
        newOne.dbId= dbId;
        newOne.DownloadErrorOccured = DownloadErrorOccured;
        newOne.DownloadStatus = DownloadStatus;
        newOne.EntitledPricingPlanId = EntitledPricingPlanId;
        newOne.ErrorDescription = ErrorDescription;
        newOne.FileSizeDownloadedBytes= FileSizeDownloadedBytes;
        newOne.FileSizeTotalBytes = FileSizeTotalBytes;
        newOne.LicenseAcquired = LicenseAcquired;
        newOne.IsContentProtected = IsContentProtected;
        newOne.IsReadyToPlay = IsReadyToPlay;
        newOne.LocalVideoFilePath = LocalVideoFilePath;
        newOne.PlaybackDuration= PlaybackDuration;
        newOne.PlaybackProgress= PlaybackProgress;
        newOne.PlaybackSecondsAvailable = PlaybackSecondsAvailable;
        newOne.LicenseExpirationDate= LicenseExpirationDate;
        newOne.LicensePostInitialPlaybackHours = LicensePostInitialPlaybackHours;
        newOne.FirstPlayDate = FirstPlayDate;
        newOne.DownloadErrorOccured = DownloadErrorOccured;
        newOne.ProductId = ProductId;
        newOne.ProductExternalId = ProductExternalId;
        newOne.ProductExternalReferenceType = ProductExternalReferenceType;
        newOne.PricingPlanExternalReference = PricingPlanExternalReference;
        newOne.PricingPlanExternalReferenceType = PricingPlanExternalReferenceType;
        newOne.ProductName = ProductName;
        newOne.ProductIndexName = ProductIndexName;
        newOne.IsHDQuality = IsHDQuality;
        newOne.IsUltraviolet = IsUltraviolet;
        newOne.ProductThumbnailUrl = ProductThumbnailUrl;

        newOne.ProductSeasonNumber = ProductSeasonNumber;
        newOne.ProductSeriesName = ProductSeriesName;
        newOne.ProductEpisodeNumber = ProductEpisodeNumber;
        newOne.ProductStructureTypeCode = ProductStructureTypeCode;
        newOne.ProductReferenceDate = ProductReferenceDate;
        newOne.ProductGuidanceRating = ProductGuidanceRating;
        newOne.ProductShortDescription = ProductShortDescription;

        newOne.ProductDeliveryCapabilityId = ProductDeliveryCapabilityId;
        newOne.ProductSeasonId = ProductSeasonId;
        newOne.ProductSeriesId = ProductSeriesId;
        newOne.ProductGuidanceRatingCode = ProductGuidanceRatingCode;
        newOne.ProductGuidanceRatingFormatted = ProductGuidanceRatingFormatted;
        newOne.SubStatus = SubStatus;
        newOne.MediaId = MediaId;
        newOne.ViewingComplete = ViewingComplete;
        newOne.IsActive = IsActive;
        newOne.MaxBitratePresetKey = MaxBitratePresetKey;
        newOne.GroupId = GroupId;
        newOne.QueuePosition = QueuePosition;
        newOne.ScrubberVideoLocalPath = ScrubberVideoLocalPath;
        newOne.ViewContentReference = ViewContentReference;

        return newOne;
    }

    /**
     * Two downloads match on the first rule that applies: the same non-null dbId; otherwise this
     * ProductId non-null, non-zero and equal to the other's; otherwise this ProductExternalId
     * non-blank and equal. Example: dbIds 5 and null with ProductId 42 on both give true through
     * the second rule. Only this object's values are checked for null, zero or blank. Any argument
     * that is not a DownloadedInfo, including null, gives false.
     */
    @Override
    public boolean equals(Object o) {

        boolean ret = false;

        if (o instanceof  DownloadedInfo)
        {
            DownloadedInfo other = (DownloadedInfo)o;

            if (dbId != null && other.dbId != null && dbId.equals(other.dbId))
            {
                ret = true;
            }
            else if (ProductId != null && ProductId.intValue() != 0 && ProductId.equals(other.ProductId))
            {
                ret = true;
            }
            else if (ProductExternalId != null && ProductExternalId.trim().length() > 0 && ProductExternalId.equals(other.ProductExternalId))
            {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Returns the content format type, or the default format when none is set.
     * @return the media format type
     */
    public Enums.MediaFormatType checkAndGetContentFormatType()
    {
        // Starts from Constants.DEFAULT_MEDIA_FORMAT and replaces it only when a format code is
        // stored.
        Enums.MediaFormatType ret = Constants.DEFAULT_MEDIA_FORMAT;

        // The null check must come first, because comparing a null Integer with 0 unboxes it and
        // throws NullPointerException. A code of zero is treated the same as unset.
        if (ContentFormatType != null && ContentFormatType != 0)
        {
            // Only reached with a non-zero code. Handling of an unknown code is left to
            // Enums.MediaFormatType.getEnum.
            ret = Enums.MediaFormatType.getEnum(ContentFormatType);
        }

        return ret;
    }

}
