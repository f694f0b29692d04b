package com.ralrelix.internal;

import androidx.annotation.NonNull;

/**
 * The configuration the SDK received, kept in the persisted state.
 */
public final class d
{

  private final com.ralrelix.internal.persistance.a store;

  d(com.ralrelix.internal.persistance.a store)
  {
    this.store = store;
  }

  /**
   * @return the configuration last received; its values are null while not received.
   */
  @NonNull
  public e a()
  {
    e config = new e();
    config.setGdprOptInRequired( store.b() );
    return config;
  }

  /**
   * Keeps a received configuration; from then on the configuration is known.
   */
  public void a(@NonNull e config)
  {
    store.a( config.getGdprOptInRequired() );
  }
}
