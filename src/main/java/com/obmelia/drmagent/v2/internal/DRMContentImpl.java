/*
 * Models one piece of DRM-protected or cleartext content and drives its native DRM session through
 * a state machine held in contentState. Before any native call, bindHandles turns each header's
 * bytes into a native handle and increments a per-instance bind count. The matching releaseHandles
 * call decrements that count and frees the native handle when it reaches zero, and all of this
 * work is serialised by one fair lock shared by every instance. The open methods and
 * retrieveMediaPlayer check the rights and, if needed, run a blocking license acquisition, then
 * open the content for a playback URI or a media player adapter; each success keeps one bind until
 * it is released. enableDownloadAndPlay checks the requested tracks against the content and any
 * cached data before starting a download, and DownloadEventForwarder posts download callbacks to
 * the main thread.
 */
package com.obmelia.drmagent.v2.internal;

import static com.obmelia.drmagent.v2.DRMMetaData.CONTENT_ID;
import static com.obmelia.drmagent.v2.DRMRights.DRMRightsType.RIGHTS_ON_DEMAND;
import static com.obmelia.drmagent.v2.DRMRights.DRMRightsType.VALID;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.obmelia.drmagent.v2.AcquireLicenseRequest;
import com.obmelia.drmagent.v2.DRMAgent;
import com.obmelia.drmagent.v2.DRMAgent.DRMAgentFactory;
import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMCacheInfo;
import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.DRMContentFormat;
import com.obmelia.drmagent.v2.DRMContentListener;
import com.obmelia.drmagent.v2.DRMContentState;
import com.obmelia.drmagent.v2.DRMError;
import com.obmelia.drmagent.v2.DRMLicenseAcquisitionHandler;
import com.obmelia.drmagent.v2.DRMMetaData;
import com.obmelia.drmagent.v2.DRMPermission;
import com.obmelia.drmagent.v2.DRMRights;
import com.obmelia.drmagent.v2.DRMRights.DRMRightsType;
import com.obmelia.drmagent.v2.DRMScheme;
import com.obmelia.drmagent.v2.MediaManifest;
import com.obmelia.drmagent.v2.MediaManifest.MediaManifestUpdateListener;
import com.obmelia.drmagent.v2.download.DownloadManager;
import com.obmelia.drmagent.v2.internal.cache.CacheHelper;
import com.obmelia.drmagent.v2.internal.download.DownloadCallback;
import com.obmelia.drmagent.v2.internal.download.DownloadManagerImpl;
import com.obmelia.drmagent.v2.internal.exoplayer.MediaPlayerAdapter;
import com.obmelia.drmagent.v2.internal.keyextensions.KeyExtensionManager;
import com.obmelia.drmagent.v2.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.v2.internal.media.MediaManifestImpl;
import com.obmelia.drmagent.v2.internal.media.SubtitleController;
import com.obmelia.drmagent.v2.internal.media.SubtitleController.SubtitleSourceListener;
import com.obmelia.drmagent.v2.internal.nativeplayer.MediaPlayerFactory;
import com.obmelia.drmagent.v2.internal.nativeplayer.Options;
import com.obmelia.drmagent.v2.internal.subtitles.SideloadedSubtitleManagerImpl;
import com.obmelia.drmagent.v2.internal.util.Assertions2;
import com.obmelia.drmagent.v2.mediaplayer.MediaPlayer;
import com.obmelia.drmagent.v2.subtitles.SideloadedSubtitleManager;
import com.obmelia.drmagent.v2.subtitles.Subtitle;
import com.obmelia.drmagent.v2.utils.AudioTrackHelper;
import com.obmelia.drmagent.v2.utils.SubtitleTrackHelper;
import com.obmelia.drmagent.v2.utils.VideoQualityLevelHelper;

import java.net.MalformedURLException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Most protected operations wrap their native work in bindHandles and a releaseHandles in a
 * finally block, so the handle is freed once the last outstanding bind is gone; a new native call
 * should follow the same pairing.
 */
public final class DRMContentImpl implements DRMContent
{
  /**
   * When this is CLEARTEXT, bindHandles and releaseHandles skip all native work and the bind count
   * is never touched.
   */
  private DRMScheme scheme;

  private DRMContentFormat format;

  /**
   * Returned unchanged as the playback URI for non-native players, and its string form is the key
   * for every cache lookup, so changing it points the cache methods at different data.
   */
  protected URI contentUri;

  /**
   * Set only by openInternal(true) when the native player is in use and cleared by release; until
   * it is set, resolvePlaybackUri throws INVALID_STATE for native players.
   */
  protected URI nativeUri;

  /**
   * Part of equals and hashCode, and openInternal(true) passes its string form to nativeSetContent
   * for non-native players, so it must be set before such an open.
   */
  protected UUID sessionId;

  /**
   * Decides most branches: native players get a media player adapter from retrieveMediaPlayer,
   * while the others get a URI from open.
   */
  protected PlayerType playerType = PlayerType.NEXPLAYER;

  /**
   * Can only be set for HTTP_LIVE_STREAMING content. When no license handler is present, it makes
   * getDRMRights report VALID without a native query, and it makes release close the key extension
   * manager.
   */
  protected boolean headless;

  /**
   * Either a one-element list built from raw header bytes or the caller's list stored as given;
   * the first entry's native handle serves every call that needs a single handle, and bindHandles
   * asserts that the list is not empty.
   */
  private List<DRMHeaderInfo> headers;

  /**
   * Null means nothing has been selected; getSelectedVideoQualityLevels then fills it with every
   * available level on first use.
   */
  private List<VideoQualityLevel> selectedVideoQualityLevels;

  /**
   * Must be set before any format-driven query on manifest formats, because getAudioTracks,
   * getVideoQualityLevels, getSubtitleTracks and isLive use it directly for them.
   */
  private MediaManifestImpl mediaManifest;

  /**
   * Moves CLOSED to INITIALIZED on bind, to OPEN, DOWNLOADING or OPEN_AND_DOWNLOADING on open, and
   * to RELEASING and then RELEASED on release.
   */
  private DRMContentState contentState = DRMContentState.CLOSED;

  /**
   * When set, rights queries, rights deletion and challenge generation go to this handler instead
   * of the native layer.
   */
  private SmoothStreamingLicenseHandler licenseHandler;

  /**
   * Provides the native agent handle that is the first argument of every native call, so it must
   * be set before the first bind.
   */
  private DRMAgentImpl agent;

  /**
   * Set to true only inside enableDownloadAndPlay, and put back to false there if starting the
   * download fails, so a second call after a success throws INVALID_STATE.
   */
  private boolean downloadAndPlay;

  /**
   * Stays null in offline mode, because no download is started there; release and openInternal
   * only use it when offline mode is off.
   */
  private UUID downloadAndPlayId;

  /**
   * Read when each posted download event runs, not when it is posted, so replacing it affects
   * events already queued.
   */
  private DownloadManager.DownloadEventListener downloadEventListener;

  private MediaManifestUpdateListener manifestUpdateListener;

  /**
   * Mirrored into the key extension manager when one is attached at the time of the call;
   * attaching a manager later does not replay this value.
   */
  protected String laUrlOverride;

  /**
   * Copied into the blocking license request built by acquireRightsIfNeeded, and pushed to the key
   * extension manager when one is attached.
   */
  private String customData;

  /**
   * Created on first request and then returned as the same mutable map, so callers share its
   * contents across calls.
   */
  private Map<String, Object> sessionStore;

  private DRMContentListener contentListener;

  private KeyExtensionManager keyExtensionManager;

  /**
   * Used by acquireRightsIfNeeded when no explicit callback is passed, taking priority over the
   * handler in the agent configuration.
   */
  private DRMLicenseAcquisitionHandler licenseAcquisitionHandler;

  /**
   * Created lazily by ensureSubtitleController; while it is null, the subtitle methods fall back
   * to the manifest listing and the subtitleTrack field.
   */
  private SubtitleController subtitleController;

  /**
   * Built on the first selection of a real subtitle track and reused for every later selection.
   */
  private SubtitleSourceListener subtitleSourceListener;

  /**
   * Wraps the same subtitle controller held by this instance and is created lazily by
   * ensureSideloadedManager.
   */
  private SideloadedSubtitleManagerImpl sideloadedSubtitleManager;

  /** Cached copy */
  private DRMRights cachedRights = null;

  /**
   * Only a getter; setSessionID rejects null, but the field starts out null until it is set.
   */
  @Override
  public final UUID getSessionID()
  {
    return sessionId;
  }

  @Override
  public final void setSessionID(final UUID uuid)
  {
    // Rejects null before the assignment, so the previous session ID survives a failed call.
    DRMAgentSettings.checkNotNull("uuid", uuid);

    this.sessionId = uuid;
  }

  @Override
  public final Map<String, Object> getDRMContentSessionStore()
  {
    // This check is not synchronised, so two threads calling it for the first time at once could
    // each create a map.
    if (this.sessionStore == null)
    {
      this.sessionStore = new HashMap<String, Object>();
    }

    return this.sessionStore;
  }

  @Override
  public final void setCustomData(final String customData)
  {
    this.customData = customData;

    // The value is still stored when no manager is attached, so license requests made later by
    // acquireRightsIfNeeded pick it up anyway.
    if (keyExtensionManager != null)
    {
      keyExtensionManager.setCustomData(customData);
    }
  }

  @Override
  public final void setLaUrlOverride(final String laUrlOverride)
  {
    this.laUrlOverride = laUrlOverride;

    if (keyExtensionManager != null)
    {
      keyExtensionManager.setLaUrlOverride(laUrlOverride);
    }
  }

