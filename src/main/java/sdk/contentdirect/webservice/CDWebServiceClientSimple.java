/*
 * Derives a numeric device type for the service from the context's screen layout. getDeviceSize
 * reduces the screen size class to small or large once and caches it, and getDeviceType maps small
 * to the Android phone value and anything else to the Android tablet value.
 */
package sdk.contentdirect.webservice;

import android.content.Context;
import android.content.res.Configuration;

import sdk.contentdirect.webservice.util.Enumerations;

public class CDWebServiceClientSimple {
    
    private Integer deviceSize;

    private Context context;
    
    private String tag = CDWebServiceClientSimple.class.getSimpleName();
    
    public CDWebServiceClientSimple(Context context) {
        this.context = context;
    }

    public int getDeviceType() {
        if (getDeviceSize() == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            return Enumerations.DeviceType.ANDROID_PHONE.getValue();
        }
        else {
            return Enumerations.DeviceType.ANDROID_TABLET.getValue();
        }
    }

    // Reduces the screen size class to either small (phone) or large (tablet)
    protected int getDeviceSize() {
        // Masks the size bits out of screenLayout: XLARGE and LARGE become LARGE, while NORMAL,
        // SMALL and any other value, such as undefined, become SMALL. A normal-size screen
        // therefore yields the phone type, and an xlarge screen yields the tablet type.
        if (deviceSize == null) {
            int screenLayout = context.getResources().getConfiguration().screenLayout;
            
            if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                this.deviceSize = Configuration.SCREENLAYOUT_SIZE_LARGE;
            }
    
            else if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                this.deviceSize = Configuration.SCREENLAYOUT_SIZE_LARGE;
            }
    
            else if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                this.deviceSize = Configuration.SCREENLAYOUT_SIZE_SMALL;
            }
    
            else if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                this.deviceSize = Configuration.SCREENLAYOUT_SIZE_SMALL;
            }
            
            else { 
                this.deviceSize = Configuration.SCREENLAYOUT_SIZE_SMALL;
            }
        }
        return this.deviceSize;
    }

}
