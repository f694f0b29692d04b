/*
 * Watches connectivity-change broadcasts and tells a consumer when mobile data has become the
 * usable connection: the broadcast's network is mobile, the active network is connected or
 * connecting, Wi-Fi is not, and airplane mode is off. The constructor seeds the previous network
 * type from the active network. Each broadcast reports that previous type to the consumer before
 * replacing it, so the consumer learns which network was in use before the switch.
 */
package sdk.contentdirect.common.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;

public class DataConnectivitiyBroadcastReceiver extends  BroadcastReceiver {
	
	IDataConnectivityChangedConsumer consumer = null; 
	/**
	 * Network type from the previous broadcast, or from the active network at construction
	 * (TYPE_DUMMY if there is none); it is passed to the consumer as the type being left.
	 */
	private int lastNetworkType; 
	
	public interface IDataConnectivityChangedConsumer{
		public void onMobileDataActive(boolean isFailOver, int lastNetworkType);
	}
	
	public DataConnectivitiyBroadcastReceiver(IDataConnectivityChangedConsumer _consumer, Context context)
	{
		consumer = _consumer; 
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nwInfo = cm.getActiveNetworkInfo();
		if(nwInfo != null)
			lastNetworkType = nwInfo.getType();
		else
			lastNetworkType = ConnectivityManager.TYPE_DUMMY;
			
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts without an action are dropped and leave lastNetworkType unchanged.
		if(intent == null || Strings.isNullOrEmpty(intent.getAction()))
			return; 
		
		if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
		{
			Boolean isMobileDataAvailable = false; 
			SdkLog.getLogger().log(Level.INFO, "action: " + intent.getAction());
	        SdkLog.getLogger().log(Level.INFO, "component: " + intent.getComponent());
	        
			Bundle extras = intent.getExtras();
	        // A broadcast with no network type extra counts as Wi-Fi, so it never fires the
	        // callback but still sets lastNetworkType to TYPE_WIFI.
	        int networkType = extras.getInt(ConnectivityManager.EXTRA_NETWORK_TYPE,ConnectivityManager.TYPE_WIFI);
	        boolean isNetworkFailOver = extras.getBoolean(ConnectivityManager.EXTRA_IS_FAILOVER);
	        if (networkType == ConnectivityManager.TYPE_MOBILE) {
	            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	            NetworkInfo info = cm.getActiveNetworkInfo();
	            if (info != null) {
	                if (info.isConnectedOrConnecting()) {
	                	isMobileDataAvailable = true; 
	                	NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	                    // Mobile data only counts when Wi-Fi is down and airplane mode is off
	                    if ((wifiInfo != null && wifiInfo.isConnectedOrConnecting())
	                    		|| Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0)!=0) {
	                    	isMobileDataAvailable = false; 
	                    }
	                }
	            }
	        }
	        SdkLog.getLogger().log(Level.INFO, "isNetworkFailOver: " + isNetworkFailOver);
	        SdkLog.getLogger().log(Level.INFO, "isConnectedToMobileData: " + isMobileDataAvailable);
	        
	        if(isMobileDataAvailable) {
	        	consumer.onMobileDataActive(isNetworkFailOver, lastNetworkType);
	        }
	        
	        // Set after the callback whatever the outcome, so a Wi-Fi broadcast followed by a
	        // mobile one hands TYPE_WIFI to the consumer.
	        lastNetworkType = networkType;	        
		}
		
	}

}