  /**
   * Base constructor.
   *
   * @param drmContentFormat
   *          The content format.
   * @param drmScheme
   *          The DRM scheme being used.
   */
  private DRMContentImpl(final DRMScheme drmScheme, final DRMContentFormat drmContentFormat)
  {
    // Both checks run before any assignment, so a null argument never leaves a half-built instance
    // behind.
    DRMAgentSettings.checkNotNull("drmContentFormat", drmContentFormat);
    DRMAgentSettings.checkNotNull("drmScheme", drmScheme);

    this.scheme = drmScheme;
    this.format = drmContentFormat;

    // Handler on the main looper used to deliver listener callbacks
    mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Chains to the base constructor first, so the format and scheme are checked before the URI.
   */
  private DRMContentImpl(final URI uri, final DRMScheme drmScheme, final DRMContentFormat drmContentFormat)
  {
    this(drmScheme, drmContentFormat);

    DRMAgentSettings.checkNotNull("uri", uri);

    this.contentUri = uri;
  }

  /**
   * Constructs a new DRMContent instance.
   *
   * @param drmContentFormat
   *          The DRM content format.
   * @param drmScheme
   *          The DRM scheme in use for this content
   * @param drmHeaderData
   *          The DRM header associated to the content
   */
  protected DRMContentImpl(final DRMContentFormat drmContentFormat, final DRMScheme drmScheme,
      final byte[] drmHeaderData)
  {
    this(drmScheme, drmContentFormat);

    // The header bytes are checked here and then wrapped in a single DRMHeaderInfo.
    DRMAgentSettings.checkNotNull("drmheader", drmHeaderData);

    // Arrays.asList gives a fixed-size list of one entry, and bindHandles later turns that entry
    // into the only native handle.
    headers = Arrays.asList(new DRMHeaderInfo(drmHeaderData));
  }

  /**
   * Constructs a new DRMContent instance.
   *
   * @param uri
   *          The URI of the DRM content.
   * @param drmScheme
   *          The DRM scheme in use for this content
   * @param drmContentFormat
   *          The DRM content format.
   */
  protected DRMContentImpl(final URI uri, final DRMScheme drmScheme, final DRMContentFormat drmContentFormat,
      List<DRMHeaderInfo> drmContentMetadata)
  {
    this(uri, drmScheme, drmContentFormat);

    // An empty list passes this check but fails the size assertion in bindHandles on the first
    // bind.
    DRMAgentSettings.checkNotNull("drmContentMetadata", drmContentMetadata);

    headers = drmContentMetadata;
  }

  /**
   * Must be called before any open, because open, retrieveMediaPlayer, resolvePlaybackUri and
   * release all branch on the player type.
   */
  final void setPlayerType(final PlayerType ref)
  {
    this.playerType = ref;
  }

  /**
   * Binds the handles and opens the content without calling nativeSetContent and without resolving
   * a URI. The bind is kept on success, so a matching releaseHandles must follow. For cleartext
   * content with a non-native player, bindHandles(true) throws before anything is opened.
   */
  public final void prepare() throws Exception
  {
    bindHandles(!PlayerType.isNative(playerType));

    // Passing false leaves nativeUri untouched and makes openInternal return null after setting
    // the state to OPEN or DOWNLOADING.
    openInternal(false);
  }

  /**
   * Enables or disables headless operation.
   *
   * @hide
   *
   * @param headless
   *          If true, headless operation is enabled - hls.
   */
  public final void setHeadless(final boolean headless)
  {
    // Headless mode only applies to HTTP_LIVE_STREAMING, so any other format fails this assertion.
    Assertions2.check(this.format == DRMContentFormat.HTTP_LIVE_STREAMING);

    this.headless = headless;
  }

  /**
   * Enable or disable subtitle presentation.
   *
   * @hide
   */
  public final void setSubtitleActive(final boolean active)
  {
    // Does nothing until a subtitle controller exists; turning it off also resets the controller
    // so old cues are not shown when it is turned back on.
    if (subtitleController != null)
    {
      subtitleController.setActive(active);

      if (active == false)
      {
        subtitleController.reset();
      }
    }
  }

  @Override
  public final UUID getDownloadAndPlayIdentifier()
  {
    return downloadAndPlayId;
  }

  /**
   * Filled by registerReleasable; the HashSet ignores duplicate registrations. Every entry gets
   * release2 once inside release, and the set is then cleared.
   */
  private Set<Releasable> releasables = new HashSet<Releasable>();

  /**
   * Static and fair, so one lock orders all native session work across every content instance in
   * the order threads asked for it. It is reentrant, which lets bindHandles and openInternal take
   * it again while retrieveMediaPlayer or release already holds it.
   */
  private static Lock sessionLock = new ReentrantLock(true);

  /**
   * Static counter of native handles initialised minus handles released; it only feeds log
   * messages.
   */
  private static AtomicInteger activeHandles = new AtomicInteger();

  /**
   * The URI feeds the cache key, equals and hashCode, so changing it moves this instance to a
   * different cache entry and hash bucket.
   */
  public final void setContentUri(final URI contentUri)
  {
    this.contentUri = contentUri;
  }

  private URI resolvePlaybackUri()
  {
    if (DRMAgentLogger.isLoggableV())
    {
      DRMAgentLogger.v("DRMContent", "URI: " + contentUri);
      DRMAgentLogger.v("DRMContent", "Player Type: " + playerType);
    }

    if (PlayerType.isNative(playerType))
    {
      DRMAgentLogger.v("DRMContent", "Native player URL: " + nativeUri);
    }

    if (!PlayerType.isNative(playerType))
    {
      return contentUri;
    }
    else
    {
      URI uri = nativeUri;

      if (uri == null)
      {
        throw new DRMAgentException(
            "Native player in use, please use 'open' to prepare for play before retrieving the content URI",
            DRMError.INVALID_STATE);
      }
      else
      {
        // Honeycomb 3.0 needs the httplive:// scheme
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB)
        {
          try
          {
            // toURL throws MalformedURLException when there is no handler for the URI's protocol;
            // that case is caught below and the unmodified nativeUri is returned.
            final String base = uri.toURL().toString();
            final String rewritten = base.replace("http://", "httplive://");
            uri = URI.create(rewritten);

            DRMAgentLogger.d("DRMContent", "Honeycomb 3.0 detected, rewritten URL: " + uri);

            return uri;
          }
          catch (MalformedURLException e)
          {
            // fall back to the unmodified native URI
          }
        }
      }

      return nativeUri;
    }
  }

  @Override
  public final URI getOriginalContentURI()
  {
    return contentUri;
  }

  @Override
  public final DRMContentFormat getDRMContentFormat()
  {
    return format;
  }

  @Override
  public final DRMScheme getDRMScheme()
  {
    return scheme;
  }

  /**
   * Picks one of four sources: CLEARTEXT is always VALID, a license handler answers by content ID,
   * headless HLS is VALID, and otherwise the native constraint for the play permission is read
   * inside a bind and release pair. Every call stores its result in cachedRights, including
   * UNKNOWN results, so getCachedDRMRights returns the latest query.
   */
  @Override
  public final DRMRights getDRMRights()
  {
    Date startDate = null;
    Date endDate = null;

    DRMRightsType status = DRMRightsType.UNKNOWN;

    if (scheme == DRMScheme.CLEARTEXT)
    {
      status = DRMRightsType.VALID;
    }
    else if (licenseHandler != null)
    {
      // getMetaData(CONTENT_ID) may itself bind and release handles when the content ID is not yet
      // cached.
      status = licenseHandler.getRightsStatus(getMetaData(CONTENT_ID));
    }
    else
    {
      if (format == DRMContentFormat.HTTP_LIVE_STREAMING && headless)
      {
        DRMAgentLogger.v("DRMContent", "Content is headless HLS, rights are always there");

        status = DRMRightsType.VALID;
      }
      else
      {
        // Does not throw for cleartext here, because CLEARTEXT is handled by the first branch.
        bindHandles(true);

        try
        {
          DRMAgentNativeBridge.systemShakedown();

          DRMAgentLogger.v("DRMContent", "Retrieving DRM rights status for: " + contentUri);

          DRMConstraint drmConstraint = new DRMConstraint();
          // The native permission ID is the enum ordinal plus one; if PLAY were ordinal 0, the
          // native ID passed would be 1.
          final int index = DRMPermission.PLAY.ordinal() + 1;

          // A non-zero return means failure, and the constraint is dropped so that the rights fall
          // back to UNKNOWN with no dates. On zero, setRightsStatus turns the native integer into
          // a DRMRightsType.
          if (nativeGetConstraint(agent.getNativeHandle(), getNativeHandle(), index, drmConstraint) != 0)
          {
            drmConstraint = null;
          }
          else
          {
            drmConstraint.setRightsStatus();
          }

          if (drmConstraint != null)
          {
            status = drmConstraint.rightsStatus;

            DRMAgentLogger.v("DRMContent", "Rights Status: " + status);

            // The native layer uses -1 to mean "no bound", which becomes a null Date; any other
            // value is passed to the Date constructor as milliseconds since the epoch.
            startDate = drmConstraint.startDate == -1 ? null : new Date(drmConstraint.startDate);
            endDate = drmConstraint.endDate == -1 ? null : new Date(drmConstraint.endDate);
          }
          else
          {
            DRMAgentLogger.e("DRMContent", "Failed to retrieve rights status!");

            startDate = null;
            endDate = null;
            status = DRMRightsType.UNKNOWN;
          }
        }
        finally
        {
          releaseHandles(false);
        }
      }
    }

    cachedRights = new DRMRights(status, startDate, endDate);

    return cachedRights;
  }

  @Override
  public final DRMRights getCachedDRMRights()
  {
    // cachedRights is null only before the first query and after deleteRights, so the first call
    // here reaches the native layer.
    if (cachedRights == null)
    {
      // Avoid repeated calls to the native layer to retrieve the rights status
      return getDRMRights();
    }

    return cachedRights;
  }

  @Override
  public final DRMContentState getDRMContentState()
  {
    return contentState;
  }

  /**
   * Creates the controller on demand, so once this is called, hasSubtitleController is true and
   * the subtitle getters and setters delegate to it.
   */
  public final SubtitleController getSubtitleController()
  {
    ensureSubtitleController();

    return subtitleController;
  }

  public final List<DRMHeaderInfo> getHeaders()
  {
    return headers;
  }

  public final void setAgent(final DRMAgentImpl agent)
  {
    this.agent = agent;
  }

  /**
   * Installing a handler moves rights status, challenge generation and rights deletion away from
   * the native calls.
   */
  public final void setLicenseHandler(final SmoothStreamingLicenseHandler licenseHandler)
  {
    this.licenseHandler = licenseHandler;
  }

  public final SmoothStreamingLicenseHandler getLicenseHandler()
  {
    return licenseHandler;
  }

  /**
   * Returns the caller's original request, not the adjusted copy with resolved audio tracks and
   * video level that was handed to the download manager.
   */
  public final DownloadAndPlayRequest getDownloadAndPlayRequest()
  {
    return downloadAndPlayRequest;
  }

  public final void setKeyExtensionManager(final KeyExtensionManager keyExtensionManager)
  {
    this.keyExtensionManager = keyExtensionManager;
  }

  public final KeyExtensionManager getKeyExtensionManager()
  {
    return keyExtensionManager;
  }

  /**
   * Returns whether this content is in headless mode.
   *
   * @hide
   *
   * @return True if headless, false otherwise.
   */
  public final boolean isHeadless()
  {
    return headless;
  }

  public final DRMLicenseAcquisitionHandler getLicenseAcquisitionHandler()
  {
    return licenseAcquisitionHandler;
  }

  /**
   * Stops the playback of the MediaPlayer instance.
   */
  @Override
  public final void stopPlayback()
  {
    // If already closed or already in the process of closing, return
    if (contentState == DRMContentState.CLOSED || contentState == DRMContentState.CLOSING
        || contentState == DRMContentState.RELEASED || contentState == DRMContentState.RELEASING)
    {
      return;
    }

    acquireSessionLock();

    try
    {
      // When playback stops during download and play, the download keeps running, so the state
      // drops to DOWNLOADING rather than CLOSED.
      if (downloadAndPlay && contentState == DRMContentState.OPEN_AND_DOWNLOADING)
      {
        contentState = DRMContentState.DOWNLOADING;
      }
      else
      {
        contentState = DRMContentState.CLOSED;
      }
    }
    finally
    {
      sessionLock.unlock();
    }
  }

  /**
   * A decrement handles operation.
   *
   */
  private void releaseHandles(final boolean force)
  {
    if (scheme == DRMScheme.CLEARTEXT)
    {
      // must be unprotected content
      return;
    }

    acquireSessionLock();

    try
    {
      final int remaining = --handleCount;

      // The non-negative check is skipped when forcing, because release() forces regardless of how
      // many binds are outstanding.
      Assertions2.check(force || remaining >= 0);

      if (force || handleCount == 0)
      {
        for (DRMHeaderInfo info : headers)
        {
          final boolean bound = info.isBound();

          // At the first bound entry, every entry in the list is unbound and then that entry's
          // pointer is passed to nativeUninitialize.
          if (bound)
          {
            DRMAgentLogger.v("DRMContent", "Content initialized, " + "will release: %s (%d) @ 0x%x",
                info.keyId, info.trackId, info.getNativeHandlePointer());

            // Read before the unbind loop below, because the log and the native call need the
            // pointer.
            final long pointer = info.getNativeHandlePointer();
            final String keyId = info.keyId;

            // Un-bind all entries in the session
            for (DRMHeaderInfo curInfo : headers)
            {
              curInfo.unbind();
            }

            DRMAgentLogger.v("DRMContent", "Releasing DRM handle: %d", activeHandles.decrementAndGet());
            nativeUninitialize(agent.getNativeHandle(), pointer);

            DRMAgentLogger.v("DRMContent", "Content released");
          }
          else
          {
            DRMAgentLogger.v("DRMContent", "Content not initialized, " + "will not release: %s (%d)", info.keyId,
                info.trackId);
          }
        }
      }
    }
    finally
    {
      sessionLock.unlock();
    }
  }

