/*
 * Runs the third questionnaire step: it records one of five answers under
 * Q3_signal_before_seizures, then asks whether a trigger was present. Each button tap saves its
 * answer, starts message and calls myShowDialog. myShowDialog builds a new dialog whose yes leads
 * to Quest4Activity and whose no leads to Quest5Activity. Before either step starts, nextActivity
 * keeps the first three characters of the received code and appends message.
 */
package com.solverex.epilepsydiary5;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class Quest3Activity extends AppCompatActivity {

    /**
     * The next step for nextActivity to open: 4 after a yes, 5 after a no.
     */
    public int checkDialog = 0;
    public boolean check = false;
    /**
     * message holds this screen's answers in order. SMS_Message holds the received code and, once
     * nextActivity has run, the code sent onward.
     */
    public String message,SMS_Message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest3);


        //Get input from Intent
        Intent intent = getIntent();
        SMS_Message = intent.getStringExtra("com.solverex.epilepsycare.MESSAGE");
        Toast.makeText(getApplicationContext(), SMS_Message, Toast.LENGTH_SHORT).show();

    }



    /**
     * Keeps the first three characters of the received code; for example, "Xab" with message "cd"
     * becomes "Xabcd". Only 4 and 5 start a screen, though SMS_Message is rewritten for any value.
     */
    protected void nextActivity(int checkDialog) {
        SMS_Message = SMS_Message.substring(0,3) + message;
        Intent intent;
        switch (checkDialog) {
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
     * Each tap resets message to one sms string and overwrites the same key, so tapping again
     * before answering the dialog replaces the earlier choice.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.radio31) {
            message = getString(R.string.sms1);
            _epilepsy.cvQuestAns.put("Q3_signal_before_seizures","a");
            myShowDialog(0);
        } else if (view.getId() == R.id.radio32) {
            message = getString(R.string.sms2);
            _epilepsy.cvQuestAns.put("Q3_signal_before_seizures","b");
            myShowDialog(0);
        } else if (view.getId() == R.id.radio33) {
            message = getString(R.string.sms3);
            _epilepsy.cvQuestAns.put("Q3_signal_before_seizures","c");
            myShowDialog(0);
        } else if (view.getId() == R.id.radio34) {
            message = getString(R.string.sms4);
            _epilepsy.cvQuestAns.put("Q3_signal_before_seizures","d");
            myShowDialog(0);
        } else if (view.getId() == R.id.radio35) {
            message = getString(R.string.sms5);
            _epilepsy.cvQuestAns.put("Q3_signal_before_seizures","e");
            myShowDialog(0);
        }
    }

    /**
     * Unlike the managed dialogs in the other steps, this builds and shows a new dialog on every
     * call, so nothing is cached from one tap to the next.
     */
    private void myShowDialog(final int id) {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        // Touching outside the dialog does not close it, and Back is handled by the key listener
        // set further down.
        build.setCancelable(false);
        build.setMessage("มีปัจจัยกระตุ้นไหม");

        build.setPositiveButton("มี",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                checkDialog = 4;
                message += getString(R.string.sms1);
                _epilepsy.cvQuestAns.put("Q3_has_factor","y");
                nextActivity(checkDialog);
                dialog.cancel();
            }
        });
        build.setNegativeButton("ไม่มี", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // A no adds an asterisk after the answer and skips Quest4Activity.
                checkDialog = 5;
                message += getString(R.string.sms2);
                message += "*";
                _epilepsy.cvQuestAns.put("Q3_has_factor","n");
                nextActivity(checkDialog);
                dialog.cancel();
            }
        });


        // Back dismisses the dialog without recording a trigger answer. The button answer stays in
        // message and cvQuestAns, so the next tap starts over from it. The listener returns true
        // for every key, so no key reaches the dialog's default handling.
        build.setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                }
                return true;
            }
        });

        AlertDialog dialog = build.create();
        Window window = dialog.getWindow();
        // The window type is changed before show(), while the window is not yet attached.
        window.setType(WindowManager.LayoutParams.TYPE_TOAST);
        dialog.show();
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
