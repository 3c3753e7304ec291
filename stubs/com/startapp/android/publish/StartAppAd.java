// Stand-in for the StartApp ad SDK, which this project does not rebuild: it shows no ad and makes
// no network call.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void loadAd() {
    }

    public static void showSlider(Activity activity) {
    }
}
