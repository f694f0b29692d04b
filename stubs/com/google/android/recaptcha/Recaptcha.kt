// Stand-in for Google's reCAPTCHA SDK (com.google.android.recaptcha: Recaptcha, RecaptchaClient,
// RecaptchaAction, RecaptchaException, RecaptchaErrorCode). Google's service can't be had: the
// client checks the site key and the action and makes the token itself.
package com.google.android.recaptcha

import android.app.Application
import java.util.Base64
import java.util.UUID

object Recaptcha {
  /**
   * A client for the site key, or a failure when the key can't be one (letters, digits, - and _).
   */
  suspend fun getClient(application: Application, siteKey: String): Result<RecaptchaClient> {
    if (!siteKey.matches(Regex("[A-Za-z0-9_-]+"))) {
      return Result.failure(RecaptchaException(RecaptchaErrorCode.INVALID_SITEKEY, "Invalid site key: $siteKey"))
    }
    return Result.success(SiteClient(application.packageName, siteKey))
  }

  private class SiteClient(private val packageName: String, private val siteKey: String) : RecaptchaClient {
    override suspend fun execute(action: RecaptchaAction): Result<String> {
      val payload = "$siteKey|$packageName|${action.action}|${System.currentTimeMillis()}|${UUID.randomUUID()}"
      return Result.success(Base64.getUrlEncoder().encodeToString(payload.toByteArray()))
    }
  }
}

/** Makes a token for an action. */
interface RecaptchaClient {
  /**
   * No execute(action, timeout) overload here, unlike the library's client.
   */
  suspend fun execute(action: RecaptchaAction): Result<String>
}

/** The action a token is made for: letters, digits, / and _. */
class RecaptchaAction private constructor(val action: String) {
  /**
   * Only custom here; the library also offers the ready actions LOGIN and SIGNUP.
   */
  companion object {
    fun custom(customAction: String): RecaptchaAction {
      if (!customAction.matches(Regex("[A-Za-z0-9/_]+"))) {
        throw RecaptchaException(RecaptchaErrorCode.INVALID_ACTION, "Invalid action: $customAction")
      }
      return RecaptchaAction(customAction)
    }
  }
}

/**
 * Two codes only; the library's enum has more, such as NETWORK_ERROR.
 */
enum class RecaptchaErrorCode(val errorCode: Int) {
  INVALID_SITEKEY(1),
  INVALID_ACTION(2)
}

class RecaptchaException(val errorCode: RecaptchaErrorCode, val errorMessage: String) : Exception(errorMessage)
