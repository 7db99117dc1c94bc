/*
 * Drives MainActivity under Robolectric through its start-up branches. With a signed-in CSG
 * account it shows the e-mail, starts _MyService and moves on to Quest1Activity, either after a
 * delay or at once on Go. Signed out, it opens HomeActivity. With no CSG Account app, it offers
 * the market page and finishes.
 */
package com.solverex.epilepsydiary5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void signedInShowsTheEmailAndOpensTheFirstQuestionAfterFiveSeconds() {
        AppFixture.withAccount(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(AppFixture.EMAIL, ((TextView) main.findViewById(R.id.txtUserName)).getText().toString());
        // The sync service is started by start-up itself, before any time passes.
        assertEquals(_MyService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        // At 4.9 s nothing has been started yet; the next 0.2 s crosses the 5 s mark, so the
        // delayed start of Quest1Activity falls between the two checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Quest1Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void goOpensTheFirstQuestionAtOnce() {
        AppFixture.withAccount(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonGo).performClick();
        assertEquals(Quest1Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nobodySignedInOpensHome() {
        AppFixture.withAccount(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutCsgAccountItAsksToInstallItFromTheMarket() {
        AppFixture.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With no account set up, the latest dialog is expected to be the install prompt shown
        // over MainActivity.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        AppFixture.assertShownOver(main, dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's handler may post work to the main looper, so the looper is run before the
        // next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.solverex.csgaccount", market.getDataString());
        assertTrue(main.isFinishing());
    }
}
