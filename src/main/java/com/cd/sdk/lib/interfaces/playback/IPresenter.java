package com.cd.sdk.lib.interfaces.playback;

import android.os.Bundle;

/**
 * Presenter tied to activity lifecycle; saved state goes through the bundle.
 */
public interface IPresenter {

    void onCreate(Bundle savedInstanceState);

    void onPause(); //link activity lifecycle to the presenter

    void onResume(); //link activity lifecycle to the presenter

    void onSaveInstanceState(Bundle outState);

}
