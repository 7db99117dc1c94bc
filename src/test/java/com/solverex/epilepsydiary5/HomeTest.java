/*
 * Checks that the home screen's sign-in and sign-up buttons and its info menu item each start the
 * expected screen. The app state is reset first, so no profile is left over from an earlier test.
 */
package com.solverex.epilepsydiary5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void buttonsAndInfoMenuOpenTheirScreens() {
        AppFixture.reset();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.buttonSignIn).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Menu clicks are made through the shadow, so no options menu has to be shown first.
        shadowOf(home).clickMenuItem(R.id.info);
        assertEquals(InfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.buttonSignUp).performClick();
        assertEquals(SignUp2Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
