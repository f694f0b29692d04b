/*
 * Bridges Java to a native MP4 split library through JNI. createContext builds an MP4Manifest,
 * lets the native side initialise its context pointer, then fetches and parses the client
 * manifest. Fragment, TS segment and key identifier retrieval each take a reservation on the
 * manifest, call native code, and drop the reservation in a finally block. releaseContext waits
 * until no reservations remain before it zeroes the stored pointer and frees the native context,
 * so in-flight calls never use a freed pointer. The per-thread native HTTP request context is
 * shared state: beginNativeRequest fills it before each native call and finishNativeRequest
 * records redirects and clears it afterwards.
 */
package com.obmelia.drmagent.v2.internal.nativeplayer.mp4;

import android.util.Pair;

import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMContentFormat;
import com.obmelia.drmagent.v2.DRMError;
import com.obmelia.drmagent.v2.internal.DRMAgentNativeBridge;
import com.obmelia.drmagent.v2.internal.DRMHeaderInfo;
import com.obmelia.drmagent.v2.internal.DRMAgentSettings;
import com.obmelia.drmagent.v2.internal.NativeErrorMapper;
import com.obmelia.drmagent.v2.internal.util.UriHelper;
import com.obmelia.drmagent.v2.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.v2.internal.nativeplayer.TSSegmentInfo;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Java part of the JNI bridge for the MP4 manipulation library
 */
public class MP4NativeBridge {

    private static String LOG_TAG = "MP4NativeBridge";

    public static boolean enabled;

    public static int sharedCounter;

    /**
     * Creation method for the MP4SplitContext of the JNI bridge. This effectively initializes a new MP4SplitContext
     */
    private static native void nativeCreateMP4Context(String contentURIStr, boolean isPIFF, int swtBookmark, MP4Manifest holder);

    private static native int nativeCleanup(long mp4SplitContextPtr);

    private static native byte[] nativeRetrieveClientManifest(long mp4SplitContextPtr);

    private static native Pair<ByteBuffer, Integer> nativeRetrieveFragment(long mp4SplitContextPtr, String fragmentURIStr, boolean decrypt);

    private static native List<MP4TrackInfo> nativeRetrieveAvailableKeyIdentifiers(long mp4Split);

    private static native int nativeRetrieveTSSegment(long mp4SplitContextPtr, DRMHeaderInfo[] drmHeaderInfoList,
            String localSegmentFilename, boolean keepOriginalFile, boolean decrypt, boolean isPIFF, TSSegmentInfo segmentInfoHolder);

    /**
     * Synchronized on the class, so only one context is created at a time. HTTP caching is
     * switched on for the current thread only when the caller asks for it and the settings allow
     * it for this URI. The in-memory or file-based variant is chosen by inMemory.
     */
    public synchronized static MP4Manifest createContext(URI manifestUri, DRMContentFormat format,
            boolean inMemory, boolean httpCachingRequested) throws Exception {

        MP4Manifest mp4SplitContext = new MP4Manifest(manifestUri, format, inMemory);

        // Create and retrieve the context in the native part
        DRMAgentLogger.d(LOG_TAG, "Creating MP4 context");
        DRMAgentLogger.d(LOG_TAG, "  URI:          " + manifestUri.toString());

        // Computed once and passed to restoreHttpCaching, so the finally block picks the same
        // in-memory or file branch that was used to enable caching.
        boolean cachingEnabled = DRMAgentSettings.isCachingEnabled(mp4SplitContext.getURI());
        if(httpCachingRequested && cachingEnabled) {
            if(inMemory) {
                DRMAgentNativeBridge.enableInMemoryHTTPCachingForThread();
            } else {
                DRMAgentNativeBridge.enableHTTPCachingForThread();
            }
        }

        beginNativeRequest(mp4SplitContext);

        byte[] clientManifest;
        try {
            // The manifest object itself is passed as the holder argument, and its context pointer
            // is read right after this call for logging and for the manifest retrieval.
            nativeCreateMP4Context(UriHelper.uriToString(manifestUri), mp4SplitContext.isPIFF(), 0, mp4SplitContext);

            DRMAgentLogger.d(LOG_TAG, "MP4 context creation completed: 0x%x)", mp4SplitContext.getMP4SplitContextPtr());

            // Now retrieve the client part
            clientManifest = nativeRetrieveClientManifest(mp4SplitContext.getMP4SplitContextPtr());
        } finally {
            // Runs even when a native call throws, so the thread's request context is cleared and
            // caching is reverted before the exception propagates.
            finishNativeRequest(mp4SplitContext);
            restoreHttpCaching(cachingEnabled, inMemory);
        }

        // A null client manifest leaves the manifest unparsed, but the object is still returned to
        // the caller.
        if(clientManifest != null) {
            // Parse it to initialize the structures contained in the manifest object
            mp4SplitContext.parse(clientManifest);
        }

        return mp4SplitContext;
    }

