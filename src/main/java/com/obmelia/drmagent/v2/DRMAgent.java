package com.obmelia.drmagent.v2;

import android.content.Context;
import android.util.Pair;

import com.obmelia.drmagent.v2.async.DRMAgentAsyncHelper;
import com.obmelia.drmagent.v2.download.DownloadManager;
import com.obmelia.drmagent.v2.utils.Utils;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * DRMAgent is the main entry point to use the DRM Agent. Its implementation is a thread-safe singleton.
 * <p/>
 * It will handle all the requests, the interception of streaming content and the management of keys and licenses.
 *
 * @see DRMContent
 * @see DownloadManager
 */
public interface DRMAgent {
    /**
     * Creates, returns and releases the DRM Agent singleton instance.
     */
    public static final class DRMAgentFactory {
        private static final String TAG = "DRMAgent";

        /**
         * Singleton holder. Every read and write happens under mLock.
         */
        private static DRMAgent mDRMAgent;
        private static Lock mLock = new ReentrantLock();

        private DRMAgentFactory() {
        }

        /**
         * Indicates whether or not the DRM agent instance is already initialized
         *
         * @return true if initialized, false otherwise
         */
        public static boolean isInitialized() {
            mLock.lock();
            try {
                return mDRMAgent != null;
            } finally {
                mLock.unlock();
            }
        }

        /**
         * Only allowed before initialization. Once an agent exists, the purge is refused with
         * DRM_ALREADY_INITIALIZED.
         */
        public static void purgeDatabase(Context context) throws DRMAgentException {
            Utils.DEFENSE("context", context);

            mLock.lock();
            try {
                if (mDRMAgent != null) {
                    throw new DRMAgentException("DRMAgent is already initialized, can not fully purge database",
                            DRMError.DRM_ALREADY_INITIALIZED);
                }

                // Implementation classes are reached only by reflection, so this interface has no
                // compile-time dependency on the internal package.
                Class clazz = loadClass("com.obmelia.drmagent.v2.internal.DRMAgentNativeBridge");
                Method m = clazz.getMethod("databaseStoreReset", Context.class);
                m.invoke(null, context);

            } catch (InvocationTargetException e) {
                // Unwraps reflective failures so callers see the agent's own DRMAgentException
                // instead of InvocationTargetException.
                if (e.getTargetException() instanceof DRMAgentException) {
                    throw (DRMAgentException) e.getTargetException();
                }
                throw new DRMAgentException("Can not purge database!", DRMError.INVALID_STATE, e.getTargetException());
            } catch (DRMAgentException th) {
                throw th;
            } catch (Exception e) {
                throw new DRMAgentException("Can not purge database!", DRMError.INVALID_STATE, e);
            } finally {
                mLock.unlock();
            }
        }

        private static Class loadClass(String cls) throws ClassNotFoundException {
            ClassLoader loader = getClassLoader();
            return loader.loadClass(cls);
        }

        /**
         * Prefers this class's loader and falls back to the thread context loader. Fails if
         * neither exists.
         */
        private static ClassLoader getClassLoader() {

            ClassLoader loader = DRMAgentFactory.class.getClassLoader();
            if (loader == null) {
                loader = Thread.currentThread().getContextClassLoader();
            }

            if (loader == null) {
                throw new DRMAgentException("Could not obtain class loader", DRMError.INVALID_STATE);
            }

            return loader;
        }

        /**
         * Not guarded by mLock, so it can be called before or after the agent exists.
         */
        public static void setDRMLogCallback(DRMLogCallback drmLogCallback) {
            try {

                Class clazz = loadClass("com.obmelia.drmagent.v2.internal.logging.DRMAgentLogger");
                Method m = clazz.getMethod("setDRMLogCallback", DRMLogCallback.class);
                m.invoke(null, drmLogCallback);

            } catch (InvocationTargetException e) {
                if (e.getTargetException() instanceof DRMAgentException) {
                    throw (DRMAgentException) e.getTargetException();
                }
                throw new DRMAgentException("Can not set DRM log callback!", DRMError.INVALID_STATE, e.getTargetException());
            } catch (DRMAgentException th) {
                throw th;
            } catch (Exception e) {
                throw new DRMAgentException("Can not set DRM log callback!", DRMError.INVALID_STATE, e);
            }
        }

