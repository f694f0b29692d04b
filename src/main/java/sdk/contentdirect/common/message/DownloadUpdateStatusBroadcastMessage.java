/*
 * Parcelable wrapper that carries a list of DownloadUpdateStatusMessage entries in a single
 * broadcast. Receivers get it through onDownloadDeleteStatusUpdated.
 */
package sdk.contentdirect.common.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DownloadUpdateStatusBroadcastMessage implements Parcelable {
    private List<DownloadUpdateStatusMessage> statusMessages;
    //region constructor
    public DownloadUpdateStatusBroadcastMessage(List<DownloadUpdateStatusMessage> list) {
        // Keeps the given list object itself, so later changes by the caller show up in the
        // message.
        this.statusMessages = list;
    }
    //endregion

    //region parcelable implementation

    protected DownloadUpdateStatusBroadcastMessage(Parcel in) {
        // Rebuilds the list with each element's CREATOR. It pairs with writeTypedList in
        // writeToParcel, and a null list written there is read back as null.
        statusMessages = in.createTypedArrayList(DownloadUpdateStatusMessage.CREATOR);
    }

    public static final Creator<DownloadUpdateStatusBroadcastMessage> CREATOR = new Creator<DownloadUpdateStatusBroadcastMessage>() {
        @Override
        public DownloadUpdateStatusBroadcastMessage createFromParcel(Parcel in) {
            return new DownloadUpdateStatusBroadcastMessage(in);
        }

        @Override
        public DownloadUpdateStatusBroadcastMessage[] newArray(int size) {
            return new DownloadUpdateStatusBroadcastMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(statusMessages);
    }
    //endregion

    //region getters
    public List<DownloadUpdateStatusMessage> getStatusMessageList() {
        return statusMessages;
    }
    //endregion
}
