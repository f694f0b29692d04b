package com.obmelia.drmagent.v2;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Information about an entry in the content cache.
 */
public class DRMCacheInfo {

    /** Content URI */
    private URI mURI;

    /** Content's DRM caching state. */
    private DRMCacheState mDRMCacheState;

    /** Milliseconds of content cached */
    private long mDurationCached;

    /** Total duration of content in milliseconds */
    private long mDuration;

    /** Lazy calculated cached data size */
    private Long mCachedDataSize;

    /** Last write timestamp in ms */
    private long mLastWrite;

    /** Last read timestamp in ms */
    private long mLastRead;

    /** Cached video quality level */
    private DRMContent.VideoQualityLevel mCachedVideoQualityLevel;

    /** Cached Audio Track(s) */
    private List<DRMContent.AudioTrack> mCachedAudioTracks;

    /** Cached Subtitle Track(s) */
    private List<DRMContent.SubtitleTrack> mCachedSubtitleTracks;

    /** Cache name */
    private final String mCacheName;

    /** Calculated cached size callback for a particular cache name */
    private CalculateCachedSizeCallback mCalculateCachedSizeCallback;

    /**
     * The lists are stored by reference, not copied, so later changes made by the caller show
     * through the getters.
     */
    public DRMCacheInfo(final URI URI,
                        final String cacheName,
                        final DRMCacheState DRMCacheState,
                        final DRMContent.VideoQualityLevel cachedVideoQualityLevel,
                        final List<DRMContent.AudioTrack> cachedAudioTracks,
                        final List<DRMContent.SubtitleTrack> cachedSubtitleTracks,
                        final long duration,
                        final long durationCached,
                        final long lastRead,
                        final long lastWrite,
                        final CalculateCachedSizeCallback calculateCachedSizeCallback)
    {
        this.mCacheName = cacheName;
        this.mDRMCacheState = DRMCacheState;
        this.mDurationCached = durationCached;
        this.mLastRead = lastRead;
        this.mLastWrite = lastWrite;
        this.mURI = URI;
        this.mCachedVideoQualityLevel = cachedVideoQualityLevel;
        this.mCachedAudioTracks = cachedAudioTracks;
        this.mCachedSubtitleTracks = cachedSubtitleTracks;
        this.mDuration = duration;
        this.mCalculateCachedSizeCallback = calculateCachedSizeCallback;
    }

    /**
     * @return Content's DRM caching state.
     */
    public DRMCacheState getDRMCacheState() {
        return mDRMCacheState;
    }

    /**
     * Gets the cache size in bytes of the space occupied by this cached asset.
     * @param suggestCachedDataSize When true a previously calculated size is returned if there is one. When false the calculation is always performed.
     * @return size of space occupied by this cached asset in bytes.
     */
    public long getCachedDataSize(final boolean suggestCachedDataSize) {
        // With suggestCachedDataSize true the first computed size is reused; otherwise the
        // callback is run again and its result replaces the stored size.
        if(suggestCachedDataSize && mCachedDataSize != null) {
            return mCachedDataSize;
        }
        else {
            // A null callback throws NullPointerException here on the first call, or on any call
            // made with suggestCachedDataSize false.
            mCachedDataSize = mCalculateCachedSizeCallback.calculate(mCacheName);
            return mCachedDataSize;
        }
    }

    /**
     * @return Milliseconds of content cached
     */
    public long getDurationCached() {
        return mDurationCached;
    }

    /**
     * @return Last cached content read timestamp in milliseconds.
     */
    public long getLastRead() {
        return mLastRead;
    }

    /**
     * @return Last cached content write timestamp in milliseconds.
     */
    public long getLastWrite() {
        return mLastWrite;
    }

    /**
     * @return The URI for the content stream.
     */
    public URI getURI() {
        return mURI;
    }

    /**
     * @return The cached video quality level for this content.
     */
    public DRMContent.VideoQualityLevel getCachedVideoQualityLevel() {
        return mCachedVideoQualityLevel;
    }

    /**
     * @return Audio track(s) associated with this cached content.
     */
    public List<DRMContent.AudioTrack> getCachedAudioTracks() {
        return mCachedAudioTracks;
    }

    /**
     * @return Duration of content in milliseconds
     */
    public long getDuration() {
        return mDuration;
    }

    /**
     * @return Subtitle track(s) associated with this cached content.
     */
    public List<DRMContent.SubtitleTrack> getCachedSubtitleTracks() {
        return mCachedSubtitleTracks;
    }