        /**
         * Only the first call's request is used. Later calls return the existing agent and ignore
         * their argument.
         */
        public static DRMAgent getInstance(DRMAgentInstanceCreationRequest drmAgentInstanceCreationRequest) {
            Utils.DEFENSE("DRMAgentInstanceCreationRequest", drmAgentInstanceCreationRequest);
            Utils.DEFENSE("context", drmAgentInstanceCreationRequest.mContext);

            mLock.lock();
            try {
                if (mDRMAgent == null) {
                    try {

                        //Set logging level
                        Class clazz = loadClass("com.obmelia.drmagent.v2.internal.logging.DRMAgentLogger");
                        Method m = clazz.getMethod("setLogLevel", DRMLogLevel.class);
                        m.invoke(null, drmAgentInstanceCreationRequest.getDRMLogLevel());

                        //Install PKI info
                        if (drmAgentInstanceCreationRequest.mPKIInformation != null && !drmAgentInstanceCreationRequest.mPKIInformation.isEmpty()) {

                            clazz = loadClass("com.obmelia.drmagent.v2.internal.DRMAgentNativeBridge");
                            m = clazz.getMethod("installPKI", Context.class, PKIType.class, InputStream.class);

                            for (Pair<PKIType, InputStream> p : drmAgentInstanceCreationRequest.mPKIInformation) {
                                m.invoke(null, drmAgentInstanceCreationRequest.mContext, p.first, p.second);
                            }
                        }

                        clazz = loadClass("com.obmelia.drmagent.v2.internal.DRMAgentImpl");
                        Constructor constructor = clazz.getConstructor(DRMAgentInstanceCreationRequest.class);
                        // Assigned only after construction succeeds. Any failure leaves mDRMAgent
                        // null so a later call can retry.
                        mDRMAgent = (DRMAgent) constructor.newInstance(drmAgentInstanceCreationRequest);

                    } catch (InvocationTargetException e) {
                        if (e.getTargetException() instanceof DRMAgentException) {
                            throw (DRMAgentException) e.getTargetException();
                        }
                        throw new DRMAgentException("Can not initialize DRM Agent.", DRMError.INVALID_STATE, e.getTargetException());
                    } catch (DRMAgentException th) {
                        throw th;
                    } catch (Exception e) {
                        throw new DRMAgentException("Can not initialize DRM Agent.", DRMError.INVALID_STATE, e);
                    }
                }
                return mDRMAgent;
            } finally {
                mLock.unlock();
            }
        }

        public static DRMAgent getInstance() {
            mLock.lock();
            try {
                if (mDRMAgent == null) {
                    throw new DRMAgentException(
                            "No DRM agent instance available - have you called DRMAgentFactory.getInstance(context,...) in this process yet?",
                            DRMError.INVALID_STATE);
                }
                return mDRMAgent;
            } finally {
                mLock.unlock();
            }
        }

        /**
         * Releases all resources held by the DRM agent. Shall be called when the DRM agent is no longer needed, for example
         * when closing the application.
         */
        public static void releaseInstance() {
            mLock.lock();
            try {
                if (mDRMAgent != null) {
                    try {
                        Class clazz = loadClass("com.obmelia.drmagent.v2.internal.DRMAgentImpl");
                        Method m = clazz.getMethod("uninitialize");
                        m.invoke(mDRMAgent);
                        // Cleared only if uninitialize succeeds. On failure the instance stays
                        // registered.
                        mDRMAgent = null;
                    } catch (InvocationTargetException e) {
                        if (e.getTargetException() instanceof DRMAgentException) {
                            throw (DRMAgentException) e.getTargetException();
                        }
                        throw new DRMAgentException("Can not uninitialize DRM Agent.", DRMError.INVALID_STATE, e.getTargetException());
                    } catch (DRMAgentException e) {
                        throw e;
                    } catch (Exception e) {
                        throw new DRMAgentException("Can not uninitialize DRM Agent.", DRMError.INVALID_STATE, e);
                    }
                }
                // Runs even when no agent exists, so the async helper is released on every call
                // that does not throw.
                DRMAgentAsyncHelper.release();
            } finally {
                mLock.unlock();
            }

        }

