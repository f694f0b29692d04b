package com.ralrelix.internal;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The SDK's internal singleton: its components, set up with the application's context.
 */
public final class b_2
{

  private static volatile b_2 instance;

  /** Processes the data the SDK collects under the user's privacy choices. */
  public final com.ralrelix.internal.j.b p;

  /** The persisted state; {@code q.a()} tells whether the configuration is known yet. */
  public final com.ralrelix.internal.persistance.a q;

  /** The configuration the SDK received. */
  public final d d_3;

  /** The user's consent per type. */
  public final c e;

  /** Data synchronization. */
  public final com.ralrelix.internal.j.a z;

  private b_2(Context context)
  {
    q = new com.ralrelix.internal.persistance.a( context.getApplicationContext() );
    p = new com.ralrelix.internal.j.b();
    d_3 = new d( q );
    e = new c( q );
    z = new com.ralrelix.internal.j.a();
  }

  /**
   * Sets the SDK up with the application's context; the state persisted before is read back.
   */
  public static void a(@NonNull Context context)
  {
    instance = new b_2( context );
  }

  /**
   * @return the instance set up by {@link #a(Context)}.
   * @throws IllegalStateException if the SDK has not been set up.
   */
  @NonNull
  public static b_2 a()
  {
    b_2 current = instance;
    if ( current == null )
    {
      throw new IllegalStateException( "SDK not set up: call b_2.a(Context) first" );
    }
    return current;
  }
}
