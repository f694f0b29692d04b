/*
 * Groups a media id, a subscriber id and the playback request for analytics.
 */
package com.cd.sdk.lib.models.requests;

public class PlayerAnalyticsModel {
public Integer mediaId;
public Integer mSubscriberId;
public PlayMediaRequest mPlayMediaRequest;

    public PlayerAnalyticsModel(
    ){


    }
}
