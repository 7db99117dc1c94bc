/*
 * Checks that the lost-password screen loads a page with the lostpassword action and that leaving
 * the page hands control to the message list, then closes.
 */
package com.solverex.epilepsydiary5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LostPasswordPageTest {

    @Test
    public void loadsThePageAndLeavingItOpensTheMessageList() {
        LostPassworsActivity page = Robolectric.buildActivity(LostPassworsActivity.class).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("action=lostpassword"));

        // Any navigation away from the page is taken over (the client returns true) instead of
        // being loaded in the WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.lostpassword.example/done"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MsgListActivity.class.getName(), next.getComponent().getClassName());
        // The bundle asks the message list to go to the sign-in screen once the message is
        // confirmed.
        assertEquals("SignInActivity", next.getBundleExtra("com.solverex.all.MESSAGE_PAGE").getString("msg_run_on_ok"));
        assertTrue(page.isFinishing());
    }
}
