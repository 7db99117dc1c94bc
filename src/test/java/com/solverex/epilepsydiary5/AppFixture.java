package com.solverex.epilepsydiary5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.WindowManager;

import com.solverex.csgaccount.CsgAccountHost;
import com.solverex.csgaccount.CsgAccountProvider;

import org.robolectric.RuntimeEnvironment;

/** Test helper: clears the app's static state and installs the CSG Account stand-in. */
class AppFixture {
    static final String EMAIL = "patient@example.com";
    static final String PASSWORD = "secret1";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app keeps its profile and flags in statics, which outlive a test. */
    static void reset() {
        _Global.SaveUserProfile(app(), new Bundle());
        _Global.setPackageName(""); // as in a process started by boot or an alarm; MainActivity sets it
        CsgProviderUtils.setSecureKey("");
        _epilepsy.cvQuestAns.clear();
        _Global.boolMyServiceStarted = false;
        _Global.boolOpenMainApp = false;
        _Global.boolMyServiceEnable = true;
        _Global.boolSendCompleted = true;
        _Global.boolHasDownload = true;
        _Global.boolHasNewDataUpdate = true;
        _Global.boolHasNewDataToBePost = true;
        _Global.longLastPost = 0;
        _Global.boolMyService_in_Q = false;
        _Global.boolMyBackground_in_Q = false;
        _Global.mNotifyReceiver = null;
        _Global.receiverScrOnOff = null;
        MyBackground.boolIsInstantiated = false;
    }

    static CsgAccountProvider installCsgAccount() {
        reset();
        return CsgAccountHost.install(app());
    }

    /** A device shows a dialog only in the window of the screen that built it. */
    static void assertShownOver(Activity screen, Dialog dialog) {
        assertTrue(dialog.isShowing());
        assertSame(screen, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, dialog.getWindow().getAttributes().type);
    }

    /** Makes an account in the stand-in, as its own app would, and optionally signs it in. */
    static CsgAccountProvider withAccount(boolean signIn) {
        CsgAccountProvider provider = installCsgAccount();
        Bundle account = new Bundle();
        account.putString("s_cuacc", EMAIL);
        account.putString("s_orgcode", "epilepsy");
        account.putString("pw", PASSWORD);
        provider.call("SIGN_UP", "", account);
        if (signIn) provider.call("SIGN_IN", "", account);
        return provider;
    }
}