  /**
   * {@inheritDoc}<br /><br /> Use stopPlayback() to close the content without releasing it.
   */
  @Override
  public final void release()
  {
    acquireSessionLock();

    try
    {
      if (contentState == DRMContentState.RELEASED)
      {
        DRMAgentLogger.d("DRMContent", "Already released, will not do so again");
      }
      else
      {
        // Setting RELEASING first makes a concurrent stopPlayback return early, because it checks
        // the state before taking the lock.
        contentState = DRMContentState.RELEASING;

        // Release objects associated to this DRMContent first
        for (Releasable e : releasables)
        {
          e.release2();
        }

        releasables.clear();

        // Cancel a running Download & Play download; there is none in offline mode
        if (downloadAndPlay && !DRMAgentSettings.offlineMode && downloadAndPlayId != null)
        {
          final DRMAgentImpl agent = this.agent;

          // The download is only cancelled when the agent still reports itself initialised, so
          // calling release after the agent has shut down skips it.
          if (agent.isInitialized())
          {
            ((DownloadManagerImpl) agent.getDownloadManager()).cancelDownload(downloadAndPlayId);
          }
        }

        // The teardown below runs for protected content, or whenever the native player is in use,
        // even for cleartext.
        if (scheme != DRMScheme.CLEARTEXT || PlayerType.isNative(playerType))
        {
          // Release the key extension manager while the handle is still open
          if (headless)
          {
            if (keyExtensionManager != null)
            {
              keyExtensionManager.close(sessionId);
            }
          }

          if (subtitleController != null)
          {
            subtitleController.stop();
          }

          // Warn if a MediaPlayer instance is still referenced

          if (mediaPlayer != null)
          {
            // These lines only log a warning; the mediaPlayer reference is not cleared here, and
            // releaseMediaPlayer is what clears it.
            DRMAgentLogger.w("DRMContent",
                "#####################################################################################################");
            DRMAgentLogger
                .w(
                    "DRMContent",
                    "WARNING, YOU ARE RELEASING THE DRMCONTENT INSTANCE WITH A VALID REFERENCE TO A MEDIAPLAYER INSTANCE!");
            DRMAgentLogger.w("DRMContent", "DID YOU FORGET TO RELEASE THE MEDIAPLAYER FIRST?");
            DRMAgentLogger.w("DRMContent", "DID YOU RETRIEVE MORE THAN 1 MEDIA PLAYER INSTANCE?");
            DRMAgentLogger.w("DRMContent",
                "#####################################################################################################");
          }

          // Live manifests are reset only when this option is set; dispose below runs for any
          // manifest that is present.
          if ((Boolean) Options.get(Options.Keys.NexPlayer.NEXPLAYER_CONTENTID))
          {
            // Reset a live manifest
            if (this.mediaManifest != null && this.mediaManifest.isLive())
            {
              this.mediaManifest.reset();
            }
          }

          if (this.mediaManifest != null)
          {
            this.mediaManifest.dispose();
          }

          // A non-zero count means some bind was never matched by a release; it is logged, then
          // overridden by the forced release that follows.
          if (handleCount != 0)
          {
            DRMAgentLogger.w("DRMContent",
                "#####################################################################################################");
            DRMAgentLogger.w("DRMContent", "WARNING, YOU ARE RELEASING DRMCONTENT WITH %d HANDLES REMAINING",
                handleCount);
            DRMAgentLogger.w("DRMContent", "THIS IS NOT IDEAL");
            DRMAgentLogger.w("DRMContent",
                "#####################################################################################################");
          }

          // Forcing frees the native handle even with binds still outstanding, so every
          // handle-based method must bind again before it can be used.
          releaseHandles(true);

          // Clear the native URI
          nativeUri = null;

          DRMAgentNativeBridge.systemShakedown();

          // Pairs with registerHdmiReceiver in openInternal.
          this.agent.unregisterHdmiReceiver();

          contentState = DRMContentState.RELEASED;
        }
      }
    }
    finally
    {
      sessionLock.unlock();
    }
  }

  /**
   * Binds, reads the CONTENT_TYPE metadata field by its ordinal plus one, and releases the bind in
   * a finally block. Cleartext content throws from bindHandles(true).
   */
  @Override
  public final String getContentType()
  {
    bindHandles(true);

    try
    {
      return nativeGetMetaData(agent.getNativeHandle(), getNativeHandle(), DRMMetaData.CONTENT_TYPE.ordinal() + 1);
    }
    finally
    {
      releaseHandles(false);
    }
  }

  /**
   * Gives the first header's native pointer, which is only meaningful between a bindHandles call
   * and its matching releaseHandles.
   */
  private long getNativeHandle()
  {
    return headers.get(0).getNativeHandlePointer();
  }

  /**
   * CONTENT_ID is read from the native layer once and then cached in contentId; a null result is
   * not treated as cached, so the next call reads again. Every other field binds handles and asks
   * the native layer on each call.
   */
  @Override
  public final String getMetaData(final DRMMetaData field)
  {
    final String result;

    if (field.equals(CONTENT_ID) && this.contentId != null)
    {
      return this.contentId;
    }

    bindHandles(true);

    try
    {
      result = nativeGetMetaData(agent.getNativeHandle(), getNativeHandle(), field.ordinal() + 1);

      if (field.equals(CONTENT_ID))
      {
        this.contentId = result;
      }

      return result;
    }
    finally
    {
      releaseHandles(false);
    }
  }

  /**
   * Works only for the one scheme checked first. A license handler produces the challenge for the
   * one format it handles and leaves it null for others; without a handler, the native layer
   * builds it from the first handle with permission ID 1. Any exception in the try block,
   * including the scheme and null-challenge errors thrown there, is rethrown wrapped with
   * ENTITLEMENT_PREPARATION_ERROR.
   */
  @Override
  public final byte[] retrieveChallenge(final String customData)
  {
    bindHandles(true);

    byte[] challenge = null;

    try
    {
      if (getDRMScheme() != DRMScheme.PLAYREADY)
      {
        throw new DRMAgentException(getDRMScheme() + " does not support challenge generation",
            DRMError.INVALID_STATE);
      }

      if (DRMAgentLogger.isLoggableD())
      {
        DRMAgentLogger.d("DRMContent", "Custom data: " + customData);
      }

      if (licenseHandler != null)
      {
        // With a license handler, other formats leave challenge null, which then triggers the
        // "Generating challenge failed" exception.
        if (format == DRMContentFormat.SMOOTH_STREAMING)
        {
          challenge = licenseHandler.generateChallenge(getMetaData(CONTENT_ID), headers.get(0).headerData,
              getContentType());
        }
      }
      else
      {
        challenge = nativeGenerateLicenseChallenge(agent.getNativeHandle(), getNativeHandle(), customData, 1);
      }

      // The native call can return null on failure, and so can a format the handler does not
      // serve.
      if (challenge == null)
      {
        throw new DRMAgentException("Generating challenge failed", DRMError.ENTITLEMENT_PREPARATION_ERROR);
      }
    }
    catch (Exception e)
    {
      throw new DRMAgentException("Generating challenge failed: " + e.getMessage(),
          DRMError.ENTITLEMENT_PREPARATION_ERROR, e);
    }
    finally
    {
      // The bind taken at the top is released on every path, including the rethrown failures.
      releaseHandles(false);
    }

    return challenge;
  }

  @Override
  public final byte[] retrieveChallenge()
  {
    // Same as calling retrieveChallenge with null custom data.
    return retrieveChallenge(null);
  }

  /**
   * Only for non-native players. Calling it again while OPEN or OPEN_AND_DOWNLOADING only resolves
   * the URI again and adds no new bind. A fresh open binds, acquires rights if needed and opens;
   * the bind is released on failure and kept on success. Cleartext content throws from
   * bindHandles(true), because that call needs protected content.
   */
  @Override
  public final URI open()
  {
    // Cannot be called if using the native player

    if (PlayerType.isNative(playerType))
    {
      throw new DRMAgentException(
          "Native player is in use, please use the DRMAgent#retrieveMediaPlayer(...) method instead",
          DRMError.INVALID_STATE);
    }

    switch (contentState)
    {
      // If already open, resolve playback URI and return that.

      case OPEN:
      case OPEN_AND_DOWNLOADING:
        // Returns without binding, so repeated opens do not raise the bind count.
        return resolvePlaybackUri();

      // Perform standard open operation

      default:
      {
        URI result;

        bindHandles(true);

        try
        {
          // Must run after bindHandles, because the rights query needs the native handle.
          acquireRightsIfNeeded(null);

          result = openInternal(true);
        }
        catch (DRMAgentException e)
        {
          // Undoes the bind from this call so a failed open leaves the count unchanged;
          // DRMAgentException passes through as it is.
          releaseHandles(false);

          throw e;
        }
        catch (Exception e)
        {
          releaseHandles(false);

          // Any other exception is reported as MEDIA_PLAYER_PREPARATION_ERROR, keeping its message
          // but not the exception as cause.
          throw new DRMAgentException("Error while initializing media player: " + e.getMessage(),
              DRMError.MEDIA_PLAYER_PREPARATION_ERROR);
        }

        return result;
      }
    }
  }

