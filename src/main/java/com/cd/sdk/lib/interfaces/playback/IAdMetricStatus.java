/*
 * Reports ad counts and whether an ad is active; the counts are boxed Integers.
 */
package com.cd.sdk.lib.interfaces.playback;

public interface IAdMetricStatus {

    Integer getNumOfAdInitiated();

    Integer getNumOfAdCompleted();

    boolean isAdActive();

}
