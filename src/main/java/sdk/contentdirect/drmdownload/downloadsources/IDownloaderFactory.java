package sdk.contentdirect.drmdownload.downloadsources;

import com.cd.sdk.lib.interfaces.IFactory;

import sdk.contentdirect.common.base.DownloaderBase;
import sdk.contentdirect.common.models.DownloaderRequest;

/**
 * Factory that builds a DownloaderBase from a DownloaderRequest.
 */
public interface IDownloaderFactory extends IFactory<DownloaderBase, DownloaderRequest> {
}
