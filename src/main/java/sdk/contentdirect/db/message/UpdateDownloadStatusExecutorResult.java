package sdk.contentdirect.db.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.utilities.ListUtil;

/**
 * Summary : contains the result of the UpdateStatusExecutor class which removes and update the DownloadedInfo
 *
 */
public class UpdateDownloadStatusExecutorResult implements Parcelable {

    private List<UpdateDownloadRemoveActions> actions;

    public UpdateDownloadStatusExecutorResult(List<UpdateDownloadRemoveActions> actionList) {
        this.actions = actionList;
    }

    protected UpdateDownloadStatusExecutorResult(Parcel in) {
        // Reads back exactly the typed list written by writeToParcel, using each action's own
        // CREATOR.
        actions = in.createTypedArrayList(UpdateDownloadRemoveActions.CREATOR);
    }

    public List<UpdateDownloadRemoveActions> getActionsList() {
        return actions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(actions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UpdateDownloadStatusExecutorResult> CREATOR = new Parcelable.Creator<UpdateDownloadStatusExecutorResult>() {
        @Override
        public UpdateDownloadStatusExecutorResult createFromParcel(Parcel in) {
            return new UpdateDownloadStatusExecutorResult(in);
        }

        @Override
        public UpdateDownloadStatusExecutorResult[] newArray(int size) {
            return new UpdateDownloadStatusExecutorResult[size];
        }
    };

    /**
     * Verifies that the an Update or remove action is required and was taken
     *
     * @param dbId ID of the download
     * @param result contains a list of actions that has been taken or not
     * @return true or false.
     * If no actions were recorded, or an action for the given ID succeeded, true is returned;
     * otherwise false is returned
     */
    public static boolean isSuccessFullyProcessed(UpdateDownloadStatusExecutorResult result, Integer dbId) {

        // A null or empty action list counts as success, since nothing needed to be updated or
        // removed.
        if (ListUtil.isNotNullOrEmpty(result.getActionsList())) {
            for (int x = 0; x < result.getActionsList().size(); x++) {
                UpdateDownloadRemoveActions actionTaken = result.getActionsList().get(x);

                // Each action must carry a non-null id, because equals is called on it; only a
                // successful action whose id matches returns true.
                if (actionTaken.getDbId().equals(dbId)) {
                    if (actionTaken.isSuccess()) {
                        SdkLog.getLogger().log(Level.INFO, " Update Download Status was successfully processed for Db Id  " + dbId);
                        return true;
                    }

                }
            }
            // Reached when no matching action succeeded, including when matching actions exist but
            // all failed.
            SdkLog.getLogger().log(Level.INFO, " Update Download Status was unsuccessfully for Db Id  " + dbId);
            return false;
        }
        SdkLog.getLogger().log(Level.WARNING, " No Action was taken  for " + dbId);
        return true;
    }
}
