package com.obmelia.drmagent.v2;

/**
 * Status about the content cache.
 */
public class DRMCacheStatus {

    /** Cache size in bytes */
    private long mCachedDataSize;

    /** Number of entries in the cache */
    private int  mNumberOfCachedEntries;

    /**
     * Constructor.
     *
     * @param cachedDataSize Cache size in bytes
     * @param numberOfCachedEntries Number of entries in the cache
     */
    public DRMCacheStatus(final long cachedDataSize,
                          final int numberOfCachedEntries)
    {
        this.mCachedDataSize = cachedDataSize;
        this.mNumberOfCachedEntries = numberOfCachedEntries;
    }

    /**
     * @return Cache size in bytes
     */
    public long getCachedDataSize() {
        return mCachedDataSize;
    }

    /**
     *
     * @return Number of entries in the cache
     */
    public int  getNumberOfCachedEntries() {
        return mNumberOfCachedEntries;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DRMCacheStatus)) return false;

        DRMCacheStatus that = (DRMCacheStatus) o;

        // Both values must match exactly for two statuses to be equal.
        if (mCachedDataSize != that.mCachedDataSize) return false;
        if (mNumberOfCachedEntries != that.mNumberOfCachedEntries) return false;

        return true;
    }

    /**
     * Matches equals; the long size is folded to an int by XORing its high and low halves.
     */
    @Override
    public int hashCode() {
        int result = mNumberOfCachedEntries;
        result = 31 * result + (int) (mCachedDataSize ^ (mCachedDataSize >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "DRMCacheStatus{" +
                "mCachedDataSize=" + mCachedDataSize +
                ", mNumberOfCachedEntries=" + mNumberOfCachedEntries +
                '}';
    }
}
