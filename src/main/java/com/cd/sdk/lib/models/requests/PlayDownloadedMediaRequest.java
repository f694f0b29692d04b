/*
 * Playback request for downloaded media that Android can rebuild from a Parcel; getRequestType
 * reports type 2.
 */
package com.cd.sdk.lib.models.requests;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayDownloadedMediaRequest extends PlayMediaRequest {

    public static final int REQUEST_TYPE = 2;

    /**
     * Android calls createFromParcel to rebuild an instance; it goes through the private
     * constructor, which fills the fields with the inherited readFromParcel.
     */
    public static final Parcelable.Creator<PlayDownloadedMediaRequest> CREATOR = new Parcelable.Creator<PlayDownloadedMediaRequest>() {

        @Override
        public PlayDownloadedMediaRequest createFromParcel(Parcel source) {
            PlayDownloadedMediaRequest instance = new PlayDownloadedMediaRequest(source);
            return instance;
        }

        @Override
        public PlayDownloadedMediaRequest[] newArray(int size) {
            return new PlayDownloadedMediaRequest[size];
        }
    };

    /**
     * Protected, so outside the package only subclasses build instances directly.
     */
    protected PlayDownloadedMediaRequest() {
    }

    private PlayDownloadedMediaRequest(Parcel source) {
        readFromParcel(source);
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }
}
