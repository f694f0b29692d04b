/*
 * Builds an ILicenseAcquirer bound to the given Android Context.
 */
package sdk.contentdirect.common.interfaces;

import android.content.Context;

public interface ILicenseAcquirerFactory {
    ILicenseAcquirer make(Context context);
}