  /**
   * Shared by prepare (isOpen false), both open overloads and retrieveMediaPlayer (isOpen true).
   * Under the session lock it checks the state natively, registers the HDMI receiver, binds any
   * download-and-play download, and then sets nativeUri for native players or calls
   * nativeSetContent for the others. It then sets the final state. Native-layer failures keep
   * their mapped DRMError, and anything unexpected becomes UNEXPECTED_CONTENT_ERROR.
   */
  private URI openInternal(final boolean isOpen)
  {
    DRMAgentLogger.d("DRMContent", "Opening content");

    // The block below runs only at debug log level; it queries track and level listings, which
    // needs the manifest to be set for manifest formats.
    if (DRMAgentLogger.isLoggableD())
    {
      DRMAgentNativeBridge.printVersionInfo(null);

      DRMAgentLogger.d("DRMContent", " URI:                              %s", contentUri.toString());
      DRMAgentLogger.d("DRMContent", " Format:                           %s", format.toString());
      DRMAgentLogger.d("DRMContent", " DRM Scheme:                       %s", scheme.toString());
      DRMAgentLogger.d("DRMContent", " Enabled Player:                   %s", playerType);
      DRMAgentLogger.d("DRMContent", " Video Quality Level(s)");
      DRMAgentLogger.d("DRMContent", "     Available:                    %s", getVideoQualityLevels());
      DRMAgentLogger.d("DRMContent", "     Selected:                     %s", getSelectedVideoQualityLevels());
      DRMAgentLogger.d("DRMContent", " Audio Track(s):                   %s", getAudioTracks());
      DRMAgentLogger.d("DRMContent", " Subtitle Track(s):                %s", getSubtitleTracks());
      DRMAgentLogger.d("DRMContent", " Download & Play:                  %s/%s", downloadAndPlay ? "Yes" : "No",
          DRMAgentSettings.offlineMode ? "Offline" : "Online");
      if (downloadAndPlay)
      {
        DRMAgentLogger.d("DRMContent", "     Video Quality Level:        %s",
            this.downloadAndPlayRequest.mVideoQualityLevel);
        DRMAgentLogger.d("DRMContent", "     Audio Track(s):             %s",
            this.downloadAndPlayRequest.mAudioTracks);
        DRMAgentLogger.d("DRMContent", "     Audio Quality Level:        %s",
            this.downloadAndPlayRequest.mAudioQualityLevel);
        DRMAgentLogger.d("DRMContent", "     Subtitle Track(s):          %s",
            this.downloadAndPlayRequest.mSubtitleTracks);
      }
      DRMAgentNativeBridge.printMiscellaneousInfo();
    }

    acquireSessionLock();

    try
    {
      // Its inputs are the format's internal ordinal, the URI, the native player value, the live
      // flag and whether the content is protected.
      nativeValidateState(agent.getNativeHandle(), format.getInternalOrdinal(), contentUri.toString(),
          playerType.toNativeValue(), isLive(), isProtected());

      // Registered on every open and unregistered only once in release.
      this.agent.registerHdmiReceiver();

      if (downloadAndPlay)
      {
        // Offline mode has no download ID, so there is nothing to bind.
        if (!DRMAgentSettings.offlineMode)
        {
          ((DownloadManagerImpl) this.agent.getDownloadManager()).bindDownload(downloadAndPlayId);
        }
      }

      if (PlayerType.isNative(playerType))
      {
        // setContent is not called when the native player is used

        DRMAgentLogger.v("DRMContent", "Native player in use, will initialize");

        // The native player consumes the original content URI; it is stored here so
        // resolvePlaybackUri can return it.
        if (isOpen)
        {
          nativeUri = contentUri;
        }
      }
      else
      {
        if (isOpen)
        {
          // Call set content.
          final int success = nativeSetContent(agent.getNativeHandle(), getNativeHandle(), headers
              .toArray(new DRMHeaderInfo[headers.size()]), format.getInternalOrdinal(), scheme.ordinal(), contentUri
              .toString(), sessionId.toString(), downloadAndPlay);

          // SUCCESS is the only case that does not throw. Codes without a case of their own go to
          // default, which adds the native layer's last error to the message.
          DRMError errorCode = NativeErrorMapper.map(success);

          switch (errorCode)
          {
            default:
            {
              final int playerError = DRMAgentNativeBridge.getLastError();

              throw new DRMAgentException("Error while initializing player: " + success + "(" + playerError + ")",
                  errorCode);
            }

            case PLAYER_VERIFICATION_FAILED:
              throw new DRMAgentException("Player verification failed", errorCode);
            case NOT_SUPPORTED:
              throw new DRMAgentException("Feature not supported", errorCode);
            case RAD_PARSE_ERROR:
              throw new DRMAgentException("Error parsing RAD", errorCode);
            case SUCCESS:
              // no op
              break;
          }
        }
      }

      // Success - content is open
      contentState = downloadAndPlay ? (isOpen ? DRMContentState.OPEN_AND_DOWNLOADING
          : DRMContentState.DOWNLOADING) : DRMContentState.OPEN;

      // the downloader does not require the resolving of the playback URI, so we return null in that case
      if (!isOpen)
      {
        // Callers that pass false only want the content opened, so analytics reporting and URI
        // resolution are skipped.
        return null;
      }

      // Reported only for the one scheme compared here, when analytics are not disabled and an
      // analytics object exists; the agent's own parameters are merged over the two fixed keys.
      if (scheme == DRMScheme.PLAYREADY && !agent.isAnalyticsDisabled() && agent.getAnalytics() != null)
      {
        final Map<String, String> params = new HashMap<String, String>();

        params.put("DAAND_version", Version.AGENT_VERSION);

        params.put("Player_type", DRMAgentSettings.getPlayerType().toString());
        params.putAll(agent.getAnalyticsParameters());

        agent.getAnalytics().report(params);
      }

      // return a playback URI (as this might change dynamically)
      return resolvePlaybackUri();
    }
    catch (NativeLayerException e)
    {
      // NativeLayerException keeps its own DRMError code, while the message is replaced with a
      // generic one.
      throw new DRMAgentException("Error occurred while opening content", e.getDRMError());
    }
    catch (DRMAgentException e)
    {
      // Listed before the generic catch so that the specific errors thrown above keep their codes
      // instead of becoming UNEXPECTED_CONTENT_ERROR.
      throw e;
    }
    catch (Exception e)
    {
      final DRMError code = DRMError.UNEXPECTED_CONTENT_ERROR;

      throw new DRMAgentException("Error while opening content: " + e.getMessage(), code, e);
    }
    finally
    {
      sessionLock.unlock();
    }
  }

  /**
   * Opens the playback of this DRMContent using the given callback.
   *
   * @param callback
   *          The callback to use for interaction with the user.
   */
  @Override
  public final URI open(final DRMLicenseAcquisitionHandler callback)
  {
    // Cannot be called if using the native player

    if (PlayerType.isNative(playerType))
    {
      throw new DRMAgentException(
          "Native player is in use, please use the DRMAgent#retrieveMediaPlayer(...) method instead",
          DRMError.NOT_SUPPORTED);
    }

    switch (contentState)
    {
      // If already open, resolve playback URI and return that.

      case OPEN:
      case OPEN_AND_DOWNLOADING:
        // An already open content returns its URI without consulting the callback, even if the
        // rights have since changed.
        return resolvePlaybackUri();

      // Perform standard open operation

      default:
      {
        bindHandles(true);

        URI result;

        try
        {
          // Call internal method to perform the acquiring of a license if required
          acquireRightsIfNeeded(callback);

          // Internal open
          result = openInternal(true);
        }
        catch (DRMAgentException e)
        {
          releaseHandles(false);

          throw e;
        }
        catch (Exception e)
        {
          releaseHandles(false);

          throw new DRMAgentException("Error while initializing media player: " + e.getMessage(),
              DRMError.MEDIA_PLAYER_PREPARATION_ERROR);
        }

        return result;
      }
    }
  }

  /**
   * Runs a blocking license acquisition only when protected content lacks usable rights. Tracing
   * the condition: VALID needs nothing; RIGHTS_ON_DEMAND needs nothing without a license handler
   * but needs acquisition with one; EXPIRED, NO_RIGHTS or UNKNOWN always need acquisition. The
   * callback is chosen as the explicit argument first, then this content's handler, then the agent
   * configuration's handler. After acquisition the rights are re-read, and anything but VALID
   * throws NO_RIGHTS.
   */
  private void acquireRightsIfNeeded(final DRMLicenseAcquisitionHandler override)
  {
    boolean rightsRequired = false;

    if (isProtected())
    {
      // Each getDRMRights call in this condition queries again and overwrites cachedRights, so up
      // to three queries run here.
      final DRMRightsType rightsType = getDRMRights().getDRMRightsType();

      rightsRequired = !((rightsType != RIGHTS_ON_DEMAND || licenseHandler == null)
          && (getDRMRights().getDRMRightsType() == VALID || getDRMRights().getDRMRightsType() == RIGHTS_ON_DEMAND));
    }

    if (rightsRequired)
    {
      // The agent comes from the factory singleton rather than the agent field.
      final DRMAgent agent = DRMAgentFactory.getInstance();

      DRMLicenseAcquisitionHandler callback = override;

      if (callback == null)
      {
        callback = licenseAcquisitionHandler == null ? agent.getDRMAgentConfiguration()
            .getDRMLicenseAcquisitionHandler() : licenseAcquisitionHandler;
      }

      // No callback anywhere is an INVALID_STATE failure rather than NO_RIGHTS, because nothing
      // could be attempted.
      if (callback == null)
      {
        throw new DRMAgentException("No rights exists and there is no DRMLicenseAcquisitioHandler available",
            DRMError.INVALID_STATE);
      }

      final AcquireLicenseRequest request = new AcquireLicenseRequest(this, callback);

      // The request is marked not to run asynchronously; the rights are checked as soon as
      // acquireLicense returns.
      request.setUseAsync(false);

      if (customData != null)
      {
        request.setCustomData(customData);
      }

      agent.acquireLicense(request);

      // Even RIGHTS_ON_DEMAND counts as failure after acquisition; only VALID lets the open
      // continue.
      if (getDRMRights().getDRMRightsType() != VALID)
      {
        throw new DRMAgentException("No rights available. Attempt to acquire rights has failed", DRMError.NO_RIGHTS);
      }
    }
  }

  /**
   * With a license handler the deletion is delegated to it; otherwise every header's native handle
   * is passed to the native delete. cachedRights is then cleared so the next getCachedDRMRights
   * queries again. Cleartext content throws from bindHandles(true).
   */
  @Override
  public final void deleteRights()
  {
    bindHandles(true);

    try
    {
      if (licenseHandler != null)
      {
        licenseHandler.deleteRights();
      }
      else
      {
        for (DRMHeaderInfo info : headers)
        {
          final long pointer = info.getNativeHandlePointer();

          nativeDeleteRights(agent.getNativeHandle(), pointer);
        }
      }

      cachedRights = null;
    }
    finally
    {
      releaseHandles(false);
    }
  }

  @Override
  public final boolean isDownloadAndPlay()
  {
    return downloadAndPlay;
  }

  /**
   * Returns null when there is no cache under this URI's key, so callers must check for null or
   * call hasCachedData first.
   */
  @Override
  public final DRMCacheInfo getDRMCacheInfo()
  {
    String key = CacheHelper.cacheKey(contentUri.toString());

    if (!CacheHelper.hasCache(key))
    {
      return null;
    }

    return CacheHelper.readCacheInfo(key);
  }

  @Override
  public final boolean hasCachedData()
  {
    String key = CacheHelper.cacheKey(contentUri.toString());

    return CacheHelper.hasCache(key);
  }

  /**
   * readOnly is passed straight to CacheHelper.verifyIntegrity, and the result comes back as
   * given.
   */
  @Override
  public final boolean performCacheIntegrityCheck(final boolean readOnly)
  {
    final String key = CacheHelper.cacheKey(this.contentUri.toString());

    return CacheHelper.verifyIntegrity(key, readOnly);
  }

  /**
   * The manifest is reset before the files are deleted, and the method returns true whatever the
   * deletion did.
   */
  @Override
  public final boolean clearCachedData()
  {
    DRMAgentLogger.d("DRMContent", "Deleting cached data for " + contentUri);

    if (mediaManifest != null)
    {
      mediaManifest.reset();
    }

    final String key = CacheHelper.cacheKey(contentUri.toString());
    CacheHelper.deleteCache(key, true);
    return true;
  }

