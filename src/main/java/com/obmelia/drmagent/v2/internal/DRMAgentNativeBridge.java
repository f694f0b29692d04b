/*
 * Connects the Java side of the DRM agent to its JNI library. Static methods load the library,
 * create and tear down the native agent, install licenses and PKI data, and turn native integer
 * results into DRMAgentException errors. The class also holds callbacks that native code calls
 * back into: an HTTP executor that honours per-thread caching, redirects and license handlers,
 * cache lookups and stores for media data, playlist and key-information hooks, and error relays to
 * one static listener. Process-wide statics are reset by release(), while thread-locals must be
 * set on the same thread that then triggers native work. The library must be loaded through
 * loadAgentLibrary before any native method is invoked.
 */
package com.obmelia.drmagent.v2.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.obmelia.dasland.Dasland;
import com.obmelia.dasland.DaslandReport;
import com.obmelia.drmagent.v2.DRMAgent;
import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMAgentVersionInfo;
import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.DRMContentFormat;
import com.obmelia.drmagent.v2.DRMError;
import com.obmelia.drmagent.v2.DRMLicenseAcquisitionHandler;
import com.obmelia.drmagent.v2.DRMLogLevel;
import com.obmelia.drmagent.v2.HTTPConnectionHelper;
import com.obmelia.drmagent.v2.InstallEntitlementRequest;
import com.obmelia.drmagent.v2.InstallEntitlementResponse;
import com.obmelia.drmagent.v2.PKIType;
import com.obmelia.drmagent.v2.SecureDeviceResult;
import com.obmelia.drmagent.v2.internal.cache.CacheEntry;
import com.obmelia.drmagent.v2.internal.cache.CacheHelper;
import com.obmelia.drmagent.v2.internal.http.HttpConnector.HttpMethod;
import com.obmelia.drmagent.v2.internal.http.request.HttpRequest;
import com.obmelia.drmagent.v2.internal.media.hls.HlsManifest;
import com.obmelia.drmagent.v2.internal.media.playlist.HlsPlaylistBuilder;
import com.obmelia.drmagent.v2.internal.media.playlist.HlsPlaylistParser;
import com.obmelia.drmagent.v2.internal.media.playlist.HlsTrackType;
import com.obmelia.drmagent.v2.internal.pool.BufferPool;
import com.obmelia.drmagent.v2.internal.util.Assertions2;
import com.obmelia.drmagent.v2.internal.util.DeviceIdentifiers;
import com.obmelia.drmagent.v2.internal.util.StreamUtils;
import com.obmelia.drmagent.v2.internal.keyextensions.KeyExtensionManager;
import com.obmelia.drmagent.v2.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.v2.utils.AudioTrackHelper;
import com.obmelia.drmagent.v2.utils.SubtitleTrackHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class DRMAgentNativeBridge {
   /**
    * Records which library file names have loaded, keyed by file name. It is read and written only
    * inside the synchronized loadAgentLibrary methods and is never cleared, so release() does not
    * force a reload.
    */
   private static Map<String, Boolean> loadedLibraries = new HashMap();
   /**
    * Wall-clock time of the last native shakedown that actually ran. systemShakedown uses it to
    * skip calls less than 10 seconds apart; starting at zero lets the first call run.
    */
   private static long lastShakedownTime = 0L;
   /**
    * Becomes true after installPKI succeeds and is reset by uninitialize() and release().
    * initialize passes it to the native agent.
    */
   private static boolean pkiAvailable = false;
   /**
    * Both info objects are created fresh by each initialize and passed to native init.
    * printMiscellaneousInfo reads them, so it needs a prior initialize, and release() sets them
    * back to null.
    */
   private static RADInfo radInfo;
   private static CoreAgentInfo coreAgentInfo;
   /**
    * Last memory info handed to printVersionInfo; passing null there keeps this previous value.
    */
   private static ActivityManager.MemoryInfo memoryInfo;
   private static boolean initialized;
   /**
    * Per-thread switch, off by default. Together with the in-memory switch, it makes the HTTP
    * callback consult and fill the CacheHelper store for requests made on this thread.
    */
   static ThreadLocal<Boolean> httpCachingEnabled = new ThreadLocal<Boolean>() {
      @Override
      protected final Boolean initialValue() {
         return Boolean.valueOf(false);
      }
   };
   /**
    * Second per-thread caching switch. The HTTP callback treats it exactly like
    * httpCachingEnabled, so cache use is on when either switch is on.
    */
   static ThreadLocal<Boolean> inMemoryHttpCachingEnabled = new ThreadLocal<Boolean>() {
      @Override
      protected final Boolean initialValue() {
         return Boolean.valueOf(false);
      }
   };
   /**
    * Per-thread license handler, null by default. When it is set, the HTTP callback hands
    * license-acquisition requests to it instead of sending them, so it must be set on the thread
    * that drives the native call.
    */
   static ThreadLocal<DRMLicenseAcquisitionHandler> licenseAcquisitionHandler = new ThreadLocal<DRMLicenseAcquisitionHandler>() {
      @Override
      protected final DRMLicenseAcquisitionHandler initialValue() {
         return null;
      }
   };
   /**
    * Per-thread request context. Each thread lazily gets its own empty context, with no override
    * and no redirects, unless one is installed through setNativeHTTPReq1duestContext.
    */
   static ThreadLocal<NativeHttpRequestContext> nativeHttpRequestContextHolder = new ThreadLocal<NativeHttpRequestContext>() {
      @Override
      protected final NativeHttpRequestContext initialValue() {
         return new NativeHttpRequestContext();
      }
   };
   /**
    * Single listener for native error callbacks. Both nativeErrorCallback variants read it once
    * into a local, and release() clears it.
    */
   static NativeErrorListener errorListener;

   /**
    * Resets process-wide state so a later initialize starts clean. The thread-locals, the
    * loaded-library record and the shakedown timestamp are kept, and native libraries stay loaded
    * in the process.
    */
   public static void release() {
      DRMAgentNativeBridge.errorListener = null;
      DRMAgentNativeBridge.memoryInfo = null;
      DRMAgentNativeBridge.radInfo = null;
      DRMAgentNativeBridge.coreAgentInfo = null;
      DRMAgentNativeBridge.pkiAvailable = false;
      DRMAgentNativeBridge.initialized = false;
   }

   /**
    * Derives a name-based (version 3, MD5) UUID from the native device ID bytes, so the same bytes
    * always yield the same UUID.
    */
   public static UUID getPlayReadyDeviceID() {
      return UUID.nameUUIDFromBytes(nativeGetPlayReadyDeviceID());
   }

   /**
    * The context may be null, which skips library loading. The library must then already be
    * loaded, or the native call fails to link.
    */
   public static void databaseStoreReset(Context c) throws DRMAgentException {
      DRMAgentLogger.d("DRMAgentNativeBridge", "Performing database store reset");
      if (c != null) {
         loadAgentLibrary(c);
      }

      // Only -1 counts as failure; any other native value is treated as success.
      int nativeCode = nativeDatabaseStoreReset();
      if (nativeCode == -1) {
         throw new DRMAgentException("nativeDatabaseStoreReset() failed", DRMError.IO_ERROR);
      }
   }

   /**
    * Loads the library, then asks the native agent whether secure device checks are supported for
    * this handle. Every non-success mapped error becomes an exception that keeps the mapped
    * DRMError: NOT_SUPPORTED and RAD_PARSE_ERROR get their own messages, and any other error gets
    * a generic one.
    */
   public static void ensureCanPerformSecureDeviceCheck(long handle, Context c) throws DRMAgentException {
      loadAgentLibrary(c);
      int nativeError = nativeVerifyRootDetectionSupportFeature(handle);
      DRMError error = ErrorMapper.toDRMError(nativeError);
      if (error == DRMError.SUCCESS) {
         return;
      } else {
         switch (error) {
            case NOT_SUPPORTED:
               throw new DRMAgentException("Root-check not supported", error);
            case RAD_PARSE_ERROR:
               throw new DRMAgentException("Error parsing RAD", error);
            default:
               throw new DRMAgentException("Unexpected error", error);
         }
      }
   }

   /**
    * Runs the device report in Java and copies each check result into a new SecureDeviceResult.
    * Any exception from the report is wrapped as GENERAL_DRM_ERROR, so its original type is not
    * kept.
    */
   public static SecureDeviceResult performSecureDeviceCheck(Context c) throws DRMAgentException {
      SecureDeviceResult result = new SecureDeviceResult();

      try {
         Dasland dasland = new Dasland(c);
         DaslandReport report = dasland.collectDeviceReport();
         result.mPropertyCheckFailed = report.propertyCheckFailed;
         result.mFileSystemCheckFailed = report.fileSystemCheckFailed;
         result.mExecutableCheckFailed = report.executableCheckFailed;
         result.mDirectoryPermissionCheckFailed = report.directoryPermissionCheckFailed;
         result.mBlackListedJavaPackages = report.blackListedJavaPackages;
         result.mBlackListedInstalledApplications = report.blackListedInstalledApplications;
         // Only SECURE and INSECURE are mapped; any other status leaves the result's field at its
         // default.
         DaslandReport.SafetyNetStatus safetyNetStatus = report.safetyNetStatus;
         if (safetyNetStatus == DaslandReport.SafetyNetStatus.SECURE) {
            result.mSafetyNetCheckStatus = SecureDeviceResult.SafetyNetCheckResult.SECURE;
         } else if (safetyNetStatus == DaslandReport.SafetyNetStatus.INSECURE) {
            result.mSafetyNetCheckStatus = SecureDeviceResult.SafetyNetCheckResult.INSECURE;
         }

         // The full textual report is attached only when the result says the device is not secure,
         // so secure results carry null.
         result.mRootCheckReport = result.isSecureDevice() ? null : dasland.getReport();
         DRMAgentLogger.v("DRMAgentNativeBridge", "Returning secure device result: " + result);
         return result;
      } catch (Exception e) {
         throw new DRMAgentException("Unexpected error: " + e.getMessage(), DRMError.GENERAL_DRM_ERROR);
      }
   }

   /**
    * A nonzero native result means trusted. As in databaseStoreReset, a null context skips
    * loading.
    */
   public static boolean isTimeTrusted(Context c) {
      if (c != null) {
         loadAgentLibrary(c);
      }

      int result = nativeIsTimeTrusted();
      return result != 0;
   }

   /**
    * The caller's value is shifted down by one before the native call, so an avOutput of 1 reaches
    * native code as 0. Only -1 is a failure.
    */
   public static void setAVOutputState(int avOutput, boolean active) throws DRMAgentException {
      int result = nativeSetAVOutputState(avOutput - 1, active);
      if (result == -1) {
         throw new DRMAgentException("nativeSetAVOutputState() failed", DRMError.IO_ERROR);
      }
   }

   /**
    * Does not load the library itself, so an earlier load or initialize is required. Only -1 is a
    * failure.
    */
   public static void databaseStoreCleanup() throws DRMAgentException {
      int nativeCode = nativeDatabaseStoreCleanup();
      if (nativeCode == -1) {
         throw new DRMAgentException("nativeDatabaseStoreCleanup() failed: " + nativeCode, DRMError.IO_ERROR);
      }
   }

   /**
    * Loads the library, gathers paths, the device identifier and the manufacturer, then creates
    * the native agent and returns its handle, which installLicense and uninitialize later take.
    * Native failures arrive as NativeLayerException and are rethrown as DRMAgentException with the
    * same DRMError; five known errors get their own messages.
    */
   public static long initialize(Context c, byte[] playreadyDrmEntryPrefix, DRMLogLevel logLevel, boolean forceDummyDeviceIdentity) throws DRMAgentException {
      DRMAgentLogger.setLogLevel(logLevel);
      loadAgentLibrary(c);
      String agentPath = AgentConfig.getApplicationPath(c);
      boolean pkiPresent = pkiAvailable | validatePlayReadyHdsFile(agentPath);
      DRMAgentLogger.d("DRMAgentNativeBridge", "PKI availability: " + (pkiPresent ? "present" : "not present"));
      radInfo = new RADInfo();
      coreAgentInfo = new CoreAgentInfo();
      long handle = 0L;

      String libPath;
      try {
         // If the library directory cannot be found, the system library directory is used, the
         // same fallback that loadAgentLibrary applies.
         libPath = AgentConfig.getLibraryPath(c);
      } catch (Exception e) {
         DRMAgentLogger.w("DRMAgentNativeBridge", "Unable to find application directory, will default to /system/lib/");
         libPath = "/system/lib/";
      }

      // The identifier session supplies the device ID string passed to native init and is released
      // once init has returned a handle.
      DeviceIdentifiers.DeviceIdentifierSession deviceIdentifierSession = DeviceIdentifiers.create(c, agentPath, forceDummyDeviceIdentity);
      String deviceId = DeviceIdentifiers.getDeviceId(deviceIdentifierSession);
      DRMAgentLogger.d("DRMAgentNativeBridge", "Obtained device identifier: " + deviceId);
      DRMAgentLogger.d("DRMAgentNativeBridge", "Application path: " + agentPath);
      DRMAgentLogger.d("DRMAgentNativeBridge", "Library path: " + libPath);
      String manufacturer = Build.MANUFACTURER;
      DRMAgentLogger.d("DRMAgentNativeBridge", "Manufacturer: " + manufacturer);

      try {
         // The log level is passed as its enum ordinal, so the native side depends on the order of
         // the DRMLogLevel constants.
         handle = nativeInitializeAgent(agentPath, libPath, manufacturer, deviceId, logLevel.ordinal(), playreadyDrmEntryPrefix, pkiAvailable, radInfo, coreAgentInfo);
      } catch (NativeLayerException e) {
         DRMAgentLogger.e("DRMAgentNativeBridge", "Error initializing agent: " + e.getMessage(), e);
         switch (e.getDRMError()) {
            case RAD_PARSE_ERROR:
               throw new DRMAgentException("Error parsing RAD", DRMError.RAD_PARSE_ERROR);
            case API_USAGE_EXPIRED:
               throw new DRMAgentException("API usage expired", DRMError.API_USAGE_EXPIRED);
            case DEVICE_NOT_TIED:
               throw new DRMAgentException("Device not tied", DRMError.DEVICE_NOT_TIED);
            case DRM_DATABASE_KEY_MISMATCH:
               throw new DRMAgentException("Could not unlock DRM store", DRMError.DRM_DATABASE_KEY_MISMATCH);
            case OS_NOT_SUPPORTED:
               throw new DRMAgentException("Operating system not supported", DRMError.OS_NOT_SUPPORTED);
            default:
               throw new DRMAgentException("Failed to initialize the DRM Agent: " + 0 + "(" + e.getDRMError() + "/" + e.getOriginalNativeError() + ")", e.getDRMError());
         }
      }

      DeviceIdentifiers.release(c, deviceIdentifierSession);
      return handle;
   }

   /**
    * True only when the hds file in the agent directory both exists and can be read.
    */
   private static boolean validatePlayReadyHdsFile(String agentPath) {
      File file = new File(agentPath, "playready.hds");
      return file.exists() && file.canRead();
   }

   /**
    * Loads the agent library with error logging on, trying the _mf variant before the plain one.
    */
   private static synchronized void loadAgentLibrary(Context c) {
      loadAgentLibrary(c, false, "libdrmagent_downloadable_jni_mf.so", "libdrmagent_downloadable_jni.so");
   }

   /**
    * Loads the first loadable library among the given names, in order, and returns at once if any
    * of them is already recorded as loaded. A name is tried only when its file exists in the app's
    * library directory. It is then loaded from that file, then from the system library directory,
    * then by bare name through System.loadLibrary. The first success is recorded and ends the
    * loop. If nothing loads, NATIVE_LIBRARY_LOAD_ERROR is thrown, even when logging is suppressed.
    */
   public static synchronized void loadAgentLibrary(Context c, boolean avoidLoggingErrors, String... libraryNames) {
      // One loaded name satisfies the whole request. For the default pair, a loaded _mf variant
      // therefore stops the plain library from ever being loaded.
      for (String libraryName : libraryNames) {
         Boolean isLibraryLoaded = (Boolean)loadedLibraries.get(libraryName);
         if (isLibraryLoaded != null && isLibraryLoaded.booleanValue()) {
            DRMAgentLogger.d("DRMAgentNativeBridge", "Library %s already loaded, will skip this time", libraryName);
            return;
         }
      }

      DRMAgentLogger.d("DRMAgentNativeBridge", "Request to load agent library");
      String libPath;
      try {
         libPath = AgentConfig.getLibraryPath(c);
      } catch (Exception e) {
         if (!avoidLoggingErrors) {
            DRMAgentLogger.e("DRMAgentNativeBridge", "Error loading native library directory: + " + e.getMessage());
            DRMAgentLogger.e("DRMAgentNativeBridge", "Will fall back to system loading using: " + "/system/lib/");
         }

         libPath = "/system/lib/";
      }

      boolean loaded = false;

      for (int i = 0; i < libraryNames.length; ++i) {
         String libraryName = libraryNames[i];
         // A file missing from the library directory is skipped entirely; no system-path or
         // bare-name attempt is made for that name.
         File file = new File(libPath, libraryName);
         if (!file.exists()) {
            DRMAgentLogger.v("DRMAgentNativeBridge", "Attempt to load DRM agent native library from " + file.getAbsolutePath() + " failed, file does not exist");
         } else {
            DRMAgentLogger.d("DRMAgentNativeBridge", "Attempting to load DRM agent native library from: " + file.getAbsolutePath());

            try {
               // The catch below takes any Throwable, so both the DRMAgentException thrown by
               // loadLibraryAtPath and link Errors lead to the system-directory fallback.
               loadLibraryAtPath(file);
               loaded = true;
            } catch (Throwable e) {
               if (!avoidLoggingErrors) {
                  DRMAgentLogger.e("DRMAgentNativeBridge", "Error loading library: " + e.getMessage(), e);
                  DRMAgentLogger.w("DRMAgentNativeBridge", "Could not load from provided native library directory, will try system");
               }

               // The fallback path is built by plain concatenation, so the file name follows the
               // trailing slash directly.
               file = new File("/system/lib/" + libraryName);

               try {
                  loadLibraryAtPath(file);
                  loaded = true;
               } catch (Throwable systemLoadError) {
                  if (!avoidLoggingErrors) {
                     DRMAgentLogger.e("DRMAgentNativeBridge", "Error loading library: " + systemLoadError.getMessage(), systemLoadError);
                     DRMAgentLogger.w("DRMAgentNativeBridge", "Could not load from provided native library directory, will plain load - this is not ideal - will attempt to load %s", libraryName.substring(3, libraryName.length() - 3));
                  }

                  // For example, "libdrmagent_downloadable_jni_mf.so" becomes
                  // "drmagent_downloadable_jni_mf", which System.loadLibrary maps back to the
                  // platform file name.
                  try {
                     // Strip the "lib" prefix and ".so" suffix to load by library name
                     System.loadLibrary(libraryName.substring(3, libraryName.length() - 3));
                     loaded = true;
                     DRMAgentLogger.w("DRMAgentNativeBridge", "Native library loaded via plain load, not ideal but works for now");
                  } catch (Throwable plainLoadError) {
                     if (!avoidLoggingErrors) {
                        DRMAgentLogger.e("DRMAgentNativeBridge", "Could not load native library: " + plainLoadError.getMessage(), plainLoadError);
                     }
                  }
               }
            }

            // loaded is never reset between names, but the break right after the first success
            // means it only becomes true for the name being recorded.
            if (loaded) {
               loadedLibraries.put(libraryName, Boolean.valueOf(true));
               DRMAgentLogger.d("DRMAgentNativeBridge", "Library %s loaded successfully", libraryName);
               break;
            }
         }
      }

      // Reached when no named file existed in the library directory, or when each existing one
      // failed all three attempts.
      if (!loaded) {
         throw new DRMAgentException("Could not load native library", DRMError.NATIVE_LIBRARY_LOAD_ERROR);
      }
   }

   /**
    * Existence and readability are checked first, so those cases raise IO_FILE_NOT_FOUND or
    * IO_FILE_ACCESS_DENIED instead of a link error. Link Errors from System.load become
    * NATIVE_LIBRARY_LOAD_ERROR with the cause attached.
    */
   private static void loadLibraryAtPath(File path) {
      if (!path.exists()) {
         throw new DRMAgentException("Native library not found: " + path, DRMError.IO_FILE_NOT_FOUND);
      } else if (!path.canRead()) {
         throw new DRMAgentException("Native library can not be read: " + path, DRMError.IO_FILE_ACCESS_DENIED);
      } else {
         try {
            DRMAgentLogger.d("DRMAgentNativeBridge", "Loading DRM agent native library from: " + path.getAbsolutePath());
            System.load(path.getAbsolutePath());
            DRMAgentLogger.d("DRMAgentNativeBridge", "DRM agent native library successfully loaded from: " + path.getAbsolutePath());
         } catch (Error e) {
            DRMAgentLogger.e("DRMAgentNativeBridge", "Error occurred while loading native library: " + e.getMessage(), e);
            throw new DRMAgentException("Error occurred while loading native library: " + e.getMessage(), DRMError.NATIVE_LIBRARY_LOAD_ERROR, e);
         }
      }
   }

   /**
    * Tears down the native agent for this handle and ignores the native result. Clearing
    * pkiAvailable means the next initialize reports PKI only after another installPKI.
    */
   public static void uninitialize(long agentHandle) {
      nativeUninitializeAgent(agentHandle);
      pkiAvailable = false;
   }

   /**
    * Passes the license stream to native code and maps the result. 0, -11 and -12 count as success
    * and produce a response built from the holder that the native call filled. On failure, -50,
    * -49 and -44 map to entitlement, HTTP and network errors, and anything else to
    * GENERAL_DRM_ERROR.
    */
   public static InstallEntitlementResponse installLicense(long agentHandle, InputStream licenseStream, int knownDRMType, InstallEntitlementRequest.InstallEntitlementRequestType entitlementRequestType, String customData) throws DRMAgentException {
      NativeInstallLicenseResponseHolder nilrh = new NativeInstallLicenseResponseHolder();
      DRMAgentLogger.d("DRMAgentNativeBridge", "Calling nativeInstallDrmData() with EntitlementRequestType: " + entitlementRequestType.name() + " (ordinal: " + entitlementRequestType.getInternalOrdinal() + ", custom data: " + customData);
      int result = nativeInstallDrmData(agentHandle, licenseStream, knownDRMType, entitlementRequestType.getInternalOrdinal(), customData, nilrh);
      if (result != 0 && result != -11 && result != -12) {
         DRMError error = DRMError.GENERAL_DRM_ERROR;
         if (result == -50) {
            error = DRMError.ENTITLEMENT_PROCESSING_ERROR;
         } else if (result == -49) {
            error = DRMError.IO_HTTP_ERROR;
         } else if (result == -44) {
            error = DRMError.IO_NETWORK_ERROR;
         } else if (result == -1 && getLastError() == -27 && licenseAcquisitionHandler.get() != null) {
            // With a license handler set on this thread, the HTTP callback never sends the license
            // request itself. A -1 result whose last native error is -27 is then reported as
            // SUCCESS, with no response buffer.
            InstallEntitlementResponse ier = new InstallEntitlementResponse();
            ier.setInstallEntitlementResponseType(InstallEntitlementResponse.InstallEntitlementResponseType.SUCCESS);
            return ier;
         }

         throw new DRMAgentException("Error installing entitlement: " + result, error);
      } else {
         // Runs the throttled shakedown after each successful install; it is skipped when the last
         // run was less than 10 seconds ago.
         systemShakedown();
         InstallEntitlementResponse response = new InstallEntitlementResponse();
         response.setInstallEntitlementResponseBuffer(nilrh.responseData);
         response.setInstallEntitlementResponseType(InstallEntitlementResponse.InstallEntitlementResponseType.valueOf(nilrh.responseType));
         return response;
      }
   }

   /**
    * Reads the whole PKI stream into memory, closes it, and hands the bytes, the type's internal
    * ordinal and the agent path to native code. Only a -1 result fails. On success pkiAvailable
    * becomes true, and the next initialize passes that on.
    */
   public static void installPKI(Context context, PKIType pkiType, InputStream pkiInputStream) {
      DRMAgentLogger.d("DRMAgentNativeBridge", "Importing PKI");
      String agentPath = AgentConfig.getApplicationPath(context);
      loadAgentLibrary(context);

      try {
         byte[] pkiBytes = readBytes(pkiInputStream);
         pkiInputStream.close();
         int result = nativeLoadPkiCredentials(pkiBytes, pkiBytes.length, pkiType.getInternalOrdinal(), agentPath);
         if (result == -1) {
            throw new DRMAgentException("Error installing PKI: " + result, DRMError.PKI_INSTALLATION_INVALID_DATA);
         }
      } catch (DRMAgentException e) {
         // A DRMAgentException, including an IO error from readBytes, passes through with its own
         // error; any other exception becomes PKI_INSTALLATION_INVALID_DATA.
         throw e;
      } catch (Exception e) {
         throw new DRMAgentException("Error installing PKI: " + e.getMessage(), DRMError.PKI_INSTALLATION_INVALID_DATA);
      }

      pkiAvailable = true;
   }

   /**
    * Throttled to one native run per 10 seconds. It returns true only when a run happened and
    * native returned 0, so false means either skipped or failed. For example, after a run at
    * 100000 ms, a call at 105000 ms is skipped because the gap is only 5000 ms.
    */
   public static boolean systemShakedown() {
      long now = System.currentTimeMillis();
      boolean result = false;
      if (now - lastShakedownTime > 10000L) {
         lastShakedownTime = now;
         DRMAgentLogger.d("DRMAgentNativeBridge", "Initiating system shakedown");
         int nativeCode = nativeShakedown();
         result = nativeCode == 0;
         DRMAgentLogger.d("DRMAgentNativeBridge", "System shakedown completed: %s", result ? "ok" : "failed (" + nativeCode + ")");
      }

      return result;
   }

   /**
    * Reads the stream to its end into memory. An InterruptedIOException restores the thread's
    * interrupt flag and maps to INTERRUPTED, other IOExceptions map to IO_ERROR, and an
    * InterruptedException from the copy maps to INVALID_STATE.
    */
   public static byte[] readBytes(InputStream input) {
      try {
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         StreamUtils.copy(input, baos, 0, 16192);
         return baos.toByteArray();
      } catch (InterruptedIOException e) {
         Thread.currentThread().interrupt();
         throw new DRMAgentException("Interrupted while reading bytes", DRMError.INTERRUPTED);
      } catch (IOException e) {
         throw new DRMAgentException(e.getMessage(), DRMError.IO_ERROR, e);
      } catch (InterruptedException e) {
         throw new DRMAgentException("Interrupted while reading bytes", DRMError.INVALID_STATE, e);
      }
   }

   public static int getLastError() {
      return nativeGetLastError();
   }

   /**
    * Called from native code with the content object that raised the error. Any Throwable,
    * including a failed cast of sdkBridge to DRMContentImpl, is logged and swallowed, so nothing
    * propagates back into native code.
    */
   public static void nativeErrorCallback(Object sdkBridge, int errorCode, String url) {
      try {
         DRMAgentLogger.w("DRMAgentNativeBridge", "%s", "Error callback invoked: error=" + errorCode + " url=" + url);
         // Reading the static field once into a local means a concurrent release() that sets it to
         // null between the check and the call cannot cause a NullPointerException.
         NativeErrorListener listener = errorListener;
         if (listener != null) {
            listener.reportError((DRMContentImpl)sdkBridge, errorCode, url);
         } else {
            DRMAgentLogger.w("DRMAgentNativeBridge", "No error callback listener available to handle error!");
         }
      } catch (Throwable e) {
         DRMAgentLogger.e("DRMAgentNativeBridge", "Error while propagating error callback: " + e.getMessage(), e);
      }

   }

   /**
    * Variant for errors already mapped to a DRMError. The listener receives null as the content,
    * and the URL is used only for logging.
    */
   public static void nativeErrorCallback(DRMError error, URL url) {
      try {
         DRMAgentLogger.w("DRMAgentNativeBridge", "Error callback invoked: error=" + error + " url=" + url);
         if (url != null) {
            try {
               url.toURI();
            } catch (URISyntaxException e) {
               DRMAgentLogger.e("DRMAgentNativeBridge", "Error while converting url: " + e.getMessage(), e);
            }
         }

         NativeErrorListener listener = errorListener;
         if (listener != null) {
            listener.reportError(null, error);
         } else {
            DRMAgentLogger.w("DRMAgentNativeBridge", "No error callback listener available to handle error!");
         }
      } catch (Throwable e) {
         DRMAgentLogger.e("DRMAgentNativeBridge", "Error while propagating error callback: " + e.getMessage(), e);
      }

   }

   /**
    * HTTP executor for native code. It picks the effective URL, serializes work per cache key, and
    * serves from the cache when a caching switch is on. Otherwise it sends the request through
    * AgentConfig's connection factory and helper hooks, follows redirects by recursion, and reads
    * the body into a pooled buffer. Request failures come back as a response with mJNIError set,
    * and any pooled buffer is returned first.
    */
   public static Object nativeMakeHttpRequestCallback(String url, String method, String headers, int httpRequestType, byte[] body) {
      String url2 = url;
      HttpRequestCallbackResponse response = new HttpRequestCallbackResponse();
      // valueOf runs before the try, so an unknown method name throws IllegalArgumentException
      // straight back to native code instead of producing an error response.
      HttpMethod httpMethod = HttpMethod.valueOf(method);

      try {
         if (DRMAgentLogger.isLoggableV()) {
            DRMAgentLogger.v("DRMAgentNativeBridge", String.format("HTTP request callback invoked: url=%s method=%s nativeRequestType=%d", url, method, httpRequestType));
            DRMAgentLogger.v("DRMAgentNativeBridge", String.format("Request headers: %s", headers));
         }

         NativeHttpRequestContext nativeHttpRequestContext = getNativeHTTPRequestContext();
         // With an override active, a recorded redirect takes priority: the last Location is used
         // unless it already equals url. Without redirects, the override replaces url whenever the
         // two differ.
         if (nativeHttpRequestContext.overrideUrl != null) {
            if (nativeHttpRequestContext.hasRedirects()) {
               List<String> redirectChain = nativeHttpRequestContext.redirectChain;
               String lastUrl = (String)redirectChain.get(redirectChain.size() - 1);
               if (!lastUrl.equals(url)) {
                  url2 = lastUrl;
               }
            } else if (!nativeHttpRequestContext.overrideUrl.equals(url)) {
               DRMAgentLogger.v("DRMAgentNativeBridge", "URL override in place, replacing " + url + " with " + nativeHttpRequestContext.overrideUrl);
               url2 = nativeHttpRequestContext.overrideUrl;
            }
         }

         // The cache key covers URL, method and headers, so the same URL requested with different
         // headers is cached and locked separately.
         String cacheKey = CacheHelper.createKey(url2, method, headers);
         boolean downloadContent = ((Boolean)httpCachingEnabled.get()).booleanValue() || ((Boolean)inMemoryHttpCachingEnabled.get()).booleanValue();

         // Wait until no other request is working on the same cache key
         while (!CacheHelper.tryAcquire(cacheKey)) {
            // Polls every 100 ms with no limit. An interrupt during the sleep ends the request as
            // a -44 error before the lock is taken, so the finally that releases the lock is never
            // reached.
            Thread.sleep(100L);
         }

         try {
            boolean servedFromCache = false;
            // The cache is used only when a caching switch is on for this thread. With both off,
            // cached entries are ignored and the response is not stored afterwards.
            if (downloadContent && CacheHelper.isCached(cacheKey)) {
               DRMAgentLogger.v("DRMAgentNativeBridge", "Content found in cache for %s", url2);
               CacheEntry ce = CacheHelper.getEntry(cacheKey);
               if (ce != null) {
                  int contentLength = ce.getContentLength();
                  // A zero-length entry gets no buffer, leaving mResponseBodyLength at 0 while
                  // headers and code are still set.
                  if (contentLength > 0) {
                     response.mResponseBodyByteBuffer = acquireByteBufferFromPool(contentLength);
                     response.mResponseBodyByteBuffer.clear();
                     InputStream bodyInputStream = ce.getBodyStream();

                     try {
                        StreamUtils.copy(bodyInputStream, contentLength, response.mResponseBodyByteBuffer);
                     } finally {
                        bodyInputStream.close();
                     }

                     // flip sets the limit to the bytes copied and the position to zero, so the
                     // buffer is ready to be read.
                     response.mResponseBodyByteBuffer.flip();
                     response.mResponseBodyLength = contentLength;
                  }

                  response.mResponseHeaders = ce.headers;
                  response.mResponseCode = ce.responseCode;
                  servedFromCache = true;
               }
            }

            if (servedFromCache) {
               return response;
            }

            // Offline mode only blocks network access; content already served from the cache above
            // still works.
            if (AgentConfig.offlineMode) {
               DRMAgentLogger.w("DRMAgentNativeBridge", "In offline mode, will not download required data");
               throw new DRMAgentException("In offline mode, can not download data", DRMError.IO_HTTP_OFFLINE_MODE_ERROR);
            }

            HTTPConnectionHelper.RequestType requestType = HTTPConnectionHelper.RequestType.getRequestTypeByInteger(httpRequestType);
            URL requestUrl = new URL(url2);
            HTTPConnectionHelper connectionHelper = AgentConfig.httpConnectionHelper;
            if (connectionHelper != null) {
               // The helper may rewrite the URL per request type. The rewritten URL is used both
               // for the connection and for the helper's later hooks.
               requestUrl = connectionHelper.rewriteURL(requestType, requestUrl);
            }

            // When a handler is set, the license challenge body goes to the handler, and native
            // code gets code 500 with no body instead of a real reply.
            if (requestType == HTTPConnectionHelper.RequestType.PLAYREADY_LICENSE_ACQUISITION) {
               DRMLicenseAcquisitionHandler handler = (DRMLicenseAcquisitionHandler)licenseAcquisitionHandler.get();
               if (handler != null) {
                  handler.acquireLicense(null, requestUrl, new String(body).getBytes());
                  response.mResponseCode = 500;
                  return response;
               }
            }

            HttpRequest httpRequest = new HttpRequest(requestUrl);
            // Helper headers are added first; the native header list then overwrites any entry
            // with the same name.
            Map<String, List<String>> requestHeaders = new HashMap();
            httpRequest.headers = requestHeaders;
            connectionHelper = AgentConfig.httpConnectionHelper;
            if (connectionHelper != null) {
               connectionHelper.addHeaders(requestType, requestUrl, requestHeaders);
            }

            List<String[]> headersList = AgentConfig.getRequestHeaders(headers);
            addHeaders(requestHeaders, headersList);
            // AgentConfig.proxy, when set, is attached to each request.
            if (AgentConfig.proxy != null) {
               DRMAgentLogger.v("DRMAgentNativeBridge", "Proxy enabled, will add to outbound request: " + AgentConfig.proxy);
               httpRequest.proxy = AgentConfig.proxy;
            }

            HttpURLConnection httpUrlConnection = AgentConfig.connectionFactory.open(httpMethod, httpRequest);
            // Clock-sync requests always get these two extra headers.
            if (requestType == HTTPConnectionHelper.RequestType.CLOCK_SYNCH) {
               DRMAgentLogger.v("DRMAgentNativeBridge", "Adding needed properties for req type CLOCK_SYNCH");
               httpUrlConnection.addRequestProperty("Content-Type", "application/xml");
               httpUrlConnection.addRequestProperty("Accept", "*/*");
            }

            connectionHelper = AgentConfig.httpConnectionHelper;
            if (connectionHelper != null) {
               connectionHelper.setupClient(httpUrlConnection, requestUrl);
            }

            try {
               // Interrupt checks before connecting and after the response code arrives throw
               // InterruptedException, which the outer catch turns into a -44 response.
               if (Thread.currentThread().isInterrupted()) {
                  throw new InterruptedException("Thread interrupted before http request");
               }

               httpUrlConnection.connect();
               // Only POST sends a body; GET and HEAD send none. Any other method fails with
               // IllegalStateException and ends as -44.
               switch (httpMethod) {
                  case POST:
                     writeOutboundData(httpUrlConnection, body);
                     break;
                  case GET:
                  case HEAD:
                     break;
                  default:
                     throw new IllegalStateException("Unhandled HTTP request type: " + method);
               }

               long httpStartTime = System.currentTimeMillis();
               int httpResponseCode = httpUrlConnection.getResponseCode();
               // httpEndTime holds an elapsed duration in milliseconds, not a timestamp.
               long httpEndTime = System.currentTimeMillis() - httpStartTime;
               DRMAgentLogger.v("DRMAgentNativeBridge", "Response: " + httpResponseCode + " (%d ms)", httpEndTime);
               if (Thread.currentThread().isInterrupted()) {
                  throw new InterruptedException("Thread interrupted during http request");
               }

               connectionHelper = AgentConfig.httpConnectionHelper;
               if (connectionHelper != null) {
                  connectionHelper.processHeaders(requestType, requestUrl, httpUrlConnection.getHeaderFields());
               }

               // Only 200 and 206 count as success. Redirect codes 301, 302, 303 and 307 are
               // followed. 404 maps to IO_HTTP_ERROR_NOT_FOUND, and 401, 500 and every other code
               // map to IO_HTTP_ERROR.
               if (httpResponseCode != 200 && httpResponseCode != 206) {
                  switch (httpResponseCode) {
                     case 301:
                     case 302:
                     case 303:
                     case 307:
                        String locationHeader = httpUrlConnection.getHeaderField("Location");
                        DRMAgentLogger.d("DRMAgentNativeBridge", "Received redirect from server, following it: " + locationHeader);
                        // The Location is appended to this thread's redirect chain, and the
                        // request is re-issued with the same method, headers and body. The
                        // recursion runs inside this call's try blocks, so this URL's cache key
                        // stays locked and its connection stays open until the redirected request
                        // returns.
                        nativeHttpRequestContext.redirectChain.add(locationHeader);
                        return nativeMakeHttpRequestCallback(locationHeader, method, headers, httpRequestType, body);
                     case 404:
                        DRMAgentLogger.e("DRMAgentNativeBridge", "Error occurred while executing HTTP callback: " + httpResponseCode);
                        throw new DRMAgentException("Error occurred while executing HTTP callback: " + httpResponseCode, DRMError.IO_HTTP_ERROR_NOT_FOUND);
                     case 401:
                     case 500:
                        DRMAgentLogger.e("DRMAgentNativeBridge", "Error occurred while executing HTTP callback: " + httpResponseCode);
                        throw new DRMAgentException("Error occurred while executing HTTP callback: " + httpResponseCode, DRMError.IO_HTTP_ERROR);
                     default:
                        throw new DRMAgentException("Unhandled response code: " + httpResponseCode, DRMError.IO_HTTP_ERROR);
                  }
               }

               // The response code is set only after the success check, so HTTP errors other than
               // 404 leave mResponseCode at -1.
               response.mResponseCode = httpResponseCode;
               response.mResponseHeaders = readHeaders(httpUrlConnection);
               switch (httpMethod) {
                  case POST:
                  case GET:
                     // Clock-sync replies are read to their end regardless of Content-Length;
                     // other bodies go through readResponse, which uses the declared length.
                     if (requestType == HTTPConnectionHelper.RequestType.CLOCK_SYNCH) {
                        readResponseForSecureTime(httpUrlConnection, response);
                     } else {
                        readResponse(httpUrlConnection, response);
                     }
                     break;
                  case HEAD:
                     break;
                  default:
                     throw new IllegalStateException("Unhandled HTTP request type: " + method);
               }

               DRMAgentLogger.v("DRMAgentNativeBridge", "Request completed - read %d bytes in %d ms", response.mResponseBodyLength, System.currentTimeMillis() - httpStartTime);
               // Only successful responses are stored, under the same key used for the lookup, so
               // a later request with caching on finds them.
               if (downloadContent) {
                  CacheEntry entry = CacheHelper.createEntry(cacheKey, method, response.mResponseCode, response.mResponseHeaders, response.mResponseBodyLength, response.mResponseBodyByteBuffer);
                  CacheHelper.store(entry);
               }
            } finally {
               // Closes the connection whether the request succeeded or failed.
               AgentConfig.closeConnection(httpUrlConnection, null);
            }

            return response;
         } finally {
            // Releases the key taken by tryAcquire only after the cache store above, so a waiter
            // that then gets the key sees the stored entry.
            CacheHelper.release(cacheKey);
         }
      } catch (DRMAgentException e) {
         // DRMAgentExceptions map to native codes: IO_HTTP_ERROR gives -49,
         // IO_HTTP_ERROR_NOT_FOUND gives -49 with code 404, offline mode gives -52, and any other
         // error gives -44. The pooled body buffer is released and cleared first, so native code
         // never receives a partly filled buffer.
         DRMAgentLogger.e("DRMAgentNativeBridge", "Error while performing outbound HTTP request: " + e.getMessage(), e);
         response.mResponseHeaders = null;
         response.mResponseBodyLength = 0;
         if (response.mResponseBodyByteBuffer != null) {
            BufferPool.getInstance().release(response.mResponseBodyByteBuffer);
         }

         response.mResponseBodyByteBuffer = null;
         switch (e.getDRMError()) {
            case IO_HTTP_ERROR:
               response.mJNIError = -49;
               return response;
            case IO_HTTP_ERROR_NOT_FOUND:
               response.mResponseCode = 404;
               response.mJNIError = -49;
               return response;
            case IO_HTTP_OFFLINE_MODE_ERROR:
               response.mJNIError = -52;
               return response;
         }

         response.mJNIError = -44;
         return response;
      } catch (Exception e) {
         // Any other exception, including interrupts, malformed URLs and unknown request types,
         // gives -44 with no headers and no body.
         DRMAgentLogger.e("DRMAgentNativeBridge", "Error while performing outbound HTTP request: " + e.getMessage(), e);
         response.mResponseHeaders = null;
         if (response.mResponseBodyByteBuffer != null) {
            BufferPool.getInstance().release(response.mResponseBodyByteBuffer);
         }

         response.mResponseBodyByteBuffer = null;
         response.mResponseBodyLength = 0;
         response.mJNIError = -44;
         return response;
      }
   }

   /**
    * Sends the whole body, then closes the stream, which completes the request body before the
    * response code is read.
    */
   private static void writeOutboundData(HttpURLConnection httpURLConnection, byte[] body) throws IOException {
      OutputStream out = new BufferedOutputStream(httpURLConnection.getOutputStream());
      out.write(body);
      out.flush();
      out.close();
   }

   /**
    * Classifies a request by fixed protocol identifiers contained in the URL string. The
    * acknowledgement identifier is checked first, and anything unmatched is UNKNOWN.
    */
   private static HTTPConnectionHelper.RequestType resolveRequestType(String url) {
      if (url.contains("http://schemas.microsoft.com/DRM/2007/03/protocols/AcknowledgeLicense")) {
         return HTTPConnectionHelper.RequestType.PLAYREADY_LICENSE_ACKNOWLEDGEMENT;
      } else if (url.contains("http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense")) {
         return HTTPConnectionHelper.RequestType.PLAYREADY_LICENSE_ACQUISITION;
      } else {
         return url.contains("http://go.microsoft.com/fwlink/?LinkId=110086") ? HTTPConnectionHelper.RequestType.PLAYREADY_REVOCATION_LIST_RETRIEVAL : HTTPConnectionHelper.RequestType.UNKNOWN;
      }
   }

   /**
    * Copies header pairs into the request map, skipping any name that begins with "Host", so a
    * name such as "Host-X" is dropped too. put replaces earlier values, so only the last value of
    * a repeated name survives.
    */
   private static void addHeaders(Map<String, List<String>> connectionHeaders, List<String[]> headers) {
      for (String[] header : headers) {
         if (!header[0].startsWith("Host")) {
            connectionHeaders.put(header[0], Arrays.asList(header[1]));
         }
      }
   }

   /**
    * Flattens response headers into "Name: value\r\n" lines, keeping only the first value of each.
    * The entry with a null key, which HttpURLConnection uses for the status line, is skipped, and
    * an empty value list is written as two double quotes. For example, {null=[HTTP/1.1 200 OK],
    * Content-Type=[text/xml]} yields "Content-Type: text/xml\r\n".
    */
   private static String readHeaders(HttpURLConnection httpUrlConnection) {
      Map<String, List<String>> headers = httpUrlConnection.getHeaderFields();
      StringBuilder headersOut = new StringBuilder();

      for (Map.Entry<String, List<String>> en : headers.entrySet()) {
         if (en.getKey() != null) {
            headersOut.append(en.getKey());
            headersOut.append(": ");
            if (en.getValue() != null && !en.getValue().isEmpty()) {
               headersOut.append(en.getValue().get(0));
            } else {
               headersOut.append("\"\"");
            }

            headersOut.append("\r\n");
         }
      }

      if (DRMAgentLogger.isLoggableV()) {
         DRMAgentLogger.v("DRMAgentNativeBridge", "Found headers: " + headersOut.toString());
      }

      return headersOut.toString();
   }

   /**
    * Reads the stream to its end into memory, then copies the bytes into a pooled buffer sized to
    * exactly the total read. Used for clock-sync replies and for replies without a Content-Length.
    * Interrupted I/O restores the interrupt flag and maps to INTERRUPTED, other I/O maps to
    * IO_HTTP_ERROR, and anything else to IO_ERROR.
    */
   private static void readResponseForSecureTime(HttpURLConnection httpUrlConnection, HttpRequestCallbackResponse response) throws InterruptedException {
      DRMAgentLogger.v("DRMAgentNativeBridge", "Response content length (ignore): " + httpUrlConnection.getContentLength());
      // Cleared before reading, so a failure leaves no stale buffer from an earlier read on this
      // response.
      response.mResponseBodyByteBuffer = null;
      response.mResponseBodyLength = 0;

      try {
         InputStream responseStream = httpUrlConnection.getInputStream();

         try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            long totalRead = StreamUtils.copy(new BufferedInputStream(responseStream), baos, 0, 1024);
            DRMAgentLogger.v("DRMAgentNativeBridge", "Response content length : " + totalRead);
            int cl = (int)totalRead;
            response.mResponseBodyByteBuffer = acquireByteBufferFromPool(cl);
            response.mResponseBodyByteBuffer.clear();
            response.mResponseBodyByteBuffer.put(baos.toByteArray());
            response.mResponseBodyByteBuffer.flip();
            response.mResponseBodyLength = cl;
            baos.close();
         } finally {
            AgentConfig.closeConnection(httpUrlConnection, responseStream);
         }
      } catch (InterruptedException e) {
         throw e;
      } catch (InterruptedIOException e) {
         Thread.currentThread().interrupt();
         DRMAgentLogger.e("DRMAgentNativeBridge", "Interrupted while reading data: " + e.getMessage(), e);
         throw new DRMAgentException("Interrupted while reading data: " + e.getMessage(), DRMError.INTERRUPTED);
      } catch (IOException e) {
         DRMAgentLogger.e("DRMAgentNativeBridge", "Error while reading data: " + e.getMessage(), e);
         throw new DRMAgentException("Error while reading data", DRMError.IO_HTTP_ERROR, e);
      } catch (Exception e) {
         DRMAgentLogger.e("DRMAgentNativeBridge", "Error while reading data: " + e.getMessage(), e);
         throw new DRMAgentException("Error while reading data", DRMError.IO_ERROR);
      }
   }

   /**
    * Reads only the declared Content-Length. A response with no length (-1) is read to the end; a
    * zero length leaves the body empty, without reading the stream.
    */
   private static void readResponse(HttpURLConnection httpUrlConnection, HttpRequestCallbackResponse response) throws InterruptedException {
      int responseContentLength = httpUrlConnection.getContentLength();
      DRMAgentLogger.v("DRMAgentNativeBridge", "Response content length: " + responseContentLength);
      // A negative length means the reply had no Content-Length, so the whole stream is read
      // instead.
      if (responseContentLength < 0) {
         readResponseForSecureTime(httpUrlConnection, response);
         return;
      }
      response.mResponseBodyByteBuffer = null;
      response.mResponseBodyLength = 0;
      if (responseContentLength > 0) {
         try {
            InputStream responseStream = httpUrlConnection.getInputStream();

            try {
               // The pooled buffer is sized to the declared length, and the body length recorded
               // is the count the copy reports.
               response.mResponseBodyByteBuffer = acquireByteBufferFromPool(responseContentLength);
               response.mResponseBodyByteBuffer.clear();
               long totalRead = StreamUtils.copy(new BufferedInputStream(responseStream), responseContentLength, response.mResponseBodyByteBuffer);
               response.mResponseBodyByteBuffer.flip();
               response.mResponseBodyLength = (int)totalRead;
            } finally {
               AgentConfig.closeConnection(httpUrlConnection, responseStream);
            }
         } catch (InterruptedException e) {
            throw e;
         } catch (InterruptedIOException e) {
            Thread.currentThread().interrupt();
            DRMAgentLogger.e("DRMAgentNativeBridge", "Interrupted while reading data: " + e.getMessage(), e);
            throw new DRMAgentException("Interrupted while reading data", DRMError.INTERRUPTED);
         } catch (IOException e) {
            DRMAgentLogger.e("DRMAgentNativeBridge", "Error while reading data: " + e.getMessage(), e);
            throw new DRMAgentException("Error while reading data", DRMError.IO_HTTP_ERROR, e);
         } catch (Exception e) {
            DRMAgentLogger.e("DRMAgentNativeBridge", "Error while reading data: " + e.getMessage(), e);
            throw new DRMAgentException("Error while reading data", DRMError.IO_ERROR);
         }

      }
   }

   /**
    * Only headless content handles downloaded playlists. The playlist goes to the content's key
    * extension manager together with the live flag. Errors are logged and swallowed, so they never
    * reach native code.
    */
   public static void nativePlaylistDownloadedCallback(Object sdkBridge, String playlistFileName, String baseUrl, String url, String content) {
      DRMContentImpl sdkBridgeR = (DRMContentImpl)sdkBridge;
      if (sdkBridgeR.isHeadless()) {
         try {
            DRMAgentLogger.d("DRMAgentNativeBridge", String.format("Playlist downloaded: uuid=%s baseURL=%s url=%s", playlistFileName, baseUrl, url));
            DRMAgentLogger.v("DRMAgentNativeBridge", String.format("Playlist downloaded: playlist=%s", content));
            KeyExtensionManager manager = sdkBridgeR.getKeyExtensionManager();
            sdkBridgeR.isHeadless();
            manager.processPlaylist(playlistFileName, baseUrl, url, content, sdkBridgeR.isLive());
         } catch (Exception e) {
            DRMAgentLogger.e("DRMAgentNativeBridge", "Error while handling downloaded playlist: " + e.getMessage(), e);
         }

      }
   }

   /**
    * For headless content, resolves the key URL and fetches key information on a separate thread,
    * waiting up to 20 seconds for it through an Exchanger. Non-headless content, a timeout or any
    * failure returns null.
    */
   public static Object nativeRetriveKeyInformation(Object sdkBridge, String playlistName, String baseUrl, String url, String keyUrl) {
      final DRMContentImpl sdkBridgeR = (DRMContentImpl)sdkBridge;
      if (sdkBridgeR.isHeadless()) {
         DRMAgentLogger.d("DRMAgentNativeBridge", "Retrieving key information: uuid=" + playlistName + " baseURL=" + baseUrl + " url=" + url + " target=" + keyUrl);
         URI keyUri;
         // Absolute http and https key URLs are used as they stand; the prefix test is
         // case-sensitive.
         if (keyUrl.startsWith("http://") || keyUrl.startsWith("https://")) {
            keyUri = URI.create(keyUrl);
         } else {
            // Relative key URLs are resolved against the directory of the playlist
            URI playlistUri;
            // For a base ending ".../a/master.m3u8" and url "v1/p.m3u8", resolving "." gives
            // ".../a/", so the playlist URI becomes ".../a/v1/p.m3u8". A key "../k.key" then
            // resolves to ".../a/k.key".
            if (!baseUrl.equals(url)) {
               playlistUri = URI.create(URI.create(baseUrl).resolve(".").toString() + url);
            } else {
               playlistUri = URI.create(baseUrl);
            }

            // The key URL is resolved with URI.resolve, so "../" segments and a leading "/" are
            // honoured.
            keyUri = playlistUri.resolve(keyUrl);
         }

         // The worker always offers its result from a finally block, null on failure. So when
         // retrieval throws, the waiting caller gets null instead of waiting out the full timeout.
         final Exchanger<KeyExtensionManager.KeyInformation> exchanger = new Exchanger<>();
         final URI finalKeyUri = keyUri;
         (new Thread(new Runnable() {
            @Override
            public final void run() {
               KeyExtensionManager.KeyInformation keyInformation = null;

               try {
                  try {
                     keyInformation = sdkBridgeR.getKeyExtensionManager().getKeyInformation(finalKeyUri.toString());
                     DRMAgentLogger.d("DRMAgentNativeBridge", "Key information received, pursuing exchange");
                  } finally {
                     exchanger.exchange(keyInformation);
                  }
               } catch (Exception e) {
                  DRMAgentLogger.e("DRMAgentNativeBridge", "Error occurred during key information retrieval: " + e.getMessage(), e);
               }

            }
         })).start();
         DRMAgentLogger.d("DRMAgentNativeBridge", "Thread started, awaiting exchange");

         try {
            // The caller offers null and receives the worker's KeyInformation. A TimeoutException
            // or an interrupt is logged and turns into a null return.
            return exchanger.exchange(null, 20L, TimeUnit.SECONDS);
         } catch (Exception e) {
            DRMAgentLogger.e("DRMAgentNativeBridge", "Error occurred while waiting for key information: " + e.getMessage(), e);
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Serves media data to native code from the cache. For HLS .m3u8 requests it may build a
    * Download & Play master playlist or return a cached playlist. Otherwise it looks up the
    * range-specific entry, waiting for an in-progress download when its key is locked. Any
    * exception returns null.
    */
   public static byte[] nativeHttpRetrieveCachedData(Object sdkBridge, String baseUrl, String url, long rangeFrom, long rangeTo) {
      try {
         URI uri = URI.create(url);
         DRMContentImpl sdkBridgeR = (DRMContentImpl)sdkBridge;
         if (sdkBridgeR.getDRMContentFormat() == DRMContentFormat.HTTP_LIVE_STREAMING && uri.getPath().endsWith("m3u8")) {
            HlsPlaylistParser masterPlaylist = ((HlsManifest)sdkBridgeR.getMediaManifest()).getMasterPlaylist();
            // A synthetic master playlist is built only when the master itself is requested and
            // the parsed master has no end-list marker.
            if (baseUrl.equals(url) && !masterPlaylist.endList) {
               // Build a master playlist limited to the tracks selected for Download & Play
               DRMContent.DownloadAndPlayRequest request = sdkBridgeR.getDownloadAndPlayRequest();
               HlsPlaylistBuilder builder = new HlsPlaylistBuilder();
               builder.setSource(uri.toURL(), 1000);
               builder.setVersion(4);
               List<HlsPlaylistParser> mediaEntries = masterPlaylist.getMediaEntries();
               HlsPlaylistParser entry = new HlsPlaylistParser(masterPlaylist.getBaseUri(), masterPlaylist.lineNumber);
               // Subtitle and audio entries that match the request's selected tracks are rewritten
               // into the "subs" and "audio" groups. The inner break takes at most one media entry
               // per selected track.
               List<DRMContent.SubtitleTrack> subtitleTracks = request.mSubtitleTracks;

               for (DRMContent.SubtitleTrack subtitleTrack : subtitleTracks) {
                  for (HlsPlaylistParser mediaEntry : mediaEntries) {
                     if (mediaEntry.getType() == HlsTrackType.SUBTITLES && SubtitleTrackHelper.isSame(mediaEntry.getSubtitleName(), subtitleTrack)) {
                        entry.content = rewritePlayListTag(mediaEntry, "SUBTITLES", "subs");
                        builder.addMediaEntry(entry);
                        break;
                     }
                  }
               }

               List<DRMContent.AudioTrack> audioTracks = request.mAudioTracks;

               for (DRMContent.AudioTrack audioTrack : audioTracks) {
                  for (HlsPlaylistParser mediaEntry : mediaEntries) {
                     if (mediaEntry.getType() == HlsTrackType.AUDIO && AudioTrackHelper.isSame(mediaEntry.getAudioName(), audioTrack)) {
                        entry.content = rewritePlayListTag(mediaEntry, "AUDIO", "audio");
                        builder.addMediaEntry(entry);
                        break;
                     }
                  }
               }

               // The variant for the requested quality level becomes the single stream entry. Its
               // group references use the same "subs" and "audio" IDs as the rewritten media
               // entries, and each is added only when tracks of that kind were selected.
               HlsPlaylistParser streamItem = masterPlaylist.getVariant(request.mVideoQualityLevel);
               Map<String, HlsPlaylistParser.AttributeValue> originalAttributes = streamItem.getAttributes();
               StringBuilder sb = new StringBuilder();
               sb.append("#EXT-X-STREAM-INF");
               sb.append(":PROGRAM-ID=1");
               sb.append(",BANDWIDTH=");
               sb.append(streamItem.getBandwidth());
               if (!subtitleTracks.isEmpty()) {
                  sb.append(",SUBTITLES=\"subs\"");
               }

               if (!audioTracks.isEmpty()) {
                  sb.append(",AUDIO=\"audio\"");
               }

               // The remaining variant attributes are copied over, except the group and selection
               // attributes already written above.
               for (Map.Entry<String, HlsPlaylistParser.AttributeValue> en : originalAttributes.entrySet()) {
                  if (!"GROUP-ID".equals(en.getKey()) && !"AUTOSELECT".equals(en.getKey()) && !"DEFAULT".equals(en.getKey()) && !"SUBTITLES".equals(en.getKey()) && !"AUDIO".equals(en.getKey())) {
                     sb.append(',');
                     sb.append(en.getKey());
                     sb.append('=');
                     sb.append(en.getValue().value);
                  }
               }

               entry.content = sb.toString();
               entry.setMediaSequence(streamItem.getMediaSequence());
               builder.addVariant(entry);
               byte[] playListBytes = builder.toBytes();
               Assertions2.check(playListBytes != null);
               Assertions2.check(playListBytes.length > 0);
               if (DRMAgentLogger.isLoggableV()) {
                  DRMAgentLogger.v("DRMAgentNativeBridge", "Generated playlist for Download & Play");
                  DRMAgentLogger.v("DRMAgentNativeBridge", "NEX-Playlist: " + new String(playListBytes));
               }

               return playListBytes;
            }

            // Other HLS playlists are looked up under their differentiator key, with no range
            // suffix, and are returned without waiting when present.
            CacheEntry playlistEntry = CacheHelper.getEntry(CacheHelper.createKey(baseUrl, createDifferentiator(sdkBridgeR, baseUrl, url), (String)null));
            if (playlistEntry != null) {
               DRMAgentLogger.v("DRMAgentNativeBridge", "Found cached bytes for %s, will return", uri);
               return playlistEntry.getBody();
            }
         }

         DRMAgentLogger.v("DRMAgentNativeBridge", "Retrieving cached data for %s (%s) - %d/%d", uri, baseUrl, rangeFrom, rangeTo);
         String cacheEntryName = createDifferentiator(sdkBridgeR, baseUrl, url);
         // A range start is appended to the entry name: a differentiator "seg1.ts" with rangeFrom
         // 1024 is looked up as "seg1.ts@1024". A value of -1 means no range.
         if (rangeFrom != -1L) {
            cacheEntryName = cacheEntryName + "@" + rangeFrom;
         }

         String cacheEntryKey = CacheHelper.createKey(baseUrl, cacheEntryName, (String)null);
         // If tryAcquire fails, another request holds this key, so the method polls for the entry.
         // If it succeeds, nothing is in progress, and the key is released at once; the acquire
         // serves only as a probe.
         if (!CacheHelper.tryAcquire(cacheEntryKey)) {
            int maxSleep = 50;
            DRMAgentLogger.v("DRMAgentNativeBridge", "Content download is in progress, waiting...");

            boolean cached;
            while (true) {
               try {
                  // Polls every 200 ms. maxSleep is checked after each poll and counts down from
                  // 50 to -1, so waiting ends after at most 51 polls, about 10.2 seconds.
                  Thread.sleep(200L);
                  cached = CacheHelper.isCached(cacheEntryKey);
               } catch (InterruptedException e) {
                  DRMAgentLogger.e("DRMAgentNativeBridge", "Interrupted while waiting for cached entry" + e.getMessage(), e);
                  // The rethrown InterruptedException is caught by the outer handler, so an
                  // interrupt ends in a null return.
                  throw e;
               }

               if (cached) {
                  break;
               }

               if (maxSleep-- <= 0) {
                  break;
               }
            }

            DRMAgentLogger.d("DRMAgentNativeBridge", "Content is no" + (cached ? "w" : "t") + " cached after waiting for %d ms. ", 10000 - maxSleep * 200);
            if (!cached) {
               CacheHelper.isCached(cacheEntryKey);
            }
         } else {
            CacheHelper.release(cacheEntryKey);
         }

         // Read even after a timeout, so an entry stored at the last moment is still returned.
         CacheEntry ce = CacheHelper.getEntry(cacheEntryKey);
         if (ce != null) {
            DRMAgentLogger.v("DRMAgentNativeBridge", "Found cached bytes for %s, will return", uri);
            return ce.getBody();
         } else {
            DRMAgentLogger.v("DRMAgentNativeBridge", "No data found for %s, will return empty handed", uri);
            return null;
         }
      } catch (Exception e) {
         DRMAgentLogger.e("DRMAgentNativeBridge", "Error while attempting to retrieve cached data: " + e.getMessage(), e);
         return null;
      }
   }

   /**
    * Builds an EXT-X-MEDIA line with the given TYPE and GROUP-ID, then appends the other original
    * attributes in map order, dropping GROUP-ID, AUTOSELECT, DEFAULT and TYPE. For type AUDIO,
    * group "audio" and attributes TYPE, GROUP-ID, NAME and DEFAULT, the result is
    * #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="audio",NAME= followed by NAME's original value.
    */
   private static String rewritePlayListTag(HlsPlaylistParser streamItem, String type, String groupId) {
      Map<String, HlsPlaylistParser.AttributeValue> originalAttributes = streamItem.getAttributes();
      StringBuilder sb = new StringBuilder();
      sb.append("#EXT-X-MEDIA");
      sb.append(":TYPE=").append(type);
      sb.append(",GROUP-ID=\"").append(groupId).append("\"");

      for (Map.Entry<String, HlsPlaylistParser.AttributeValue> en : originalAttributes.entrySet()) {
         if (!"GROUP-ID".equals(en.getKey()) && !"AUTOSELECT".equals(en.getKey()) && !"DEFAULT".equals(en.getKey()) && !"TYPE".equals(en.getKey())) {
            sb.append(',');
            sb.append(en.getKey());
            sb.append('=');
            sb.append(en.getValue().value);
         }
      }

      return sb.toString();
   }

   /**
    * Picks the entry name that CacheHelper pairs with baseUrl in a key. For a sub-URL of HLS
    * content, the URL itself is used. For other formats or null content, URLs containing .m3u8,
    * .ts, .aac, .webvtt or .vtt keep the URL, and others get a "GET: " prefix, so "frag1" becomes
    * "GET: frag1". When url equals baseUrl, a URL containing ".ism/manifest" maps to
    * "MEDIA-DESCRIPTOR" and anything else to null. The extension tests are case-insensitive
    * substring checks.
    */
   private static String createDifferentiator(DRMContentImpl sdkBridgeR, String baseUrl, String url) {
      String urlLowerCase = url.toLowerCase();
      String cacheEntryName;
      if (!baseUrl.equals(url)) {
         cacheEntryName = url;
         if (sdkBridgeR == null || sdkBridgeR.getDRMContentFormat() != DRMContentFormat.HTTP_LIVE_STREAMING) {
            if (!urlLowerCase.contains(".m3u8") && !urlLowerCase.contains(".ts") && !urlLowerCase.contains(".aac") && !urlLowerCase.contains(".webvtt") && !urlLowerCase.contains(".vtt")) {
               cacheEntryName = "GET: " + url;
            } else {
               cacheEntryName = url;
            }
         }
      } else if (urlLowerCase.contains(".ism/manifest")) {
         cacheEntryName = "MEDIA-DESCRIPTOR";
      } else {
         cacheEntryName = null;
      }

      return cacheEntryName;
   }

   /**
    * Stores bytes handed over by native code as a cache entry with status 200, no headers and an
    * empty method. The key is built from baseUrl and the differentiator computed with null
    * content. Because null content follows the non-HLS rules, an HLS lookup finds the entry under
    * the same name only when the URL contains one of the listed extensions. Always returns null;
    * errors are logged.
    */
   public static String nativeHttpStoreCachedData(String baseUrl, String url, long rangeFrom, long rangeTo, long responseCode, byte[] httpResponse) {
      try {
         DRMAgentLogger.d("DRMAgentNativeBridge", "Storing cached data for %s (%s) - %d/%d/%d/%d", url, baseUrl, rangeFrom, rangeTo, responseCode, httpResponse.length);
         String cacheEntryName = createDifferentiator(null, baseUrl, url);
         String cacheEntryKey = CacheHelper.createKey(baseUrl, cacheEntryName, (String)null);
         CacheEntry entry = CacheHelper.createEntry(cacheEntryKey, "", 200, null, httpResponse.length, httpResponse);
         CacheHelper.store(entry);
      } catch (Exception e) {
         DRMAgentLogger.e("DRMAgentNativeBridge", "Error while attempting to retrieve cached data: " + e.getMessage(), e);
      }

      return null;
   }

   /**
    * Logs the download event fields at verbose level only; nothing else is recorded.
    */
   public static void nativeReportDownload(String uuid, String uri, int bitrate, int index, String contentType, long requestStartTime, int durationToData, int durationInIo, long requestEndTime, int dataLength) {
      try {
         if (DRMAgentLogger.isLoggableV()) {
            DRMAgentLogger.v("DRMAgentNativeBridge", "Reporting Download Event");
            DRMAgentLogger.v("DRMAgentNativeBridge", "  UUID:               %s", uuid);
            DRMAgentLogger.v("DRMAgentNativeBridge", "  URI:                %s", uri);
            DRMAgentLogger.v("DRMAgentNativeBridge", "  Bitrate:            %d", bitrate);
            DRMAgentLogger.v("DRMAgentNativeBridge", "  Index:              %d", index);
            DRMAgentLogger.v("DRMAgentNativeBridge", "  Content Type:       %s", contentType);
            DRMAgentLogger.v("DRMAgentNativeBridge", "  Request Start Time: %d", requestStartTime);
            DRMAgentLogger.v("DRMAgentNativeBridge", "  Request End Time:   %d", requestEndTime);
            DRMAgentLogger.v("DRMAgentNativeBridge", "  Duration To Data:   %d", durationToData);
            DRMAgentLogger.v("DRMAgentNativeBridge", "  Duration In IO:   %d", durationInIo);
            DRMAgentLogger.v("DRMAgentNativeBridge", "  Data Size:          %d", dataLength);
         }
      } catch (Exception e) {
         DRMAgentLogger.e("DRMAgentNativeBridge", "Error while creating download event: " + e.getMessage(), e);
      }

   }

   /**
    * These handler accessors act only on the calling thread's value.
    */
   public static DRMLicenseAcquisitionHandler getLicenseAcquisitionHandler() {
      return (DRMLicenseAcquisitionHandler)licenseAcquisitionHandler.get();
   }

   public static void setLicenseAcquisitionHandler(DRMLicenseAcquisitionHandler aLicenseAcquisitionHandler) {
      licenseAcquisitionHandler.set(aLicenseAcquisitionHandler);
   }

   /**
    * remove() drops this thread's entry, so a later get falls back to the null initial value.
    */
   public static void unsetLicenseAcquisitionHandler() {
      licenseAcquisitionHandler.remove();
   }

   /**
    * Installs a context for this thread, replacing the per-thread default. Its overrideUrl and
    * redirect chain then steer the HTTP callback.
    */
   public static void setNativeHTTPReq1duestContext(NativeHttpRequestContext context) {
      nativeHttpRequestContextHolder.set(context);
   }

   /**
    * Returns this thread's context, creating an empty one on first use.
    */
   public static NativeHttpRequestContext getNativeHTTPRequestContext() {
      return (NativeHttpRequestContext)nativeHttpRequestContextHolder.get();
   }

   public static void enableHTTPCachingForThread() {
      httpCachingEnabled.set(Boolean.valueOf(true));
   }

   public static void disableHTTPCachingForThread() {
      httpCachingEnabled.set(Boolean.valueOf(false));
   }

   /**
    * Logs build, platform, CPU and memory details. A non-null memoryInfo replaces the stored one;
    * with null, the earlier stored value is used, so a first call needs a real argument.
    */
   public static void printVersionInfo(ActivityManager.MemoryInfo memoryInfo) {
      if (memoryInfo != null) {
         DRMAgentNativeBridge.memoryInfo = memoryInfo;
      }

      DRMAgentVersionInfo info = DRMAgent.DRMAgentFactory.getDRMVersion();
      String cpuInfoDump = readCPUInfo();
      // The CPU model falls back from "model name" to "Processor", and the vendor from "vendor_id"
      // to "Hardware". Each ends at "UNKNOWN" when neither field is found, so differently laid-out
      // cpuinfo files still give a value.
      String modelName = getCPUInfoField(cpuInfoDump, "model name");
      if (modelName == null) {
         modelName = getCPUInfoField(cpuInfoDump, "Processor");
      }

      if (modelName == null) {
         modelName = "UNKNOWN";
      }

      String vendor = getCPUInfoField(cpuInfoDump, "vendor_id");
      if (vendor == null) {
         vendor = getCPUInfoField(cpuInfoDump, "Hardware");
      }

      if (vendor == null) {
         vendor = "UNKNOWN";
      }

      DRMAgentLogger.d("DRMAgentNativeBridge", "=============================================================================================================");
      DRMAgentLogger.d("DRMAgentNativeBridge", "++===========================================================================================================");
      DRMAgentLogger.d("DRMAgentNativeBridge", "|| INSIDE Secure DRM Fusion Downloadable Agent");
      DRMAgentLogger.d("DRMAgentNativeBridge", "||     API Version:          v" + info.getAPIVersion() + " built on " + info.getAPIBuildDate());
      DRMAgentLogger.d("DRMAgentNativeBridge", "||     Platform Information: " + Build.MODEL + "/" + Build.PRODUCT + "/" + Build.VERSION.SDK_INT + "/" + Build.MANUFACTURER);
      DRMAgentLogger.d("DRMAgentNativeBridge", "||     OS Information:       " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ") - " + System.getProperty("os.name") + "/" + System.getProperty("os.version") + "/" + System.getProperty("os.arch"));
      DRMAgentLogger.d("DRMAgentNativeBridge", "||     CPU Vendor:           " + vendor);
      DRMAgentLogger.d("DRMAgentNativeBridge", "||     CPU Model:            " + modelName);
      DRMAgentLogger.d("DRMAgentNativeBridge", "||     Memory Information");
      DRMAgentLogger.d("DRMAgentNativeBridge", "||          Available/Total: %s/%s", AgentConfig.formatBytes(DRMAgentNativeBridge.memoryInfo.availMem), getTotalMemoryAvailable(DRMAgentNativeBridge.memoryInfo));
      DRMAgentLogger.d("DRMAgentNativeBridge", "||          Threshold/Low:   %s/%s", AgentConfig.formatBytes(DRMAgentNativeBridge.memoryInfo.threshold), DRMAgentNativeBridge.memoryInfo.lowMemory ? "yes" : "no");
      DRMAgentLogger.d("DRMAgentNativeBridge", "++===========================================================================================================");
      DRMAgentLogger.d("DRMAgentNativeBridge", "=============================================================================================================");
   }

   /**
    * Logs the core agent and RAD details filled in during the last initialize. A value of -1 in
    * the generation date or the type means not set, and that line is skipped.
    */
   public static void printMiscellaneousInfo() {
      DRMAgentLogger.d("DRMAgentNativeBridge", "=============================================================================================================");
      DRMAgentLogger.d("DRMAgentNativeBridge", "++===========================================================================================================");
      DRMAgentLogger.d("DRMAgentNativeBridge", "|| INSIDE Secure DRM Fusion Downloadable Agent");
      DRMAgentLogger.d("DRMAgentNativeBridge", "||     Core Agent Information");
      DRMAgentLogger.d("DRMAgentNativeBridge", "||         Version:         %s", coreAgentInfo.getVersion());
      DRMAgentLogger.d("DRMAgentNativeBridge", "||         Build Date:      %s", coreAgentInfo.getBuildDate());
      DRMAgentLogger.d("DRMAgentNativeBridge", "||     RAD Information");
      if (radInfo.generationDate != -1L) {
         DRMAgentLogger.d("DRMAgentNativeBridge", "||         Generation Date: %s", radInfo.getGenerationDate());
      }

      DRMAgentLogger.d("DRMAgentNativeBridge", "||         Expiration Date: %s", radInfo.getExpirationDate());
      if (radInfo.type != -1) {
         DRMAgentLogger.d("DRMAgentNativeBridge", "||         Type:            %d", radInfo.type);
      }

      DRMAgentLogger.d("DRMAgentNativeBridge", "++===========================================================================================================");
      DRMAgentLogger.d("DRMAgentNativeBridge", "=============================================================================================================");
   }

   /**
    * MemoryInfo.totalMem exists from API level 16, so older devices report "Not Available".
    */
   private static String getTotalMemoryAvailable(ActivityManager.MemoryInfo memoryInfo) {
      return Build.VERSION.SDK_INT < 16 ? "Not Available" : getTotalMemoryCompatV16(memoryInfo);
   }

   private static String getTotalMemoryCompatV16(ActivityManager.MemoryInfo memoryInfo) {
      return AgentConfig.formatBytes(memoryInfo.totalMem);
   }

   /**
    * Reads /proc/cpuinfo into one string, appending "\n" after every line so even the last field
    * ends with a newline for getCPUInfoField. A missing file or an I/O error yields whatever was
    * read so far, possibly empty. Interrupted I/O restores the interrupt flag and throws
    * INTERRUPTED.
    */
   private static String readCPUInfo() {
      String ret = "";
      if ((new File("/proc/cpuinfo")).exists()) {
         try {
            BufferedReader br = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));

            try {
               String job;
               while((job = br.readLine()) != null) {
                  ret = ret + job + "\n";
               }
            } finally {
               br.close();
            }
         } catch (InterruptedIOException e) {
            Thread.currentThread().interrupt();
            DRMAgentLogger.e("DRMAgentNativeBridge", "Interrupted while extracting CPU information: " + e.getMessage());
            throw new DRMAgentException("Interrupted while extracting CPU information: " + e.getMessage(), DRMError.INTERRUPTED);
         } catch (IOException e) {
            DRMAgentLogger.e("DRMAgentNativeBridge", "Error while extracting CPU information: " + e.getMessage());
         }
      }

      return ret;
   }

   /**
    * Searches for "name\t: " anywhere, then for "\nname: ", and returns the text up to the next
    * newline. For "Hardware\t: X\n" and the field "Hardware" it returns "X". An absent field
    * returns null.
    */
   private static String getCPUInfoField(String dump, String fieldName) {
      String search = fieldName + "\t: ";
      int initialIndex = dump.indexOf(search);
      if (initialIndex < 0) {
         search = "\n" + fieldName + ": ";
         initialIndex = dump.indexOf(search);
         if (initialIndex < 0) {
            return null;
         }
      }

      int startIndex = initialIndex + search.length();
      String value = dump.substring(startIndex, dump.indexOf("\n", startIndex));
      return value;
   }

   /**
    * Turns on the in-memory switch for this thread; the HTTP callback treats it the same as
    * enableHTTPCachingForThread.
    */
   public static void enableInMemoryHTTPCachingForThread() {
      inMemoryHttpCachingEnabled.set(Boolean.valueOf(true));
   }

   public static void disableInMemoryHTTPCachingForThread() {
      inMemoryHttpCachingEnabled.set(Boolean.valueOf(false));
   }

   /**
    * Returns the agent handle. Failures surface as NativeLayerException, which initialize catches
    * and maps.
    */
   private static native long nativeInitializeAgent(String applicationPath, String libraryPath, String manufacturer, String deviceId, int logLevel, byte[] playreadyDrmEntryPrefix, boolean pkiAvailable, RADInfo radInfo, CoreAgentInfo coreAgentInfo);

   private static native int nativeUninitializeAgent(long agentHandle);

   private static native int nativeIsTimeTrusted();

   private static native int nativeDatabaseStoreReset();

   private static native int nativeShakedown();

   private static native int nativeDatabaseStoreCleanup();

   public static native long nativeResolveDaandContextHandle();

   private static native int nativeEnableNativeLogging(boolean enabled);

   public static native void free(long pointer);

   public static native ByteBuffer createByteBuffer(int size);

   public static native void releaseByteBuffer(ByteBuffer buffer);

   private static native byte[] nativeGetPlayReadyDeviceID();

   private static native int nativeLoadPkiCredentials(byte[] pkiBytes, int length, int pkiType, String applicationPath);

   /**
    * The holder's responseData and responseType are what installLicense reads on success.
    */
   private static native int nativeInstallDrmData(long agentHandle, InputStream licenseStream, int knownDRMType, int entitlementRequestType, String customData, NativeInstallLicenseResponseHolder responseHolder);

   private static native int nativeGetLastError();

   private static native int nativeVerifyRootDetectionSupportFeature(long agentHandle);

   private static native int nativeSetAVOutputState(int avOutput, boolean active);

   /**
    * The native return value is ignored.
    */
   public static void enableNativeLogging(boolean isEnabled) {
      nativeEnableNativeLogging(isEnabled);
   }

   /**
    * Called from native code to record a log event through AgentConfig.
    */
   public static void storeNativeLogEvent(int logLevel, String tag, String payload) {
      AgentConfig.storeLogEvent(logLevel, tag, payload);
   }

   /**
    * Pairs with acquireByteBufferFromPool; the HTTP callback releases the buffers it acquired when
    * a request fails.
    */
   public static void returnByteBufferToPool(ByteBuffer byteBuffer) {
      BufferPool.getInstance().release(byteBuffer);
   }

   public static ByteBuffer acquireByteBufferFromPool(int size) {
      return (ByteBuffer)BufferPool.getInstance().acquire(size);
   }

   /**
    * Per-thread state for the HTTP callback. overrideUrl replaces the requested URL, and
    * redirectChain records each Location followed; its last entry takes priority over the
    * override.
    */
   public static final class NativeHttpRequestContext {
      public String requestUrl;
      public List<String> redirectChain;
      public String overrideUrl;

      public NativeHttpRequestContext() {
         // The chain starts empty, so hasRedirects is false until the first redirect is followed.
         this.redirectChain = new ArrayList(3);
      }

      public final boolean hasRedirects() {
         return this.redirectChain.size() > 0;
      }
   }

   /**
    * Receives errors relayed from native code; in the DRMError variant the content is null.
    */
   public interface NativeErrorListener {
      void reportError(DRMContentImpl content, DRMError error);

      void reportError(DRMContentImpl content, int errorCode, String url);
   }

   /**
    * Native code constants 1 to 9; mappedCodes lists them in ascending order.
    */
   public static final class NativeCodes {
      public static final int CODE_1;
      public static final int CODE_2;
      public static final int CODE_3;
      public static final int CODE_4 = 4;
      public static final int CODE_5 = 5;
      public static final int CODE_6 = 6;
      public static final int CODE_7 = 7;
      public static final int CODE_8 = 8;
      public static final int CODE_9 = 9;
      private static final int[] mappedCodes;

      protected NativeCodes() {
      }

      static {
         CODE_1 = 1;
         CODE_2 = 2;
         CODE_3 = 3;
         mappedCodes = new int[]{CODE_1, CODE_2, CODE_3, CODE_4, CODE_5, CODE_6, CODE_7, CODE_8, CODE_9};
      }
   }

   /**
    * Result object handed back to native code by the HTTP callback. mJNIError is 0 on success and
    * a negative code otherwise. mResponseCode stays -1 until a response code is known. The body
    * buffer comes from the pool and is flipped for reading, with its byte count in
    * mResponseBodyLength.
    */
   public static class HttpRequestCallbackResponse {
      public int mJNIError = 0;
      public ByteBuffer mResponseBodyByteBuffer;
      public int mResponseCode = -1;
      public int mResponseBodyLength = 0;
      public String mResponseHeaders;

      public HttpRequestCallbackResponse() {
      }
   }
}
