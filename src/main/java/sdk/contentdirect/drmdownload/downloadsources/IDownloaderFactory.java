package sdk.contentdirect.drmdownload.downloadsources;

import com.cd.sdk.lib.interfaces.IFactory;
import com.cd.sdk.lib.interfaces.drm.ICDDrmAgentInitDependencyContainer;

import sdk.contentdirect.common.base.DownloaderBase;
import sdk.contentdirect.common.models.DownloaderRequest;

/**
 * Factory that builds a DownloaderBase from a DownloaderRequest. It is also the SDK's
 * {@link sdk.contentdirect.common.interfaces.IDownloaderFactory}: make(...) builds through
 * create(...), leaving the DRM dependencies aside.
 */
public interface IDownloaderFactory extends IFactory<DownloaderBase, DownloaderRequest>,
        sdk.contentdirect.common.interfaces.IDownloaderFactory {

    @Override
    default DownloaderBase make(DownloaderRequest downloaderRequest, ICDDrmAgentInitDependencyContainer dependencyContainer) {
        return create(downloaderRequest);
    }
}
