package com.obmelia.drmagent.v2.async;

import android.os.Looper;

import com.obmelia.drmagent.v2.DRMAgent;
import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.DRMContentFormat;
import com.obmelia.drmagent.v2.DRMScheme;
import com.obmelia.drmagent.v2.utils.Utils;

import java.net.URI;

/**
 * {@link DRMAgentAsyncHelper} provides utility that creates an instance of {@link DRMAgent}
 * asynchronously to reduce impact on the UI thread.
 */
public class DRMAgentAsyncHelper extends BaseAsyncHelper {

    /**
     * Creates an instance of {@link DRMAgent} asynchronously.
     *
     * @param drmAgentInstanceCreationRequest the instance of {@link DRMAgent.DRMAgentFactory.DRMAgentInstanceCreationRequest}.
     * @param drmAgentInitializationListener  the instance of {@link DRMAgentInitializationListener}.
     * @throws IllegalArgumentException if any parameter is {@code null}.
     */
    public static void getInstance(final DRMAgent.DRMAgentFactory.DRMAgentInstanceCreationRequest drmAgentInstanceCreationRequest, final DRMAgentInitializationListener drmAgentInitializationListener) {

        // Arguments are validated on the calling thread before anything is queued, so an invalid
        // call throws right away and no callback ever fires.
        Utils.DEFENSE("DRMAgentInitializationListener", drmAgentInitializationListener);
        Utils.DEFENSE("DRMAgentInstanceCreationRequest", drmAgentInstanceCreationRequest);

        // Callbacks are delivered through the main looper, so listeners may touch UI directly.
        // Creation shares one worker thread with every other helper call and waits behind any work
        // already queued.
        WorkItemExecutor.getInstance().start(Looper.getMainLooper(), new CreationWorkItem<DRMAgent>() {

            @Override
            public void performWork() {
                // Runs on the worker thread; any Exception thrown by the factory is turned into a
                // listener onError call on the main thread.
                setCreatedObject(DRMAgent.DRMAgentFactory.getInstance(drmAgentInstanceCreationRequest));
            }
        }, new WorkItemExecutor.WorkItemCallback() {
            @Override
            public void onWorkComplete(WorkItemExecutor.WorkItem workItem) {
                // This cast holds because the executor hands back the same work item that was
                // submitted alongside this callback.
                drmAgentInitializationListener.onDRMAgentInstanceCreated(((CreationWorkItem<DRMAgent>) workItem).getCreatedObject());
            }

            @Override
            public void onWorkError(Exception e) {
                drmAgentInitializationListener.onError(e);
            }
        }
        );
    }

    /**
     * Creates an instance of {@link DRMContent} asynchronously.
     *
     * @param drmAgent                     the instance of {@link DRMAgent}.
     * @param uri                          the instance of {@link URI}.
     * @param drmContentFormat             the instance of {@link DRMContentFormat}.
     * @param drmScheme                    the instance of {@link DRMScheme}.
     * @param drmContentInitializationListener the instance of {@link DRMContentInitializationListener}.
     * @throws IllegalArgumentException if any parameter is {@code null}.
     */
    public static void getDRMContent(final DRMAgent drmAgent, final URI uri, final DRMContentFormat drmContentFormat, final DRMScheme drmScheme, final DRMContentInitializationListener drmContentInitializationListener) {

        // All five arguments are checked before submission; the first null one throws and nothing
        // is queued.
        Utils.DEFENSE("drmAgent", drmAgent);
        Utils.DEFENSE("uri", uri);
        Utils.DEFENSE("drmContentFormat", drmContentFormat);
        Utils.DEFENSE("drmScheme", drmScheme);
        Utils.DEFENSE("drmContentInitializationListener", drmContentInitializationListener);

        // The URI and the format are captured as given; they are only read later, on the worker
        // thread.
        WorkItemExecutor.getInstance().start(Looper.getMainLooper(), new CreationWorkItem<DRMContent>() {

            @Override
            public void performWork() {
                // The result, including a possible null, is passed to onDRMContentInstanceCreated
                // unchanged.
                setCreatedObject(drmAgent.getDRMContent(uri, drmContentFormat, drmScheme));
            }
        }, new WorkItemExecutor.WorkItemCallback() {
            @Override
            public void onWorkComplete(WorkItemExecutor.WorkItem workItem) {
                drmContentInitializationListener.onDRMContentInstanceCreated(((CreationWorkItem<DRMContent>) workItem).getCreatedObject());
            }

            @Override
            public void onWorkError(Exception e) {
                drmContentInitializationListener.onError(e);
            }
        }
        );
    }

