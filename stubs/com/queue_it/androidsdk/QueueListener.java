// Stand-in for the Queue-it SDK's com.queue_it.androidsdk.QueueListener, which can't be had: the
// callbacks that the Xamarin peer implements.
package com.queue_it.androidsdk;

/** Told how the user's passage through a waiting room goes. */
public interface QueueListener {

    void onError(Error error, String errorMessage);

    void onQueueDisabled();

    void onQueueItUnavailable();

    void onQueuePassed(QueuePassedInfo queuePassedInfo);

    void onQueueViewWillOpen();
}
