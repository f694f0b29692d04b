package sdk.contentdirect.drmdownload.interfaces;

import com.cd.sdk.lib.interfaces.IFactory;

import sdk.contentdirect.drmdownload.message.DownloadInitializationFlowArgs;

/**
 * Factory contract for {@link IDownloadInitializationFlow} types
 *
 */
public interface IDownloadInitializationFlowFactory extends IFactory<IDownloadInitializationFlow, DownloadInitializationFlowArgs> {

}
