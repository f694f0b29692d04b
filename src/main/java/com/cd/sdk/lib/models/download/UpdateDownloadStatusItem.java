/*
 * Describes one download status update and carries it between Android components as a Parcelable.
 * The three static factories set the action from Enums.DownloadUpdateStatusActions: Complete,
 * Remove with a reason, or FirstAccess with a date string. id is set only through setId or when
 * read from a Parcel. writeToParcel and the Parcel constructor must handle the same six fields in
 * the same order.
 */
package com.cd.sdk.lib.models.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.cd.sdk.lib.models.enums.Enums;

/**
 * Item describing a download status update (complete, remove or first access).
 */
public class UpdateDownloadStatusItem implements Parcelable {

    public UpdateDownloadStatusItem() {

    }

    /**
     * The int action is boxed into the Integer field, so items built by these constructors never
     * have a null action.
     */
    public UpdateDownloadStatusItem(Integer dbId, String viewContentReference, int action) {
        this.viewContentReference = viewContentReference;
        this.dbId = dbId;
        this.action = action;
    }

    public UpdateDownloadStatusItem(Integer dbId, String viewContentReference, int action, Integer removeReason) {
        this.viewContentReference = viewContentReference;
        this.dbId = dbId;
        this.action = action;
        this.removeReason = removeReason;
    }

    public UpdateDownloadStatusItem(Integer dbId, String viewContentReference, int action, String firstAccessDate) {
        this.viewContentReference = viewContentReference;
        this.dbId = dbId;
        this.action = action;
        this.firstAccessDate = firstAccessDate;
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, so moving a read or write on one side
     * only shifts every later field. Example: a null id and a dbId of 7 are written as byte 0,
     * byte 1, int 7, so the first read yields 0 and id stays null.
     */
    protected UpdateDownloadStatusItem(Parcel in) {
        // A 0 byte marks a null Integer with no int after it, and any other byte means an int
        // follows.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            dbId = null;
        } else {
            dbId = in.readInt();
        }
        if (in.readByte() == 0) {
            action = null;
        } else {
            action = in.readInt();
        }
        // Strings need no marker byte because writeString and readString carry null themselves.
        firstAccessDate = in.readString();
        if (in.readByte() == 0) {
            removeReason = null;
        } else {
            removeReason = in.readInt();
        }
        viewContentReference = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild items from a Parcel and to
     * create arrays of them.
     */
    public static final Creator<UpdateDownloadStatusItem> CREATOR = new Creator<UpdateDownloadStatusItem>() {
        @Override
        public UpdateDownloadStatusItem createFromParcel(Parcel in) {
            return new UpdateDownloadStatusItem(in);
        }

        @Override
        public UpdateDownloadStatusItem[] newArray(int size) {
            return new UpdateDownloadStatusItem[size];
        }
    };

    /**
     * Every field is null, the action included.
     */
    public static UpdateDownloadStatusItem createRawInstance() {
        return new UpdateDownloadStatusItem();
    }

    /**
     * removeReason and firstAccessDate stay null for this action.
     */
    public static UpdateDownloadStatusItem createUpdateDownloadCompleteRequest(Integer dbId, String viewContentReference) {
        return new UpdateDownloadStatusItem(dbId, viewContentReference, Enums.DownloadUpdateStatusActions.Complete.getValue());
    }

    /**
     * Of the factories, only this one sets removeReason, and firstAccessDate stays null.
     */
    public static UpdateDownloadStatusItem createUpdateDownloadRemoveRequest(Integer dbId, String viewContentReference, Integer removeReason) {
        return new UpdateDownloadStatusItem(dbId, viewContentReference, Enums.DownloadUpdateStatusActions.Remove.getValue(), removeReason);
    }

    /**
     * firstAccessDate is stored as the given string without parsing, and removeReason stays null.
     */
    public static UpdateDownloadStatusItem createUpdateDownloadFirstAccessRequest(Integer dbId, String viewContentReference, String firstAccessDate) {
        return new UpdateDownloadStatusItem(dbId, viewContentReference, Enums.DownloadUpdateStatusActions.FirstAccess.getValue(), firstAccessDate);
    }

    public Integer getDbId() {
        return dbId;
    }

    /**
     * Sets dbId, the same field that getDbId returns.
     */
    public void setDashdownloadId(Integer dbId) {
        this.dbId = dbId;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public String getFirstAccessDate() {
        return firstAccessDate;
    }

    public void setFirstAccessDate(String firstAccessDate) {
        this.firstAccessDate = firstAccessDate;
    }

    public Integer getRemoveReason() {
        return removeReason;
    }

    public void setRemoveReason(Integer removeReason) {
        this.removeReason = removeReason;
    }

    public String getViewContentReference() {
        return viewContentReference;
    }

    public void setViewContentReference(String viewContentReference) {
        this.viewContentReference = viewContentReference;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    // response related
    private Integer id;

    // request related
    private Integer dbId;
    private Integer action;
    private String firstAccessDate;
    private Integer removeReason;
    private String viewContentReference;

    @Override
    public int describeContents() {
        // 0 says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Integer gets a 1 or 0 presence byte before its int so that null survives the round
        // trip, and the Parcel constructor depends on this layout.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (dbId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(dbId);
        }
        if (action == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(action);
        }
        dest.writeString(firstAccessDate);
        if (removeReason == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(removeReason);
        }
        dest.writeString(viewContentReference);
    }
}
