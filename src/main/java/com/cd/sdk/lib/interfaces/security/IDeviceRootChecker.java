package com.cd.sdk.lib.interfaces.security;

/**
 * Interface used by the AppRoot detection code to retrieve the current root detection setting
 */
public interface IDeviceRootChecker {
    /**
     * Gets a value indicating whether the device is rooted.
     *
     * @return <c>true</c> if the device is rooted; otherwise, <c>false</c>.
     */
    boolean isDeviceRooted();
}
