/*
 * Declares how results reach a screen and how its activity is obtained.
 */
package com.beldabex.framework.ui;

import android.app.Activity;

public abstract interface IActionController
{
  public abstract void setScreenData(Object data, int replyCode, long reqSentTime);

  public abstract Activity getMyActivityReference();
}
