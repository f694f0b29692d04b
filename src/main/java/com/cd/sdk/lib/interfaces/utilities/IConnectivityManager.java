/*
 * Declares a nested listener with callbacks for Wi-Fi connected, data connected and disconnected
 * events.
 */
package com.cd.sdk.lib.interfaces.utilities;

public interface IConnectivityManager {

    //region Interface

    interface IListener {

        public void OnWiFiConnected();

        public void OnDataConnected();

        public void OnDisconnected();
    }

    //endregion Interface
}
