package com.bellevik;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.bellevik.controllers.PushNotificationController;
import com.beldabex.framework.logger.Logger;
import com.google.android.c2dm.C2DMBaseReceiver;

import java.io.IOException;

/**
 * Registration and messages reach this class through the base receiver; the account passed to the
 * super constructor is the C2DM sender identity.
 */
public class C2DMReceiver extends C2DMBaseReceiver {

	public C2DMReceiver() {
		super("push-sender@mail.example"); 
	}

	/**
	 * Called when a registration token has been received.
	 * 
	 * @param context
	 *            the Context
	 * @param registrationId
	 *            the registration id as a String
	 * @throws java.io.IOException
	 *             if registration cannot be performed
	 */
	@Override
	public void onRegistered(Context context, String registrationId) throws IOException {
		System.out.println("C2DM "+ registrationId);
		try
		{
			// A failure to send the token is only logged, so the device keeps running with a token
			// the server may not know.
			PushNotificationController obj = new PushNotificationController(context, 108);
			obj.updateDeviceToken(registrationId);			
		}
		catch (Exception e) {
			Logger.easyLog((short) 1, "onRegistered", "C2DM "+ registrationId);
		}
	}

	/**
	 * Called when a cloud message has been received.
	 */
	@Override
	protected void onMessage(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			System.out.println(extras.get("payload"));
			// Extras without a "payload" key are printed but never shown to the user.
			if(extras.get("payload")!=null)
				Toast.makeText(context, "Msg "+extras.get("payload") , Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Called on a registration error.
	 */
	@Override
	public  void onError(Context context, String errorId) { 
		// The message built here is never sent or read; only the toast reaches the user.
		Message msg = new Message(); 
		msg.obj = "C2DM Error occured!!! "+ errorId; 
		Toast.makeText(context, "Erro C2DM Error occured!!! "+ errorId, Toast.LENGTH_LONG).show();
	}
}