        public static DRMAgentVersionInfo getDRMVersion() throws DRMAgentException {
            try {
                Class clazz = loadClass("com.obmelia.drmagent.v2.internal.Version");
                // All three fields are read as Strings. A missing or non-String field becomes a
                // DRMAgentException.
                String agentVersion = (String) clazz.getField("AGENT_VERSION").get(null);
                String agentBuildDate = (String) clazz.getField("AGENT_BUILD_DATE").get(null);
                String agentBuildNumber = (String) clazz.getField("AGENT_BUILD_NUMBER").get(null);
                return new DRMAgentVersionInfo(agentVersion, agentBuildDate + " (" + agentBuildNumber + ")");
            } catch (Exception e) {
                throw new DRMAgentException("Can not retrieve the DRM Agent version info.", DRMError.INVALID_STATE, e);
            }
        }

        /**
         * This class contains all the parameters required to get the DRM Agent singleton instance.
         * DRMAgent client can define which {@link DRMLogLevel} is used for logging, the runtime activation data,
         * the {@link Context} required by the agent and the {@link InputStream} with the PKI info.
         */
        public static class DRMAgentInstanceCreationRequest {
            private Context mContext;
            private byte[] mRuntimeActivationData;
            private List<Pair<PKIType, InputStream>> mPKIInformation;
            private String mMediaPlayer;
            private DRMAgentConfiguration mDRMAgentConfiguration;
            private DRMLogLevel mDRMLogLevel = DRMLogLevel.NONE;
            /**
             * The log level defaults to NONE and the device-identifier flag defaults to false
             * until the setters change them.
             */
            private boolean mForceUseDeviceIdentifier = false;

            /**
             * Default constructor
             *
             * @param context                 the current context
             * @param runtimeActivationData   the runtime activation data
             * @param PKIInformation          PKI info to install
             * @param nameOfBundledMediaPlayer the media player to use
             */
            public DRMAgentInstanceCreationRequest(Context context,
                                                   byte[] runtimeActivationData,
                                                   List<Pair<PKIType, InputStream>> PKIInformation,
                                                   String nameOfBundledMediaPlayer) {
                // Each argument is validated before any field is set.
                Utils.DEFENSE("context", context);
                Utils.VALIDATE_RAD(runtimeActivationData);
                Utils.VALIDATE_PKI(PKIInformation);
                Utils.VALIDATE_MEDIA_PLAYER(nameOfBundledMediaPlayer);

                this.mContext = context;
                this.mRuntimeActivationData = runtimeActivationData;
                // Streams are kept by reference and read during getInstance. They must still be
                // open when the request is used.
                this.mPKIInformation = PKIInformation;
                this.mMediaPlayer = nameOfBundledMediaPlayer;
            }

            /**
             * Gets the current log level.
             *
             * @return the current log level
             * @see DRMAgent.DRMAgentFactory#setDRMLogCallback(DRMLogCallback)
             */
            public DRMLogLevel getDRMLogLevel() {
                return mDRMLogLevel;
            }

            /**
             * Sets the current log level.
             *
             * @param drmLogLevel the log level to use
             * @see DRMAgent.DRMAgentFactory#setDRMLogCallback(DRMLogCallback)
             */
            public void setDRMLogLevel(DRMLogLevel drmLogLevel) {
                Utils.DEFENSE("drmLogLevel", drmLogLevel);
                mDRMLogLevel = drmLogLevel;
            }

            /**
             * @return Indicates if the device identifier must be used to identify the device
             */
            public boolean forceUseDeviceIdentifier() {
                return mForceUseDeviceIdentifier;
            }

            /**
             * Set to true if DRM Agent must use the device identifier to identify the device.
             *
             * @param forceUsageOfDeviceIdentifier true to restrict to use the device identifier
             */
            public void setForceUseDeviceIdentifier(boolean forceUsageOfDeviceIdentifier) {
                mForceUseDeviceIdentifier = forceUsageOfDeviceIdentifier;
            }

            public byte[] getRuntimeActivationData() {
                return mRuntimeActivationData;
            }

            public Context getContext() {
                return mContext;
            }

            public String getMediaPlayer() {
                return mMediaPlayer;
            }

