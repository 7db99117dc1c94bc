/*
 * Shows the running answer string received from the previous screen as a toast, then waits for one
 * of three radio buttons. A click records a level answer in the shared _epilepsy.cvQuestAns map,
 * replaces everything after the string's first 8 characters with the chosen answer text, and
 * passes the result to Quest7Activity. The options menu leads to sign-in, sign-up, sign-out, the
 * message list, the info screen or back.
 */
package com.solverex.epilepsydiary5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

public class Quest6Activity extends AppCompatActivity {

    /**
     * Running answer string carried between screens under the MESSAGE extra; it is overwritten on
     * every answer and also handed to the info screen.
     */
    public String SMS_Message;

    public String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest6);

        Intent ii = getIntent();
        // Null when the starting intent carries no MESSAGE extra.
        SMS_Message = ii.getStringExtra("com.solverex.epilepsycare.MESSAGE");

        Context context = getApplicationContext();
        CharSequence text = SMS_Message;
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
    }

    /**
     * Each click starts a new Quest7Activity without finishing this one, so back returns here to
     * choose again.
     */
    public void onRadioButtonClicked(View view) {
        Intent intent = new Intent(this, Quest7Activity.class);

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radio61:
                message = getString(R.string.sms1);
                _epilepsy.cvQuestAns.put("Q6_se_level","a_slight");
                break;
            case R.id.radio62:
                message = getString(R.string.sms2);
                _epilepsy.cvQuestAns.put("Q6_se_level","b_moderate");
                break;
            case R.id.radio63:
                message = getString(R.string.sms3);
                _epilepsy.cvQuestAns.put("Q6_se_level","c_severe");
                break;
        }

        // Keeps the first 8 characters and drops the rest, so choosing again replaces the earlier
        // answer instead of appending to it: with "ABCDEFGHx" and message "y" the result is
        // "ABCDEFGHy". The string needs at least 8 characters, or substring throws
        // StringIndexOutOfBoundsException.
        SMS_Message = SMS_Message.substring(0,8) + message;

        intent.putExtra("com.solverex.epilepsycare.MESSAGE",SMS_Message);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_option, menu);
        return true;
    }

    private void signin(){
        Intent intent = new Intent(this, SignInActivity.class);
        startActivity(intent);
        finish();
    }

    private void signup(){
        Intent intent = new Intent(this, SignUp2Activity.class);
        startActivity(intent);
        finish();
    }

    private void signout(){
        UserFunctions userFunctions = new UserFunctions();
        userFunctions.logoutUser(getApplicationContext());

        finish();
    }

    /**
     * Each handled item returns true to consume the event. Sign-in, sign-up, sign-out and the
     * message list also finish this screen, while info and home do not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sign_in) {
            signin();
            return true;
        }
        if (item.getItemId() == R.id.sign_up) {
            signup();
            return true;
        }
        if (item.getItemId() == R.id.sign_out) {
            signout();
            return true;
        }
        if (item.getItemId() == R.id.transaction) {

            transaction();
            return true;
        }
        if (item.getItemId() == R.id.info) {
            showInfo();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes the current running string, which reflects the last answer chosen here if there was
     * one. This screen is not finished.
     */
    private void showInfo(){
        Intent intent = new Intent(this, InfoActivity.class);
        intent.putExtra("com.solverex.epilepsycare.MESSAGE", SMS_Message);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // close this activity and return to previous activity (if there is any)
        super.onBackPressed();
    }

    private void transaction(){
        Intent intent = new Intent(this, MsgListActivity.class);
        startActivity(intent);
        finish();
    }

}
