/*
 * Turns wired-headset plug events and Bluetooth connection-state broadcasts into one unplugged
 * callback for an optional consumer. For wired headsets it remembers the last plug state, so the
 * callback fires only on a change from plugged to unplugged. It does not fire on the first unplug
 * seen or after an unknown state. Every Bluetooth disconnect fires the callback, with no state
 * kept.
 */
package sdk.contentdirect.common.broadcastreceivers;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

public class HeadsetStateReceiver extends BroadcastReceiver {
    /**
     * Null until a plugged event arrives or after an unknown state, true after a plugged event,
     * and false only after an unplug that followed one.
     */
    private Boolean headsetPlugged = null;
    private IHeadsetStateConsumer consumer;

    public interface IHeadsetStateConsumer {
        public void onHeadsetUnplugged();
    }

    /**
     * With this constructor consumer stays null, so events are only logged and tracked.
     */
    public HeadsetStateReceiver() { }

    public HeadsetStateReceiver(IHeadsetStateConsumer consumer) {
        this.consumer = consumer;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
    	if(intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
	        // A missing state extra reads as -1 and takes the default branch, which clears the
	        // remembered state.
	        switch(intent.getIntExtra("state", -1)) {
	            case 0:
	                SdkLog.getLogger().log(Level.INFO, "Headset is unplugged");
	                if (headsetPlugged != null) {
	                    if (headsetPlugged) {
	                        headsetPlugged = false;
	                        if (consumer != null)
	                        	consumer.onHeadsetUnplugged();
	                    }
	                }
	                break;
	            case 1:
	                SdkLog.getLogger().log(Level.INFO, "Headset is plugged");
	                headsetPlugged = true;
	                break;
	            default:
	                SdkLog.getLogger().log(Level.INFO, "Headset state is unknown");
	                headsetPlugged = null;
	        }
        }
    	else if(intent.getAction().equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)){
    		// A missing extra reads as MIN_VALUE and so lands in the error branch.
    		switch(intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, Integer.MIN_VALUE)) {
	            case BluetoothAdapter.STATE_DISCONNECTED:
	                SdkLog.getLogger().log(Level.INFO, "Bluetooth headset is off");
	                if(consumer != null)
	                	consumer.onHeadsetUnplugged();
	                break;
	            case BluetoothAdapter.STATE_CONNECTING:
	                SdkLog.getLogger().log(Level.INFO, "Bluetooth headset is turning on");
	                break;
	            case BluetoothAdapter.STATE_CONNECTED:
	            	SdkLog.getLogger().log(Level.INFO, "Bluetooth headset is on");
		            break;
		        case BluetoothAdapter.STATE_DISCONNECTING:
		            SdkLog.getLogger().log(Level.INFO, "Bluetooth headset is turning off");
		            break;
	            default:
	            	SdkLog.getLogger().log(Level.INFO, "Bluetooth headset error");
	        }
    	}
    }

}
