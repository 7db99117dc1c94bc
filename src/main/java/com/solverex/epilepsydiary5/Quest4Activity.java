/*
 * Runs the fourth questionnaire step: it records which of five trigger factors applied and goes
 * straight to Quest5Activity, with no dialog. One handler stores the chosen factor in
 * _epilepsy.cvQuestAns and sets message, then rewrites the code and starts the next step in the
 * same call. The rewrite keeps the first five characters of the received code and appends this
 * screen's single answer.
 */
package com.solverex.epilepsydiary5;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

public class Quest4Activity extends AppCompatActivity {

    /**
     * message holds this screen's one answer. SMS_Message holds the received code, which is
     * rewritten just before the next step starts.
     */
    public String message,SMS_Message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest4);


        //Get input from Intent
        Intent intent = getIntent();
        SMS_Message = intent.getStringExtra("com.solverex.epilepsycare.MESSAGE");
        Toast.makeText(getApplicationContext(), SMS_Message, Toast.LENGTH_SHORT).show();

    }

    /**
     * A single tap both records the answer and leaves the screen. A view id outside the five
     * buttons still starts Quest5Activity, appending whatever message held before.
     */
    public void onRadioButtonClicked(View view) {
        Intent intent = new Intent(this, Quest5Activity.class);

        if (view.getId() == R.id.radio41) {
            message = getString(R.string.sms1);
            _epilepsy.cvQuestAns.put("Q4_factor","a_lack_of_medicine");
        } else if (view.getId() == R.id.radio42) {
            message = getString(R.string.sms2);
            _epilepsy.cvQuestAns.put("Q4_factor","b_lack_of_sleeping");
        } else if (view.getId() == R.id.radio43) {
            message = getString(R.string.sms3);
            _epilepsy.cvQuestAns.put("Q4_factor","c_stress");
        } else if (view.getId() == R.id.radio44) {
            message = getString(R.string.sms4);
            _epilepsy.cvQuestAns.put("Q4_factor","d_vdo_game");
        } else if (view.getId() == R.id.radio45) {
            message = getString(R.string.sms5);
            _epilepsy.cvQuestAns.put("Q4_factor","e_others");
        }

        // Only the first five characters are kept; for example, "Xabcd" with message "e" becomes
        // "Xabcde".
        SMS_Message = SMS_Message.substring(0,5) + message;
        intent.putExtra("com.solverex.epilepsycare.MESSAGE", SMS_Message);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_option, menu);
        return true;
    }

    private void signin() {
        Intent i = new Intent(this, SignInActivity.class);
        startActivity(i);
        finish();
    }

    private void signup() {
        Intent i = new Intent(this, SignUp2Activity.class);
        startActivity(i);
        finish();
    }

    private void signout() {
        UserFunctions logout = new UserFunctions();
        logout.logoutUser(getApplicationContext());
        finish();
    }

    /**
     * Opens InfoActivity with the current code and keeps this screen on the back stack, whereas
     * the other menu actions finish it.
     */
    private void showInfo() {
        Intent intent = new Intent(this, InfoActivity.class);
        intent.putExtra("com.solverex.epilepsycare.MESSAGE", SMS_Message);
        startActivity(intent);
    }

    private void transaction() {
        Intent i = new Intent(this, MsgListActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.sign_in) {
            signin();
            return true;
        } else if (item.getItemId() == R.id.sign_up) {
            signup();
            return true;
        } else if (item.getItemId() == R.id.sign_out) {
            signout();
            return true;
        } else if (item.getItemId() == R.id.transaction) {
            transaction();
            return true;
        } else if (item.getItemId() == R.id.info) {
            showInfo();
            return true;
        }
        //To back to previous page by click top-left icon from anywhere
        else if (item.getItemId() == android.R.id.home) {
            // The action-bar home icon acts like the Back button.
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
