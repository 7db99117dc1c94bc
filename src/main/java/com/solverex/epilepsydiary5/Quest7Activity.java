/*
 * Collects six yes/no answers from check boxes c2 to c7. Each toggle sets a 0/1 flag in digit and
 * writes "y" or "n" into the shared _epilepsy.cvQuestAns map under that box's key. On Next,
 * checkBoxClicked turns the six flags into one text of yes/no resource strings. That text replaces
 * everything after the first 9 characters of the incoming string, which is then passed to
 * QuestMood1Activity. The flags are kept across recreation through the saved state bundle.
 */
package com.solverex.epilepsydiary5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

public class Quest7Activity extends AppCompatActivity {

    public String SMS_Message;

    public String message;
    /**
     * One flag per check box in the order c2, c3, c4, c5, c6, c7: 1 means checked and 0 means
     * unchecked. Index 0 is c2.
     */
    int digit[] = { 0,0,0,0,0,0 };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest7);
        // The check boxes come back checked when the screen is recreated, so their digits do too
        if (savedInstanceState != null) digit = savedInstanceState.getIntArray("digit");

        Intent ii = getIntent();
        SMS_Message = ii.getStringExtra("com.solverex.epilepsycare.MESSAGE");

        Context context = getApplicationContext();
        CharSequence text = SMS_Message;
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "digit" key that onCreate reads back.
        outState.putIntArray("digit", digit);
    }

    /**
     * Only the imageNext view reacts. checkBoxClicked must run before the string is built, because
     * message is only filled in there.
     */
    public void onClickNext(View view) {
        if (view.getId() == R.id.imageNext) {

            Intent intent = new Intent(this, QuestMood1Activity.class);

            checkBoxClicked();

            // keep the first 9 characters of SMS_Message and append the checkbox answers
            int lastChar = 9;
            // Each press starts again from the same 9-character prefix, because the prefix of the
            // already-extended string is unchanged, so pressing Next twice replaces the tail
            // rather than doubling it. Fewer than 9 characters makes substring throw.
            SMS_Message = SMS_Message.substring(0, lastChar) + message;

            intent.putExtra("com.solverex.epilepsycare.MESSAGE", SMS_Message);
            startActivity(intent);
        }
    }

    /**
     * Reads the box's new checked state. The first switch updates its flag for the Next step, and
     * the second writes the matching answer into the shared map. A view id outside c2 to c7
     * changes neither.
     */
    public void onCheckboxClicked(View view) {

        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        switch(view.getId()) {
            case R.id.c2:
                if (checked) {
                    digit[0] = 1;
                }else{
                    digit[0] = 0;
                }

                break;
            case R.id.c3:
                if (checked) {
                    digit[1] = 1;
                }else{
                    digit[1] = 0;
                }

                break;
            case R.id.c4:
                if (checked) {
                    digit[2] = 1;
                }else{
                    digit[2] = 0;
                }

                break;
            case R.id.c5:
                if (checked) {
                    digit[3] = 1;
                }else{
                    digit[3] = 0;
                }

                break;
            case R.id.c6:
                if (checked) {
                    digit[4] = 1;
                }else{
                    digit[4] = 0;
                }

                break;
            case R.id.c7:
                if (checked) {
                    digit[5] = 1;
                }else{
                    digit[5] = 0;
                }

                break;
        }

        // Writes "y" when the box is now checked and "n" when it is unchecked, so the map always
        // holds the latest state of each box touched so far.
        switch(view.getId()) {
            case R.id.c2:
                if (checked) {
                    _epilepsy.cvQuestAns.put("Q7_1_drowsiness","y");
                }else{
                    _epilepsy.cvQuestAns.put("Q7_1_drowsiness","n");
                }
                break;
            case R.id.c3:
                if (checked) {
                    _epilepsy.cvQuestAns.put("Q7_2_ataxia","y");
                }else{
                    _epilepsy.cvQuestAns.put("Q7_2_ataxia","n");
                }
                break;
            case R.id.c4:
                if (checked) {
                    _epilepsy.cvQuestAns.put("Q7_3_rash","y");
                }else{
                    _epilepsy.cvQuestAns.put("Q7_3_rash","n");
                }
                break;
            case R.id.c5:
                if (checked) {
                    _epilepsy.cvQuestAns.put("Q7_4_mood_swing","y");
                }else{
                    _epilepsy.cvQuestAns.put("Q7_4_mood_swing","n");
                }
                break;
            case R.id.c6:
                if (checked) {
                    _epilepsy.cvQuestAns.put("Q7_5_vomit","y");
                }else{
                    _epilepsy.cvQuestAns.put("Q7_5_vomit","n");
                }
                break;
            case R.id.c7:
                if (checked) {
                    _epilepsy.cvQuestAns.put("Q7_5_other_se","y");
                }else{
                    _epilepsy.cvQuestAns.put("Q7_5_other_se","n");
                }
                break;
        }

    }
    /**
     * Builds message from scratch, because the first flag assigns it rather than appending. For
     * example, flags {1,0,0,1,0,0} give smsyes+smsno+smsno+smsyes+smsno+smsno, always six pieces
     * in flag order.
     */
    public void checkBoxClicked(){
        if (digit[0] == 1){
            message = getString(R.string.smsyes);
        }else{
            message = getString(R.string.smsno);
        }
        for (int i = 1; i < 6; i++) {
            if (digit[i] == 1){
                message = message + getString(R.string.smsyes);
            }else{
                message = message + getString(R.string.smsno);
            }
        }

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
