package com.ralrelix.internal.j;

/**
 * Data synchronization: {@code c} takes the requests to synchronize the SDK's data with its server.
 */
public final class a
{

  public final c c = new c();
}
