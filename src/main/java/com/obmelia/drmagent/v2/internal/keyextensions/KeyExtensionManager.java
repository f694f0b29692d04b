/*
 * Keeps, per playlist UUID, a list of key extension entries taken from HLS playlists, answers
 * per-chunk key lookups from those lists, and obtains licenses for them. processPlaylist parses a
 * playlist through HlsPlaylistParser into an HlsKeyCollector seeded with the UUID's current list
 * and stores any new result by replacement, while updateKeyExtensions merges entries supplied by
 * the caller. Both paths pass the new entries to queueLicenseRequests, which does nothing until
 * getKeyInformation has met a headless entry. That lookup checks the license synchronously and
 * then sets licenseCheckStarted, so later updates are checked on one background thread. customData
 * and laUrlOverride are shared settings applied to every license request made after they are set.
 */
package com.obmelia.drmagent.v2.internal.keyextensions;

import com.obmelia.drmagent.v2.AcquireLicenseRequest;
import com.obmelia.drmagent.v2.DRMAgent;
import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMContentFormat;
import com.obmelia.drmagent.v2.DRMLicenseAcquisitionHandler;
import com.obmelia.drmagent.v2.DRMRights;
import com.obmelia.drmagent.v2.DRMScheme;
import com.obmelia.drmagent.v2.internal.AgentConfig;
import com.obmelia.drmagent.v2.internal.DRMContentImpl;
import com.obmelia.drmagent.v2.internal.media.hls.HlsPlaylistParser;
import com.obmelia.drmagent.v2.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.v2.internal.nativeplayer.NativeConfig;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Manages all registered key extensions, mapped by the UUID of the playlist they belong to.
 */
public final class KeyExtensionManager {
    private static String TAG = "KeyExtensionManager";

    /**
     * Registrations keyed by playlist UUID; each value owns its own LinkedList of entries.
     */
    private Map<UUID, RegisteredKeyExtensionInfo> registrations = new ConcurrentHashMap<>();
    /**
     * Stays false until getKeyInformation has run a synchronous license check for a headless
     * entry; while false, queueLicenseRequests returns without scheduling anything.
     */
    private boolean licenseCheckStarted = false;
    /**
     * Ids whose license acquisition is in progress; add returning false means another caller
     * already holds that id.
     */
    private Set<String> acquiringIds = new HashSet<>();
    /**
     * Created lazily by queueLicenseRequests and shut down by close, both under lock.
     */
    private ExecutorService executor;
    private Lock lock = new ReentrantLock();
    /**
     * When non-null, customData and laUrlOverride are copied onto each later
     * AcquireLicenseRequest; null leaves the request unchanged.
     */
    private String customData;
    private String laUrlOverride;

    public final void setCustomData(String customData) {
        DRMAgentLogger.d(TAG, "Setting customData=" + customData);
        this.customData = customData;
    }

    public final void setLaUrlOverride(String laUrlOverride) {
        DRMAgentLogger.d(TAG, "Setting laUrlOverride=" + laUrlOverride);
        this.laUrlOverride = laUrlOverride;
    }

