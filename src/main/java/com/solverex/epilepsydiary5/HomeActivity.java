/*
 * Entry screen that offers sign-in, sign-up and app info. For a user whose email is already
 * stored, it opens the first question screen two seconds after each resume. onResume schedules
 * that jump on a main-looper handler, and onPause removes everything queued on that handler.
 * Leaving the screen within the delay therefore cancels the jump. Sign-up, from the button or the
 * menu, finishes this screen; sign-in and info keep it on the back stack.
 */
package com.solverex.epilepsydiary5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class HomeActivity extends Activity {
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored email decides whether anyone is signed in; when it is empty the user stays on
        // this screen.
        if (!_Global.getUserEmail().isEmpty()) {
            // A new handler on each resume; since onPause clears the previous one first, at most
            // one jump is pending.
            handler = new Handler(getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callQuestion() ;
                }
            }, 2000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A screen chosen before the delay ends is not covered by the first question
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    private void callQuestion() {
        Intent q1a = new Intent(getApplicationContext(), Quest1Activity.class);
        startActivity(q1a);
    }

    public void onClickChangePw(View v) {

    }
    public void onClickSignIn(View v) {
        Intent signin = new Intent(this, SignInActivity.class);
        startActivity(signin);
    }

    public void onClickSignUp(View v) {
        signup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the sign-in screen's menu layout.
        getMenuInflater().inflate(R.menu.activity_signin, menu);
        return true;
    }
    /**
     * This hook is called whenever an item in your options menu is selected.
     *
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     * @see #onCreateOptionsMenu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sign_up) {
            signup();
            return true;
        }
        if (item.getItemId() == R.id.sign_out) {
            return true;
        }

        if (item.getItemId() == R.id.transaction) {
            return true;
        }

        if (item.getItemId() == R.id.info) {
            showInfo();
            return true;
        }

        if (item.getItemId() == R.id.lostpassword) {
            return true;
        }

        // The home item behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showInfo() {
        Intent info = new Intent(this, InfoActivity.class);
        startActivity(info);
    }

    private void signup() {
        // Finishing here means back from the sign-up screen does not return to this one.
        Intent signup = new Intent(this, SignUp2Activity.class);
        startActivity(signup);
        finish();
    }

    private void signout() {
        UserFunctions userFunctions = new UserFunctions();
        userFunctions.logoutUser(getApplicationContext());
       finish();
    }



}
