/*
 * Carries a nullable database id and a product name between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order: a
 * presence byte, the int only when present, then the string. If that order changes on one side
 * only, reading returns wrong values.
 */
package sdk.contentdirect.common.message;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadUpdateStatusMessage implements Parcelable {
    private Integer dbId;
    private String productName;

    public DownloadUpdateStatusMessage(Integer dbId, String productName) {
        this.dbId = dbId;
        this.productName = productName;
    }

    protected DownloadUpdateStatusMessage(Parcel in) {
        // A 0 byte stands for a null id, and any other byte means an int follows. For example, id
        // 7 is written as byte 1 followed by int 7.
        if (in.readByte() == 0) {
            dbId = null;
        } else {
            dbId = in.readInt();
        }
        productName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dbId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(dbId);
        }
        dest.writeString(productName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DownloadUpdateStatusMessage> CREATOR = new Parcelable.Creator<DownloadUpdateStatusMessage>() {
        @Override
        public DownloadUpdateStatusMessage createFromParcel(Parcel in) {
            return new DownloadUpdateStatusMessage(in);
        }

        @Override
        public DownloadUpdateStatusMessage[] newArray(int size) {
            return new DownloadUpdateStatusMessage[size];
        }
    };

    public Integer getDbId() {
        return dbId;
    }

    public String getProductName() {
        return productName;
    }

}
