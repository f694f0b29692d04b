/*
 * Preview playback request built on the streaming request and rebuilt from a Parcel;
 * getRequestType overrides the parent's to report type 3.
 */
package com.cd.sdk.lib.models.requests;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayPreviewMediaRequest extends PlayStreamingMediaRequest {

    public static final int REQUEST_TYPE = 3;

    /**
     * Android calls createFromParcel to rebuild an instance; it goes through the private
     * constructor, which fills the fields with the inherited readFromParcel.
     */
    public static final Parcelable.Creator<PlayPreviewMediaRequest> CREATOR = new Parcelable.Creator<PlayPreviewMediaRequest>() {

        @Override
        public PlayPreviewMediaRequest createFromParcel(Parcel source) {
            PlayPreviewMediaRequest instance = new PlayPreviewMediaRequest(source);
            return instance;
        }

        @Override
        public PlayPreviewMediaRequest[] newArray(int size) {
            return new PlayPreviewMediaRequest[size];
        }
    };

    protected PlayPreviewMediaRequest() {
    }

    /**
     * The parent's Parcel constructor is private, so this calls the parent's no-argument
     * constructor and then reads the fields itself.
     */
    private PlayPreviewMediaRequest(Parcel source) {
        readFromParcel(source);
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }
}
