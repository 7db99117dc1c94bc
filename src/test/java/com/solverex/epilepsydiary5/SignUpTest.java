/*
 * Drives the sign-up form: the order of its validation messages, a full sign-up that the account
 * provider then accepts for sign-in with the doctor name stored, and a binding that never
 * connects. fullForm fills every field with valid values; clickSignUp presses the button and
 * returns the message shown at once.
 */
package com.solverex.epilepsydiary5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.solverex.csgaccount.CsgAccountProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private static void type(SignUp2Activity signUp, int id, String text) {
        ((EditText) signUp.findViewById(id)).setText(text);
    }

    /** Clicks Sign up and returns the message shown. */
    private static String clickSignUp(SignUp2Activity signUp) {
        signUp.findViewById(R.id.buttonSignUp).performClick();
        return ((TextView) signUp.findViewById(R.id.textErrorMsg)).getText().toString();
    }

    private static SignUp2Activity fullForm() {
        SignUp2Activity signUp = Robolectric.buildActivity(SignUp2Activity.class).setup().get();
        type(signUp, R.id.editTitle, "Ms");
        type(signUp, R.id.editName, "Ann");
        type(signUp, R.id.editSirName, "Lee");
        type(signUp, R.id.editEmail, AppFixture.EMAIL);
        type(signUp, R.id.editMobilePhone, "0812345678");
        type(signUp, R.id.editDoctor, "Dr. Chai");
        type(signUp, R.id.SignUpPassword, AppFixture.PASSWORD);
        type(signUp, R.id.SignUpConfirmPassword, AppFixture.PASSWORD);
        return signUp;
    }

    @Test
    public void eachMissingFieldGivesItsMessage() {
        AppFixture.installCsgAccount();
        SignUp2Activity signUp = Robolectric.buildActivity(SignUp2Activity.class).setup().get();
        // Fields are checked in a fixed order: email, password, password match, name, phone,
        // doctor. Each step fills only enough for the next check to fail.
        assertEquals("Please enter Email.", clickSignUp(signUp));
        type(signUp, R.id.editEmail, "no-at-sign");
        // An email without an at sign gets the same message as an empty one.
        assertEquals("Please enter Email.", clickSignUp(signUp));
        type(signUp, R.id.editEmail, AppFixture.EMAIL);
        assertEquals("Please enter password.", clickSignUp(signUp));
        type(signUp, R.id.SignUpPassword, "a");
        type(signUp, R.id.SignUpConfirmPassword, "b");
        // Different passwords are caught before the name is checked.
        assertEquals("Confirmed-password not matched.", clickSignUp(signUp));
        type(signUp, R.id.SignUpConfirmPassword, "a");
        assertEquals("Please enter your name.", clickSignUp(signUp));
        type(signUp, R.id.editTitle, "Ms");
        type(signUp, R.id.editName, "Ann");
        type(signUp, R.id.editSirName, "Lee");
        assertEquals("Please enter your phone number.", clickSignUp(signUp));
        type(signUp, R.id.editMobilePhone, "0812345678");
        assertEquals("Please enter your doctor name.", clickSignUp(signUp));
        // The last message also appears in the second message view.
        assertEquals("Please enter your doctor name.", ((TextView) signUp.findViewById(R.id.textErrorMsg2)).getText().toString());
    }

    @Test
    public void fullFormSignsUpAndThatAccountCanSignIn() {
        CsgAccountProvider csgAccount = AppFixture.installCsgAccount();
        SignUp2Activity signUp = fullForm();
        clickSignUp(signUp);
        // After 1.5 seconds a dialog is shown in the sign-up screen's own window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AppFixture.assertShownOver(signUp, ShadowAlertDialog.getLatestAlertDialog());

        Bundle signIn = new Bundle();
        signIn.putString("s_cuacc", AppFixture.EMAIL);
        signIn.putString("pw", AppFixture.PASSWORD);
        // Signs in directly through the provider to show that the new account and its password
        // were stored.
        csgAccount.call("SIGN_IN", "", signIn);
        // Checks the sign-in result code the provider returns for this account.
        assertEquals(102, csgAccount.call("SIGN_IN_RESULT", "", signIn).getInt("iResult"));
        Bundle profile = csgAccount.call("GET_CUACC", "", new Bundle());
        // The profile keeps the doctor name typed into the form.
        assertEquals("Dr. Chai", profile.getString("doctor_name"));
    }

    @Test
    public void aBindingNotYetConnectedIsWaitedFor() {
        AppFixture.installCsgAccount();
        // Binding to CallBackService never connects, so the form stays on its waiting message.
        shadowOf(AppFixture.app()).declareComponentUnbindable(new ComponentName(AppFixture.app(), CallBackService.class));
        SignUp2Activity signUp = fullForm();
        assertEquals("Signing up...", clickSignUp(signUp));
        // The message is unchanged after 2.5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("Signing up...", ((TextView) signUp.findViewById(R.id.textErrorMsg)).getText().toString());
    }
}
