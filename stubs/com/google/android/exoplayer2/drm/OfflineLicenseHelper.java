// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.drm.OfflineLicenseHelper, which no
// reachable registry serves. Licences are fetched, queried and released by a media DRM, which this
// host has not: the Widevine factory throws UnsupportedDrmException and every licence operation
// fails with a DrmSessionException. No licence is ever granted.
package com.google.android.exoplayer2.drm;

import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

/** Downloads, renews and releases offline licences. */
public final class OfflineLicenseHelper<T extends ExoMediaCrypto> {

    private final UUID uuid;

    public OfflineLicenseHelper(UUID uuid, ExoMediaDrm<T> mediaDrm, MediaDrmCallback callback,
                                HashMap<String, String> optionalKeyRequestParameters) {
        // Only the UUID is kept; the media DRM, callback and key request parameters are dropped,
        // whereas the library builds a session manager from them.
        this.uuid = uuid;
    }

    public static OfflineLicenseHelper<FrameworkMediaCrypto> newWidevineInstance(String defaultLicenseUrl,
            HttpDataSource.Factory httpDataSourceFactory) throws UnsupportedDrmException {
        return new OfflineLicenseHelper<>(C.WIDEVINE_UUID, FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID),
                new HttpMediaDrmCallback(defaultLicenseUrl, httpDataSourceFactory), null);
    }

    public byte[] downloadLicense(DrmInitData drmInitData)
            throws IOException, InterruptedException, DrmSession.DrmSessionException {
        throw noMediaDrm();
    }

    public Pair<Long, Long> getLicenseDurationRemainingSec(byte[] offlineLicenseKeySetId)
            throws DrmSession.DrmSessionException {
        throw noMediaDrm();
    }

    public void releaseLicense(byte[] offlineLicenseKeySetId) throws DrmSession.DrmSessionException {
        throw noMediaDrm();
    }

    private DrmSession.DrmSessionException noMediaDrm() {
        return new DrmSession.DrmSessionException("no media DRM for " + uuid);
    }
}
