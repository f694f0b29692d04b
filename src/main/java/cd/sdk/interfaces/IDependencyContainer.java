/*
 * Declares the one dependency lookup used here: the listener that is told when a download
 * completes.
 */
package cd.sdk.interfaces;

import com.cd.sdk.lib.interfaces.downloads.IDownloadCompletionListener;

/**
 * The application's dependency container, asked for the listener told of completed downloads.
 */
public interface IDependencyContainer {

    IDownloadCompletionListener getDownloadCompletionListener();
}
