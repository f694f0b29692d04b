/*
 * The tests call onAppStart before each case, and again to act out an app restart.
 */
package com.ralrelix.android;

import android.content.Context;

import com.ralrelix.internal.PrivacySdk;

/**
 * Does the host app's part: sets the SDK up with the application's context when the app starts,
 * and records the user's answer to the places-consent question where explicit opt-in is required.
 */
final class ConsentExample
{

  static void onAppStart(Context context)
  {
    PrivacySdk.setUp( context );
  }

  static void onUserAnswered(boolean granted)
  {
    PrivacyManager privacy = PrivacyManager.getInstance();
    // The answer is recorded only when consent is REQUIRED; when it is not required or still
    // unknown, the answer is dropped.
    if ( privacy.getGdprConsentRequirement() == PrivacyManager.GdprConsentRequirement.REQUIRED )
    {
      privacy.setUserConsent( PrivacyManager.ConsentType.PLACES_CONSENT,
          granted ? PrivacyManager.ConsentState.CONSENT_GRANTED : PrivacyManager.ConsentState.CONSENT_REFUSED );
    }
  }

  private ConsentExample()
  {
  }
}