            /**
             * Gets the DRM Agent configuration to use.
             *
             * @return the DRM Agent configuration used to initialize DRM Agent.
             */
            public DRMAgentConfiguration getDRMAgentConfiguration() {
                return mDRMAgentConfiguration;
            }

            /**
             * Sets the DRMAgentConfiguration
             *
             * @param drmAgentConfiguration The DRMAgentConfiguration to be set.
             */
            public void setDRMAgentConfiguration(DRMAgentConfiguration drmAgentConfiguration) {
                Utils.DEFENSE("drmAgentConfiguration", drmAgentConfiguration);
                mDRMAgentConfiguration = drmAgentConfiguration;
            }
        }
    }

    /**
     * Returns the DRM content for the given URI.
     *
     * @param playbackDRMContentUri the drm content uri.
     * @param contentFormat         content format
     * @param contentScheme         content scheme
     * @return the drm content
     */
    public DRMContent getDRMContent(URI playbackDRMContentUri, DRMContentFormat contentFormat, DRMScheme contentScheme) throws DRMAgentException;

    /**
     * Returns the DRM content for the given URI.
     *
     * @param playbackDRMContentUri the drm content uri.
     * @param contentFormat         content format
     * @param contentScheme         content scheme
     * @param mmdListener           the media manifest update listener
     * @return the drm content
     */
    public DRMContent getDRMContent(URI playbackDRMContentUri, DRMContentFormat contentFormat, DRMScheme contentScheme, MediaManifest.MediaManifestUpdateListener mmdListener) throws DRMAgentException;

    /**
     * Returns the DRM content for the given data.
     *
     * @param playbackDRMContent the drm content .
     * @param contentFormat      content format
     * @param contentScheme      content scheme
     * @return the drm content
     */
    public DRMContent getDRMContent(byte[] playbackDRMContent, DRMContentFormat contentFormat, DRMScheme contentScheme) throws DRMAgentException;

    public void addDRMCallbackListener(DRMCallbackListener listener);

    public void removeDRMCallbackListener(DRMCallbackListener listener);

    public void updateRevocationData(DRMScheme scheme);

    public Future<SecureDeviceResult> performSecureDeviceCheck(SecureDeviceCheckCallback callback);

    public SecureDeviceResult performSecureDeviceCheck(Context context);

    /*
     * performs the secure device check and sends back the result using the callback
     *
     * @param context
     * @param callback
     *
     * @return future corresponding to the secure device check
     */
    public Future<SecureDeviceResult> performSecureDeviceCheck(Context context, SecureDeviceCheckCallback callback);

    public UUID getPlayReadyDeviceID();

    public void addHDMIBroadcastReceiver(Context context);

    public void removeHDMIBroadcastReceiver(Context context);

    public void setHDMIControl(HDMIControl hdmiControl) throws DRMAgentException;

    /**
     * @return The DRM agent configuration
     */
    public DRMAgentConfiguration getDRMAgentConfiguration();

    /**
     * @param drmAgentConfiguration The drm agent configuration to use
     */
    public void setDRMAgentConfiguration(DRMAgentConfiguration drmAgentConfiguration);

    /**
     * @return The DRM secure store as a shared dictionary.
     */
    public Map<String, Object> getDRMSecureStore();

    public boolean acquireLicense(AcquireLicenseRequest drmCallbackListener) throws DRMAgentException;

    public InstallEntitlementResponse installEntitlement(InstallEntitlementRequest installEntitlementPayload) throws DRMAgentException;

    /**
     * Cleans up the DRM Agent using the given purge option.
     *
     * @param shutdown the purge option
     * @throws DRMAgentException if something when wrong during the clean-up
     */
    public void cleanup(DRMPurgeOption shutdown) throws DRMAgentException;

    /**
     * DRM Agent download manager.
     * The DRM Agent download manager is a part of the DRM Agent instance.
     *
     * @return the download manager
     */
    public DownloadManager getDownloadManager();

    /**
     * Indicates whether or not the DRMAgent is currently initialized
     *
     * @return true is DRMAgent is already initialized, false otherwise
     */
    public boolean isInitialized();

    /**
     * Returns whether the DRM subsystems time is trusted at the moment
     *
     * @return true if time is trusted, false otherwise
     */
    public boolean isTimeTrusted();

}