  /**
   * Validates everything before starting a download: it may only run once, the player type and
   * format must allow it, the content must not be live and must be remote, the audio, video and
   * subtitle choices are resolved, and they are compared with any cached data. A temporary bind
   * without the protection check is held for the validation and released at the end. It returns
   * the download ID, or null in offline mode.
   */
  @Override
  public final UUID enableDownloadAndPlay(DownloadAndPlayRequest downloadAndPlayRequest) throws DRMAgentException
  {
    DRMAgentSettings.checkNotNull("downloadAndPlayRequest", downloadAndPlayRequest);

    if (downloadAndPlay == true)
    {
      throw new DRMAgentException("'Download & Play' is already initialized for this content", DRMError.INVALID_STATE);
    }

    // Only the first two player types passed are accepted; any other current player type fails
    // with NOT_SUPPORTED.
    checkPlayerSupports(PlayerType.NEXPLAYER, PlayerType.EXOPLAYER);

    // Check that the requested format is supported
    nativeVerifyDownloadFeature(agent.getNativeHandle(), getDRMContentFormat().getInternalOrdinal());

    // Native players accept four formats, and the others only HTTP_LIVE_STREAMING and the format
    // listed with it.
    if (PlayerType.isNative(playerType))
    {
      switch (format)
      {
        case HTTP_LIVE_STREAMING:
        case SMOOTH_STREAMING:
        case PIFF:
        case MPEG_DASH:
          break;

        default:
          throw new DRMAgentException("Unsupported DRM content format: " + format, DRMError.NOT_SUPPORTED);
      }
    }
    else
    {
      switch (format)
      {
        case HTTP_LIVE_STREAMING:
        case SMOOTH_STREAMING:
          break;

        default:
          throw new DRMAgentException("Unsupported DRM content format: " + format, DRMError.NOT_SUPPORTED);
      }
    }

    // The one format in the first case skips the live check; isLive reports false for it anyway.
    // The three manifest formats must not be live.
    switch (format)
    {
      case PIFF:
      {
        // Supported.
        break;
      }

      case HTTP_LIVE_STREAMING:
      case SMOOTH_STREAMING:
      case MPEG_DASH:
      {
        if (isLive())
        {
          throw new DRMAgentException("'Download & Play' is not supported for live streams", DRMError.NOT_SUPPORTED);
        }
        break;
      }

      default:
        throw new DRMAgentException(
            "'Download & Play' is only supported for HTTP_LIVE_STREAMING, SMOOTH_STREAMING, MPEG_DASH and progressively downloaded PIFF content",
            DRMError.NOT_SUPPORTED);
    }

    // Local URIs are rejected, because the download has to fetch from a remote source.
    if (!DRMAgentSettings.isRemote(contentUri))
    {
      throw new DRMAgentException("'Download & Play' is not supported for local streams", DRMError.NOT_SUPPORTED);
    }

    // Passing false lets cleartext content through bindHandles without throwing; the bind is
    // always released in the finally block, so no handle outlives this call.
    bindHandles(false);
    try
    {
      // Create a copy of the data so we can locally adjust it
      DownloadAndPlayRequest finalRequest = new DownloadAndPlayRequest();

      // Check audio & video track selection
      finalRequest.mAudioQualityLevel = downloadAndPlayRequest.mAudioQualityLevel;

      // Resolve the placeholder audio tracks to actual tracks of the content

      final List<AudioTrack> tracks = new ArrayList<AudioTrack>();

      // An empty list takes the currently selected audio track, which starts as
      // DEFAULT_AUDIO_TRACK. A lone DEFAULT_AUDIO_TRACK placeholder becomes the first listed
      // track, a lone SINGLE_AUDIO_TRACK is kept as it is, and any other list is copied unchanged.
      if (downloadAndPlayRequest.mAudioTracks.isEmpty())
      {
        tracks.add(getAudioTrack());
      }
      else if (downloadAndPlayRequest.mAudioTracks.size() == 1
          && downloadAndPlayRequest.mAudioTracks.get(0).equals(DEFAULT_AUDIO_TRACK))
      {
        // For manifest formats this is the manifest's first audio track; other formats list only
        // SINGLE_AUDIO_TRACK.
        tracks.add(getAudioTracks().get(0));
      }
      else if (downloadAndPlayRequest.mAudioTracks.size() == 1
          && downloadAndPlayRequest.mAudioTracks.get(0).equals(SINGLE_AUDIO_TRACK))
      {
        tracks.add(downloadAndPlayRequest.mAudioTracks.get(0));
      }
      else
      {
        tracks.addAll(downloadAndPlayRequest.mAudioTracks);
      }

      finalRequest.mAudioTracks = tracks;
      finalRequest.mVideoQualityLevel = downloadAndPlayRequest.mVideoQualityLevel;
      // The subtitle list is shared with the caller's request rather than copied.
      finalRequest.mSubtitleTracks = downloadAndPlayRequest.mSubtitleTracks;

      // Check video quality level selection
      if (getDRMContentFormat() == DRMContentFormat.SMOOTH_STREAMING
          || getDRMContentFormat() == DRMContentFormat.HTTP_LIVE_STREAMING
          || getDRMContentFormat() == DRMContentFormat.MPEG_DASH)
      {
        List<VideoQualityLevel> supportedVideoQualityLevels = getVideoQualityLevels();

        // Check that the video quality level is valid
        VideoQualityLevel selectedVideoQualityLevel = finalRequest.mVideoQualityLevel;

        boolean supportedVideoQualityLevel = false;

        // A null or single-level selection becomes the first available level, for example the
        // first of [800k, 1.5M]. It counts as supported even when the listing is empty and the
        // level is left null; that case fails later with MEDIA_NO_STREAMS_AVAILABLE.
        if (selectedVideoQualityLevel == null
            || VideoQualityLevelHelper.isSameVideoQualityLevel(selectedVideoQualityLevel, SINGLE_VIDEO_QUALITY_LEVEL))
        {
          final List<VideoQualityLevel> defaultVideoQualityLevels = getVideoQualityLevels();
          // The list of video quality levels may be empty
          selectedVideoQualityLevel = defaultVideoQualityLevels.isEmpty() ? null : defaultVideoQualityLevels.get(0);
          if (selectedVideoQualityLevel == null)
          {
            DRMAgentLogger.d("DRMContent", "No default videoQualityLevel found.");
          }
          else
          {
            DRMAgentLogger.d("DRMContent", "Using the default videoQualityLevel %d.",
                selectedVideoQualityLevel.mBitRate);
          }
          supportedVideoQualityLevel = true;
        }
        else if (VideoQualityLevelHelper.isSameVideoQualityLevel(selectedVideoQualityLevel,
            AUDIO_ONLY_VIDEO_QUALITY_LEVEL))
        {
          // The audio-only level is rejected for HTTP_LIVE_STREAMING and accepted for the other
          // two manifest formats.
          if (format == DRMContentFormat.HTTP_LIVE_STREAMING)
          {
            throw new DRMAgentException("Can not request the audio-only track for HTTP Live Streaming",
                DRMError.INVALID_PARAMETER);
          }
          else
          {
            supportedVideoQualityLevel = true;
          }
        }
        else
        {
          // Any other level must match one of the listed levels according to
          // VideoQualityLevelHelper.
          for (VideoQualityLevel videoQualityLevel : supportedVideoQualityLevels)
          {
            if (VideoQualityLevelHelper.isSameVideoQualityLevel(videoQualityLevel, selectedVideoQualityLevel))
            {
              supportedVideoQualityLevel = true;
              break;
            }
          }
        }

        if (!supportedVideoQualityLevel)
        {

          throw new DRMAgentException("Requested video quality level is not a valid quality level for the content",
              DRMError.INVALID_PARAMETER);
        }

        // Needed for checking the cache information
        finalRequest.mVideoQualityLevel = selectedVideoQualityLevel;

        // Validate the cache information if available
        if (hasCachedData())
        {
          // hasCachedData has just confirmed the same cache key exists, so the returned info is
          // used without a null check.
          DRMCacheInfo cacheInfo = getDRMCacheInfo();

          VideoQualityLevel cachedVideoQualityLevel = cacheInfo.getCachedVideoQualityLevel();

          DRMAgentLogger.d("DRMContent",
              "Cached data found: video quality level: %s audio tracks: %s subtitle tracks: %s", cachedVideoQualityLevel,
              cacheInfo.getCachedAudioTracks(), cacheInfo.getCachedSubtitleTracks());

          // A cached level that differs from the request fails the check, unless audio-only was
          // requested, in which case the cached video level does not matter.
          if (!VideoQualityLevelHelper.isSameVideoQualityLevel(cachedVideoQualityLevel, selectedVideoQualityLevel)
              && !VideoQualityLevelHelper.isSameVideoQualityLevel(selectedVideoQualityLevel,
                  AUDIO_ONLY_VIDEO_QUALITY_LEVEL))
          {
            throw new DRMAgentException("The requested video quality level " + selectedVideoQualityLevel.mBitRate
                + " does not match the cached data video quality level " + cachedVideoQualityLevel.mBitRate
                + ". Please remove the cached files" + " and restart the download",
                DRMError.CONTENT_DOWNLOAD_PLAY_BITRATE_MISMATCH);
          }

          // Check the audio tracks

          final List<AudioTrack> cachedAudioTracks = new ArrayList<AudioTrack>(cacheInfo.getCachedAudioTracks());

          // A different number of tracks fails at once, which also guarantees the matching loop
          // below compares lists of equal length.
          if (cachedAudioTracks.size() != finalRequest.mAudioTracks.size())
          {
            DRMAgentLogger.e("DRMContent",
                "Error while validating downloaded versus requested audio tracks - there is a mismatch in number of tracks: "
                    + cachedAudioTracks.size() + " vs " + (finalRequest.mAudioTracks.size()));

            throw new DRMAgentException("Mismatch in the number of audio tracks: " + cachedAudioTracks.size() + " vs "
                + finalRequest.mAudioTracks.size(), DRMError.CONTENT_DOWNLOAD_PLAY_TRACKS_SIZE_MISMATCH);
          }

          // Same number of audio tracks - compare track by track, regardless of order.

          for (AudioTrack cachedAudioTrack : new ArrayList<AudioTrack>(cachedAudioTracks))
          {
            for (AudioTrack selectedAudioTrack : finalRequest.mAudioTracks)
            {
              if (AudioTrackHelper.isSame(selectedAudioTrack, cachedAudioTrack))
              {
                cachedAudioTracks.remove(cachedAudioTrack);
                break;
              }
            }
          }

          if (!cachedAudioTracks.isEmpty())
          {
            DRMAgentLogger.e("DRMContent",
                "Error while validating downloaded versus requested audio tracks");
            DRMAgentLogger.e("DRMContent", "  Cached Audio Tracks:      " + cacheInfo.getCachedAudioTracks());
            DRMAgentLogger.e("DRMContent", "  Requested Audio Tracks:   " + finalRequest.mAudioTracks);
            DRMAgentLogger.e("DRMContent", "  Difference:               " + cachedAudioTracks);

            throw new DRMAgentException(
                "Previously cached audio tracks does not match currently requested list of audio tracks: "
                    + cachedAudioTracks + ":" + cacheInfo.getCachedAudioTracks(),
                DRMError.CONTENT_DOWNLOAD_PLAY_TRACKS_SIZE_MISMATCH);
          }

          // Check subtitles

          final List<SubtitleTrack> cachedSubtitleTracks = new ArrayList<SubtitleTrack>(cacheInfo.getCachedSubtitleTracks());

          // Subtitle tracks go through the same count and order-independent match as audio tracks,
          // with their own error code for a content mismatch.
          if (cachedSubtitleTracks.size() != finalRequest.mSubtitleTracks.size())
          {
            DRMAgentLogger.e("DRMContent",
                "Error while validating downloaded versus requested subtitle tracks - there is a mismatch in number of tracks: "
                    + cachedSubtitleTracks.size() + " vs " + (finalRequest.mSubtitleTracks.size()));

            throw new DRMAgentException("Mismatch in the number of subtitle tracks: " + cachedSubtitleTracks.size()
                + " vs " + finalRequest.mSubtitleTracks.size(), DRMError.CONTENT_DOWNLOAD_PLAY_TRACKS_SIZE_MISMATCH);
          }

          // Same number of subtitle tracks - compare track by track, regardless of order.

          for (SubtitleTrack cachedSubtitleTrack : new ArrayList<SubtitleTrack>(cachedSubtitleTracks))
          {
            for (SubtitleTrack selectedSubtitleTrack : finalRequest.mSubtitleTracks)
            {
              if (SubtitleTrackHelper.isSame(selectedSubtitleTrack, cachedSubtitleTrack))
              {
                cachedSubtitleTracks.remove(cachedSubtitleTrack);
                break;
              }
            }
          }

          if (!cachedSubtitleTracks.isEmpty())
          {
            DRMAgentLogger.e("DRMContent",
                "Error while validating downloaded versus requested subtitle tracks");
            DRMAgentLogger.e("DRMContent",
                "  Cached Subtitle Tracks:      " + cacheInfo.getCachedSubtitleTracks());
            DRMAgentLogger.e("DRMContent", "  Requested Subtitle Tracks:   " + finalRequest.mSubtitleTracks);
            DRMAgentLogger.e("DRMContent", "  Difference:                  " + cachedSubtitleTracks);

            throw new DRMAgentException(
                "Previously cached subtitle tracks does not match currently requested list of subtitle tracks: "
                    + cachedSubtitleTracks, DRMError.CONTENT_DOWNLOAD_PLAY_SUBTITLE_TRACK_MISMATCH);
          }
        }

        // Checked after the cache validation above
        if (selectedVideoQualityLevel == null)
        {
          DRMAgentLogger.e("DRMContent", "Could not enable Download & Play: no video quality level found.");
          throw new DRMAgentException("Could not enable Download & Play: no video quality level found.",
              DRMError.MEDIA_NO_STREAMS_AVAILABLE);
        }

        DRMAgentLogger.d("DRMContent", "Enabling Download & Play with video quality level %d.",
            selectedVideoQualityLevel.mBitRate);

        // Restrict the content to the selected quality level
        setVideoQualityLevels(Collections.singletonList(selectedVideoQualityLevel));
      }

      try
      {
        // Set before the download starts and cleared again if starting fails, so a failed attempt
        // can be retried.
        downloadAndPlay = true;

        // In offline mode no download is started, so the ID keeps its previous value, which is
        // null unless it was set before.
        if (!DRMAgentSettings.offlineMode)
        {
          this.downloadAndPlayId = ((DownloadManagerImpl) this.agent.getDownloadManager()).startDownload(
              finalRequest, this, new DownloadEventForwarder());
        }

        // The caller's request, not finalRequest, is stored and later returned by
        // getDownloadAndPlayRequest and logged by openInternal.
        this.downloadAndPlayRequest = downloadAndPlayRequest;
      }
      catch (DRMAgentException e)
      {
        downloadAndPlay = false;
        throw e;
      }
      catch (Exception e)
      {
        downloadAndPlay = false;
        throw new DRMAgentException("Error setting up content " + e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR,
            e);
      }

      // return new download/play identifier
      return this.downloadAndPlayId;
    }
    finally
    {
      releaseHandles(false);
    }
  }

