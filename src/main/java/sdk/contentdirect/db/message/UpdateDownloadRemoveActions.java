/*
 * Parcelable record of one update or removal action: the database id it applied to, which may be
 * null, and whether it succeeded. writeToParcel and the Parcel constructor must keep the same
 * field order, or the reading side gets shifted values.
 */
package sdk.contentdirect.db.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Summary : Contains when an update or removal action is  performed and the status upon completion
 *
 */
public class UpdateDownloadRemoveActions implements Parcelable {
    private boolean success;
    private Integer dbId;

    public UpdateDownloadRemoveActions(Integer dbid, boolean success) {
        this.dbId = dbid;
        this.success = success;

    }

    protected UpdateDownloadRemoveActions(Parcel in) {

        // A leading flag byte marks whether an id follows; zero means the id was null and no int
        // was written.
        if (in.readByte() == 0) {
            dbId = null;
        } else {
            dbId = in.readInt();
        }
        success = in.readByte() != 0;
    }

    public Integer getDbId() {
        return dbId;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Order written here is flag byte, optional int, success byte, matching the read order in
        // the Parcel constructor.
        if (dbId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(dbId);
        }
        dest.writeByte((byte) (success ? 1 : 0));
    }

    public static final Creator<UpdateDownloadRemoveActions> CREATOR = new Creator<UpdateDownloadRemoveActions>() {
        @Override
        public UpdateDownloadRemoveActions createFromParcel(Parcel in) {
            return new UpdateDownloadRemoveActions(in);
        }

        @Override
        public UpdateDownloadRemoveActions[] newArray(int size) {
            return new UpdateDownloadRemoveActions[size];
        }
    };
}