    /**
     * Close the provided UUID.
     */
    public final void close(UUID uuid) {
        DRMAgentLogger.d(TAG, "Closing all key extension information for UUID: " + uuid);
        // Drops only this UUID's entries, but the executor below is shared by all UUIDs, so its
        // shutdown affects background checks for every registration.
        registrations.remove(uuid);

        // Shutdown executor if not null
        lock.lock();
        try {
            if (executor != null) {
                executor.shutdown();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Register/Update key extension information if we have something new to register.
     */
    public final boolean updateKeyExtensions(UUID uuid, List<KeyExtensionInformation> keyExtensions, String urlToRemove) {
        // Returns false only when an exception escapes registration or queuing; it is logged, not
        // rethrown.
        try {
            // Merge unless the registered entries are MS_PR_HLS
            RegisteredKeyExtensionInfo info = registrations.get(uuid);
            if (info != null) {
                // An existing list whose first entry is MS_PR_HLS is left untouched, so new
                // entries are not merged into it, though they are still queued for license checks
                // below.
                boolean hasHls = info.keyExtensions != null && info.keyExtensions.size() > 0 && info.keyExtensions.get(0).headlessType == HeadlessType.MS_PR_HLS;
                if (!hasHls) {
                    // Entries whose url equals urlToRemove are dropped before the new ones are
                    // appended, so a re-sent playlist replaces its own entries instead of adding
                    // duplicates.
                    info.mergeKeyExtensions(keyExtensions, urlToRemove);
                }
            } else {
                // The constructor copies keyExtensions into a new LinkedList, so later changes to
                // the caller's list don't reach the registration.
                info = new RegisteredKeyExtensionInfo(uuid, keyExtensions);
                registrations.put(uuid, info);
            }

            // Queue for processing for license if needed
            queueLicenseRequests(keyExtensions);

        } catch (Exception e) {
            DRMAgentLogger.e(TAG, "Error occurred while processing update: " + e.getMessage(), e);
            return false;
        }

        return true;
    }

    /**
     * Register/Replace key extension information.
     */
    private boolean storeKeyExtensions(UUID uuid, List<KeyExtensionInformation> keyExtensions) {
        // Same flow as updateKeyExtensions, except an existing list is cleared and refilled, with
        // no MS_PR_HLS exception.
        try {
            // Replace existing entries
            RegisteredKeyExtensionInfo info = registrations.get(uuid);
            if (info != null) {
                info.replaceKeyExtensions(keyExtensions);
            } else {
                info = new RegisteredKeyExtensionInfo(uuid, keyExtensions);
                registrations.put(uuid, info);
            }

            // Queue for processing for license if needed
            queueLicenseRequests(keyExtensions);

        } catch (Exception e) {
            DRMAgentLogger.e(TAG, "Error occurred while processing update: " + e.getMessage(), e);
            return false;
        }

        return true;
    }

    private void queueLicenseRequests(final List<KeyExtensionInformation> keyExtensions) {
        // Before the first headless lookup nothing is scheduled, and entries registered earlier
        // are not queued again later.
        if (!licenseCheckStarted) {
            return;
        }

        // Lazy init
        lock.lock();
        try {
            if (executor == null) {
                // A single worker thread, so submitted batches run one after another in submission
                // order.
                executor = new ScheduledThreadPoolExecutor(1);
            }
        } finally {
            lock.unlock();
        }

        // Check in the background whether each distinct key extension needs a license
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Track ids already handled in this batch
                List<String> idsAcquired = new ArrayList<>();

                // The same key id can appear on several entries; only the first entry per id is
                // checked in a batch, so ids A, A, B give two checks.
                for (KeyExtensionInformation keyExtensionInformation : keyExtensions) {
                    if (!idsAcquired.contains(keyExtensionInformation.id)) {
                        idsAcquired.add(keyExtensionInformation.id);
                        // wait=false: if another thread is already acquiring this id, the entry is
                        // skipped instead of blocking the worker.
                        acquireLicenseIfNeeded(keyExtensionInformation, false);
                    }
                }

                // Release
                idsAcquired.clear();
            }
        });
    }

