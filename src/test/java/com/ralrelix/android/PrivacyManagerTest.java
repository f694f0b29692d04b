/*
 * Runs under Robolectric. Each test sets up the SDK through ConsentExample.onAppStart, injects
 * configurations with receiveConfig, and reads consent and the GDPR requirement through the
 * PrivacyManager singleton. Calling onAppStart a second time acts as an app restart, and the tests
 * check that the stored values survive it.
 */
package com.ralrelix.android;

import static org.junit.Assert.assertEquals;

import com.ralrelix.android.PrivacyManager.ConsentState;
import com.ralrelix.android.PrivacyManager.ConsentType;
import com.ralrelix.android.PrivacyManager.GdprConsentRequirement;
import com.ralrelix.internal.PrivacyConfiguration;
import com.ralrelix.internal.PrivacySdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrivacyManagerTest
{

  private final PrivacyManager privacy = PrivacyManager.getInstance();

  @Before
  public void setUp()
  {
    ConsentExample.onAppStart( RuntimeEnvironment.getApplication() );
  }

  /** Consent is recorded, persisted and returned; only a change asks for a synchronization. */
  @Test
  public void recordsAndReturnsConsent()
  {
    // Consent is recorded only when opt-in is required, so that configuration has to arrive before
    // the user answers.
    receiveConfig( true );
    assertEquals( ConsentState.CONSENT_UNKNOWN, privacy.getUserConsent( ConsentType.PLACES_CONSENT ) );

    ConsentExample.onUserAnswered( true );
    // Giving the same answer twice leaves the sync request count at 1.
    ConsentExample.onUserAnswered( true );
    assertEquals( ConsentState.CONSENT_GRANTED, privacy.getUserConsent( ConsentType.PLACES_CONSENT ) );
    assertEquals( 1, PrivacySdk.get().dataSync.requests.count() );

    // After the SDK is set up again, the granted consent is still returned.
    ConsentExample.onAppStart( RuntimeEnvironment.getApplication() );
    assertEquals( ConsentState.CONSENT_GRANTED, privacy.getUserConsent( ConsentType.PLACES_CONSENT ) );
    // The requirement is still REQUIRED after the restart, so the refusal is recorded.
    ConsentExample.onUserAnswered( false );
    assertEquals( ConsentState.CONSENT_REFUSED, privacy.getUserConsent( ConsentType.PLACES_CONSENT ) );
    assertEquals( 1, PrivacySdk.get().dataSync.requests.count() );
  }

  /** Unknown until a configuration is received; a configuration that does not say means not required. */
  @Test
  public void gdprRequirementFollowsTheConfiguration()
  {
    // Before any configuration arrives, the requirement is unknown.
    assertEquals( GdprConsentRequirement.REQUIREMENT_UNKNOWN, privacy.getGdprConsentRequirement() );
    // A null opt-in flag means the configuration does not say, which gives NOT_REQUIRED.
    receiveConfig( null );
    assertEquals( GdprConsentRequirement.NOT_REQUIRED, privacy.getGdprConsentRequirement() );
    receiveConfig( true );
    assertEquals( GdprConsentRequirement.REQUIRED, privacy.getGdprConsentRequirement() );
    // The REQUIRED state survives a new setup.
    ConsentExample.onAppStart( RuntimeEnvironment.getApplication() );
    assertEquals( GdprConsentRequirement.REQUIRED, privacy.getGdprConsentRequirement() );
  }

  /**
   * Builds a configuration carrying only the opt-in flag, which may be null, and puts it into the
   * SDK's configuration store as a received configuration.
   */
  private static void receiveConfig(Boolean gdprOptInRequired)
  {
    PrivacyConfiguration config = new PrivacyConfiguration();
    config.setGdprOptInRequired( gdprOptInRequired );
    PrivacySdk.get().configuration.put( config );
  }
}
