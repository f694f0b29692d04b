/*
 * Carries one transport stream segment's native data handle together with its subtitles and its
 * bitrate, size and throughput figures. free releases the native data and zeroes the handle, and
 * finalization frees a handle that was left set, logging an error when it does.
 */
package com.obmelia.drmagent.v2.internal.nativeplayer;

import com.obmelia.drmagent.v2.internal.DRMAgentNativeBridge;
import com.obmelia.drmagent.v2.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.v2.subtitles.Subtitle;

import java.util.List;

public class TSSegmentInfo
{
    public long _dataReference;

    public List<Subtitle> _subtitles;

    public int _videoBitRate;

    public int _segmentSize;

    public int _throughPut;

    @Override
    protected void finalize() throws Throwable
    {
        if (_dataReference != 0)
        {
            DRMAgentLogger
                    .e("TSSegmentInfo", "Being finalized but still have a fresh data reference of size "
                            + _segmentSize + " bytes");
            free();
        }
        super.finalize();
    }

    public synchronized void free()
    {
        DRMAgentNativeBridge.free(_dataReference);
        // Zeroing marks the data as released, so a later finalize does not free it again.
        _dataReference = 0;
    }
}
