package com.albera.ability.veinroid;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): opens the app as the launcher does and prints the Bookmarks screen. Not
 * a test; run it with -Dtest=StartBookmarks.
 */
@RunWith(RobolectricTestRunner.class)
public class StartBookmarks {

    /** The app's launcher activity, found through the manifest as the launcher finds it. */
    static Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.albera.ability.veinroid");
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        for (int id : new int[] {R.id.ques_no, R.id.Question, R.id.option_1, R.id.option_2,
                R.id.option_3, R.id.option_4}) {
            System.out.println(((TextView) screen.findViewById(id)).getText());
        }
    }
}