    /**
     * The lazily computed size takes part in equality, so two entries that are otherwise the same
     * differ if only one has had its size computed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DRMCacheInfo)) return false;

        DRMCacheInfo that = (DRMCacheInfo) o;

        if (mCachedDataSize != null ? !mCachedDataSize.equals(that.mCachedDataSize) : that.mCachedDataSize != null)
            return false;
        if (mDuration != that.mDuration) return false;
        if (mDurationCached != that.mDurationCached) return false;
        if (mLastRead != that.mLastRead) return false;
        if (mLastWrite != that.mLastWrite) return false;
        if (mCachedAudioTracks != null ? !mCachedAudioTracks.equals(that.mCachedAudioTracks) : that.mCachedAudioTracks != null)
            return false;
        if (mCachedSubtitleTracks != null ? !mCachedSubtitleTracks.equals(that.mCachedSubtitleTracks) : that.mCachedSubtitleTracks != null)
            return false;
        if (mCachedVideoQualityLevel != null ? !mCachedVideoQualityLevel.equals(that.mCachedVideoQualityLevel) : that.mCachedVideoQualityLevel != null)
            return false;
        if (mDRMCacheState != that.mDRMCacheState) return false;
        if (mURI != null ? !mURI.equals(that.mURI) : that.mURI != null) return false;

        return true;
    }

    /**
     * Long fields are folded into an int by XORing their high and low 32 bits; for example,
     * 4294967297L (high 1, low 1) contributes 0.
     */
    @Override
    public int hashCode() {
        int result = mURI != null ? mURI.hashCode() : 0;
        result = 31 * result + (mDRMCacheState != null ? mDRMCacheState.hashCode() : 0);
        result = 31 * result + (int) (mDurationCached ^ (mDurationCached >>> 32));
        result = 31 * result + (int) (mDuration ^ (mDuration >>> 32));
        // A size that has not been computed contributes 0, so calling getCachedDataSize can change
        // this hash.
        result = 31 * result + (mCachedDataSize != null ? (int) (mCachedDataSize ^ (mCachedDataSize >>> 32)) : 0);
        result = 31 * result + (int) (mLastWrite ^ (mLastWrite >>> 32));
        result = 31 * result + (int) (mLastRead ^ (mLastRead >>> 32));
        result = 31 * result + (mCachedVideoQualityLevel != null ? mCachedVideoQualityLevel.hashCode() : 0);
        result = 31 * result + (mCachedAudioTracks != null ? mCachedAudioTracks.hashCode() : 0);
        result = 31 * result + (mCachedSubtitleTracks != null ? mCachedSubtitleTracks.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DRMCacheInfo{" +
                "mURI=" + mURI +
                ", mDRMCacheState=" + mDRMCacheState +
                ", mDurationCached=" + mDurationCached +
                ", mDuration=" + mDuration +
                ", mCachedDataSize=" + mCachedDataSize +
                ", mLastWrite=" + mLastWrite +
                ", mLastRead=" + mLastRead +
                ", mCachedVideoQualityLevel=" + mCachedVideoQualityLevel +
                ", mCachedAudioTracks=" + mCachedAudioTracks +
                ", mCachedSubtitleTracks=" + mCachedSubtitleTracks +
                '}';
    }

    /**
     * @return DownloadAndPlayRequest object for download and play from this cache entry. It copies this cache entry's cached audio tracks, subtitle tracks, and video quality level.
     */
    public DRMContent.DownloadAndPlayRequest getDownloadAndPlayRequest() {

        // The track lists are copied, so editing the request does not change this cache entry;
        // null track lists throw NullPointerException here.
        DRMContent.DownloadAndPlayRequest dpr = new DRMContent.DownloadAndPlayRequest();

        dpr.mAudioTracks = new ArrayList<DRMContent.AudioTrack>(mCachedAudioTracks);
        dpr.mSubtitleTracks = new ArrayList<DRMContent.SubtitleTrack>(mCachedSubtitleTracks);
        dpr.mVideoQualityLevel = mCachedVideoQualityLevel;
        // The audio quality is always reset to the default instead of being taken from the cache
        // entry.
        dpr.mAudioQualityLevel = DRMContent.DEFAULT_AUDIO_QUALITY_LEVEL;

        return dpr;
    }

    /**
     * Given the cache name, returns the size in bytes that the entry occupies on storage.
     */
    public static interface CalculateCachedSizeCallback {
        public long calculate(final String cacheName);
    }
}
