/*
 * Handles the last step of a diary entry: it records a mood choice, builds a short SMS-style
 * summary and, on submit, queues that summary in the message log, saves the answers locally and
 * opens CompleteActivity. onCreate builds SMS_Message from a resource prefix plus a message extra.
 * onRadioButtonClicked stores the chosen mood as a text fragment in message and as Q9_mood in the
 * shared _epilepsy.cvQuestAns. onClickSubmit joins the first 31 characters of SMS_Message with
 * that fragment, inserts a MsgLog row marked waiting, and stores the old- and new-format messages
 * through dbQuestMessage. The options menu leads to sign-in, sign-up, sign-out, the message list
 * and an info screen.
 */
package com.solverex.epilepsydiary5;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class SubmitActivity extends AppCompatActivity {
    public Button btnSendSMS;
    int dt;
    public int checkDialog = 0;
    public String SMS_Message;
    public String messageq5 = "",messageq7 = "";
    /**
     * The mood fragment appended to the SMS; it stays "*" until a radio button replaces it.
     */
    public String message = "*";
    TelephonyManager tel;
    public String digit;
    Date datetime = new Date();
    private Dao<MsgLog> mMsgLogDao;
    final String WAITING = "waiting";
    /**
     * One MsgLog instance is reused, and each submit overwrites its fields before inserting it.
     */
    MsgLog msgLog = new MsgLog();
    String strJsonMood1;
    UserFunctions userFunctions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit);

        // Message-log rows are written through EpilepsyProvider.TIME_CONTENT_URI.
        mMsgLogDao = new Dao<MsgLog>(MsgLog.class, SubmitActivity.this, EpilepsyProvider.TIME_CONTENT_URI);


        Intent intent = getIntent();

        SMS_Message = getString(R.string.smsFirst);

        // Both fields read the same extra key, so they always hold the same value and the branch
        // below only matters when that extra is absent.
        messageq5 = intent.getStringExtra("com.solverex.epilepsycare.MESSAGE");
        messageq7 = intent.getStringExtra("com.solverex.epilepsycare.MESSAGE");
        if(messageq7 != null)
        {
            SMS_Message += messageq7;
        }
        else
        {
            SMS_Message +=messageq5;
        }
        // Kept as-is and saved later under s_epilepsy_old_pattern_message2.
        strJsonMood1 = intent.getStringExtra("com.solverex.epilepsycare.MOOD_MESSAGE");

    }

    public void onClickCancel(View v)
    {
        // Returns to MainActivity, clearing any activities above it, and closes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void onClickSubmit(View v)
    {

        try {
            new UserFunctions().getTicket(getApplicationContext());
        } catch (Exception e) {
        }

        // Keeps characters 0 to 30 of SMS_Message and appends the mood fragment; for example, with
        // mood 3 chosen the result is those 31 characters followed by the text of psms3, and
        // anything in SMS_Message past index 30 is dropped.
        String strSmsMessage = SMS_Message.substring(0,31) + message;
        Log.d("Epilepsy",strSmsMessage + " " + String.valueOf(strSmsMessage.length()));

        // The timestamp uses the default locale and time zone; the row starts with ticket "no" and
        // status waiting.
        String time = String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        msgLog.setTime(time);
        msgLog.setTicket("no");
        msgLog.setValue(strSmsMessage);
        msgLog.setSent(WAITING);
        mMsgLogDao.insert(msgLog);


        // Move to next screen.
        Intent intent = new Intent(this, CompleteActivity.class);
        intent.putExtra("com.solverex.epilepsycare.MESSAGE", true);
        // finish() only marks the activity to close, so the method keeps running, starts
        // CompleteActivity and then performs the local save below; NEW_TASK with CLEAR_TASK makes
        // CompleteActivity the root of a fresh task.
        finish();
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        // save all _epilepsy.cvQuestAns data to local database.
        JSONObject jsonSave = new CsgProviderUtils().toJSON(_epilepsy.cvQuestAns);
        dbQuestMessage mQuestMessage = new dbQuestMessage(getApplicationContext());
        ContentValues cv = new ContentValues();
        cv.put("s_epilepsy_old_pattern_message1",strSmsMessage);
        cv.put("s_epilepsy_old_pattern_message2",strJsonMood1);
        cv.put("s_epilepsy_new_pattern_message",jsonSave.toString());
        mQuestMessage.saveData(cv);
        Log.d("Epilepsy", jsonSave.toString());


    }


    /**
     * Builds the dialog shown through the activity's managed-dialog mechanism; Yes opens
     * SignInActivity with CLEAR_TOP, and No just closes the dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        return new AlertDialog.Builder(this)
                .setTitle("You need to sign in")
                .setMessage("Are you sign in ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Intent register = new Intent(getApplicationContext(),SignInActivity.class);
                        register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(register);
                        dialog.cancel();
                    }
                })
                .setNegativeButton("No", null)
                .create();
    }

    /**
     * Radio-button click handler: it enables Submit and maps each of the five mood buttons to its
     * SMS text and a Q9_mood value from 1 to 5; an unmatched view leaves message empty.
     */
    public void onRadioButtonClicked(View v){
        Button btnSubmit = (Button)findViewById(R.id.buttonSubmit);
        btnSubmit.setEnabled(true);
        message = "";
        // Which mood button was clicked?
        if (v.getId() == R.id.radio71){
            message = getString(R.string.psms1);
            _epilepsy.cvQuestAns.put("Q9_mood","1");
        }
        else if (v.getId() == R.id.radio72) {
            message = getString(R.string.psms2);
            _epilepsy.cvQuestAns.put("Q9_mood","2");
        }
        else if (v.getId() == R.id.radio73) {
            message = getString(R.string.psms3);
            _epilepsy.cvQuestAns.put("Q9_mood","3");
        }
        else if (v.getId() == R.id.radio74) {
            message = getString(R.string.psms4);
            _epilepsy.cvQuestAns.put("Q9_mood","4");
        }
        else if (v.getId() == R.id.radio75) {
            message = getString(R.string.psms5);
            _epilepsy.cvQuestAns.put("Q9_mood","5");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_option, menu);
        return true;
    }




    /**
     * Sign-in and sign-up close this screen after starting their target, as does transaction.
     */
    private void signin() {
        startActivity(new Intent(this, SignInActivity.class));
        finish();
    }
    private void signup() {
        startActivity(new Intent(this, SignUp2Activity.class));
        finish();
    }

    /**
     * logoutUser is called only for its side effect, and its result is ignored.
     */
    private void signout() {
        new UserFunctions().logoutUser(getApplicationContext());
        finish();
    }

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
        if(item.getItemId() == R.id.transaction){
            transaction();
            return true;
        }
        if(item.getItemId() == R.id.info){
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
     * Passes the current SMS_Message to InfoActivity and, unlike the other menu actions, keeps
     * this screen open.
     */
    private void showInfo() {

        Intent intent = new Intent(this, InfoActivity.class);
        String message = SMS_Message;
        intent.putExtra("com.solverex.epilepsycare.MESSAGE", message);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void transaction() {
        Intent  i = new Intent(this, MsgListActivity.class);
        startActivity(i);
        finish();
    }


}
