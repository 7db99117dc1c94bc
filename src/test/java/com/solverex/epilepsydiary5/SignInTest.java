/*
 * Drives the sign-in screen against the account provider set up by AppFixture: a correct sign-in,
 * a wrong or blank password, a binding that never connects, the show-password box, and
 * lost-password requests. The open helper builds the screen and fills both fields, and runFor
 * advances the main looper clock, so the delayed steps of each flow run in order.
 */
package com.solverex.epilepsydiary5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private SignInActivity open(String email, String password) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.editEmail)).setText(email);
        ((EditText) signIn.findViewById(R.id.SignInPassword)).setText(password);
        return signIn;
    }

    /**
     * Moves the looper clock forward, which runs tasks posted with delays up to that time.
     */
    private static void runFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String message(SignInActivity signIn) {
        return ((TextView) signIn.findViewById(R.id.textErrorMsg)).getText().toString();
    }

    @Test
    public void rightPasswordSignsInFetchesTheProfileAndOpensTheFirstQuestion() {
        AppFixture.withAccount(false);
        SignInActivity signIn = open(AppFixture.EMAIL, AppFixture.PASSWORD);
        signIn.findViewById(R.id.buttonSignIn).performClick();
        // 1.5 seconds is enough for the success message and the stored email, but the next screen
        // opens only later.
        runFor(1500);

        assertEquals("Sign in success.", message(signIn));
        assertEquals(AppFixture.EMAIL, _Global.getUserEmail());
        // A successful sign-in also leaves a non-empty key in CsgProviderUtils.
        assertTrue(!CsgProviderUtils.getSecureKey().isEmpty());
        // Another three seconds passes before Quest1 is started.
        runFor(3000);
        assertEquals(Quest1Activity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordOrEmptyFieldsShowAMessageAndStay() {
        AppFixture.withAccount(false);
        SignInActivity signIn = open(AppFixture.EMAIL, "wrong");
        signIn.findViewById(R.id.buttonSignIn).performClick();
        // A wrong password leaves the progress bar hidden, no email stored, and no screen started.
        runFor(5000);
        assertEquals("Wrong e-mail or password.", message(signIn));
        assertEquals(View.GONE, signIn.findViewById(R.id.progressWebConnect).getVisibility());
        assertEquals("", _Global.getUserEmail());
        assertNull(shadowOf(signIn).getNextStartedActivity());

        ((EditText) signIn.findViewById(R.id.SignInPassword)).setText(" ");
        signIn.findViewById(R.id.buttonSignIn).performClick();
        assertEquals("Email and password don't matched.", message(signIn));
    }

    @Test
    public void aBindingNotYetConnectedIsWaitedFor() {
        AppFixture.withAccount(false);
        // Binding to CallBackService never connects, so the sign-in can only wait.
        shadowOf(AppFixture.app()).declareComponentUnbindable(new ComponentName(AppFixture.app(), CallBackService.class));
        SignInActivity signIn = open(AppFixture.EMAIL, AppFixture.PASSWORD);
        signIn.findViewById(R.id.buttonSignIn).performClick();
        runFor(2500);
        // After 2.5 seconds the screen is still waiting, with its progress bar shown.
        assertEquals("Signing in...", message(signIn));
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.progressWebConnect).getVisibility());
    }

    @Test
    public void showPasswordBoxSwitchesTheInputType() {
        // Only the provider is installed; no account is needed to toggle the box.
        AppFixture.installCsgAccount();
        SignInActivity signIn = open(AppFixture.EMAIL, AppFixture.PASSWORD);
        EditText password = signIn.findViewById(R.id.SignInPassword);
        signIn.findViewById(R.id.checkboxShowPw).performClick();
        // Each click flips the input type between visible and hidden password.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        signIn.findViewById(R.id.checkboxShowPw).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void lostPasswordRequestAnswersKnownAndUnknownEmails() {
        AppFixture.withAccount(false);
        // An unknown email gets a message that names it, and the progress bar is hidden again.
        SignInActivity signIn = open("nobody@example.com", "");
        signIn.findViewById(R.id.textLostPw).performClick();
        runFor(1500);
        assertEquals("No account for nobody@example.com", message(signIn));
        assertEquals(View.GONE, signIn.findViewById(R.id.progressWebConnect).getVisibility());

        ((EditText) signIn.findViewById(R.id.editEmail)).setText(AppFixture.EMAIL);
        signIn.findViewById(R.id.textLostPw).performClick();
        runFor(1500);
        // For a known email a dialog is shown in the sign-in screen's own window, and the message
        // names the address.
        AppFixture.assertShownOver(signIn, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("A new password was sent to " + AppFixture.EMAIL, message(signIn));
    }
}
