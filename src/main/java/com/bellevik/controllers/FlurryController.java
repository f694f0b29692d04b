/*
 * A static wrapper around FlurryAgent that opens and closes analytics sessions for a context and
 * logs named events, tagging each event with the device id and the current time.
 */
package com.bellevik.controllers;

import android.content.Context;

import com.bellevik.utils.NativeHelper;
import com.flurry.android.FlurryAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FlurryController {

    private static final String FLURRY_KEY = "YOUR_FLURRY_API_KEY";

    public static void onStart(Context pContext) {
        FlurryAgent.onStartSession(pContext, FLURRY_KEY);
    }

    public static void onStop(Context pContext) {
        FlurryAgent.onEndSession(pContext);
    }

    public static void onEvent(Context pContext, String pEventName, Map<String, String> pHashMap) {

        // A null or empty map is replaced by a new HashMap. A non-empty caller map is changed in
        // place and keeps the two entries added below.
        if (pHashMap == null || (pHashMap.isEmpty()) || (pHashMap.size() < 0)) {
            pHashMap = new HashMap<String, String>();
        }

        pHashMap.put("Unique device id", NativeHelper.getDeviceId(pContext));

        pHashMap.put("Current time", new Date().toString());

        FlurryAgent.onEvent(pEventName, pHashMap);
    }

}
