/*
 * First question screen. onCreate shows any message passed in under EXTRA_MESSAGE as a toast and
 * keeps it in SMS_Message. onRadioButtonClicked writes the answer into the static
 * _epilepsy.cvQuestAns and starts the next screen: Quest2Activity for the first seven options and
 * Quest5Activity for the last. The options menu routes to sign-in, sign-up, sign-out, the message
 * list and the info screen.
 */
package com.solverex.epilepsydiary5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

/**
 * Question 1 screen. Each answer empties _epilepsy.cvQuestAns, stores a letter from "a" to "h"
 * under "Q1_seizures" in it and passes the matching SMS text on to the next screen.
 */
public class Quest1Activity extends AppCompatActivity {
    /**
     * Has the same string value as MainActivity.EXTRA_MESSAGE. The same key reads the incoming
     * message and labels the one passed on.
     */
    public final static String EXTRA_MESSAGE =
            "com.solverex.epilepsycare.MESSAGE";
    /**
     * Holds the incoming message until an answer replaces it. showInfo forwards whatever it holds
     * at that moment.
     */
    public String SMS_Message;
    public boolean check = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest1);

        Intent intent = getIntent();
        SMS_Message = intent.getStringExtra(EXTRA_MESSAGE);
        // Shows a toast only for a non-null, non-empty message. A launch without the extra, such
        // as from MainActivity, shows nothing.
        if ((SMS_Message != null) && (!SMS_Message.isEmpty())) {
            Context context = getApplicationContext();
            Toast.makeText(context, SMS_Message, Toast.LENGTH_SHORT).show();
        }
    }

    // Record the answer to question 1 and move on to the next question
    public void onRadioButtonClicked(View view) {
        _epilepsy.cvQuestAns.clear(); // an entry begins here: drop the answers of the last one
        // This activity is not finished when moving on, so it stays on the back stack below the
        // next screen.
        Intent intent = new Intent(this, Quest2Activity.class);
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        if(view.getId()==R.id.radio11){
            // Options 1 to 7 move on whether or not the button reports checked. For example,
            // radio13 stores "c" and sends the sms3 text to Quest2Activity.
            SMS_Message = getString(R.string.sms1);
            _epilepsy.cvQuestAns.put("Q1_seizures","a") ;
            intent.putExtra(EXTRA_MESSAGE, SMS_Message);
            startActivity(intent);
        }else if(view.getId()==R.id.radio12){
            SMS_Message = getString(R.string.sms2);
            _epilepsy.cvQuestAns.put("Q1_seizures", "b");
            intent.putExtra(EXTRA_MESSAGE, SMS_Message);
            startActivity(intent);

        }else if(view.getId()==R.id.radio13){
             SMS_Message = getString(R.string.sms3);
            _epilepsy.cvQuestAns.put("Q1_seizures", "c");
            intent.putExtra(EXTRA_MESSAGE, SMS_Message);
            startActivity(intent);

        }else if(view.getId()==R.id.radio14){
            SMS_Message = getString(R.string.sms4);
            _epilepsy.cvQuestAns.put("Q1_seizures", "d");
            intent.putExtra(EXTRA_MESSAGE, SMS_Message);
            startActivity(intent);
        }else if(view.getId()==R.id.radio15){
            SMS_Message = getString(R.string.sms5);
            _epilepsy.cvQuestAns.put("Q1_seizures", "e");
            intent.putExtra(EXTRA_MESSAGE, SMS_Message);
            startActivity(intent);
        }else if(view.getId()==R.id.radio16){
            SMS_Message = getString(R.string.sms6);
            _epilepsy.cvQuestAns.put("Q1_seizures", "f");
            intent.putExtra(EXTRA_MESSAGE, SMS_Message);
            startActivity(intent);
         }else if(view.getId()==R.id.radio17){
            SMS_Message = getString(R.string.sms7);
            _epilepsy.cvQuestAns.put("Q1_seizures", "g");
            intent.putExtra(EXTRA_MESSAGE, SMS_Message);
            startActivity(intent);
        }else if (view.getId()==R.id.radio18) {
              // Only the eighth option tests checked. It skips ahead to Quest5Activity with five
              // asterisks appended to the sms8 text; if unchecked, the answers are still cleared
              // but nothing starts.
              if (checked) {
                 SMS_Message = getString(R.string.sms8)+"*****";
                 _epilepsy.cvQuestAns.put("Q1_seizures", "h");
                 Intent intent_new = new Intent(this, Quest5Activity.class);
                 intent_new.putExtra(EXTRA_MESSAGE, SMS_Message);
                 startActivity(intent_new);
              }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_option, menu);
        return true;
    }

    private void showInfo() {
        Intent intent = new Intent(this, InfoActivity.class);
        // Passes SMS_Message as is, which is null if this screen opened without a message and no
        // answer has been chosen yet.
        String message = SMS_Message;
        intent.putExtra(EXTRA_MESSAGE, message);
        startActivity(intent);
    }

    /**
     * signin and signup finish this screen after starting theirs, so back from those screens does
     * not return here.
     */
    private void signin() {
        Intent intent = new Intent(this, SignInActivity.class);
        startActivity(intent);
        finish();
    }

    private void signup() {
        Intent intent = new Intent(this, SignUp2Activity.class);
        startActivity(intent);
        finish();
    }

    private void signout() {
        new UserFunctions().logoutUser(getApplicationContext());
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
        } else if(item.getItemId()==android.R.id.home){
            // The up button goes through onBackPressed below, which finishes this screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void transaction(){
        // Opens the message list without finishing, so this question stays underneath it on the
        // back stack.
        Intent intent = new Intent(this, MsgListActivity.class);
        startActivity(intent);
}

    @Override
    public void onBackPressed() {
        finish();//just exit app
    }
}
