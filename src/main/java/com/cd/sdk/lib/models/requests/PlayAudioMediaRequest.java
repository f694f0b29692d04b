/*
 * Audio playback request that Android can rebuild from a Parcel; getRequestType reports type 1.
 */
package com.cd.sdk.lib.models.requests;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayAudioMediaRequest extends PlayMediaRequest  {

    public static final int REQUEST_TYPE = 1;

    /**
     * Android calls createFromParcel to rebuild an instance; it goes through the private
     * constructor, which fills the fields with the inherited readFromParcel.
     */
    public static final Parcelable.Creator<PlayAudioMediaRequest> CREATOR = new Parcelable.Creator<PlayAudioMediaRequest>() {

        @Override
        public PlayAudioMediaRequest createFromParcel(Parcel source) {
            PlayAudioMediaRequest instance = new PlayAudioMediaRequest(source);
            return instance;
        }

        @Override
        public PlayAudioMediaRequest[] newArray(int size) {
            return new PlayAudioMediaRequest[size];
        }
    };

    /**
     * Protected, so outside the package only subclasses build instances directly.
     */
    protected PlayAudioMediaRequest() {
    }

    private PlayAudioMediaRequest(Parcel source) {
        readFromParcel(source);
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }
}
