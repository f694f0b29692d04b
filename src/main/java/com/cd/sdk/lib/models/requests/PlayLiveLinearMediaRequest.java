/*
 * Live linear playback request that Android can rebuild from a Parcel; getRequestType reports type
 * 4.
 */
package com.cd.sdk.lib.models.requests;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayLiveLinearMediaRequest extends PlayMediaRequest {

    public static final int REQUEST_TYPE = 4;

    /**
     * Android calls createFromParcel to rebuild an instance; it goes through the private
     * constructor, which fills the fields with the inherited readFromParcel.
     */
    public static final Parcelable.Creator<PlayLiveLinearMediaRequest> CREATOR = new Parcelable.Creator<PlayLiveLinearMediaRequest>() {

        @Override
        public PlayLiveLinearMediaRequest createFromParcel(Parcel source) {
            PlayLiveLinearMediaRequest instance = new PlayLiveLinearMediaRequest(source);
            return instance;
        }

        @Override
        public PlayLiveLinearMediaRequest[] newArray(int size) {
            return new PlayLiveLinearMediaRequest[size];
        }
    };

    /**
     * Public, unlike the sibling request types, so any caller can create this request directly.
     */
    public PlayLiveLinearMediaRequest() {
    }

    private PlayLiveLinearMediaRequest(Parcel source) {
        readFromParcel(source);
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }
}