  /**
   * Compares the current player type with the first two types given; a match returns, and anything
   * else throws NOT_SUPPORTED.
   */
  private void checkPlayerSupports(final PlayerType... supportedPlayerTypes)
  {
    for (int i = 0; i < 2; i++)
    {
      if (supportedPlayerTypes[i] == playerType)
      {
        return;
      }
    }

    throw new DRMAgentException("Player does not support this mode (" + playerType + ")", DRMError.NOT_SUPPORTED);
  }

  /**
   * Holds at most one adapter for this content. retrieveMediaPlayer returns it if present, and
   * releaseMediaPlayer clears it once the bind count reaches zero.
   */
  MediaPlayerAdapter mediaPlayer;

  /**
   * Per-instance lock, separate from the static session lock; it guards creating the adapter,
   * reading the playback position and suspending releasables.
   */
  private Lock mediaPlayerLock = new ReentrantLock();

  /**
   * Only for native players. It takes the session lock and binds, then either returns the existing
   * adapter or acquires rights, opens and creates a new one. Each call that gets past the bind
   * adds one bind, even when it returns the existing adapter, so each call needs its own
   * releaseMediaPlayer. On failure the bind from this call is released.
   */
  @Override
  public final MediaPlayer retrieveMediaPlayer(final Context context) throws DRMAgentException
  {
    // Validate the settings manager state
    DRMAgentSettings.validate();

    if (!PlayerType.isNative(playerType))
    {
      throw new DRMAgentException("Not using media player: " + playerType, DRMError.INVALID_STATE);
    }

    // Acquire session lock
    acquireSessionLock();

    try
    {
      // bind handles
      bindHandles(false);

      // Only one MediaPlayer instance exists per DRMContent instance
      mediaPlayerLock.lock();

      try
      {
        MediaPlayerAdapter retval = mediaPlayer;

        if (retval != null)
        {
          // The adapter is handed back without opening again, but the bind taken above stays
          // counted.
          return retval;
        }

        // Acquire rights if required
        acquireRightsIfNeeded(null);

        // Open the operation
        openInternal(true);

        // Create an adapter to return
        retval = MediaPlayerFactory.create(context, this);

        // Assign a reference
        mediaPlayer = retval;

        return retval;
      }
      catch (DRMAgentException e)
      {
        releaseHandles(false);

        throw e;
      }
      catch (Exception e)
      {
        releaseHandles(false);

        throw new DRMAgentException("Error while initializing media player: " + e.getMessage(),
            DRMError.MEDIA_PLAYER_PREPARATION_ERROR);
      }
      finally
      {
        mediaPlayerLock.unlock();
      }
    }
    finally
    {
      // Release session lock
      sessionLock.unlock();
    }
  }

  /**
   * Same flow as the single-argument overload, but the given callback is tried first when a
   * license is needed.
   */
  @Override
  public final MediaPlayer retrieveMediaPlayer(final Context context, final DRMLicenseAcquisitionHandler callback)
      throws DRMAgentException
  {
    // Validate the settings manager state
    DRMAgentSettings.validate();

    if (!PlayerType.isNative(playerType))
    {
      throw new DRMAgentException("Not using media player", DRMError.INVALID_STATE);
    }

    // Acquire session lock
    acquireSessionLock();

    try
    {
      // bind handles
      bindHandles(false);

      // Only one MediaPlayer instance exists per DRMContent instance
      mediaPlayerLock.lock();

      try
      {
        MediaPlayerAdapter retval = mediaPlayer;

        if (retval != null)
        {
          return retval;
        }

        // Acquire rights if required
        acquireRightsIfNeeded(callback);

        // Open the operation
        openInternal(true);

        // Create an adapter to return
        retval = MediaPlayerFactory.create(context, this);

        // Assign a reference
        mediaPlayer = retval;

        return retval;
      }
      catch (DRMAgentException e)
      {
        releaseHandles(false);

        throw e;
      }
      catch (Exception e)
      {
        releaseHandles(false);

        throw new DRMAgentException("Error while initializing media player: " + e.getMessage(),
            DRMError.MEDIA_PLAYER_PREPARATION_ERROR);
      }
      finally
      {
        mediaPlayerLock.unlock();
      }
    }
    finally
    {
      // Release session lock
      sessionLock.unlock();
    }
  }

  /**
   * Number of binds not yet released for this instance; it is read and written under the session
   * lock, except where release and releaseMediaPlayer check it.
   */
  private int handleCount = 0;

  /**
   * For each unbound header, this reuses a bound handle with the same key ID or creates a native
   * handle from the header bytes, then reads the content ID as the header's key ID. The count goes
   * up once per call, not once per header. Cleartext content throws when isOpen is true and
   * otherwise returns without counting.
   */
  private void bindHandles(final boolean isOpen)
  {
    if (scheme == DRMScheme.CLEARTEXT)
    {
      if (isOpen)
      {
        throw new DRMAgentException("Content is not DRM protected, operation is not supported",
            DRMError.INVALID_STATE);
      }

      return;
    }

    acquireSessionLock();

    try
    {
      // An empty header list would leave getNativeHandle with no first entry, so it is rejected
      // here.
      Assertions2.check(headers.size() > 0);

      // Iterate through the headers and make a call out to the native library for each entry to be initialized.
      for (DRMHeaderInfo info : headers)
      {
        final boolean bound = info.isBound();

        if (bound)
        {
          DRMAgentLogger.v("DRMContent", "Ensure binding handle: %d - already bound.",
              info.getNativeHandlePointer());
        }
        else
        {
          DRMAgentLogger.v("DRMContent", "Initializing the native handle from protected header bytes.");
          // Sharing only works for headers whose key ID is already known; a header whose key ID is
          // still null always gets a handle of its own.
          long nativeHandle = findBoundHandle(headers, info.keyId);

          if (nativeHandle == 0)
          {
            // Must contain valid drm header data here
            final byte[] drmHeaderBytes = info.headerData;

            // activeHandles is raised only for newly created handles, not for reused ones.
            DRMAgentLogger.v("DRMContent", "Retrieving DRM handle: %d", activeHandles.incrementAndGet());

            nativeHandle = nativeInitializeFromBytes(agent.getNativeHandle(), drmHeaderBytes);
          }

          // Both 0 and -1 mean the native initialisation failed. The native last error is then
          // read, and the error code -13 gets its own message.
          if (nativeHandle == 0 || nativeHandle == -1)
          {
            DRMAgentLogger.e("DRMContent", "Could not initialize content (error " + nativeHandle + ")");

            final int code = DRMAgentNativeBridge.getLastError();

            if (code != -13)
            {
              throw new DRMAgentException("Could not open content: " + code, DRMError.INVALID_PARAMETER);
            }
            else if (scheme != null)
            {
              throw new DRMAgentException("Cannot initialize the content because the input file is not DRM protected",
                  DRMError.INVALID_PARAMETER);
            }
          }

          info.bind(nativeHandle);

          // Always set the key identifier
          final String keyId = nativeGetMetaData(agent.getNativeHandle(), nativeHandle, DRMMetaData.CONTENT_ID.ordinal() + 1);

          if (info.keyId == null)
          {
            DRMAgentLogger.d("DRMContent",
                "Setting up key identifier from recently loaded header: %s", keyId);

            info.keyId = keyId;
          }
          else
          {
            DRMAgentLogger.d("DRMContent",
                "Key identifier is already set, evaluating for differences");

            if (!info.keyId.equals(keyId))
            {
              DRMAgentLogger
                  .w("DRMContent",
                      "Key identifier in header does not match key identifier retrieved: %s != %s",
                      info.keyId, keyId);
            }
          }

          DRMAgentLogger.v("DRMContent", "NativeHandlePointer set to: 0x%x", info.getNativeHandlePointer());
        }
      }

      // Counted after every header is bound, so a failure partway through leaves the count
      // unchanged.
      handleCount++;

      DRMAgentLogger.d("DRMContent", "Content initialized");

      // A bind moves the state to INITIALIZED unless the content is already open or downloading.
      // An open that follows then sets the final OPEN or DOWNLOADING state.
      if (contentState != DRMContentState.OPEN && contentState != DRMContentState.OPEN_AND_DOWNLOADING
          && contentState != DRMContentState.DOWNLOADING)
      {
        contentState = DRMContentState.INITIALIZED;
      }
    }
    finally
    {
      sessionLock.unlock();
    }
  }

  /**
   * @param headers
   *          the headers to loop over
   * @param keyId
   *          the key identifier to look for
   * @return The native handle corresponding to a bound entry.
   */
  private static long findBoundHandle(final List<DRMHeaderInfo> headers, final String keyId)
  {
    if (keyId == null)
    {
      return 0;
    }

    for (final DRMHeaderInfo info : headers)
    {
      if (info.keyId == null)
      {
        continue;
      }

      if (info.keyId.equals(keyId) && info.isBound())
      {
        DRMAgentLogger.d("DRMContent", "Found bound handle for %s - 0x%x", keyId,
            info.getNativeHandlePointer());

        return info.getNativeHandlePointer();
      }
    }

    return 0;
  }

  @Override
  public final DRMContentListener getDRMContentListener()
  {
    return contentListener;
  }

  /**
   * Bound to the main looper in the base constructor; every DownloadEventForwarder callback posts
   * its listener call through it.
   */
  private final Handler mainHandler;

  /**
   * Calls the listener on the calling thread right away, unlike download errors, which are posted
   * to the main thread.
   */
  public final void notifyError(final DRMError errorCode)
  {
    if (contentListener != null)
    {
      contentListener.error(this, errorCode);
    }
  }

  @Override
  public final void setDRMContentListener(final DRMContentListener contentListener)
  {
    this.contentListener = contentListener;
  }

  @Override
  public final void setDRMLicenseAcquisitionHandler(final DRMLicenseAcquisitionHandler licenseAcquisitionHandler)
  {
    this.licenseAcquisitionHandler = licenseAcquisitionHandler;
  }

  @Override
  public final AudioTrack getAudioTrack()
  {
    return audioTrack;
  }

  public final void setAudioTrack(final AudioTrack audioTrack)
  {
    // Uses DEFAULT_AUDIO_QUALITY_LEVEL as the quality level.
    setAudioTrack(audioTrack, DEFAULT_AUDIO_QUALITY_LEVEL);
  }

  /**
   * For the four listed formats the tracks come from the manifest, which must be set; any other
   * format reports a single fixed-size list holding SINGLE_AUDIO_TRACK.
   */
  @Override
  public final List<AudioTrack> getAudioTracks()
  {
    switch (format)
    {
      case HTTP_LIVE_STREAMING:
      case SMOOTH_STREAMING:
      case PIFF:
      case MPEG_DASH:
      {
        return mediaManifest.getAudioTracks();
      }

      default:
      {
        return Arrays.asList(DRMContent.SINGLE_AUDIO_TRACK);
      }
    }
  }

