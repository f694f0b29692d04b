/*
 * Hands out download SDK dependencies by forwarding each lookup to the application object, cast to
 * IDownloadSdkDependencyContainer. One instance is kept in a static field, and
 * resolveDependencyContainer caches the cast container after the first successful lookup. The
 * application class must implement the interface, or the cast throws ClassCastException; most
 * getters return null when no application context is available.
 */
package sdk.contentdirect.drmdownload;

import android.content.Context;

import com.cd.sdk.lib.interfaces.downloads.IDownloadCompletionListener;
import com.cd.sdk.lib.interfaces.downloads.IDownloadUpdateStatusWrapper;
import com.cd.sdk.lib.interfaces.utilities.IRegexURLTransformer;
import com.cd.sdk.lib.models.download.DownloadAppSettings;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.interfaces.IDownloaderFactory;
import sdk.contentdirect.drmdownload.interfaces.IDownloadInitializationFlowFactory;
import sdk.contentdirect.drmdownload.interfaces.IDownloadSdkDependencyContainer;

public class DownloadSdkDependencyProvider implements IDownloadSdkDependencyContainer {
    /**
     * Created by the first getInstance call; the context passed to later calls is ignored.
     */
    private static DownloadSdkDependencyProvider instance = null;

    private  IDownloadSdkDependencyContainer dependencyContainer = null;
    private Context appContext = null;

    public DownloadSdkDependencyProvider(Context context)
    {
        // Only the application context of the given context is kept.
        this.appContext = context.getApplicationContext();
    }
    public static DownloadSdkDependencyProvider getInstance(Context context){
        if(instance==null)
        {
            instance = new DownloadSdkDependencyProvider(context);
        }
        return instance;
    }
    /**
     * Resolves the container once and reuses it; while the application context is unavailable it
     * keeps returning null and tries again on the next call.
     */
    private IDownloadSdkDependencyContainer resolveDependencyContainer()
    {
        if(dependencyContainer==null
                && appContext!=null
                && appContext.getApplicationContext()!=null)
        {
            dependencyContainer =(IDownloadSdkDependencyContainer) appContext.getApplicationContext();
        }

        return dependencyContainer;
    }

    @Override
    public IDownloadInitializationFlowFactory getDownloadInitializationFlowFactory() {
        if(resolveDependencyContainer()!=null)
        {
            return resolveDependencyContainer().getDownloadInitializationFlowFactory();
        }
        return null;
    }

    @Override
    public IDownloadCompletionListener getDownloadCompletionListener() {
        if(resolveDependencyContainer()!=null)
        {
            return resolveDependencyContainer().getDownloadCompletionListener();
        }
        return null;
    }

    @Override
    public IRegexURLTransformer getRegexURLTransformer() {
        if(resolveDependencyContainer()!=null)
        {
            return resolveDependencyContainer().getRegexURLTransformer();
        }
        return null;
    }

    @Override
    public IDownloaderFactory getDownloaderFactory() {
        if(resolveDependencyContainer()!=null)
        {
            return resolveDependencyContainer().getDownloaderFactory();
        }
        return null;
    }

    @Override
    public DownloadAppSettings getDownloadAppSettings() {
        return resolveDependencyContainer().getDownloadAppSettings();
    }

    @Override
    public IDownloadUpdateStatusWrapper getUpdateDownloadStatusWebServiceWrapper(Context context) {

            // Unlike the other getters this skips the cache check: it recasts the application
            // object on every call, stores it in the cache field, and passes the stored
            // application context rather than the argument. With no application context a warning
            // is logged before null is returned.
            if(appContext !=null && appContext.getApplicationContext()!=null){
                dependencyContainer =(IDownloadSdkDependencyContainer) appContext.getApplicationContext();
                return dependencyContainer.getUpdateDownloadStatusWebServiceWrapper(appContext);
            }else {
                SdkLog.getLogger().log(Level.WARNING, " Update download status dependency is not provided , returning null");
                return null;
            }

    }
}