    /**
     * Only the last entry of the redirect chain becomes the redirect target; for a chain of three
     * URLs, index 2 is used. A malformed last entry is ignored, and then no redirect is recorded.
     */
    private static void finishNativeRequest(MP4Manifest mp4SplitContext) {
        DRMAgentNativeBridge.NativeHttpRequestContext nativeHTTPRequestContext = DRMAgentNativeBridge.getNativeHTTPRequestContext();
        if(nativeHTTPRequestContext.hasRedirects()) {
            try {
                mp4SplitContext.setRedirectedTo(new URI(nativeHTTPRequestContext.redirectChain.get(
                        nativeHTTPRequestContext.redirectChain.size() - 1)));
            } catch(URISyntaxException e) {
                // We will end up here if the URI was malformed. We don't have anything to do about this at this point
            }
        }

        // Clear the overridden url if one is set so that it doesn't get applied for the next request
        nativeHTTPRequestContext.overrideUrl = null;
        // Both URLs and the chain are reset here because the context belongs to the thread and
        // would otherwise carry into the next native request made on it.
        nativeHTTPRequestContext.requestUrl = null;
        nativeHTTPRequestContext.redirectChain.clear();
    }

    /**
     * The request URL is always set, while the override URL is set only when caching is enabled
     * for the manifest's URI. Must be paired with finishNativeRequest, which every caller does in
     * a finally block.
     */
    private static void beginNativeRequest(MP4Manifest smoothStreamingMediaObject) {
        DRMAgentNativeBridge.NativeHttpRequestContext nativeHTTPRequestContext = DRMAgentNativeBridge.getNativeHTTPRequestContext();
        nativeHTTPRequestContext.requestUrl = smoothStreamingMediaObject.getURIString();

        // If caching is enabled, the actual URL is applied as override for the request
        if(DRMAgentSettings.isCachingEnabled(smoothStreamingMediaObject.getURI())) {
            nativeHTTPRequestContext.overrideUrl = smoothStreamingMediaObject.getActualURLStr();
        }
    }

    private static void restoreHttpCaching(boolean cachingEnabled, boolean inMemory) {
        if(cachingEnabled) {
            if(inMemory) {
                DRMAgentNativeBridge.disableInMemoryHTTPCachingForThread();
            } else {
                DRMAgentNativeBridge.disableHTTPCachingForThread();
            }
        }
    }

