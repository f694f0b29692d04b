// Stand-in for the Queue-it SDK's com.queue_it.androidsdk.QueuePassedInfo, which can't be had: a
// parameter type of the queue listener; the peer calls none of its members.
package com.queue_it.androidsdk;

/** What the queue tells when the user has passed it. */
public class QueuePassedInfo {
}
