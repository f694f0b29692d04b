/*
 * Describes one PIFF stream. The constructor resolves its URI through any HTTP redirects, rejects
 * other formats and derives a file name from the path. parse then loads the client manifest that
 * the track, subtitle and protection getters read from. getDRMHeaderInfos pairs the key
 * identifiers returned by MP4NativeBridge with the manifest's header data. The object also holds a
 * native split-context pointer, together with a usability flag and a reservation counter kept in
 * atomic fields for use across threads.
 */
package com.obmelia.drmagent.v2.internal.nativeplayer.mp4;

import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.DRMContentFormat;
import com.obmelia.drmagent.v2.DRMError;
import com.obmelia.drmagent.v2.internal.DRMHeaderInfo;
import com.obmelia.drmagent.v2.internal.cache.CacheHelper;
import com.obmelia.drmagent.v2.internal.DRMAgentSettings;
import com.obmelia.drmagent.v2.internal.http.HttpClient;
import com.obmelia.drmagent.v2.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.v2.internal.nativeplayer.manifest.ClientManifest;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class MP4Manifest
{
    /**
     * Format template whose two %s slots are filled in order with a key identifier and a license
     * acquisition URL.
     */
    public static final String FAKE_HEADER_TEMPLATE = "<WRMHEADER xmlns=\"http://schemas.microsoft.com/DRM/2007/03/PlayReadyHeader\" version=\"4.0.0.0\"><DATA><PROTECTINFO><KEYLEN>16</KEYLEN><ALGID>AESCTR</ALGID></PROTECTINFO><KID>%s</KID><LA_URL>%s</LA_URL></DATA></WRMHEADER>";

    private static final String TAG = "MP4Manifest";

    /**
     * Already resolved through redirects by resolveURI and never reassigned after construction,
     * which keeps the cached _uriStr valid.
     */
    private URI _uri;

    /**
     * Lazily cached string form of getActualURL; setRedirectedTo overwrites it.
     */
    String _actualURLStr;

    /**
     * Holds the count that reserveContext and unreserveContext return after each change; nothing
     * stops it from going below zero.
     */
    private AtomicInteger _reservationCounter = new AtomicInteger();

    /**
     * Starts true and is changed only by prepareContextShutdown, to false; no method sets it back.
     */
    private AtomicBoolean _mp4SplitContextStillUsable = new AtomicBoolean(true);

    private ClientManifest _clientManifest;

    private String _fileName;

    private DRMContentFormat _drmContentFormat;

    /**
     * Native handle supplied from outside through setMP4SplitContextPtr; 0 until set.
     */
    private long _mp4SplitContextPtr;

    private URL _licenseAcquisitionBaseURL;

    private String _uriStr;

    private URI _redirectedTo;

    private final boolean _useInMemoryCacheOnly;

    public MP4Manifest(URI uri, DRMContentFormat drmContentFormat, boolean useInMemoryCacheOnly)
    {
        // Resolution runs before the format check, so a remote URI still gets its HEAD request
        // when the format is then rejected.
        _uri = resolveURI(uri);
        _drmContentFormat = drmContentFormat;
        _useInMemoryCacheOnly = useInMemoryCacheOnly;

        if (!isPIFF())
        {
            throw new DRMAgentException("Invalid DRM content format: " + drmContentFormat, DRMError.INVALID_PARAMETER);
        }

        try
        {
            String filePart = _uri.toURL().getPath();

            DRMAgentLogger.v(TAG, "Extracted file part: %s", filePart);

            // Takes the last path segment and drops everything from its last dot:
            // "/content/movie.ism" gives "movie" and "a.b.ism" gives "a.b". A segment with no dot,
            // such as "Manifest", makes substring(0, -1) throw, and the catch turns that into
            // UNEXPECTED_CONTENT_ERROR.
            int idx = filePart.lastIndexOf('/');
            if (idx >= 0)
            {
                filePart = filePart.substring(idx + 1);
            }
            _fileName = filePart.substring(0, filePart.lastIndexOf('.'));

            DRMAgentLogger.v(TAG, "Extracted filename: %s", _fileName);
        }
        catch (Exception e)
        {
            DRMAgentLogger.e(TAG, "Unable to extract filename: " + e.getMessage(), e);
            throw new DRMAgentException("Unable to extract filename from URI: " + e.getMessage(),
                    DRMError.UNEXPECTED_CONTENT_ERROR, e);
        }
    }

    public URI getActualURL()
    {
        // An explicit redirect set through setRedirectedTo takes precedence over the URI resolved
        // in the constructor.
        return _redirectedTo != null ? _redirectedTo : _uri;
    }

    public String getActualURLStr()
    {
        if (_actualURLStr == null)
        {
            _actualURLStr = _redirectedTo == null ? getURIString() : _redirectedTo.toString();
        }

        return _actualURLStr;
    }

    public void setRedirectedTo(URI redirectedTo)
    {
        _redirectedTo = redirectedTo;
        _actualURLStr = _redirectedTo.toString();
    }

    private URI resolveURI(URI uri)
    {
        URI finalURI = uri;

        // Only remote URIs are probed, and only while the native MP4 bridge is enabled; otherwise
        // the URI is returned unchanged.
        if (MP4NativeBridge.enabled && DRMAgentSettings.isRemote(uri))
        {
            try
            {
                HttpClient.HttpRequest request = new HttpClient.HttpRequest(HttpClient.HttpMethod.HEAD, uri.toURL(), 0);
                HttpClient.HttpResponse response = new HttpClient.HttpResponse();

                HttpClient.execute(request, response);

                // The last recorded redirect location is the final hop: a chain A to B to C
                // resolves to C, and an empty list keeps the original URI.
                if (!response.redirectLocations.isEmpty())
                {
                    finalURI = response.redirectLocations.get(response.redirectLocations.size() - 1).toURI();
                }
            }
            catch (DRMAgentException t)
            {
                // A DRMAgentException is rethrown unchanged so its own error code survives; any
                // other exception becomes IO_HTTP_ERROR.
                throw t;
            }
            catch (Exception e)
            {
                DRMAgentLogger.e(TAG, "Error while resolving URI: " + e.getMessage(), e);
                throw new DRMAgentException("Error while resolving URI: " + e.getMessage(), DRMError.IO_HTTP_ERROR, e);
            }
        }

        return finalURI;
    }

    public boolean useInMemoryCacheOnly()
    {
        return _useInMemoryCacheOnly;
    }

    public String getFileName()
    {
        return _fileName;
    }

    public boolean isPIFF()
    {
        return _drmContentFormat.equals(DRMContentFormat.PIFF);
    }

    public long getMP4SplitContextPtr()
    {
        return _mp4SplitContextPtr;
    }

    public void setMP4SplitContextPtr(long mp4SplitContextPtr)
    {
        _mp4SplitContextPtr = mp4SplitContextPtr;
    }

    public void parse(byte[] clientManifest) throws Exception
    {
        // Must be called before any getter that reads _clientManifest, which is null until then.
        // It passes the resolved _uri, not any later redirect, to ClientManifest.parse.
        _clientManifest = ClientManifest.parse(_uri.toURL(), clientManifest);
    }

    public List<ClientManifest.VideoQualityLevel> getVideoQualityLevels()
    {
        return _clientManifest.getVideoQualityLevels();
    }

    public List<DRMContent.AudioTrack> getAudioTracks()
    {
        return _clientManifest.getAudioTracks();
    }

    public List<DRMContent.SubtitleTrack> getSubtitles()
    {
        return _clientManifest.getSubtitles();
    }

    public boolean isProtected()
    {
        return _clientManifest.isProtected();
    }

    public List<MP4NativeBridge.MP4TrackInfo> getKeyIdentifiers()
    {
        DRMAgentLogger.d(TAG, "Retrieving list of available key identifiers");
        List<MP4NativeBridge.MP4TrackInfo> res = MP4NativeBridge.getKeyIdentifiers(this);
        DRMAgentLogger.d(TAG, "List of available key identifiers retrieved: %s", res);

        return res;
    }

    public List<DRMHeaderInfo> getDRMHeaderInfos()
    {
        List<DRMHeaderInfo> drmHeaderInfos = new ArrayList<DRMHeaderInfo>();
        // Unprotected content returns an empty list without calling the native bridge; otherwise
        // there is one entry per track info, all sharing the same manifest header bytes.
        if (isProtected())
        {
            List<MP4NativeBridge.MP4TrackInfo> trackInfos = getKeyIdentifiers();
            DRMAgentLogger.d(TAG, "Initializing headered content");
            for (MP4NativeBridge.MP4TrackInfo trackInfo : trackInfos)
            {
                setupDRMHeaderInfo(drmHeaderInfos, trackInfo, _clientManifest.getHeaderData());
            }
        }
        return drmHeaderInfos;
    }

    private void setupDRMHeaderInfo(List<DRMHeaderInfo> drmHeaderInfos, MP4NativeBridge.MP4TrackInfo trackInfo,
            byte[] headerData)
    {
        // The hex dump is built only when verbose output passes the level check.
        if (DRMAgentLogger.isLoggableV())
        {
            DRMAgentLogger.v(TAG,
                    "Setting up DRM header info - key identifier: %s (track id %d) - header: %s",
                    trackInfo.keyID, trackInfo.trackID, DRMAgentSettings.toHexString(headerData));
        }

        drmHeaderInfos.add(new DRMHeaderInfo(trackInfo.keyID, trackInfo.trackID, trackInfo.ivSize, headerData));
    }

    public ClientManifest getClientManifest()
    {
        return _clientManifest;
    }

    public URI getURI()
    {
        return _uri;
    }

    public String getURIString()
    {
        if (_uriStr == null)
        {
            _uriStr = _uri.toString();
        }

        return _uriStr;
    }

    public void clearCachedData()
    {
        // Only remote content is cleared, keyed by _uri rather than any redirect target; a
        // malformed URL silently clears nothing.
        if (DRMAgentSettings.isRemote(_uri))
        {
            try
            {
                CacheHelper.clearCache(com.obmelia.drmagent.v2.internal.config.AgentConfig.forUrl(_uri.toURL(), null),
                        true);
            }
            catch (MalformedURLException ignore)
            {
            }
        }
    }

    public boolean contextStillUsable()
    {
        return _mp4SplitContextStillUsable.get();
    }

    public void prepareContextShutdown()
    {
        // One-way switch: after this call, contextStillUsable returns false for the rest of the
        // object's life.
        _mp4SplitContextStillUsable.set(false);
    }

    public int reserveContext()
    {
        // Returns the count after the change: two reserves then one unreserve return 1, 2 and then
        // 1.
        return _reservationCounter.incrementAndGet();
    }

    public int unreserveContext()
    {
        return _reservationCounter.decrementAndGet();
    }

    public int getContextReservations()
    {
        return _reservationCounter.get();
    }
}
