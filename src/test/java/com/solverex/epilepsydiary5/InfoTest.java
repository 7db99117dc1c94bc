/*
 * Checks that the info screen shows the platform's release version, the app's version name, and
 * the message handed to it, or a fixed fallback text when no message extra is given.
 */
package com.solverex.epilepsydiary5;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    private static String text(InfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    @Test
    public void showsReleaseVersionAndTheMessagePassedIn() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class,
                new Intent().putExtra(InfoActivity.EXTRA_MESSAGE, "8*****32")).setup().get();
        // Compared with the running platform's release string, not with a fixed value.
        assertEquals(Build.VERSION.RELEASE, text(info, R.id.textInfo23con));
        assertEquals("1.0", text(info, R.id.textAppVersionName));
        assertEquals("8*****32", text(info, R.id.textAns));

        // Started without an intent extra.
        InfoActivity noMessage = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals("No message", text(noMessage, R.id.textAns));
    }
}