    /**
     * Retrieves a fragment through the native context.
     * 
     * @param mp4SplitContext
     *            the manifest holding the native context
     * @param requestURI
     *            the fragment to retrieve
     * @param decrypt
     *            whether the fragment should be decrypted
     * @return the fragment data and its associated value as returned by the native part
     */
    public static Pair<ByteBuffer, Integer> retrieveFragment(MP4Manifest mp4SplitContext, String requestURI,
            boolean decrypt) throws IOException {

        // Taken before beginNativeRequest, so an unusable context throws DRMAgentException before
        // any request state is set and nothing needs clearing.
        reserveContext(mp4SplitContext);

        try {
            beginNativeRequest(mp4SplitContext);
            try {
                if(!mp4SplitContext.isPIFF()) {
                    // Non-PIFF content has every ".uvu" in the request replaced by ".ism";
                    // "x.uvu/Fragments(v=0)" becomes "x.ism/Fragments(v=0)".
                    requestURI = requestURI.replace(".uvu", ".ism");
                }

                // Retrieve fragment data through the associated JNI call
                return nativeRetrieveFragment(mp4SplitContext.getMP4SplitContextPtr(), requestURI, decrypt);
            } catch(Exception e) {
                // isInterrupted only reads the flag, so the interrupt status survives for the
                // caller. Every failure, including runtime exceptions, reaches the caller as an
                // IOException carrying the original cause.
                if(Thread.currentThread().isInterrupted()) {
                    DRMAgentLogger.e(LOG_TAG, "Interrupted during fragment retrieval");
                }
                // Wrap inside an I/O exception
                throw new IOException("Error during fragment retrieval: " + e.getMessage(), e);
            } finally {
                finishNativeRequest(mp4SplitContext);
            }
        } finally {
            releaseReservation(mp4SplitContext);
        }
    }

    /**
     * Waits for all reservations of the context to be released, then performs the native cleanup
     */
    public static void releaseContext(MP4Manifest context) {
        // Uses the same monitor as reserveContext and releaseReservation. wait() gives up this
        // monitor, which lets releaseReservation decrement the count and notify.
        synchronized(context) {
            context.prepareContextShutdown();

            int reservations;

            while((reservations = context.getContextReservations()) != 0) {
                DRMAgentLogger.v(LOG_TAG, "Waiting for %d reservation(s) to be released", reservations);
                try {
                    // An interrupt is only logged and the loop re-checks the count, so this method
                    // returns only once the count reaches zero.
                    context.wait();
                } catch(InterruptedException e) {
                    DRMAgentLogger.e(LOG_TAG, "Error while waiting for context to be released");
                }
            }

            final long mp4SplitContextPtr = context.getMP4SplitContextPtr();
            // A zero pointer means cleanup already happened, so a second release skips
            // nativeCleanup. The field is zeroed before the native free, so later reads never
            // return the freed pointer.
            if(mp4SplitContextPtr != 0) {
                // Reset the pointer stored in the context object and proceed with the native cleanup
                context.setMP4SplitContextPtr(0);

                DRMAgentLogger.d(LOG_TAG, "Releasing MP4 context @ %d", mp4SplitContextPtr);

                nativeCleanup(mp4SplitContextPtr);
            }
        }
    }

    private static void reserveContext(MP4Manifest context) {
        synchronized(context) {
            // Refuses new reservations once the context is no longer usable, for example after
            // releaseContext has called prepareContextShutdown. The check and the increment share
            // one lock, so they cannot interleave with shutdown.
            if(!context.contextStillUsable()) {
                throw new DRMAgentException("No context available to reserve", DRMError.INVALID_STATE);
            }
            context.reserveContext();
        }
    }

    private static void releaseReservation(MP4Manifest context) {
        synchronized(context) {
            context.unreserveContext();
            // Wakes one thread waiting in releaseContext so it can re-check the reservation count.
            context.notify();
        }
    }

