/*
 * Factory contract that builds a DownloaderBase for one download request, handing it the given
 * dependency container.
 */
package sdk.contentdirect.common.interfaces;

import com.cd.sdk.lib.interfaces.drm.ICDDrmAgentInitDependencyContainer;

import sdk.contentdirect.common.base.DownloaderBase;
import sdk.contentdirect.common.models.DownloaderRequest;

public interface IDownloaderFactory {
    DownloaderBase make(DownloaderRequest downloaderRequest, ICDDrmAgentInitDependencyContainer dependencyContainer);
}
