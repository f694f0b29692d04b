/*
 * A single static method builds the peer, attaches the managed state, registers a receiver for
 * both status actions and returns the peer to the caller.
 */
package mono;

import android.content.Context;
import android.content.IntentFilter;

import mono.sdk.contentdirect.common.message.DownloadStatusBroadcastReceiver_IListenerImplementor;
import sdk.contentdirect.common.message.DownloadStatusBroadcastReceiver;

/**
 * Does the Xamarin host's part for one peer: a managed app that listens for download status creates
 * its listener's Java peer (which registers the peer class and activates the managed type), keeps
 * the managed listener's Java-side references on the peer and hands the peer to the SDK's receiver.
 * The receiver's callbacks then reach the peer's n_* methods, which only the managed runtime binds.
 */
final class ManagedListenerExample
{
	static DownloadStatusBroadcastReceiver_IListenerImplementor listen (Context context, Object managedState)
	{
		DownloadStatusBroadcastReceiver_IListenerImplementor peer = new DownloadStatusBroadcastReceiver_IListenerImplementor ();
		// The state goes into the peer's reference list, so it stays reachable for as long as the
		// peer is.
		peer.monodroidAddReference (managedState);
		IntentFilter filter = new IntentFilter (DownloadStatusBroadcastReceiver.INTENT_DOWNLOAD_STATUS_UPDATE);
		filter.addAction (DownloadStatusBroadcastReceiver.INTENT_DOWNLOADER_STATUS_UPDATE);
		// Not exported, so only broadcasts from inside the app reach the receiver.
		context.registerReceiver (new DownloadStatusBroadcastReceiver (context, peer), filter, Context.RECEIVER_NOT_EXPORTED);
		return peer;
	}

	private ManagedListenerExample ()
	{
	}
}
