package com.obmelia.drmagent.v2.async;

import com.obmelia.drmagent.v2.DRMCacheInfo;
import com.obmelia.drmagent.v2.DRMContent;

/**
 * A {@link DRMCacheInfoRetrievingListener} is invoked when the {@link DRMCacheInfo} of a
 * {@link DRMContent} is retrieved by {@link DRMContentAsyncHelper#getDRMCacheInfo}.
 */
public interface DRMCacheInfoRetrievingListener {

    /**
     * This callback is invoked when the {@link DRMCacheInfo} is retrieved successfully.
     *
     * @param drmContent   the instance of {@link DRMContent}
     * @param drmCacheInfo the instance of {@link DRMCacheInfo}.
     */
    void onDRMCacheInfoRetrieved(DRMContent drmContent, DRMCacheInfo drmCacheInfo);

    /**
     * This callback is invoked when an error occurs.
     *
     * @param drmContent the instance of {@link DRMContent}
     * @param e          the instance of {@link Exception}.
     */
    void onError(DRMContent drmContent, Exception e);
}
