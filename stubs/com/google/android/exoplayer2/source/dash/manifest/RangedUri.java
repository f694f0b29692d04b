// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.dash.manifest.RangedUri,
// which no reachable registry serves: a byte range of a URI relative to a base URL.
package com.google.android.exoplayer2.source.dash.manifest;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.net.URI;

/** A range of bytes (start, length; length C.LENGTH_UNSET to the end) of a resolvable URI. */
public final class RangedUri {

    public final long start;
    public final long length;
    private final String referenceUri;

    public RangedUri(String referenceUri, long start, long length) {
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }

    public Uri resolveUri(String baseUri) {
        return Uri.parse(resolveUriString(baseUri));
    }

    public String resolveUriString(String baseUri) {
        return resolve(baseUri, referenceUri);
    }

    /**
     * Joins this range with the one that follows it in the same resource, or returns null when the
     * two are not adjacent or name different resources.
     */
    public RangedUri attemptMerge(RangedUri other, String baseUri) {
        String resolved = resolveUriString(baseUri);
        if (other == null || !resolved.equals(other.resolveUriString(baseUri))) {
            return null;
        }
        if (length != C.LENGTH_UNSET && start + length == other.start) {
            return new RangedUri(resolved, start, other.length == C.LENGTH_UNSET ? C.LENGTH_UNSET : length + other.length);
        }
        if (other.length != C.LENGTH_UNSET && other.start + other.length == start) {
            return new RangedUri(resolved, other.start, length == C.LENGTH_UNSET ? C.LENGTH_UNSET : other.length + length);
        }
        return null;
    }

    /** Resolves a reference against a base URL (RFC 3986); an empty reference gives the base. */
    static String resolve(String baseUri, String reference) {
        if (baseUri == null || baseUri.isEmpty()) {
            return reference == null ? "" : reference;
        }
        if (reference == null || reference.isEmpty()) {
            return baseUri;
        }
        return URI.create(baseUri).resolve(URI.create(reference)).toString();
    }
}
