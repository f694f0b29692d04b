// Stand-in for the Queue-it SDK's com.queue_it.androidsdk.QueueServiceListener, which can't be
// had: the callbacks that the Xamarin peer implements.
package com.queue_it.androidsdk;

/** Receives the answer of the queue service. */
public interface QueueServiceListener {

    void onFailure(String message, int errorCode);

    void onSuccess(String queueId, String queueUrl, int queueUrlTtlInMinutes, String eventTargetUrl);
}