    /**
     * Always asks native code not to keep the original file and not to decrypt, which is why the
     * log line prints false twice. The native side fills the TSSegmentInfo holder, which is
     * returned only when the mapped status is SUCCESS.
     */
    public static TSSegmentInfo retrieveTSSegment(MP4Manifest mp4SplitContext, List<DRMHeaderInfo> drmHeaderInfoList,
            String targetFile) {
        reserveContext(mp4SplitContext);
        try {
            TSSegmentInfo tsSegmentInfo = new TSSegmentInfo();

            DRMAgentLogger.v(LOG_TAG + "-" + Thread.currentThread().getName(), "Retrieving native TS segment:  target: %s " + "mp4SplitContextPtr: 0x%x decrypt: %b " + "createSegment: %b", targetFile,
                    mp4SplitContext.getMP4SplitContextPtr(), false, false);

            int status;
            beginNativeRequest(mp4SplitContext);
            try {
                // The list is copied into an array sized to its length, because the native method
                // takes an array.
                status = nativeRetrieveTSSegment(mp4SplitContext.getMP4SplitContextPtr(),
                        drmHeaderInfoList.toArray(new DRMHeaderInfo[drmHeaderInfoList.size()]), targetFile, false,
                        false, mp4SplitContext.isPIFF(), tsSegmentInfo);
            } finally {
                finishNativeRequest(mp4SplitContext);
            }
            DRMError drmError = NativeErrorMapper.toDrmError(status);

            DRMAgentLogger.v(LOG_TAG + "-" + Thread.currentThread().getName(), "Completed retrieving native TS segment:  mp4SplitContextPtr: 0x%x", mp4SplitContext.getMP4SplitContextPtr());

            // Policy, network, HTTP and rights failures keep their own DRMError. Any other mapped
            // status is logged and reported as UNEXPECTED_CONTENT_ERROR, with the raw status in
            // the message.
            switch(drmError) {
                case SUCCESS:
                    break;
                case POLICY_CHECK_FAILURE:
                    throw new DRMAgentException("Policy check failed", drmError);
                case IO_NETWORK_ERROR:
                    throw new DRMAgentException("Network error", drmError);
                case IO_HTTP_ERROR:
                    throw new DRMAgentException("HTTP error", drmError);
                case NO_RIGHTS:
                    throw new DRMAgentException("No rights", drmError);
                default:
                    DRMAgentLogger.e(LOG_TAG, "Error while retrieving media segment: " + status + " drmError: " + drmError);
                    throw new DRMAgentException("Error while retrieving media segment: " + status + " drmError: " + drmError, DRMError.UNEXPECTED_CONTENT_ERROR);
            }
            return tsSegmentInfo;
        } finally {
            releaseReservation(mp4SplitContext);
        }
    }

    /**
     * Synchronized on the class, not on the context; a reservation is held during the call so
     * that releaseContext cannot free the pointer while it is in use.
     */
    public synchronized static List<MP4TrackInfo> getKeyIdentifiers(MP4Manifest mp4SplitContext) {
        DRMAgentLogger.v(LOG_TAG, "Retrieving list of available key identifiers");

        reserveContext(mp4SplitContext);
        final List<MP4TrackInfo> availableKeyIdentifiers;
        try {
            // The reservation is released before logging, so it covers only the native call.
            availableKeyIdentifiers = nativeRetrieveAvailableKeyIdentifiers(mp4SplitContext.getMP4SplitContextPtr());
        } finally {
            releaseReservation(mp4SplitContext);
        }

        DRMAgentLogger.v(LOG_TAG, "List of available key identifiers retrieved: %s", availableKeyIdentifiers);

        return availableKeyIdentifiers;
    }

    /**
     * Holds the track ID, key ID and IV size reported by the native side for one track. Two
     * instances are equal when all three fields match, and keyID may be null.
     */
    public static class MP4TrackInfo {

        public int trackID;
        public String keyID;
        public int ivSize;

        public MP4TrackInfo(String keyID, int trackID, int ivSize) {
            this.keyID = keyID;
            this.trackID = trackID;
            this.ivSize = ivSize;
        }

        @Override
        public String toString() {
            // Appends Object.toString(), so the output ends with the class name and identity hash
            // even for equal instances.
            return "MP4TrackInfo{" + "ivSize=" + ivSize + ", trackID=" + trackID + ", keyID='" + keyID + '\'' + "} " + super.toString();
        }

        @Override
        public boolean equals(Object o) {
            if(this == o) return true;
            if(!(o instanceof MP4TrackInfo)) return false;

            MP4TrackInfo that = (MP4TrackInfo)o;

            if(ivSize != that.ivSize) return false;
            if(trackID != that.trackID) return false;
            if(keyID != null ? !keyID.equals(that.keyID) : that.keyID != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields that equals compares, using the usual multiply-by-31
            // scheme. A null keyID contributes 0, which keeps the result consistent with equals.
            int result = ivSize;
            result = 31 * result + trackID;
            result = 31 * result + (keyID != null ? keyID.hashCode() : 0);
            return result;
        }
    }
}