    /**
     * Returns true if we acquired a new license, false otherwise.
     */
    private boolean acquireLicenseIfNeeded(KeyExtensionInformation keyExtension, boolean wait) {
        // Returns true only when a license request completes without DRMAgentException; a valid
        // and fresh license, an id busy elsewhere with wait false, an interrupt, a license found
        // on recheck, or a failed request all give false.
        DRMContentImpl context = null;

        try {
            // First see if we don't have a license
            context = (DRMContentImpl) DRMAgent.DRMAgentFactory.getInstance().getDRMContent(keyExtension.drmHeader,
                    DRMContentFormat.HTTP_LIVE_STREAMING, DRMScheme.PLAYREADY);

            boolean forceLicenseAcquisition = false;
            context.setHeadless(false);
            context.setContentUri(URI.create(keyExtension.url));
            DRMRights drmRights = context.getDRMRights();

            // If invalid, try to acquire a license
            if (drmRights.getDRMRightsType() != DRMRights.DRMRightsType.VALID) {
                forceLicenseAcquisition = true;
            } else {
                // Check expiry date
                Date expDate = drmRights.getEndDate();
                // With no end date the rights count as lasting, so no renewal is forced.
                if (expDate != null) {
                    DRMAgentLogger.d(TAG, "License is expires on " + expDate);

                    // Make sure we have enough time before the license expires
                    long expDateL = expDate.getTime();
                    long now = System.currentTimeMillis();

                    // Milliseconds left before expiry; negative if the end date has already
                    // passed.
                    long diff2 = expDateL - now;

                    // Get the configured validity threshold
                    int threshold = (Integer) NativeConfig.getValue(NativeConfig.Settings.LicenseValidityThreshold.KEY);
                    DRMAgentLogger.v(TAG, "License validity threshold: %d", threshold);

                    // Example: expiry 600000 ms away with a threshold of 900000 gives diff2 <
                    // threshold, so a new license is forced although the current one is still
                    // VALID.
                    if (diff2 < threshold) {
                        DRMAgentLogger.d(TAG, "License is valid but expires in less than %d milliseconds (actually %d ms), will force new license", threshold,
                                diff2);
                        forceLicenseAcquisition = true;
                    }
                }
            }

            // Check again if we can proceed to license acquisition
            if (forceLicenseAcquisition) {
                // We might lose in a race condition, wait for completion if set in that case
                if (!acquiringIds.add(keyExtension.id)) {
                    // With wait true the caller polls every 100 ms until it can claim the id
                    // itself, so a synchronous lookup blocks until the other acquisition has
                    // released it.
                    if (wait) {
                        for (;;) {
                            if (!acquiringIds.add(keyExtension.id)) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    DRMAgentLogger.e(TAG, "Interrupted while sleeping, will bail");
                                    // An interrupt ends the wait with false and no license request
                                    // is made.
                                    return false;
                                }
                            } else {
                                break;
                            }
                        }
                    } else {
                        // no point to reacquire
                        return false;
                    }
                }

                try {
                    // Check again in case we concurrently acquired a license "while we were waiting for the
                    // lock"
                    boolean acquireLicense = false;
                    // Rights are read again because the thread that held the id may have just
                    // stored a license.
                    drmRights = context.getDRMRights();
                    if (drmRights.getDRMRightsType() == DRMRights.DRMRightsType.VALID) {
                        DRMAgentLogger.d(TAG, "Key extension information " + keyExtension.id + " now has a license, will simply bail without retrieving one");
                    } else {
                        DRMAgentLogger.d(TAG, "Key extension information " + keyExtension.id + " requires a new license, retrieving");
                        acquireLicense = true;
                    }
                    if (acquireLicense) {
                        try {
                            long licenseStart = System.currentTimeMillis();
                            // Prefers the handler set on the content and falls back to the one
                            // from the agent's configuration when none is set.
                            DRMLicenseAcquisitionHandler licAcqHandler = context.getLicenseAcquisitionHandler() == null ? context.getAgent().getDRMAgentConfiguration()
                                    .getDRMLicenseAcquisitionHandler() : context.getLicenseAcquisitionHandler();
                            AcquireLicenseRequest request = new AcquireLicenseRequest(context, licAcqHandler);
                            request.setUseAsync(false);

                            if (customData != null) {
                                DRMAgentLogger.d(TAG, "Custom Data set, will use during license acquisition.");
                                request.setCustomData(this.customData);
                            }

                            if (laUrlOverride != null) {
                                DRMAgentLogger.d(TAG, "LA URL override set, will use during license acquisition.");
                                request.setLaUrlOverride(this.laUrlOverride);
                            }

                            DRMAgent.DRMAgentFactory.getInstance().acquireLicense(request);

                            DRMAgentLogger.d(TAG, "License for key extension information " + keyExtension.id + " retrieved in " + (System.currentTimeMillis()
                                    - licenseStart) + " ms");

                            // Marks the entry; this is the only place in the manager that sets
                            // licenseAcquired to true.
                            keyExtension.licenseAcquired = true;
                            return true;
                        } catch (DRMAgentException e) {
                            DRMAgentLogger.e(TAG, "Error while acquiring license: " + e.getMessage(), e);
                        }

                        // A DRMAgentException is logged and reported as false; the finally below
                        // still releases the id so a later call can retry.
                        return false;
                    }
                } finally {
                    // Release the id we put there
                    acquiringIds.remove(keyExtension.id);
                }
            }
        } finally {
            // Always release the content
            if (context != null) {
                // Runs on every exit, including early returns from the wait loop and exceptions
                // such as one from URI.create on a malformed url, which propagate to the caller.
                context.release();
            }
        }

        return false;
    }

    /**
     * Request key information for a chunk URL.
     */
    public final KeyInformation getKeyInformation(String chunkUrl) {
        // Any registration information?
        if (registrations.isEmpty()) {
            // No, ignore
            DRMAgentLogger.v(TAG, "No key extension information registered, will simply return");
            // With no registrations nothing can match, so the scan is skipped.
            return null;
        }

        // Registrations are scanned in map order and the first matching entry wins; an MS_PR_HLS
        // entry matches every chunk URL.
        try {
            // Try to resolve
            for (RegisteredKeyExtensionInfo info : registrations.values()) {
                // Do any of the chunks match?
                for (KeyExtensionInformation keyExtension : info.keyExtensions) {
                    // Does the chunk URL match, or is this MS_PR_HLS?
                    if (keyExtension.chunks.containsKey(chunkUrl) || keyExtension.headlessType == HeadlessType.MS_PR_HLS) {
                        DRMAgentLogger.isLoggableV();

                        // Synchronously make sure a license is present, then enable background checks
                        if (keyExtension.isHeadless()) {
                            // Every headless match checks the license synchronously with wait
                            // true, and the first one also turns on background checking for later
                            // registrations.
                            acquireLicenseIfNeeded(keyExtension, true);
                            licenseCheckStarted = true;
                        }

                        // chunkEntry is null when an MS_PR_HLS entry matched a chunk it doesn't
                        // list; that case reads only the header, never chunkEntry.
                        KeyExtensionInformation.ChunkInfo chunkEntry = keyExtension.chunks.get(chunkUrl);
                        KeyInformation keyInformation = new KeyInformation();

                        // Set default
                        keyInformation.encryptionMethod = keyExtension.encryptionMethod;

                        // Defaults to NONE in KeyInformation if not overwritten
                        keyInformation.headlessType = keyExtension.headlessType;

                        // For headless content, derive the IV and DRM header
                        if (keyExtension.isHeadless()) {
                            switch (keyExtension.headlessType) {
                            // Example: if AgentConfig.bytesToLong reads the first 8 payload bytes
                            // as 1000 and the chunk counter is 3, longToBytes turns 1003 back into
                            // 8 bytes, which are then reversed in place.
                            case CISCO:
                                // Get the counter
                                int counter = chunkEntry.counter;

                                // Add the counter to the first 8 bytes of the payload
                                byte[] encryptedPayloadInit = new byte[8];
                                // payload must hold at least 8 bytes; otherwise arraycopy throws,
                                // the outer catch logs it and the method returns null.
                                System.arraycopy(keyExtension.payload, 0, encryptedPayloadInit, 0, 8);

                                byte[] encryptedPayloadInitCounter = AgentConfig.longToBytes(AgentConfig.bytesToLong(encryptedPayloadInit) + counter, 8);

                                // Re-arrange the bytes
                                AgentConfig.reverseBytes(encryptedPayloadInitCounter);

                                byte[] iv_16 = new byte[24];
                                System.arraycopy(encryptedPayloadInitCounter, 0, iv_16, 0, 8);

                                // The same array becomes the IV and is passed with the registered
                                // header to DrmHeaderBuilder.build to produce this chunk's header.
                                keyInformation.iv = iv_16;

                                // Generate the PRH
                                keyInformation.drmHeader = DrmHeaderBuilder.build(keyExtension.drmHeader, iv_16);
                                break;
                            // Unlike CISCO, the summed bytes are not reversed and the IV is 16
                            // bytes: the 8-byte sum followed by payload bytes 8 through 15, so
                            // payload must hold at least 16 bytes.
                            case KRYPTON:
                                // Get the counter
                                int counter_2 = chunkEntry.counter;

                                // Add the counter to the first 8 bytes of the payload
                                byte[] encryptedPayloadInit_2 = new byte[8];
                                System.arraycopy(keyExtension.payload, 0, encryptedPayloadInit_2, 0, 8);

                                byte[] encryptedPayloadInitCounter_2 = AgentConfig.longToBytes(AgentConfig.bytesToLong(encryptedPayloadInit_2) + counter_2, 8);

                                // Combine with the remaining payload bytes into a 16 byte IV
                                byte[] iv_16_2 = new byte[16];
                                System.arraycopy(encryptedPayloadInitCounter_2, 0, iv_16_2, 0, 8);
                                System.arraycopy(keyExtension.payload, 8, iv_16_2, 8, 8);

                                keyInformation.iv = iv_16_2;
                            // No IV is derived for an MS_PR_HLS entry, so its iv stays null.
                            case MS_PR_HLS:
                                // Use the registered header as is
                                keyInformation.drmHeader = keyExtension.drmHeader;
                                break;
                            }
                        }

                        // A non-headless match returns only encryptionMethod and headlessType,
                        // with iv and drmHeader left null.
                        return keyInformation;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including one from the synchronous license check, is logged and the
            // method falls through to return null as if nothing matched.
            DRMAgentLogger.e(TAG, "Error while providing key information for: " + chunkUrl, e);
        }

        // No match
        DRMAgentLogger.w(TAG, "No match found while providing key information for: " + chunkUrl);
        return null;
    }

    /**
     * Process a playlist and register the key extension information found in it.
     */
    public final void processPlaylist(String uuid, String playlistUrl, String relativeUrl, String headerId, boolean merge) {
        try {
            URL url = new URL(playlistUrl);

            // Convert relative URL to single level
            if (relativeUrl.startsWith("./")) {
                // Only a leading "./" is stripped before the text is appended to the playlist's
                // directory; a playlist at .../a/master.m3u8 with ./v1/p.m3u8 gives
                // .../a/v1/p.m3u8.
                relativeUrl = relativeUrl.substring(2);
            }

            // Create absolute URI
            URI relativeUri = URI.create(url.toURI().resolve(".").toString() + relativeUrl);

            // Create parser
            HlsPlaylistParser parser = new HlsPlaylistParser(relativeUri.toURL(), headerId);

            // Remove any matching playlist if applicable
            if (merge) {
                // Entries previously taken from this playlist URL are removed from the registered
                // list in place before parsing; if the UUID has no registration, the null lookup
                // throws and the catch below logs it.
                removeEntriesWithUrl(registrations.get(UUID.fromString(uuid)).keyExtensions, relativeUri.toString());
            }

            // Create collector and create response
            HlsKeyCollector keyCollector = new HlsKeyCollector(registrations.get(UUID.fromString(uuid)).keyExtensions);
            // The collector starts from the UUID's registered list, and storeKeyExtensions
            // replaces that list with getKeyExtensions() only when hasNewKeyExtensions() is true.
            parser.parse(keyCollector);

            // Add only if we have something new
            if (keyCollector.hasNewKeyExtensions()) {
                storeKeyExtensions(UUID.fromString(uuid), keyCollector.getKeyExtensions());
            }
        } catch (Exception e) {
            // Malformed URLs, unregistered UUIDs and parse errors all end here; nothing is
            // rethrown and nothing is stored.
            DRMAgentLogger.e(TAG, "Error processing playlist: " + e.getMessage(), e);
        }
    }

    /**
     * Remove any entry with provided URL.
     */
    private synchronized void removeEntriesWithUrl(List<KeyExtensionInformation> keyExtensions, String relativeUrl) {
        // Compares whole url strings exactly and removes through the iterator, so the list passed
        // in shrinks in place.
        Iterator<KeyExtensionInformation> iter = keyExtensions.iterator();

        while (iter.hasNext()) {
            KeyExtensionInformation keyExtension = iter.next();

            if (keyExtension.url.equals(relativeUrl)) {
                iter.remove();
            }
        }
    }

    /**
     * NONE marks plain entries; the other three select how getKeyInformation derives iv and
     * drmHeader, and MS_PR_HLS also matches any chunk URL and blocks merging in
     * updateKeyExtensions.
     */
    public enum HeadlessType {
        NONE,
        CISCO,
        KRYPTON,
        MS_PR_HLS
    }

    /**
     * Container for the result data for chunk key extension information.
     */
    public static class KeyInformation {
        public byte[] iv;
        public byte[] drmHeader;
        public String encryptionMethod;
        public HeadlessType headlessType;

        public KeyInformation() {
            // Lookups for non-headless entries still overwrite this default with the entry's own
            // headlessType.
            headlessType = HeadlessType.NONE;
        }

        /**
         * Returns the index of the current headless type.
         */
        public int getHeadlessType() {
            // Returns the ordinal, so reordering HeadlessType changes the integers callers
            // receive: NONE 0, CISCO 1, KRYPTON 2, MS_PR_HLS 3.
            return headlessType.ordinal();
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof KeyInformation)) {
                return false;
            }

            KeyInformation that = (KeyInformation) o;

            // Arrays are compared by content, so two lookups for the same chunk produce equal
            // objects even though each builds new arrays.
            if (!Arrays.equals(drmHeader, that.drmHeader)) {
                return false;
            }

            if (encryptionMethod != null ? !encryptionMethod.equals(that.encryptionMethod) : that.encryptionMethod != null) {
                return false;
            }

            if (!Arrays.equals(iv, that.iv)) {
                return false;
            }

            return headlessType == that.headlessType;
        }


        @Override
        public int hashCode() {
            // Content-based array hashes and the ordinal keep hashCode consistent with equals.
            int result = iv != null ? Arrays.hashCode(iv) : 0;
            result = 31 * result + (drmHeader != null ? Arrays.hashCode(drmHeader) : 0);
            result = 31 * result + (encryptionMethod != null ? encryptionMethod.hashCode() : 0);
            result = 31 * result + headlessType.ordinal();

            return result;
        }
    }

    /**
     * Container for player ID to key extension information.
     */
    public final static class RegisteredKeyExtensionInfo {
        /**
         * uuid is read only by toString in the shown code.
         */
        UUID uuid;
        List<KeyExtensionInformation> keyExtensions;

        public RegisteredKeyExtensionInfo(UUID uuid, List<KeyExtensionInformation> keyExtensions) {
            this.uuid = uuid;
            this.keyExtensions = new LinkedList<KeyExtensionInformation>(keyExtensions);
        }

        /**
         * Clears and refills within one synchronized call, so the other synchronized methods on
         * this object never see the list half-replaced.
         */
        public final synchronized void replaceKeyExtensions(List<KeyExtensionInformation> entries) {
            this.keyExtensions.clear();
            this.keyExtensions.addAll(entries);
        }

        /**
         * Example: a list [A(url1), B(url2)] merged with [C] for url1 becomes [B, C]; new entries
         * always go to the end.
         */
        public final synchronized void mergeKeyExtensions(List<KeyExtensionInformation> entries, String url) {
            // Remove old entries with same url
            Iterator<KeyExtensionInformation> iter = keyExtensions.iterator();

            while (iter.hasNext()) {
                KeyExtensionInformation keyExtension = iter.next();

                if (keyExtension.url.equals(url)) {
                    iter.remove();
                }
            }

            this.keyExtensions.addAll(entries);
        }

        @Override
        public final String toString() {
            return "RegisteredKeyExtensionInformation{" + "_keyExtensionInformation=" + keyExtensions + ", _uuid=" + uuid + '}';
        }
    }
}
