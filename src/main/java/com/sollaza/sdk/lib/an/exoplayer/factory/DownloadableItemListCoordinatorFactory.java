/*
 * Picks how a list of downloadable items is coordinated from the DASH profile: LIVE lists use the
 * coordinator based on item count, and all other profiles use the default coordinator.
 */
package com.sollaza.sdk.lib.an.exoplayer.factory;

import android.content.Context;

import com.cd.sdk.lib.interfaces.downloads.IDownloadable;
import com.cd.sdk.lib.models.enums.Enums;

import java.util.List;

import sdk.contentdirect.common.utilities.BaseDownloadableListCoordinator;
import sdk.contentdirect.common.utilities.DownloadableItemListCoordinator;
import sdk.contentdirect.common.utilities.DownloadableItemListCoordinatorBasedOnItemCount;

public class DownloadableItemListCoordinatorFactory {


    public static DownloadableItemListCoordinatorFactory getFactory() {

        DownloadableItemListCoordinatorFactory factory = new DownloadableItemListCoordinatorFactory();
        return factory;
    }

    public BaseDownloadableListCoordinator getCoordinator(Context context, List<IDownloadable> list, Enums.DashProfile dashProfileType) {

        // The profile must be non-null since equals is called on it; UNKNOWN and ONDEMAND both
        // fall through to the default coordinator.
        if (dashProfileType.equals(Enums.DashProfile.LIVE))
            return new DownloadableItemListCoordinatorBasedOnItemCount(context, list);

        return new DownloadableItemListCoordinator(context, list);

    }
}
