package com.cd.sdk.lib.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a download reordering, passed between components as a Parcelable.
 */
public class DownloadRearrangeResponse implements Parcelable {
    private boolean successful;
    private Enums.DownloadRearrangeErrorType errorType;

    /**
     * Holds dbId values of the affected downloads; null until the first one is added or a list is
     * set.
     */
    private List<Integer> downloadsAffected;

    public DownloadRearrangeResponse() {

    }

    public DownloadRearrangeResponse(boolean successful, Enums.DownloadRearrangeErrorType errorType) {
        this.successful = successful;
        this.errorType = errorType;
    }

    /**
     * Get method to check if requested reordering is successful or not
     */
    public boolean isSuccessful() {
        return successful;
    }

    /**
     * Set if response is successful or not
     *
     * @param successful Boolean - is response successful
     */
    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    /**
     * Get method for download rearrange error type
     */
    public Enums.DownloadRearrangeErrorType getDownloadRearrangeErrorType() {
        return errorType;
    }

    /**
     * Set download rearrange error type
     *
     * @param downloadRearrangeErrorType used for response error
     */
    public void setDownloadRearrangeErrorType(Enums.DownloadRearrangeErrorType downloadRearrangeErrorType) {
        this.errorType = downloadRearrangeErrorType;
    }

    /**
     * Get method to populate downloads affected on rearranging
     */
    public List<Integer> getDownloadsAffected() {
        return downloadsAffected;
    }

    /**
     * set downloads affected on rearranging
     *
     * @param downloadsAffected List of Integer
     */
    public void setDownloadsAffected(List<Integer> downloadsAffected) {
        this.downloadsAffected = downloadsAffected;
    }

    /**
     * add a download affected on rearranging to the list
     *
     * @param downloadedInfo DownloadInfo object
     */
    public void addAffectedDownload(DownloadedInfo downloadedInfo) {
        // Creates the list lazily, so getDownloadsAffected can still return null when nothing was
        // affected.
        if (this.downloadsAffected == null) {
            this.downloadsAffected = new ArrayList<>();
        }
        this.downloadsAffected.add(downloadedInfo.dbId);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: success byte, error type,
     * presence byte, then the list.
     */
    protected DownloadRearrangeResponse(Parcel in) {
        successful = in.readByte() != 0;
        errorType = (Enums.DownloadRearrangeErrorType) in.readValue(Enums.DownloadRearrangeErrorType.class.getClassLoader());
        // A 0x01 presence byte means a list follows; anything else leaves the list null, so null
        // and empty survive the round trip as different values.
        if (in.readByte() == 0x01) {
            downloadsAffected = new ArrayList<>();
            in.readList(downloadsAffected, Integer.class.getClassLoader());
        } else {
            downloadsAffected = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this write order must be mirrored in the Parcel constructor, or reading
        // will misalign.
        dest.writeByte((byte) (successful ? 0x01 : 0x00));
        dest.writeValue(errorType);
        if (downloadsAffected == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(downloadsAffected);
        }
    }

    public static final Parcelable.Creator<DownloadRearrangeResponse> CREATOR = new Parcelable.Creator<DownloadRearrangeResponse>() {
        @Override
        public DownloadRearrangeResponse createFromParcel(Parcel in) {
            return new DownloadRearrangeResponse(in);
        }

        @Override
        public DownloadRearrangeResponse[] newArray(int size) {
            return new DownloadRearrangeResponse[size];
        }
    };
}
