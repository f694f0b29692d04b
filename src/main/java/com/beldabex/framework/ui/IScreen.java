/*
 * Adds spinner control and message-driven UI updates to the action-controller contract.
 */
package com.beldabex.framework.ui;

import android.os.Message;

public abstract interface IScreen extends IActionController
{
  public abstract void startSppiner();

  public abstract void stopSppiner();

  public abstract void updateUI(Message msg);
}
