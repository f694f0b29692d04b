/*
 * Holds the start and end dates of a live timeline.
 */
package com.cd.sdk.lib.models.playback.timeline;

import java.util.Date;

public class LiveTimelineBounds {
    public Date start;
    public Date end;
}
