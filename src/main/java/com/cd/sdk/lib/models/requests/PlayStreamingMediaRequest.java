/*
 * Streaming playback request that Android can rebuild from a Parcel; getRequestType reports type
 * 1, and PlayPreviewMediaRequest extends it.
 */
package com.cd.sdk.lib.models.requests;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayStreamingMediaRequest extends PlayMediaRequest  {

    public static final int REQUEST_TYPE = 1;

    /**
     * Android calls createFromParcel to rebuild an instance; it goes through the private
     * constructor, which fills the fields with the inherited readFromParcel.
     */
    public static final Parcelable.Creator<PlayStreamingMediaRequest> CREATOR = new Parcelable.Creator<PlayStreamingMediaRequest>() {

        @Override
        public PlayStreamingMediaRequest createFromParcel(Parcel source) {
            PlayStreamingMediaRequest instance = new PlayStreamingMediaRequest(source);
            return instance;
        }

        @Override
        public PlayStreamingMediaRequest[] newArray(int size) {
            return new PlayStreamingMediaRequest[size];
        }
    };

    /**
     * Protected so that PlayPreviewMediaRequest can chain to it.
     */
    protected PlayStreamingMediaRequest() {
    }

    private PlayStreamingMediaRequest(Parcel source) {
        readFromParcel(source);
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }
}
