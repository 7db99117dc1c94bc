/*
 * Runs each options-menu item on a fresh copy of each screen and checks which screen, if any, it
 * starts and whether the screen closes. The check helper builds the screen with a message extra,
 * clicks the item through the shadow, and labels each assertion with the screen and item, so a
 * failure names the case.
 */
package com.solverex.epilepsydiary5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    /** Picks a menu item on a fresh screen; expects the screen it opens (or none) and whether it closes. */
    private static void check(Class<? extends Activity> screen, int item, Class<?> opens, boolean closes) {
        // Every screen gets the same long message extra, so the pages that read one open normally.
        Intent start = new Intent().putExtra("com.solverex.epilepsycare.MESSAGE", "1234567890123456");
        Activity activity = Robolectric.buildActivity(screen, start).setup().get();
        shadowOf(activity).clickMenuItem(item);
        Intent next = shadowOf(activity).getNextStartedActivity();
        String where = screen.getSimpleName() + " item " + item;
        // Null means the item must start no screen at all.
        if (opens == null) assertNull(where, next);
        else assertEquals(where, opens.getName(), next.getComponent().getClassName());
        assertEquals(where, closes, activity.isFinishing());
    }

    @Test
    public void eachItemDoesWhatItsScreenSays() {
        AppFixture.reset();
        check(HomeActivity.class, R.id.sign_up, SignUp2Activity.class, true);
        check(HomeActivity.class, R.id.info, InfoActivity.class, false);
        // On Home, the transaction item starts nothing.
        check(HomeActivity.class, R.id.transaction, null, false);

        check(SignInActivity.class, R.id.sign_up, SignUp2Activity.class, true);
        // Sign out starts no screen but closes the current one.
        check(SignInActivity.class, R.id.sign_out, null, true);
        check(SignInActivity.class, R.id.transaction, MsgListActivity.class, true);
        check(SignInActivity.class, R.id.info, InfoActivity.class, false);
        check(SignInActivity.class, R.id.lostpassword, LostPassworsActivity.class, true);

        check(LostPassworsActivity.class, R.id.sign_in, SignInActivity.class, true);
        check(LostPassworsActivity.class, R.id.transaction, MsgListActivity.class, true);
        check(LostPassworsActivity.class, R.id.info, InfoActivity.class, false);

        check(Quest1Activity.class, R.id.sign_in, SignInActivity.class, true);
        check(Quest1Activity.class, R.id.sign_up, SignUp2Activity.class, true);
        check(Quest1Activity.class, R.id.sign_out, null, true);
        // From Quest1 the message list opens without closing Quest1, while every later page in the
        // loop below closes.
        check(Quest1Activity.class, R.id.transaction, MsgListActivity.class, false);
        check(Quest1Activity.class, R.id.info, InfoActivity.class, false);
        // The Up button closes the screen without starting another.
        check(Quest1Activity.class, android.R.id.home, null, true);
        // Quest2 to Submit share the same two expectations.
        for (Class<? extends Activity> page : java.util.Arrays.asList(Quest2Activity.class, Quest3Activity.class,
                Quest4Activity.class, Quest5Activity.class, Quest6Activity.class, Quest7Activity.class,
                QuestMood1Activity.class, SubmitActivity.class)) {
            check(page, R.id.transaction, MsgListActivity.class, true);
            check(page, R.id.info, InfoActivity.class, false);
        }

        check(MsgListActivity.class, R.id.action_about, null, false);
        check(MsgListActivity.class, android.R.id.home, null, true);
    }
}