  @Override
  public final AudioQualityLevel getAudioQualityLevel()
  {
    return audioQualityLevel;
  }

  /**
   * Rejects nulls and the SINGLE_AUDIO_TRACK placeholder, then stores both values; it does not
   * check the track against the manifest listing.
   */
  public final void setAudioTrack(final AudioTrack audioTrack, final AudioQualityLevel audioQualityLevel)
  {
    DRMAgentSettings.checkNotNull("audioTrack", audioTrack);
    DRMAgentSettings.checkNotNull("audioQualityLevel", audioQualityLevel);

    // The single audio track placeholder can not be selected
    if (audioTrack.equals(SINGLE_AUDIO_TRACK))
    {
      throw new DRMAgentException("Can not use DRMContent#SINGLE_AUDIO_TRACK", DRMError.INVALID_PARAMETER);
    }

    if (audioQualityLevel == DEFAULT_AUDIO_QUALITY_LEVEL)
    {
      final List<AudioQualityLevel> level = audioTrack.getAudioQualityLevels();
      final AudioQualityLevel defaultLevel = level.size() > 0 ? audioTrack.getAudioQualityLevels().get(0) : null;
    }

    // Assignments (All validation should be done above)
    this.audioTrack = audioTrack;
    this.audioQualityLevel = audioQualityLevel;
  }

  /**
   * Starts as the DEFAULT_AUDIO_TRACK placeholder, which enableDownloadAndPlay picks when the
   * request lists no audio tracks.
   */
  private AudioTrack audioTrack = DEFAULT_AUDIO_TRACK;

  private AudioQualityLevel audioQualityLevel = DEFAULT_AUDIO_QUALITY_LEVEL;

  private DownloadAndPlayRequest downloadAndPlayRequest;

  /**
   * Waits at most 30 seconds for the shared lock. A timeout or an interrupt both throw
   * INVALID_STATE, so a long native call in one content instance can make calls on other instances
   * fail.
   */
  private static void acquireSessionLock()
  {
    try
    {
      boolean success = sessionLock.tryLock(30000, TimeUnit.MILLISECONDS);

      if (success)
      {

        return;
      }

      throw new DRMAgentException("Could not acquire lock after 30 seconds of waiting", DRMError.INVALID_STATE);
    }
    catch (InterruptedException e)
    {
      DRMAgentLogger.e("DRMContent", "Error while getting lock!", e);

      throw new DRMAgentException("Error while acquiring lock, interrupted", DRMError.INVALID_STATE);
    }
  }

  @Override
  public final SubtitleTrack getSubtitleTrack()
  {
    // With an available subtitle controller, the sideloaded manager answers; otherwise the last
    // track given to setSubtitleTrack is returned, which starts as NO_SUBTITLE_TRACK.
    if (hasSubtitleController() && subtitleController.isAvailable())
    {
      ensureSideloadedManager();

      sideloadedSubtitleManager.hasSideloadedSubtitleTracks();

      return sideloadedSubtitleManager.getSubtitleTrack();
    }

    // default to regular subtitle track selection

    return subtitleTrack;
  }

  @Override
  public final List<SubtitleTrack> getSubtitleTracks()
  {
    // A copy is returned, so callers cannot change the controller's own listing.
    if (hasSubtitleController() && subtitleController.isAvailable())
    {
      // Retrieve a copy of the current subtitle track listing

      final List<SubtitleTrack> tracks = new ArrayList<SubtitleTrack>(subtitleController.getSubtitleTracks());

      return tracks;
    }

    // default to regular subtitle track selection

    switch (format)
    {
      case HTTP_LIVE_STREAMING:
      case SMOOTH_STREAMING:
      case PIFF:
      case MPEG_DASH:
      {
        // Manifest formats list the manifest's subtitle tracks, which needs the manifest to be
        // set.
        return mediaManifest.getSubtitleTracks();
      }

      // No subtitles by default for other formats
      default:
      {
        return Collections.emptyList();
      }
    }
  }

  private SubtitleTrack subtitleTrack = NO_SUBTITLE_TRACK;

  /**
   * Always stores the track. When an available controller exists, it also passes the track to the
   * sideloaded manager. A real track clears the sources, installs the listener and starts the
   * controller; NO_SUBTITLE_TRACK, compared by reference, stops it.
   */
  @Override
  public final void setSubtitleTrack(final SubtitleTrack subtitleTrack)
  {
    DRMAgentSettings.checkNotNull("subtitleTrack", subtitleTrack);

    // Set the selected subtitle track
    this.subtitleTrack = subtitleTrack;

    if (hasSubtitleController() && subtitleController.isAvailable())
    {
      ensureSideloadedManager();

      sideloadedSubtitleManager.setSubtitleTrack(subtitleTrack);

      if (subtitleTrack != NO_SUBTITLE_TRACK)
      {
        subtitleController.clearSources();

        if (subtitleSourceListener == null)
        {
          // The listener gets the selected track and playback position back from this content and
          // sends each subtitle to the media player, if one exists.
          subtitleSourceListener = new SubtitleSourceListener()
          {
            @Override
            public SubtitleTrack getSubtitleTrack()
            {
              return DRMContentImpl.this.getSubtitleTrack();
            }

            @Override
            public long getPlaybackPosition()
            {
              return DRMContentImpl.this.getPlaybackPosition();
            }

            @Override
            public void onSubtitle(final Subtitle subtitle)
            {
              // Subtitles that arrive when no media player exists are dropped.
              if (mediaPlayer != null)
              {
                mediaPlayer.showSubtitle(subtitle);
              }
            }
          };
        }

        subtitleController.setSourceListener(subtitleSourceListener);
        subtitleController.start();
      }
      else
      {
        subtitleController.stop();
      }
    }
  }

  private boolean hasSubtitleController()
  {
    return subtitleController != null;
  }

  /**
   * Lazy creation; once created, the controller is kept and is only stopped or reset by the other
   * methods.
   */
  private void ensureSubtitleController()
  {
    if (subtitleController == null)
    {
      subtitleController = new SubtitleController();
    }
  }

  /**
   * Creates the controller too if needed, so the manager and the subtitle methods share the same
   * controller.
   */
  private void ensureSideloadedManager()
  {
    if (sideloadedSubtitleManager == null)
    {
      ensureSubtitleController();

      sideloadedSubtitleManager = new SideloadedSubtitleManagerImpl(subtitleController);
    }
  }

  @Override
  public final SideloadedSubtitleManager getSideloadedSubtitleManager()
  {
    // Rejected when playerType is the default type set by the field initializer; every other
    // player type gets the lazily created manager.
    if (playerType == PlayerType.NEXPLAYER)
    {
      throw new DRMAgentException("Nexstreaming player in use, not possible to retrieve SideloadedSubtitleManager",
          DRMError.NOT_SUPPORTED);
    }

    ensureSideloadedManager();

    return sideloadedSubtitleManager;
  }

  @Override
  public final String toString()
  {
    // Includes the Object toString result, so two equal instances still print differently.
    return "DRMContentImpl{" + "mDRMContentFormat=" + format + ", mDRMScheme=" + scheme + ", mUri=" + contentUri
        + ", mUUID=" + sessionId + "} " + super.toString();
  }

  /**
   * Equality uses only format, scheme, session ID and URI; headers, state and listeners are
   * ignored, so two instances for the same URI with different session IDs are not equal.
   */
  @Override
  public final boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (!(o instanceof DRMContentImpl))
    {
      return false;
    }

    DRMContentImpl that = (DRMContentImpl) o;

