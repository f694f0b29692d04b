package com.obmelia.drmagent.v2;

/**
 * The cache state of a media, as reported by {@link com.obmelia.drmagent.v2.download.DownloadManager}
 * and {@link DRMCacheInfo}. Its values come from the agent's engine; no code in this library names
 * one.
 */
public enum DRMCacheState {
}