    /**
     * Creates an instance of {@link DRMContent} asynchronously.
     *
     * @param drmAgent                     the instance of {@link DRMAgent}.
     * @param drmHeader                    the byte array that represents a DRM header.
     * @param drmContentFormat             the instance of {@link DRMContentFormat}.
     * @param drmScheme                    the instance of {@link DRMScheme}.
     * @param drmContentInitializationListener the instance of {@link DRMContentInitializationListener}.
     * @throws IllegalArgumentException if any parameter is {@code null}.
     */
    public static void getDRMContent(final DRMAgent drmAgent, final byte[] drmHeader, final DRMContentFormat drmContentFormat, final DRMScheme drmScheme, final DRMContentInitializationListener drmContentInitializationListener) {

        Utils.DEFENSE("drmAgent", drmAgent);
        // Only a null header array is rejected here; an empty array is passed on to the agent as
        // it is.
        Utils.DEFENSE("drmHeader", drmHeader);
        Utils.DEFENSE("drmContentFormat", drmContentFormat);
        Utils.DEFENSE("drmScheme", drmScheme);
        Utils.DEFENSE("drmContentInitializationListener", drmContentInitializationListener);

        // The header array is captured by reference, so the caller should not change it until a
        // callback arrives.
        WorkItemExecutor.getInstance().start(Looper.getMainLooper(), new CreationWorkItem<DRMContent>() {

            @Override
            public void performWork() {
                setCreatedObject(drmAgent.getDRMContent(drmHeader, drmContentFormat, drmScheme));
            }
        }, new WorkItemExecutor.WorkItemCallback() {
            @Override
            public void onWorkComplete(WorkItemExecutor.WorkItem workItem) {
                drmContentInitializationListener.onDRMContentInstanceCreated(((CreationWorkItem<DRMContent>) workItem).getCreatedObject());
            }

            @Override
            public void onWorkError(Exception e) {
                drmContentInitializationListener.onError(e);
            }
        }
        );
    }

    /**
     * Updates all certificate revocation data.
     *
     * @param drmAgent                    the instance of {@link DRMAgent}.
     * @param drmScheme                   the instance of {@link DRMScheme}.
     * @param updateRevocationDataListener the instance of {@link UpdateRevocationDataListener}.
     * @throws IllegalArgumentException if any parameter is {@code null}.
     */
    public static void updateRevocationData(final DRMAgent drmAgent, final DRMScheme drmScheme, final UpdateRevocationDataListener updateRevocationDataListener) {

        Utils.DEFENSE("drmAgent", drmAgent);
        Utils.DEFENSE("drmScheme", drmScheme);
        Utils.DEFENSE("updateRevocationDataListener", updateRevocationDataListener);

        // Nothing is produced here, so the stored object stays null; CreationWorkItem is used only
        // to fit the executor's work item type.
        WorkItemExecutor.getInstance().start(Looper.getMainLooper(), new CreationWorkItem<Object>() {

            @Override
            public void performWork() {
                // Success is reported only when this returns normally; any thrown Exception goes
                // to onError instead.
                drmAgent.updateRevocationData(drmScheme);
            }
        }, new WorkItemExecutor.WorkItemCallback() {

            @Override
            public void onWorkComplete(WorkItemExecutor.WorkItem workItem) {
                updateRevocationDataListener.onRevocationDataUpdated();
            }

            @Override
            public void onWorkError(Exception e) {
                updateRevocationDataListener.onError(e);
            }
        }
        );
    }

    /**
     * Releases manually the used underlying resources. This method is recommended to be called when
     * no longer required.
     */
    public static void release() {
        // Shuts down the executor shared by every async helper, not only this class; work already
        // queued still finishes and delivers its callbacks.
        WorkItemExecutor.releaseInstance();
    }
}
