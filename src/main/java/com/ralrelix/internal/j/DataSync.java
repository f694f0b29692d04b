/*
 * Gives callers one SyncRequests instance through a public final field, created with each
 * DataSync.
 */
package com.ralrelix.internal.j;

/**
 * Data synchronization: {@code requests} takes the requests to synchronize the SDK's data with its server.
 */
public final class DataSync
{

  public final SyncRequests requests = new SyncRequests();
}
