package sdk.contentdirect.common.utilities;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.cd.sdk.lib.interfaces.utilities.IConnectivityManager;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;

/**
 * Listens for connectivity changes and notifies the listener when the connection status changes.
 */
public class DataConnectionManager extends BroadcastReceiver implements IConnectivityManager {

    private static final String logTag = CDLog.makeLogTag(DataConnectionManager.class);

    private ConnectionStatus currentStatus = ConnectionStatus.Unknown;
    /**
     * Static, so creating another manager replaces the listener used by every instance.
     */
    private static IListener listener;
    private boolean initialized = false;

    public enum ConnectionStatus {
        Unknown, Wifi, Mobile, Disconnected
    }

    public DataConnectionManager(IListener connectionListener) {
        listener = connectionListener;
    }

    public static boolean hasWiFiConnection(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo native_ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((native_ni != null) && (native_ni.isConnected()))
            return true;

        return false;
    }

    /**
     * Tests whether or not the app has a mobile data connection manager and an active mobile
     * data connection.  Both are checked by this method.
     *
     * @param context   The current context of the app.
     * @return          Returns true if the app has a mobile data connection and the device
     *                  currently has a mobile data connection active.  False if both are NOT
     *                  true.
     */
    public static boolean hasActiveMobileDataConnection(Context context){

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile_ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((mobile_ni != null) && (mobile_ni.isConnected())){

            return true;
        }
        return false;
    }

    public static boolean hasDataConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            return true;
        }

        return false;
    }

    /**
     * Static utility method, works on all context aware classes to figure it out.
     */
    public static boolean isNetworkAvailable(Context context) {

        // Also true when the active network is mobile, not only Wi-Fi.
        return hasWiFiConnection(context) || hasDataConnection(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null || Strings.isNullOrEmpty(intent.getAction())) {
            return;
        }

        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // The first broadcast only sets initialized and fires no callback, since a sticky
            // broadcast may arrive on registration with the current state.
            if (initialized) {
                ConnectionStatus curStatus = getCurrentConnectionStatus(context, intent);

                SdkLog.getLogger().log(Level.SEVERE, "Current status =====> " + curStatus.toString());

                // Listeners hear only changes; Unknown is stored without a callback, so the next
                // real status always differs and gets reported.
                if (curStatus != currentStatus) {

                    switch (curStatus) {
                        case Disconnected:
                            listener.OnDisconnected();
                            break;
                        case Mobile:
                            listener.OnDataConnected();
                            break;
                        case Wifi:
                            listener.OnWiFiConnected();
                            break;
                        default:
                            break;
                    }

                    currentStatus = curStatus;
                }
            }

            initialized = true;
        }
    }

    public static ConnectionStatus getCurrentConnectionStatus(Context context, Intent intent) {

        ConnectionStatus status = ConnectionStatus.Unknown;
        Bundle bundle = null;

        // The extras are dumped only at verbose logging.
        if (CDLog.getLogLevel() <= Log.VERBOSE) {

            bundle = intent.getExtras();

            if (bundle != null) {

                Set<String> keys = bundle.keySet();
                Iterator<String> it = keys.iterator();

                while (it.hasNext()) {
                    String key = it.next();
                    Log.e(logTag, "key [" + key + "]: " +
                            bundle.get(key));
                }

            }
        }

        // Airplane mode wins over every network flag, even if Wi-Fi stays on.
        if (isAirplaneModeOn(context)) {

            SdkLog.getLogger().log(Level.SEVERE, String.format("isAirplaneModeOn: %b", true));
            return ConnectionStatus.Disconnected;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobNetInfo  = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // before chasing down the weird combos and do it safely, check just a simple solution first.
        // look for wifi first.  if we have it.  use it.
        if ((networkInfo != null) && networkInfo.isConnectedOrConnecting()) {
            status = ConnectionStatus.Wifi;
        }
        else if ((mobNetInfo != null)&& mobNetInfo.isConnectedOrConnecting())    {

            SdkLog.getLogger().log(Level.SEVERE,"Connecting to Mobile");
            status = ConnectionStatus.Mobile;
        }
        else if(intent.getExtras().getInt("networkType",  ConnectivityManager.TYPE_WIFI) == ConnectivityManager.TYPE_WIFI && (networkInfo == null || !networkInfo.isConnectedOrConnecting()))
        {
            if (isMobileDataEnabled(context) )
            {
                //If mobile data is enabled, the status is still being figured out.
                status = ConnectionStatus.Unknown;
            }
            else
            {
                //mobile data isn't enabled, no network available.
                status = ConnectionStatus.Disconnected;
            }
        }
        else
        {
            status = ConnectionStatus.Disconnected;
        }

        return status;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isAirplaneModeOn(Context context) {

        // Settings.Global is only available from API 17 on
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {

            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        } else {

            return Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }
    }

    /**
     * Calls a hidden ConnectivityManager method through reflection; any failure, or a platform
     * without it, gives false.
     */
    public static boolean isMobileDataEnabled(Context context){

        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        try{

            Class cmClass = Class.forName(conn.getClass().getName());

            // isInstance is passed the Class object itself, not the manager, so this test does not
            // check the manager's type.
            if(cmClass != null && conn.getClass().isInstance(cmClass)) {
                Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
                if(method != null){

                    method.setAccessible(true);
                    return (Boolean)method.invoke(conn);
                }
            }
        }
        catch(Exception ex){

        }
        return false;
    }

    /**
     * Having mobile network info means the device can do mobile data, whether or not it is
     * connected.
     */
    public static boolean hasMobileDataCapability(Context context){

        //return true if the device has a Mobile Data Connection in its chipset.
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (mobNetInfo != null){
            return true;
        }

        return false;
    }
}
