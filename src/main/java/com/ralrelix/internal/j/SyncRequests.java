/*
 * Counts synchronization requests in one int field. request and count both lock the instance, so
 * increments from several threads are not lost.
 */
package com.ralrelix.internal.j;

/**
 * Takes the requests to synchronize the SDK's data, such as a changed consent, with its server. The
 * server is not part of this build: the requests are counted.
 */
public final class SyncRequests
{

  private int requests;

  /**
   * Requests a synchronization.
   */
  public synchronized void request()
  {
    // Past Integer.MAX_VALUE the count wraps to a negative number.
    requests++;
  }

  /**
   * @return the number of synchronizations requested.
   */
  public synchronized int count()
  {
    return requests;
  }
}