    if (format != that.format)
    {
      return false;
    }
    if (scheme != that.scheme)
    {
      return false;
    }
    if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null)
    {
      return false;
    }
    if (contentUri != null ? !contentUri.equals(that.contentUri) : that.contentUri != null)
    {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode()
  {
    // Uses the same four fields as equals with the usual multiply-by-31 mix; setSessionID and
    // setContentUri change it, so an instance kept in a hash-based collection lands in the wrong
    // bucket after either call.
    int result = format != null ? format.hashCode() : 0;

    result = 31 * result + (scheme != null ? scheme.hashCode() : 0);
    result = 31 * result + (contentUri != null ? contentUri.hashCode() : 0);
    result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
    return result;
  }

  /**
   * Java counterpart to the drmconstraint structure in the native layer.
   *
   */
  @SuppressWarnings("unused")
  private static class DRMConstraint
  {
    private int nativeRightsStatus = -1;

    private DRMRightsType rightsStatus = DRMRightsType.UNKNOWN;

    private long count = -1;

    private long startDate = -1;

    private long endDate = -1;

    private long interval = -1;

    DRMConstraint()
    {
      // empty on purpose
    }

    /**
     * Maps native codes 1 to 6 onto rights types, so 2 becomes VALID and 4 becomes EXPIRED; any
     * other code, including the initial -1, becomes UNKNOWN.
     */
    private void setRightsStatus()
    {
      final int status = this.nativeRightsStatus;

      switch (status)
      {
        case 1:
        {
          rightsStatus = DRMRightsType.NO_RIGHTS;

          break;
        }

        case 2:
        {
          rightsStatus = DRMRightsType.VALID;

          break;
        }

        case 3:
        {
          rightsStatus = DRMRightsType.RIGHTS_IN_FUTURE;

          break;
        }

        case 4:
        {
          rightsStatus = DRMRightsType.EXPIRED;

          break;
        }

        case 5:
        {
          rightsStatus = DRMRightsType.UNTRUSTED_TIME;

          break;
        }

        case 6:
        {
          rightsStatus = DRMRightsType.RIGHTS_ON_DEMAND;

          break;
        }

        default:
        {
          rightsStatus = DRMRightsType.UNKNOWN;
        }
      }
    }
  }

  /********************************************************************************
   * BEGIN: Manifest support
   ********************************************************************************/

  public final void setMediaManifest(final MediaManifestImpl manifest)
  {
    // Must be set before any manifest-format query, because the getters for those formats use it
    // without a null check.
    this.mediaManifest = manifest;
  }

  @Override
  public final MediaManifest getMediaManifest()
  {
    return this.mediaManifest;
  }

  @Override
  public final void setMediaManifestUpdateListener(final MediaManifestUpdateListener listener)
  {
    this.manifestUpdateListener = listener;
  }

  /**
   * Get the MediaManifestUpdateListener to inform the user of manifest changes.
   */
  public final MediaManifestUpdateListener getManifestUpdateListener()
  {
    return this.manifestUpdateListener;
  }

  /********************************************************************************
   * END: Manifest support
   ********************************************************************************/

  public interface Releasable
  {
    public void suspend();

    public void release2();
  }

  /**
   * Removes duplicates, then checks the count against the available levels, for example [1M, 1M]
   * against [500k, 1M] becomes [1M] and passes. It then rejects unknown levels and audio-only
   * mixed with video, and rejects any change while the content is open. Only the three manifest
   * formats store a copy of the list passed in; the others return without storing anything.
   */
  @Override
  public final void setVideoQualityLevels(final List<VideoQualityLevel> levels)
  {
    // Remove duplicates
    final List<VideoQualityLevel> selected = VideoQualityLevelHelper.removeDuplicatesIfExist(levels);
    final List<VideoQualityLevel> supported = getVideoQualityLevels();

    DRMAgentSettings.checkNotNull("videoQualityLevels", selected);

    if (selected.size() > supported.size())
    {
      throw new DRMAgentException("Detected more video quality levels than available in the content ("
          + (supported.size()) + " vs " + (selected.size()) + ")", DRMError.INVALID_PARAMETER);
    }

    switch (format)
    {
      // This format alone accepts a lone audio-only level; any other list falls through to the
      // default checks.
      case SMOOTH_STREAMING:
      {
        // Allow audio only in Smooth streaming
        if (selected.size() == 1 && selected.get(0).equals(AUDIO_ONLY_VIDEO_QUALITY_LEVEL))
        {
          break;
        }
      }

      default:
      {
        // Detect audio only quality level if mixed with video
        for (final VideoQualityLevel videoQualityLevel : selected)
        {
          if (VideoQualityLevelHelper.isSameVideoQualityLevel(videoQualityLevel, AUDIO_ONLY_VIDEO_QUALITY_LEVEL))
          {
            throw new DRMAgentException(
                "Detected audio-only quality level mixed with video quality levels",
                DRMError.INVALID_PARAMETER);
          }
        }

        // Check that all specified levels exists
        for (VideoQualityLevel videoQualityLevel : selected)
        {
          boolean exists = false;

          for (final VideoQualityLevel supportedVideoQualityLevel : supported)
          {
            if (VideoQualityLevelHelper.isSameVideoQualityLevel(videoQualityLevel, supportedVideoQualityLevel))
            {
              exists = true;
              break;
            }
          }

          if (!exists)
          {
            throw new DRMAgentException(
                "Detected non-existent video quality level in list: " + videoQualityLevel.mBitRate,
                DRMError.INVALID_PARAMETER);
          }
        }

        break;
      }
    }

    // The state check comes after validation, so a bad list is reported as INVALID_PARAMETER even
    // while the content is open.
    switch (contentState)
    {
      case OPEN:
      case OPEN_AND_DOWNLOADING:
      {
        throw new DRMAgentException("DRM content is already open and video quality levels can not be set",
            DRMError.INVALID_STATE);
      }

      default:
      {
        // Allow for selection of audio only streams in smooth streaming
        switch (this.format)
        {
          case SMOOTH_STREAMING:
            break;

          case HTTP_LIVE_STREAMING:
          case MPEG_DASH:
          {
            // Audio-only selections are rejected for both HTTP_LIVE_STREAMING and MPEG_DASH.
            if (MediaPlayerFactory.isAudioOnly(selected))
            {
              throw new DRMAgentException("Audio only is not supported by HTTP Live Streaming",
                  DRMError.NOT_SUPPORTED);
            }

            break;
          }

          default:
            return;
        }

        // We only assign the selected video quality levels here
        this.selectedVideoQualityLevels = new ArrayList<VideoQualityLevel>(levels);

        break;
      }
    }
  }

  /**
   * The three manifest formats return the manifest's levels; every other format gets a fresh
   * one-element list holding SINGLE_VIDEO_QUALITY_LEVEL.
   */
  @Override
  public final List<VideoQualityLevel> getVideoQualityLevels()
  {
    List<VideoQualityLevel> results;

    switch (format)
    {
      case HTTP_LIVE_STREAMING:
      case SMOOTH_STREAMING:
      case MPEG_DASH:
      {
        // Manifest driven mode
        results = mediaManifest.getVideoQualityLevels();

        break;
      }

      default:
      {
        // Single quality level for all the others
        results = new ArrayList<VideoQualityLevel>(Arrays.asList(SINGLE_VIDEO_QUALITY_LEVEL));

        break;
      }
    }

    return results;
  }

  /**
   * Defaults to every available level on first call and returns a copy, so callers cannot change
   * the stored selection.
   */
  @Override
  public final List<VideoQualityLevel> getSelectedVideoQualityLevels()
  {
    if (selectedVideoQualityLevels == null)
    {
      selectedVideoQualityLevels = new ArrayList<VideoQualityLevel>(getVideoQualityLevels());
    }

    return new ArrayList<VideoQualityLevel>(selectedVideoQualityLevels);
  }

  /**
   * Reports 0 when the lock is not obtained within 5 seconds, when no player exists, when it is
   * not playing, or when any exception occurs; the subtitle listener polls it.
   */
  final long getPlaybackPosition()
  {
    long currentPosition = 0;

    try
    {
      boolean gotLock = mediaPlayerLock.tryLock(5000, TimeUnit.MILLISECONDS);

      if (gotLock)
      {
        try
        {
          if (mediaPlayer != null && mediaPlayer.isPlaying())
          {
            currentPosition = mediaPlayer.getCurrentPosition();
          }
        }
        finally
        {
          mediaPlayerLock.unlock();
        }
      }
    }
    catch (Exception e)
    {
      DRMAgentLogger.w("DRMContent", "Error while retrieving current position: " + e.getMessage(), e);
    }

    return currentPosition;
  }

  @Override
  public final boolean hasMultipleVideoQualityLevels()
  {
    List<VideoQualityLevel> qualityLevels = getVideoQualityLevels();

    // True only with at least two levels; the non-manifest formats always report one.
    return qualityLevels != null && qualityLevels.size() > 1;
  }

  /**
   * Only the three manifest formats can be live, and they ask the manifest; all other formats are
   * treated as on-demand.
   */
  @Override
  public final boolean isLive()
  {
    boolean rval = false;

    switch (format)
    {
      case HTTP_LIVE_STREAMING:
      case SMOOTH_STREAMING:
      case MPEG_DASH:
      {
        // Manifest driven mode
        rval = mediaManifest.isLive();

        break;
      }

      // Everything else is treated as not live
      default:
        break;
    }

    return rval;
  }

  @Override
  public final boolean isProtected()
  {
    // Any scheme other than CLEARTEXT counts as protected.
    return getDRMScheme() != DRMScheme.CLEARTEXT;
  }

  /**
   * Null is rejected by an assertion.
   */
  public final void registerReleasable(final Releasable e)
  {
    Assertions2.check(e != null);

    releasables.add(e);
  }

  /**
   * Undoes one bind made by retrieveMediaPlayer. The adapter reference is only cleared once no
   * binds remain, so with two binds outstanding the first call keeps the adapter and the second
   * clears it.
   */
  public final void releaseMediaPlayer()
  {
    mediaPlayerLock.lock();

    try
    {
      // MediaPlayer is no longer in use
      releaseHandles(false);

      // No more handles in use - media player can now be released
      if (handleCount == 0)
      {
        mediaPlayer = null;
      }
    }
    finally
    {
      // Unlock the media player lock
      mediaPlayerLock.unlock();
    }
  }

  /**
   * Suspends every registered releasable while holding the media player lock, so no position read
   * or adapter creation runs at the same time.
   */
  public final void suspendReleasables()
  {
    mediaPlayerLock.lock();

    try
    {
      for (final Releasable releasable : releasables)
      {
        releasable.suspend();
      }
    }
    finally
    {
      mediaPlayerLock.unlock();
    }
  }

  public final DRMAgentImpl getAgent()
  {
    return agent;
  }

  @Override
  public final void setDownloadEventListener(final DownloadManager.DownloadEventListener downloadEventListener)
  {
    this.downloadEventListener = downloadEventListener;
  }

  @Override
  public final DownloadManager.DownloadEventListener getDownloadEventListener()
  {
    return this.downloadEventListener;
  }

  //
  // Native invocation
  //

  private native int nativeSetContent(long agent, long handle, DRMHeaderInfo[] headers, int drmContentFormat,
      int drmSchemeId, String url, String sessionId, boolean daandPlay);

  /**
   * Called by openInternal under the session lock, before the player is set up.
   */
  private native void nativeValidateState(long agent, int format, String url, int playerType, boolean isLive,
      boolean retrieveRights);

  /**
   * retrieveChallenge passes the custom data in the string argument and 1 as the permission.
   */
  private native byte[] nativeGenerateLicenseChallenge(long agent, long handle, String domainService,
      int drmPermission);

  /**
   * deleteRights calls this once for each header handle and ignores the returned value.
   */
  private native int nativeDeleteRights(long agent, long handle);

  /**
   * Zero means the constraint was filled; getDRMRights treats any other value as failure.
   */
  private native int nativeGetConstraint(long agent, long handle, int drmPermission, DRMConstraint outConstraint);

  /**
   * The metadata ID is the DRMMetaData ordinal plus one, the same rule used for permissions.
   */
  private native String nativeGetMetaData(long agent, long handle, int dRMMetaDataId);

  private native int nativeVerifyDownloadFeature(long agent, int format);

  /**
   * bindHandles treats a return value of 0 or -1 as failure.
   */
  private native long nativeInitializeFromBytes(long agent, byte[] drmHeaderBytes);

  /**
   * releaseHandles calls this at most once per call, after every header is unbound.
   */
  private native int nativeUninitialize(long agent, long handle);

  /**
   * Handed to the download manager when a download starts. Each callback posts its listener call
   * to the main thread, reads the listener when the post runs, and logs and swallows listener
   * exceptions so one failing listener cannot break the download thread.
   */
  private final class DownloadEventForwarder implements DownloadCallback
  {

    private DownloadEventForwarder()
    {
      // nothing intentionally.
    }

    @Override
    public final void onStarted(final int minBandwidth, final int maxBandwidth, final int totalSegmentCount)
    {
      // Posting keeps listener code on the main thread whatever thread the download manager uses.
      mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          try
          {
            if (downloadEventListener != null)
            {
              downloadEventListener.started(DRMContentImpl.this, minBandwidth, maxBandwidth, totalSegmentCount);
            }
          }
          catch (Exception e)
          {
            DRMAgentLogger.d("DRMContent", "Error while propagating event: " + e.getMessage());
          }
        }
      });
    }

    @Override
    public final void onSegmentDownloaded(final int bandwidth, final int segmentNumber, final int totalSegCount,
        final int totalSegmentCount)
    {
      mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          try
          {
            if (downloadEventListener != null)
            {
              downloadEventListener.segmentDownloaded(DRMContentImpl.this, bandwidth, segmentNumber, totalSegCount,
                  totalSegmentCount);
            }
          }
          catch (Exception e)
          {
            DRMAgentLogger.d("DRMContent", "Error while propagating event: " + e.getMessage());
          }
        }
      });
    }

    /**
     * Errors go to both the content listener and the download listener, in that order, inside one
     * try block, so an exception from the first skips the second.
     */
    @Override
    public final void onError(final DRMError errorCode)
    {
      mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          try
          {
            if (contentListener != null)
            {
              contentListener.error(DRMContentImpl.this, errorCode);
            }

            if (downloadEventListener != null)
            {
              downloadEventListener.error(DRMContentImpl.this, errorCode);
            }
          }
          catch (Exception e)
          {
            DRMAgentLogger.d("DRMContent", "Error while propagating event: " + e.getMessage());
          }
        }
      });
    }

    /**
     * The state changes on the calling thread before the event is posted; only DOWNLOADING becomes
     * CLOSED, and OPEN_AND_DOWNLOADING stays as it is because playback is still running.
     */
    @Override
    public final void onComplete(final int bandwidth, final int totalSegmentCount)
    {
      if (contentState == DRMContentState.DOWNLOADING)
      {
        // Downloading stopped
        contentState = DRMContentState.CLOSED;
      }

      mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          try
          {
            if (downloadEventListener != null)
            {
              downloadEventListener.complete(DRMContentImpl.this, bandwidth, totalSegmentCount);
            }
          }
          catch (Exception e)
          {
            DRMAgentLogger.d("DRMContent", "Error while propagating event: " + e.getMessage());
          }
        }
      });
    }

    /**
     * Same state rule as onComplete: a stopped download only closes content that is downloading
     * without playback.
     */
    @Override
    public final void onStopped(final int bandwidth, final int totalSegmentDownload, final int totalSegmentCount)
    {
      if (contentState == DRMContentState.DOWNLOADING)
      {
        // Downloading stopped
        contentState = DRMContentState.CLOSED;
      }

      mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          try
          {
            if (downloadEventListener != null)
            {
              downloadEventListener.stopped(DRMContentImpl.this, bandwidth, totalSegmentDownload, totalSegmentCount);
            }
          }
          catch (Exception e)
          {
            DRMAgentLogger.d("DRMContent", "Error while propagating event: " + e.getMessage());
          }
        }
      });
    }
  }

  /**
   * Set by the first non-null native read of CONTENT_ID in getMetaData; later reads return it
   * without binding.
   */
  private String contentId = null;
}
