/*
 * The process-wide holder of the SDK components. setUp builds them all from one persisted state
 * that the configuration and consent stores share, and get returns them but fails until setUp has
 * run.
 */
package com.ralrelix.internal;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The SDK's internal singleton: its components, set up with the application's context.
 */
public final class PrivacySdk
{

  /**
   * The field is volatile so that an instance set by setUp on one thread is seen fully built by
   * get on another.
   */
  private static volatile PrivacySdk instance;

  /** Processes the data the SDK collects under the user's privacy choices. */
  public final com.ralrelix.internal.j.PrivacyProcessor privacyProcessor;

  /** The persisted state; {@code persistedState.isConfigurationReceived()} tells whether the configuration is known yet. */
  public final com.ralrelix.internal.persistance.PersistedState persistedState;

  /** The configuration the SDK received. */
  public final ConfigurationStore configuration;

  /** The user's consent per type. */
  public final ConsentStore consents;

  /** Data synchronization. */
  public final com.ralrelix.internal.j.DataSync dataSync;

  private PrivacySdk(Context context)
  {
    // The persisted state is built first because both stores below take it, and it is given the
    // application context rather than the caller's context.
    persistedState = new com.ralrelix.internal.persistance.PersistedState( context.getApplicationContext() );
    privacyProcessor = new com.ralrelix.internal.j.PrivacyProcessor();
    configuration = new ConfigurationStore( persistedState );
    consents = new ConsentStore( persistedState );
    dataSync = new com.ralrelix.internal.j.DataSync();
  }

  /**
   * Sets the SDK up with the application's context; the state persisted before is read back.
   */
  public static void setUp(@NonNull Context context)
  {
    // Each call replaces the instance, so components obtained earlier keep referring to the old
    // set.
    instance = new PrivacySdk( context );
  }

  /**
   * @return the instance set up by {@link #setUp(Context)}.
   * @throws IllegalStateException if the SDK has not been set up.
   */
  @NonNull
  public static PrivacySdk get()
  {
    // The instance is read once into a local, so the null check and the return see the same
    // instance even if setUp runs in between.
    PrivacySdk current = instance;
    if ( current == null )
    {
      throw new IllegalStateException( "SDK not set up: call PrivacySdk.setUp(Context) first" );
    }
    return current;
  }
}
