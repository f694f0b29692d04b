// Stand-in for the Queue-it SDK's com.queue_it.androidsdk.Error, which can't be had: a parameter
// type of the queue listener; the peer calls none of its members.
package com.queue_it.androidsdk;

/** The kind of a queue error. */
public class Error {
}
