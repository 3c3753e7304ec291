// Stand-in for the StartApp ad SDK, which this project does not rebuild: it shows no ad and makes
// no network call.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
    public static void init(Activity activity, String devId, String appId, boolean returnAds) {
    }
}
