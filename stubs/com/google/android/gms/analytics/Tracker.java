// Stand-in for the Google Analytics for Android tracker (com.google.android.gms.analytics.Tracker).
// It keeps the hits it is given in a list and writes them to the log; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) {
            hit.put("screen", screenName);
        }
        hits.add(hit);
        Log.i("Tracker", trackingId + " hit " + hits.size() + ": " + hit);
    }
}
