package com.obmelia.drmagent.v2.download;

import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.DRMError;

/**
 * This class provides a no-op implementation of the {@link DownloadManager.DownloadEventListener} interface.
 * Callers implementing only a subset of {@link DownloadManager.DownloadEventListener}'s methods can extend this
 * class instead of implementing the interface directly. This class is extensible.
 */
public class AbstractDownloadEventListener implements DownloadManager.DownloadEventListener
{
    /**
     * {@inheritDoc}
     */
    @Override
    public void started(final DRMContent content, final int downloadId, final int continuedAtPercent, final int estimatedTotalSizeInMb)
    {
        // no-op
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void segmentDownloaded(final DRMContent content, final int downloadId, final int newPercentValue, final int cachedSegmentNumber, final int totalNumberOfSegments)
    {
        // no-op
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void complete(final DRMContent content, final int downloadId, final int totalDownloadTimeInSeconds)
    {
        // no-op
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stopped(final DRMContent content, final int downloadId, final int percentCompleted, final int cachedSegmentsCount)
    {
        // no-op
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void error(final DRMContent content, final DRMError error)
    {
        // no-op
    }
}
