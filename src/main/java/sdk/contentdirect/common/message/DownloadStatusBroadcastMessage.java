/*
 * Parcelable snapshot of one download's state, sent in broadcasts so receivers can react to status
 * changes. It is filled either through setters or from a DownloadedInfo, optionally with a
 * DRMDownloadException supplying error details. Enum values such as status and exception type are
 * held as ordinals and turned back into enums by their getters. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, with nullable Integers carried
 * behind a presence byte.
 */
package sdk.contentdirect.common.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

public class DownloadStatusBroadcastMessage implements Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. A presence byte of 0 restores a
     * null Integer; otherwise the int that follows is read. Adding or moving a field needs the
     * same change in both methods, or every later field is read from the wrong position.
     */
    protected DownloadStatusBroadcastMessage(Parcel in) {
        entitlementId = in.readString();
        downloadStatus = in.readInt();
        downloadSubStatus = in.readString();
        contentUrl = in.readString();
        downloadedInfoId = in.readInt();
        if (in.readByte() == 0) {
            downloadedProductId = null;
        } else {
            downloadedProductId = in.readInt();
        }
        fileSizeTotalBytes = in.readLong();
        fileSizeDownloadedBytes = in.readLong();
        localVideoFilePath = in.readString();
        errorMessage = in.readString();
        downloadExceptionType = in.readInt();
        playbackDuration = in.readInt();
        playbackSecondsAvailable = in.readInt();
        localCCFilePath = in.readString();
        productExternalId = in.readString();
        if (in.readByte() == 0) {
            contentType = null;
        } else {
            contentType = in.readInt();
        }
        additionalInfo = in.readString();
        groupId = in.readString();
        contentProtected = in.readByte() != 0;
        if (in.readByte() == 0) {
            contentFormatType = null;
        } else {
            contentFormatType = in.readInt();
        }
        downloadDeleteStatusUpdated = in.readByte() != 0;
        if (in.readByte() == 0) {
            downloadExceptionSubCode = null;
        } else {
            downloadExceptionSubCode = in.readInt();
        }
        viewContentReference = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel, for example when the message is taken
     * out of an Intent extra.
     */
    public static final Creator<DownloadStatusBroadcastMessage> CREATOR = new Creator<DownloadStatusBroadcastMessage>() {
        @Override
        public DownloadStatusBroadcastMessage createFromParcel(Parcel in) {
            return new DownloadStatusBroadcastMessage(in);
        }

        @Override
        public DownloadStatusBroadcastMessage[] newArray(int size) {
            return new DownloadStatusBroadcastMessage[size];
        }
    };

    /**
     * Neither DownloadedInfo constructor sets this field; only setEntitlementId fills it.
     */
    private String entitlementId;

    /**
     * Ordinal of an Enums.CDDLStatus value; getCDDLStatus turns it back into the enum.
     */
    private int downloadStatus;
    private String downloadSubStatus;
    private String contentUrl;

    /**
     * Stays 0 when the source DownloadedInfo has a null dbId. The broadcast receiver matches
     * messages to downloads by this id.
     */
    private int downloadedInfoId;
    /**
     * Nullable, so in the Parcel it travels behind a presence byte, as do contentType,
     * contentFormatType and downloadExceptionSubCode.
     */
    private Integer downloadedProductId;
    private String productExternalId;
    private long fileSizeTotalBytes;
    private long fileSizeDownloadedBytes;
    private String localVideoFilePath;
    private String errorMessage;
    /**
     * Ordinal of an Enums.CDDRMDownloadExceptionType. It stays 0 when no exception type was given,
     * and getDownloadExceptionType then reports the first constant.
     */
    private int downloadExceptionType;

    private int playbackDuration;
    private int playbackSecondsAvailable;
    private String localCCFilePath;
    private Integer contentType;
    private String additionalInfo;

    private boolean contentProtected;
    private Integer contentFormatType;
    /**
     * Filled from DownloadedInfo.IsActive by the DownloadedInfo constructor.
     */
    private boolean downloadDeleteStatusUpdated;

    private Integer downloadExceptionSubCode;
    private String groupId;
    private String viewContentReference;

    /**
     * Empty instance for callers that fill fields through setters; every field keeps its default
     * of null, 0 or false.
     */
    public DownloadStatusBroadcastMessage()
    {
    }

    /**
     * Copies the download's current state, storing the status enum by ordinal and the database id
     * only when it is not null. Entitlement id and error fields are left unset.
     */
    public DownloadStatusBroadcastMessage(DownloadedInfo downloadInfo) {
        if (downloadInfo.dbId != null) {
            setDownloadedInfoId(downloadInfo.dbId);
        }
        // ordinal() ties the stored value to the enum's declaration order, the same order
        // getCDDLStatus uses to decode it.
        setDownloadstatus(downloadInfo.DownloadStatus.ordinal());
        setFileSizeTotalBytes(downloadInfo.FileSizeTotalBytes);
        setFileSizeDownloadedBytes(downloadInfo.FileSizeDownloadedBytes);
        setLocalVideoFilePath(downloadInfo.LocalVideoFilePath);
        setDownloadedProductId(downloadInfo.ProductId);
        setPlaybackDuration(downloadInfo.PlaybackDuration);
        setPlaybackSecondsAvailable(downloadInfo.PlaybackSecondsAvailable);
        setLocalCCFilePath(downloadInfo.ClosedCaptionFilePath);
        setProductExternalId(downloadInfo.ProductExternalId);
        setContentType(downloadInfo.ContentType);
        setAdditionalInfo(downloadInfo.AdditionalInfo);
        setDownloadSubStatus(downloadInfo.SubStatus);
        setGroupId(downloadInfo.GroupId);
        setContentProtected(downloadInfo.IsContentProtected);
        setContentUrl(downloadInfo.ContentURL);
        setContentFormatType(downloadInfo.ContentFormatType);
        setDownloadDeleteStatusUpdated(downloadInfo.IsActive);
        setViewContentReference(downloadInfo.ViewContentReference);
    }

    /**
     * Adds error details on top of the state copy. The message is set whenever an exception is
     * given, but type and sub-code only when the exception has a type. So a typeless exception
     * leaves downloadExceptionType at 0.
     */
    public DownloadStatusBroadcastMessage(DownloadedInfo downloadInfo, DRMDownloadException exception) {
        this(downloadInfo);
        if (exception != null) {
            setErrorMessage(exception.message);
            if(exception.exceptionType != null) {
                setDownloadExceptionType(exception.exceptionType);
                setDownloadExceptionSubCode(exception.errorSubCode);
            }
        }

    }

    public int getPlaybackDuration() {
        return playbackDuration;
    }

    public void setPlaybackDuration(int playbackDuration) {
        this.playbackDuration = playbackDuration;
    }

    public int getPlaybackSecondsAvailable() {
        return playbackSecondsAvailable;
    }

    public void setPlaybackSecondsAvailable(int playbackSecondsAvailable) {
        this.playbackSecondsAvailable = playbackSecondsAvailable;
    }


    //region Setters and Getters
    public String getEntitlementId() {
        return entitlementId;
    }

    public void setEntitlementId(String entitlementId) {
        this.entitlementId = entitlementId;
    }

    //region Local File Paths
    public void setLocalCCFilePath(String localCCFilePath) {
        this.localCCFilePath = localCCFilePath;
    }

    public String getLocalCCFilePath() {
        return localCCFilePath;
    }
    //endregion

    public Integer getDownloadedProductId() {
        return downloadedProductId;
    }



    public void setDownloadedProductId(Integer downloadedProductId) {
        this.downloadedProductId = downloadedProductId;
    }

    public void setProductExternalId(String externalId) {
        productExternalId = externalId;
    }

    public String getProductExternalId() {
        return productExternalId;
    }



    /**
     * Raw ordinal form of the status; getCDDLStatus gives the enum value.
     */
    public int getDownloadstatus() {
        return downloadStatus;
    }

    public void setDownloadstatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setDownloadSubStatus(String downloadSubStatus) {
        this.downloadSubStatus = downloadSubStatus;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDownloadSubStatus() {
        return downloadSubStatus;
    }

    public long getFileSizeTotalBytes() {
        return fileSizeTotalBytes;
    }
    public void setFileSizeTotalBytes(long fileSizeTotalBytes) {
        this.fileSizeTotalBytes = fileSizeTotalBytes;
    }

    public long getFileSizeDownloadedBytes() {
        return fileSizeDownloadedBytes;
    }
    public void setFileSizeDownloadedBytes(long fileSizeDownloadedBytes) {
        this.fileSizeDownloadedBytes = fileSizeDownloadedBytes;
    }

    public String getLocalVideoFilePath() {
        return localVideoFilePath;
    }
    public void setLocalVideoFilePath(String localVideoFilePath) {
        this.localVideoFilePath = localVideoFilePath;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // Summarizes only the ids, status ordinal and byte counts; the other fields are not
        // included.
        return
		"EntitlementId = " + getEntitlementId() + "/n" +
		"DownloadInfoId = " + getDownloadedInfoId() + "/n" +
		"DownloadStatus = " + getDownloadstatus() + "/n" +
		"FileSizeTotalBytes = " + getFileSizeTotalBytes() + "/n" +
		"FileSizeDownloadedBytes = " + getFileSizeDownloadedBytes() + "/n";
    }

    /**
     * Indexes Enums.CDDLStatus.values() by the stored ordinal, so sender and receiver must share
     * the same enum order. An out-of-range value throws ArrayIndexOutOfBoundsException.
     */
    public Enums.CDDLStatus getCDDLStatus() {
        return Enums.CDDLStatus.values()[downloadStatus];
    }


 	public int getDownloadedInfoId() {
		return downloadedInfoId;
	}

	public void setDownloadedInfoId(int downloadedInfoId) {
		this.downloadedInfoId =  downloadedInfoId;
	}

    /**
     * Same ordinal lookup as getCDDLStatus. When no type was set, the stored 0 yields the first
     * constant.
     */
    public Enums.CDDRMDownloadExceptionType getDownloadExceptionType() {
        return Enums.CDDRMDownloadExceptionType.values()[downloadExceptionType];
    }

    /**
     * Stores exceptionType.ordinal(), so a null argument throws NullPointerException.
     */
    public void setDownloadExceptionType(Enums.CDDRMDownloadExceptionType exceptionType) {
        this.downloadExceptionType = exceptionType.ordinal();
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
    public String getAdditionalInfo() {
        return additionalInfo;
    }


    public boolean getContentProtected() {
        return contentProtected;
    }

    /**
     * Private, like the content format and view reference setters. These fields are therefore set
     * only by the DownloadedInfo constructor or the Parcel constructor.
     */
    private void setContentProtected(boolean contentProtected) {
        this.contentProtected = contentProtected;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    private void setContentFormatType(Integer contentFormatType) {
        this.contentFormatType = contentFormatType;
    }

    public Integer getContentFormatType() {
        return contentFormatType;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getDownloadDeleteStatusUpdated() {
        return downloadDeleteStatusUpdated;
    }

    /**
     * Unboxes into a primitive field, so passing null throws NullPointerException.
     */
    public void setDownloadDeleteStatusUpdated(Boolean downloadStatusUpdated) {
        this.downloadDeleteStatusUpdated = downloadStatusUpdated;
    }

    public Integer getDownloadExceptionSubCode() {
        return downloadExceptionSubCode;
    }

    public void setDownloadExceptionSubCode(Integer downloadExceptionSubCode) {
        this.downloadExceptionSubCode = downloadExceptionSubCode;
    }

    private void setViewContentReference(String viewContentReference) {
        this.viewContentReference = viewContentReference;
    }

    public String getViewContentReference() {
        return viewContentReference;
    }

    //endregion

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(entitlementId);
        parcel.writeInt(downloadStatus);
        parcel.writeString(downloadSubStatus);
        parcel.writeString(contentUrl);

        parcel.writeInt(downloadedInfoId);
        // A nullable Integer is written as a presence byte followed by the value only when
        // present. Null gives byte 0 alone; 42 gives byte 1 followed by int 42.
        if (downloadedProductId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(downloadedProductId);
        }

        parcel.writeLong(fileSizeTotalBytes);
        parcel.writeLong(fileSizeDownloadedBytes);
        parcel.writeString(localVideoFilePath);
        parcel.writeString(errorMessage);
        // A plain int, so it needs no presence byte; 0 is written when no type was set.
        parcel.writeInt(downloadExceptionType);
        parcel.writeInt(playbackDuration);
        parcel.writeInt(playbackSecondsAvailable);

        parcel.writeString(localCCFilePath);
        parcel.writeString(productExternalId);
        if (contentType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(contentType);
        }
        parcel.writeString(additionalInfo);
        parcel.writeString(groupId);
        // Booleans become a single byte, 1 for true and 0 for false, which the reader treats as
        // nonzero-means-true.
        parcel.writeByte((byte) (contentProtected ? 1 : 0));
        if (contentFormatType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(contentFormatType);
        }
        parcel.writeByte((byte) (downloadDeleteStatusUpdated ? 1 : 0));
        if (downloadExceptionSubCode == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(downloadExceptionSubCode);
        }
        parcel.writeString(viewContentReference);
    }
}
