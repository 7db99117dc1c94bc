/*
 * Runs the fifth questionnaire step: it records how fully medicine was taken, then asks about side
 * effects and routes to Quest6Activity or QuestMood1Activity. One of three buttons stores its
 * answer under Q5_get_medicine, starts message and shows managed dialog 0. A yes there goes on to
 * Quest6Activity, and a no appends seven asterisks and goes to QuestMood1Activity. nextActivity
 * keeps the first six characters of the received code before appending message.
 */
package com.solverex.epilepsydiary5;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

public class Quest5Activity extends AppCompatActivity {

    /**
     * The next step for nextActivity to open: 6 for Quest6Activity or 8 for QuestMood1Activity.
     */
    public int checkDialog = 0;
    /**
     * message holds this screen's answers in order. SMS_Message holds the received code and, after
     * nextActivity, the code sent onward.
     */
    public String message,SMS_Message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest5);
        // A dialog still open when the screen is recreated reads the answer picked before
        if (savedInstanceState != null) message = savedInstanceState.getString("message");

        //Get input from Intent
        Intent intent = getIntent();
        SMS_Message = intent.getStringExtra("com.solverex.epilepsycare.MESSAGE");
        Toast.makeText(getApplicationContext(), SMS_Message, Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("message", message);
    }

    /**
     * Keeps the first six characters of the received code; for example, "Xabcde" with message "fg"
     * becomes "Xabcdefg". Values other than 6 and 8 rewrite the code but start no screen.
     */
    protected void nextActivity(int checkDialog) {
        SMS_Message = SMS_Message.substring(0,6) + message;
        Intent intent;
        switch (checkDialog) {
            case 6:
                intent = new Intent(this, Quest6Activity.class);
                intent.putExtra("com.solverex.epilepsycare.MESSAGE", SMS_Message);
                startActivity(intent);
                break;
            case 8:
                intent = new Intent(this, QuestMood1Activity.class);
                intent.putExtra("com.solverex.epilepsycare.MESSAGE", SMS_Message);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only three choices exist here. Each tap resets message and shows the same cached dialog 0.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.radio51) {
            message = getString(R.string.sms1);
            _epilepsy.cvQuestAns.put("Q5_get_medicine","fully");
            showDialog(0);
        } else if (view.getId() == R.id.radio52) {
            message = getString(R.string.sms2);
            _epilepsy.cvQuestAns.put("Q5_get_medicine","almost");
            showDialog(0);
        } else if (view.getId() == R.id.radio53) {
            message = getString(R.string.sms3);
            _epilepsy.cvQuestAns.put("Q5_get_medicine","lack");
            showDialog(0);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // onCreateDialog runs once for id 0, and later showDialog calls reuse that dialog. The
        // listeners therefore read message when clicked, not when the dialog was built.
        switch (id) {
            case 0:
                return new AlertDialog.Builder(this)
                        .setMessage("มีอาการผลข้างเคียงจากยาไหม")
                        .setCancelable(false)
                        .setPositiveButton("มี", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // A yes to side effects goes to Quest6Activity.
                                checkDialog = 6;
                                message += getString(R.string.sms1) ;
                                _epilepsy.cvQuestAns.put("Q5_has_se","y");
                                nextActivity(checkDialog);
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("ไม่มี", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // A no skips Quest6Activity and appends seven asterisks after the
                                // answer before going to QuestMood1Activity.
                                checkDialog = 8;
                                message += getString(R.string.sms2) + "*******";
                                _epilepsy.cvQuestAns.put("Q5_has_se","n");
                                nextActivity(checkDialog);
                                dialog.cancel();
                            }
                        }).create();

        }
        // No dialog is built for any id other than 0.
        return null;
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

    /**
     * Opens InfoActivity with the current code and keeps this screen on the back stack, whereas
     * the other menu actions finish it.
     */
    private void showInfo() {
        Intent intent = new Intent(this, InfoActivity.class);
        intent.putExtra("com.solverex.epilepsycare.MESSAGE", SMS_Message);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
