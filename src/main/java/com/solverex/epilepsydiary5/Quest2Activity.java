/*
 * Runs the second questionnaire step: it records the seizure duration, then asks one or two yes/no
 * questions and opens the next step that fits the answers. A tap on one of five buttons stores its
 * answer in _epilepsy.cvQuestAns, starts message with a matching sms string and shows managed
 * dialog 0. A yes there leads to Quest3Activity, while a no opens dialog 1, whose yes or no leads
 * to Quest4Activity or Quest5Activity. Every path ends in nextActivity, which keeps the first
 * character of the received code, appends message and passes the result on in the MESSAGE extra.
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

public class Quest2Activity extends AppCompatActivity {

    /**
     * The next step for nextActivity to open: 3, 4 or 5, set by whichever dialog button was
     * pressed last.
     */
    public int checkDialog = 0;
    public boolean check = false;
    /**
     * message holds this screen's answers in the order they were given. SMS_Message holds the code
     * received from the previous step and, after nextActivity, the code sent onward.
     */
    public String message,SMS_Message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest2);


        //Get input from Intent
        Intent intent = getIntent();
        // The MESSAGE extra carries the answer code built so far. Each step reads it here and
        // hands a rewritten copy to the next one.
        SMS_Message = intent.getStringExtra("com.solverex.epilepsycare.MESSAGE");
        Toast.makeText(getApplicationContext(), SMS_Message, Toast.LENGTH_SHORT).show();

    }

    /**
     * Rewrites the code and then starts the step chosen by checkDialog. Only the first character
     * of the received code is kept, so this screen's answers replace everything after it; for
     * example, a received "XYZ" with message "ab" becomes "Xab". A value other than 3, 4 or 5
     * still rewrites SMS_Message but starts no screen.
     */
    protected void nextActivity(int checkDialog) {
            SMS_Message = SMS_Message.substring(0,1) + message;
            Intent intent;
            switch (checkDialog) {
                case 3:
                    intent = new Intent(this, Quest3Activity.class);
                    intent.putExtra("com.solverex.epilepsycare.MESSAGE", SMS_Message);
                    startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(this, Quest4Activity.class);
                    intent.putExtra("com.solverex.epilepsycare.MESSAGE", SMS_Message);
                    startActivity(intent);
                    break;
                case 5:
                    intent = new Intent(this, Quest5Activity.class);
                    intent.putExtra("com.solverex.epilepsycare.MESSAGE", SMS_Message);
                    startActivity(intent);
                    break;
            }
        }

    /**
     * Each branch resets message rather than appending to it, so a second tap replaces the first
     * answer, and it overwrites the same Q2_seizures_duration key. A view id matching none of the
     * five buttons does nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.radio21) {
            message = getString(R.string.sms1);
            _epilepsy.cvQuestAns.put("Q2_seizures_duration","less_than_1min");
            showDialog(0);
        } else if (view.getId() == R.id.radio22) {
            message = getString(R.string.sms2);
            _epilepsy.cvQuestAns.put("Q2_seizures_duration","1to5mins");
            showDialog(0);
        } else if (view.getId() == R.id.radio23) {
            message = getString(R.string.sms3);
            _epilepsy.cvQuestAns.put("Q2_seizures_duration","5mins");
            showDialog(0);
        } else if (view.getId() == R.id.radio24) {
            message = getString(R.string.sms4);
            _epilepsy.cvQuestAns.put("Q2_seizures_duration","10mins");
            showDialog(0);
        } else if (view.getId() == R.id.radio25) {
            message = getString(R.string.sms5);
            _epilepsy.cvQuestAns.put("Q2_seizures_duration","more_than_10mins");
            showDialog(0);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // These dialogs are managed by the activity: onCreateDialog runs once per id, and later
        // showDialog calls reuse the dialog built then. This still works because each listener
        // reads the message field when it is clicked instead of a value captured when the dialog
        // was built.
        switch (id) {
            case 0:
                return new AlertDialog.Builder(this)
                        .setMessage("มีอาการนำก่อนการชักไหม")
                        .setCancelable(false)
                        .setPositiveButton("มี", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // With a yes to the first question the path goes straight to
                                // Quest3Activity, and dialog 1 is never shown.
                                checkDialog = 3;
                                message += getString(R.string.sms1);
                                _epilepsy.cvQuestAns.put("Q2_signal_before_seizures","y");
                                nextActivity(checkDialog);
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("ไม่มี", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // On this path message grows in four steps (duration, no,
                                // asterisk, then the dialog 1 answer) before nextActivity runs.
                                message += getString(R.string.sms2);
                                message += "*";
                                _epilepsy.cvQuestAns.put("Q2_signal_before_seizures","n");
                                // Dialog 0 needs no explicit close here, because an AlertDialog
                                // button dismisses its dialog after the listener returns.
                                showDialog(1);
                            }
                        }).create();
            case 1:
                return new AlertDialog.Builder(this)
                        .setMessage("มีปัจจัยกระตุ้นไหม")
                        .setCancelable(false)
                        .setPositiveButton("มี", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // A yes to the second question goes to Quest4Activity.
                                checkDialog = 4;
                                message += getString(R.string.sms1);
                                _epilepsy.cvQuestAns.put("Q2_has_factor_to_seizures","y");
                                nextActivity(checkDialog);
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("ไม่มี", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // A no to both questions skips Quest4Activity and goes straight to
                                // Quest5Activity, with a second asterisk after the answer.
                                checkDialog = 5;
                                message += getString(R.string.sms2);
                                message += "*";
                                _epilepsy.cvQuestAns.put("Q2_has_factor_to_seizures","n");
                                nextActivity(checkDialog);
                                dialog.cancel();
                            }
                        }).create();
        }
        // No dialog is built for any id other than 0 or 1.
        return null;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_option, menu);
        return true;
    }

    /**
     * Opens InfoActivity with the current code and leaves this screen on the back stack. The
     * sign-in, sign-up, sign-out and history actions below all call finish() instead.
     */
    private void showInfo() {
        Intent intent = new Intent(this, InfoActivity.class);
        intent.putExtra("com.solverex.epilepsycare.MESSAGE", SMS_Message);
        startActivity(intent);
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

    /**
     * Logs out through UserFunctions using the application context, then closes this screen
     * without opening another.
     */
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
            // The action-bar home icon acts like the Back button and returns to the previous step.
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
