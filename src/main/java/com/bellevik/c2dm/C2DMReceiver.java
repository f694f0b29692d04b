/*
 * Receives cloud-to-device broadcasts and routes them by action. Registration intents end in
 * onRegistered, which sends the new id to the server, saves it in preferences and requests a
 * profile update. Message intents reach onMessage only when push is enabled in preferences.
 * onMessage takes the text from the alert or payload extra and reads a numeric notificationType.
 * It then either reloads the offers screen when that screen is on top, or posts a system
 * notification that opens the offers, movie details or home screen. onReceive stores its context
 * in mcontext before dispatching, and the helpers' toasts and the onRegistered call use that
 * field.
 */
package com.bellevik.c2dm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bellevik.R;
import com.bellevik.controllers.ChnageProfileForPushController;
import com.bellevik.controllers.OffersController;
import com.bellevik.controllers.PushNotificationController;
import com.bellevik.pref.ApplicationPreferences;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.ui.activities.HomeActivity;
import com.bellevik.ui.activities.MovieDetailsActivity;
import com.bellevik.ui.activities.OffersActivity;
import com.beldabex.framework.logger.Logger;

import java.io.IOException;
import java.util.List;

/**
 * Receiver extends BroadcastReceiver which receives C2DM message and shows them to the user
 */
public class C2DMReceiver extends BroadcastReceiver {

	/**
	 * Constant for the AMC offers notifications
	 */
	public static final int PUSH_TYPE_OFFERS = 0x01;

	/**
	 * Constant for the AMC movie notifications
	 */
	public static final int	PUSH_TYPE_MOVIES	= 0x02;

	/**
	 * Constant for the AMC Stubs renewal notifications
	 */
	public static final int	PUSH_TYPE_RENEWAL	= 0x03;

	/**
	 * Last registration id received; static, so it is shared by every receiver instance and starts
	 * as an empty string.
	 */
	public static String id = "";

	/**
	 * Context object
	 */
	Context	mcontext;



	/**
	 * This method receive C2DM messages
	 * 
	 * @param context Context object
	 * @param intent Intent object which contains the message
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Overwritten on each broadcast, so the helper methods always see the context of the
		// current delivery.
		mcontext = context;
		// Any other action is ignored without logging.
		if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
			handleRegistration(context, intent);
		} else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
			handleMessage(context, intent);
		}

	}

	

	/**
	 * Handles a registration intent: logs errors and unregistration,
	 * and passes a new registration id on to onRegistered.
	 * 
	 * @param context
	 *            the Context
	 * @param intent
	 *            the registration Intent
	 */
	private void handleRegistration(final Context context, Intent intent) {
		String registration = intent.getStringExtra("registration_id");

		// Checks run in this order, so an intent carrying an error extra is only logged even if it
		// also holds a registration id.
		if (intent.getStringExtra("error") != null) {
			// Registration failed
			Log.d("Alarm", "error");
		} else if (intent.getStringExtra("unregistered") != null) {
			// unregistration done
			Toast.makeText(mcontext, "unregistered", Toast.LENGTH_SHORT).show();
			Log.d("Alarm", "unregistered");
		} else if (registration != null) {
			// The static id is updated before the server call, so it holds the new value even when
			// onRegistered fails.
			id = registration;
			Log.d("Alarm", "registration id=" + registration);

			try {
				onRegistered(mcontext, id);
			} catch (IOException e) {
				Logger.easyLog((short) 4, "handleRegistration", e.getMessage());
			}
		}
	}

