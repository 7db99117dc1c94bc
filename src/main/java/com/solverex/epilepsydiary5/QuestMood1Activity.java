/*
 * Runs a six-question mood form in which every question has four radio buttons. A click maps the
 * button id to a question key k1 to k6 and an answer "1" to "4". It stores the answer in the local
 * contentValue and in the shared _epilepsy.cvQuestAns under "Q8_mood_" plus the key. Next
 * serialises contentValue to JSON through CsgProviderUtils and sends it, together with the running
 * SMS string passed through unchanged, to SubmitActivity. activateNextButton runs once in onCreate
 * and again after every answer.
 */
package com.solverex.epilepsydiary5;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

public class QuestMood1Activity extends AppCompatActivity {
    public String SMS_Message;

    /**
     * Extra key under which the JSON text of the mood answers reaches SubmitActivity.
     */
    public static final String EXTRA_MOOD_MESSAGE = "com.solverex.epilepsycare.MOOD_MESSAGE";
    public String message;

    /**
     * Holds only the answers given since this activity object was created. It starts empty for
     * each new instance.
     */
    ContentValues contentValue = new ContentValues();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest_mood1);

        Intent ii = getIntent();
        SMS_Message = ii.getStringExtra("com.solverex.epilepsycare.MESSAGE");

        Context context = getApplicationContext();
        CharSequence text = SMS_Message;
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(context, text, duration);
        toast.show();

        // Must come after setContentView, because it looks up imageNext in the inflated layout.
        activateNextButton();

    }

    /**
     * Goes back exactly as the system back key does.
     */
    public void onClickBack(View view) {
        // close this activity and return to previous activity (if there is any)
        onBackPressed();
    }

    /**
     * The JSON is built from contentValue at the moment of the press, so it includes only the
     * questions answered so far.
     */
    public void onClickNext(View view) {
        if (view.getId() == R.id.imageNext) {
            Intent intent = new Intent(this, SubmitActivity.class);
            String message_mood = new CsgProviderUtils().toJSON(contentValue).toString();
            intent.putExtra(EXTRA_MOOD_MESSAGE, message_mood);
            intent.putExtra("com.solverex.epilepsycare.MESSAGE", SMS_Message);
            startActivity(intent);
        }
    }

    /**
     * Each call sets imageNext to the next drawable with the LightDarkBlue background and enables
     * it.
     */
    private void activateNextButton(){
        String kString = "";
        for (int i = 1; i < 7; i++) {
            kString = "k" + String.valueOf(i).trim();
            if (contentValue.getAsString(kString) == null) {
                break;
            }
        }

        ImageView ImageNext = (ImageView) findViewById(R.id.imageNext);
        ImageNext.setImageResource(R.drawable.next);
        ImageNext.setBackgroundColor(ContextCompat.getColor(this, R.color.LightDarkBlue));
        ImageNext.setEnabled(true);

    }

    /**
     * Two independent switches decode the id. For example, radio32 gives key "k3" and answer "2".
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        int radioId = view.getId();

        // Check which question the radio button belongs to
        String kString = "";
        // The first digit of the radio id name selects the question: radio11 to radio14 give k1,
        // up to radio61 to radio64 giving k6.
        switch(radioId) {
            case R.id.radio11:
            case R.id.radio12:
            case R.id.radio13:
            case R.id.radio14:
                kString = "k1";
                break;

            case R.id.radio21:
            case R.id.radio22:
            case R.id.radio23:
            case R.id.radio24:
                kString = "k2";
                break;

            case R.id.radio31:
            case R.id.radio32:
            case R.id.radio33:
            case R.id.radio34:
                kString = "k3";
                break;

            case R.id.radio41:
            case R.id.radio42:
            case R.id.radio43:
            case R.id.radio44:
                kString = "k4";
                break;

            case R.id.radio51:
            case R.id.radio52:
            case R.id.radio53:
            case R.id.radio54:
                kString = "k5";
                break;

            case R.id.radio61:
            case R.id.radio62:
            case R.id.radio63:
            case R.id.radio64:
                kString = "k6";
                break;
        }

        // Check which answer was chosen
        String answer = "";
        // The second digit of the radio id name selects the answer, from 1 to 4, whatever the
        // question.
        switch(radioId) {
            case R.id.radio11:
            case R.id.radio21:
            case R.id.radio31:
            case R.id.radio41:
            case R.id.radio51:
            case R.id.radio61:
                answer = "1";
                break;

            case R.id.radio12:
            case R.id.radio22:
            case R.id.radio32:
            case R.id.radio42:
            case R.id.radio52:
            case R.id.radio62:
                answer = "2";
                break;

            case R.id.radio13:
            case R.id.radio23:
            case R.id.radio33:
            case R.id.radio43:
            case R.id.radio53:
            case R.id.radio63:
                answer = "3";
                break;

            case R.id.radio14:
            case R.id.radio24:
            case R.id.radio34:
            case R.id.radio44:
            case R.id.radio54:
            case R.id.radio64:
                answer = "4";
                break;
        }

        // A later click on the same question uses the same key, so it overwrites the earlier
        // answer. If k2 holds "1" and radio24 is clicked, k2 becomes "4".
        contentValue.put(kString, answer);

        // Keys in the shared map look like "Q8_mood_k3", so they match the local keys with a fixed
        // prefix.
        _epilepsy.cvQuestAns.put("Q8_mood_" + kString,answer);

        activateNextButton();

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
     * Same routing as the other question screens: handled items return true, and sign-in, sign-up,
     * sign-out and the message list also finish this screen.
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