	/**
	 * Called when a cloud message has been received.
	 */
	private void handleMessage(Context context, Intent intent) {
		// With push disabled nothing is shown, yet the log line below still runs; with push
		// enabled but neither alert nor payload present, only a generic toast appears.
		if(ApplicationPreferences.isPushEnabled(context)){
			if (intent.getStringExtra("alert") != null || intent.getStringExtra("payload") != null) {
				onMessage(context, intent);
			}else{
				Toast.makeText(mcontext, "You have been alerted!", Toast.LENGTH_SHORT).show();
			}
		}
		Log.d("Alarm", "You have been alerted!");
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
	public void onRegistered(Context context, String registrationId) throws IOException {
		Logger.easyLog((short) 1, "C2DMReceiver", "C2DM Registration ID arrived: Fantastic!!!");
		Logger.easyLog((short) 1, "C2DMReceiver", "C2DM "+ registrationId);
		// The three steps run in order inside one catch: if updateDeviceToken throws, the id is
		// not saved to preferences and no profile request is sent; the failure is only logged.
		try {
			PushNotificationController obj = new PushNotificationController(context, 108);
			obj.updateDeviceToken(registrationId);
			MySharedPreference.putString("pushRegistrationId", registrationId, context);
			ChnageProfileForPushController changeProfileForPush = new ChnageProfileForPushController(context,
					43);
			changeProfileForPush.requestService(null);
		} catch (Exception e) {
			Logger.easyLog((short) 1, "onRegistered", "C2DM "+ registrationId);
		}
			
		}

	/**
	 * Called when a cloud message has been received.
	 */
	protected void onMessage(Context context, Intent intent) {
		Logger.easyLog((short) 1, "C2DMReceiver", "C2DM Message: Fantastic!!!");
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// The alert text wins over payload; for example, with alert "A" and payload "B" the
			// notification shows "A".
			String message = extras.getString("alert");
			if (message == null)
				message = extras.getString("payload");
			
			if (message == null)
				return;
			
			int notificationType = 0;
			// A missing or unparsable "notificationType" extra leaves the type 0, which matches
			// no case.
			String notificationTypeStr = String.valueOf(extras.get("notificationType"));
			try {
				notificationType = Integer.parseInt(notificationTypeStr);
			} catch (Exception e) {
			}
			

			// Only values 1, 2 and 3 produce visible output; any other type, including the default
			// 0, does nothing.
			switch (notificationType) {
			case PUSH_TYPE_OFFERS:
				final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				if (am == null)
					Logger.easyLog((short) 1, "C2DMReceiver",
							"######################### Activity manager is null.");
				// Asks for just the top running task; its top activity's class name is compared
				// with the offers screen's canonical name.
				List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
				Logger.easyLog((short) 1, "C2DMReceiver", "current task : CURRENT Activity ::"
						+ taskInfo.get(0).topActivity.getClassName());
				
				// When the offers screen is in front, it is refreshed through the static
				// OffersActivity instance and shows a spinner instead of posting a notification.
				if (OffersActivity.class.getCanonicalName().compareTo(taskInfo.get(0).topActivity.getClassName()) == 0) {
					OffersController offersController = new OffersController(OffersActivity.offersActivity,
							2);
					offersController.requestService(null);
					OffersActivity.offersActivity.startSppiner(true);
					
				} else {
					try {
						String ns = Context.NOTIFICATION_SERVICE;
						NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);

						int icon = R.drawable.notification_icon;
						CharSequence tickerText = "AMC Theatres";
						long when = System.currentTimeMillis();

						// The constructor-made notification only carries the sound default into
						// the builder below, whose result then replaces it.
						Notification notification = new Notification(icon, tickerText, when);
						notification.defaults |= Notification.DEFAULT_SOUND;
						CharSequence contentTitle = "AMC Offers";
						CharSequence contentText = message;
						Intent notificationIntent = new Intent(context, OffersActivity.class);
						// Request code and notification id are both fixed at 10, so a new offers
						// push replaces the previous one, and FLAG_UPDATE_CURRENT refreshes the
						// existing PendingIntent.
						PendingIntent contentIntent = PendingIntent
								.getActivity(context, 10, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

						notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(tickerText)
								.setWhen(when).setDefaults(notification.defaults).setContentTitle(contentTitle)
								.setContentText(contentText).setContentIntent(contentIntent).build();
						mNotificationManager.notify(10, notification);
					} catch (Exception ex) {
					}

					break;
				}
				break;
			case PUSH_TYPE_MOVIES:

				String movieID = "";
				String movieStatus = "";
				// This local id shadows the static registration id inside this case.
				int id = 0;
				try{				
					// A missing extra makes toString throw; the catch keeps whatever was assigned
					// before it, e.g. no movieID leaves movieID "", movieStatus "" and id 0.
					// Integer.decode also reads hex, so "0x1A" gives 26.
					movieID =  extras.get("movieID").toString();
					movieStatus = extras.get("movieStatus").toString();
					id = Integer.decode(movieID);
				}catch(Exception e){					
				}		
	
				try {
					String ns = Context.NOTIFICATION_SERVICE;
					NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);

					int icon = R.drawable.notification_icon;
					CharSequence tickerText = "AMC Theatres";
					long when = System.currentTimeMillis();

					Notification notification = new Notification(icon, tickerText, when);
					notification.defaults |= Notification.DEFAULT_SOUND;
					CharSequence contentTitle = "AMC Movies";
					CharSequence contentText = message;
					Intent notificationIntent = new Intent(context, MovieDetailsActivity.class);
					notificationIntent.putExtra("movie_id_intent_key", movieID);
					notificationIntent.putExtra("parent_module", 8);
					// An empty or non-numeric movieStatus makes parseInt throw here, and the catch
					// below then skips posting this notification.
					if (Integer.parseInt(movieStatus) == 1)
						notificationIntent.putExtra("IsCommingAttraction_intent_key", true);
					// Offsetting by 100000 gives each movie its own notification slot and
					// PendingIntent, apart from ids 10 and 11; e.g. movieID "42" gives 100042, so
					// repeat pushes for one movie replace each other.
					PendingIntent contentIntent = PendingIntent.getActivity(context, 100000 + id, notificationIntent,
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

					notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(tickerText)
							.setWhen(when).setDefaults(notification.defaults).setContentTitle(contentTitle)
							.setContentText(contentText).setContentIntent(contentIntent).build();
					mNotificationManager.notify(100000 + id, notification);
				} catch (Exception ex) {
				}

				break;
			case PUSH_TYPE_RENEWAL:
				try {
					String ns = Context.NOTIFICATION_SERVICE;
					NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
					int icon = R.drawable.notification_icon;
					CharSequence tickerText = "AMC Stubs";
					long when = System.currentTimeMillis();

					Notification notification = new Notification(icon, tickerText, when);
					notification.defaults |= Notification.DEFAULT_SOUND;
					// The title reuses the ticker text.
					CharSequence contentTitle = tickerText;
					CharSequence contentText = message;
					Intent notificationIntent = new Intent(context, HomeActivity.class);
					// Fixed request code and notification id 11 keep one renewal notification,
					// separate from the offers and movie slots.
					PendingIntent contentIntent = PendingIntent.getActivity(context, 11, notificationIntent,
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

					notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(tickerText)
							.setWhen(when).setDefaults(notification.defaults).setContentTitle(contentTitle)
							.setContentText(contentText).setContentIntent(contentIntent).build();
					mNotificationManager.notify(11, notification);
				} catch (Exception e) {
				}
				break;
			}
		}
	}
}
