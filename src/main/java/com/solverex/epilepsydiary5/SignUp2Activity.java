/*
 * Collects sign-up details from a form, checks them on the device, and hands them to a bound
 * CallBackService, which reports back through CallbackResult. A click on the sign-up button binds
 * the service, validates the fields in a fixed order and, once every check passes, packs the
 * values into mBundleData and schedules SignUpRunnable2. That runnable polls until the service is
 * connected and accepts the SIGN_UP request. CallbackResult copies server messages into both error
 * labels, hides both progress bars on failure codes and, on result 106, shows a dialog that closes
 * the screen. onStop undoes the binding and stops the service.
 */
package com.solverex.epilepsydiary5;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SignUp2Activity extends AppCompatActivity implements IServiceListener{


    /***************** Variables Declare ****************/
    private CallBackService callBackService;
    /**
     * Views come in pairs, and every status change below writes to both members of a pair, so both
     * copies always show the same state.
     */
    ProgressBar pbWebConnect,pbWebConnect2;
    TextView txtErrorMsg,txtErrorMsg2;
    EditText edtTitle,edtFirstName,edtLastName,edtMobilePhone,edtEMail,edtDoctor;
    Button btnSignUp;

    /**
     * Values sent with each sign-up; FIXED_ORGCODE goes under s_orgcode, and the PV_ names are the
     * bundle keys for the profile fields read by the service.
     */
    final String FIXED_ORGCODE = "epilepsy",
            PV_CUACC_TITLE                 = "title",
            PV_CUACC_FIRST_NAME             = "first_name",
            PV_CUACC_LAST_NAME              = "last_name",
            PV_CUACC_SIGN_UP_MOBILE_PHONE  = "mobile",
            PV_CUACC_SIGN_UP_DOCTOR_NAME   = "doctor_name"
            ;

    final String KEY_SUCCESS = "success";
    Handler mHandler = new Handler();
    boolean boolCallingWs = false;
    /**
     * REQ_SIGN_UP is passed to CallProvider and matched again in CallbackResult's outer switch, so
     * that request and its result share this one code.
     */
    private final int REQ_SIGN_IN = 1,
            REQ_SIGN_UP = 2;
    /***************** Variables Declare ****************/


    /***************** Binding handler ****************/

    private boolean boolBounded = false;
    /**
     * Built in onClickSignUp before SignUpRunnable2 is posted, and read by that runnable, so it
     * must be assigned before the post.
     */
    private Bundle mBundleData = null;
    /**
     * Created on the first click, then reused for both bindService and stopService; onStop sets it
     * back to null.
     */
    private Intent intentService = null;
    /**
     * True only between onResume and onPause.
     */
    boolean boolMoreHandler = false;
    /***************** Binding handler ****************/




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up2);


        // thread StrictMode
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        // extract UI variables
        edtTitle  = (EditText) findViewById(R.id.editTitle);
        edtFirstName  = (EditText) findViewById(R.id.editName);
        edtLastName = (EditText) findViewById(R.id.editSirName);
        edtEMail  = (EditText) findViewById(R.id.editEmail);
        edtMobilePhone = (EditText) findViewById(R.id.editMobilePhone);
        edtDoctor  = (EditText) findViewById(R.id.editDoctor);




        //Set password and confirm password same state
        CheckBox pw_change = (CheckBox) findViewById(R.id.checkboxShowPw);
        // The initial masking of both password fields follows the checkbox, using the same logic
        // as onClickShowPw.
        boolean checked = pw_change.isChecked();


        EditText confirmpass = (EditText) findViewById(R.id.SignUpConfirmPassword);
        if(checked)
        {
            confirmpass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else
        {
            confirmpass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        confirmpass.invalidate();

        EditText password = (EditText) findViewById(R.id.SignUpPassword);
        if(checked)
        {
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else
        {
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        password.invalidate();
        // Moves the caret to the end of the password text after its input type has been set.
        int position = password.getText().length();
        password.setSelection(position);



        // show error msg animation
        txtErrorMsg = (TextView) this.findViewById(R.id.textErrorMsg);
        // Alpha 0 to 1 over 800 ms after a 300 ms delay; REVERSE with INFINITE repeat fades the
        // label in and out forever, and because the same Animation instance drives both labels
        // they blink in step.
        Animation anim = new AlphaAnimation(0.0f,1.0f);
        anim.setDuration(800);
        anim.setStartOffset(300);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        txtErrorMsg.startAnimation(anim);

        // setting-up web connect progressbar
        pbWebConnect = (ProgressBar) this.findViewById(R.id.progressWebConnect);
        // Both progress bars stay hidden until a request is actually scheduled.
        pbWebConnect.setVisibility(View.GONE);

        // show error msg animation
        txtErrorMsg2 = (TextView) this.findViewById(R.id.textErrorMsg2);
        txtErrorMsg2.startAnimation(anim);

        // setting-up web connect progressbar
        pbWebConnect2 = (ProgressBar) this.findViewById(R.id.progressWebConnect2);
        pbWebConnect2.setVisibility(View.GONE);



    }

    /**
     * Click handler for the sign-up button; every status message it produces goes to both error
     * labels.
     */
    public void onClickSignUp(View v)
    {
        // initiate new connect
        // Binding service
        if (intentService == null) {
            intentService = new Intent(this, CallBackService.class);
        }
        // Binding is requested on every click, before any validation, so the connection can
        // complete while the user fixes the form; onServiceConnected fills callBackService, which
        // the runnable waits for.
        bindService(intentService, this.serviceConnection, getApplicationContext().BIND_AUTO_CREATE);






        // The email doubles as the account login and is sent under s_cuacc; all three values are
        // trimmed, so leading or trailing spaces never reach the checks or the request.
        String strUsername = edtEMail.getText().toString().trim();
        String strPassword = ((EditText) findViewById(R.id.SignUpPassword)).getText()
                .toString().trim();
        String strConfirmPassword = ((EditText) findViewById(R.id.SignUpConfirmPassword)).getText()
                .toString().trim();

        // check if any of the fields are empty
        if (!strUsername.isEmpty() && strUsername.contains("@"))
        {
            // check if password and confirm password are entered
            if (!strConfirmPassword.isEmpty() && !strPassword.isEmpty())
            {
                // check if password and confirm password matches
                if (strPassword.equals(strConfirmPassword))
                {
                    // check if any of the fields vaues are empty
                    if (!edtTitle.getText().toString().trim().isEmpty()
                            && !edtFirstName.getText().toString().trim().isEmpty()
                            && !edtLastName.getText().toString().trim().isEmpty() )
                    {
                        // phone number and doctor name are required
                        if(edtMobilePhone.getText().toString().trim().isEmpty())
                        {
                            txtErrorMsg.setText("Please enter your phone number.");
                            txtErrorMsg2.setText("Please enter your phone number.");
                        }
                        else if(edtDoctor.getText().toString().trim().isEmpty())
                        {
                            txtErrorMsg.setText("Please enter your doctor name.");
                            txtErrorMsg2.setText("Please enter your doctor name.");
                        }
                        else
                        {
                            // sign-up data passed to the service
                            // Bundle data to pass full data
                            boolCallingWs = true;
                            txtErrorMsg.setText("Signing up...");
                            txtErrorMsg2.setText("Signing up...");
                            pbWebConnect.setVisibility(View.VISIBLE);
                            pbWebConnect2.setVisibility(View.VISIBLE);

                            // The service reads fixed keys s_cuacc, s_orgcode and pw, then package
                            // and version details from _Global, then the trimmed profile fields
                            // under the PV_ keys.
                            mBundleData = new Bundle();
                            mBundleData.putString("s_cuacc", strUsername);
                            mBundleData.putString("s_orgcode", FIXED_ORGCODE);
                            mBundleData.putString("pw", strPassword);

                            mBundleData.putString("package_name", _Global.getPackageName());
                            mBundleData.putString("version_code", _Global.getPackageVersionCodeString());
                            mBundleData.putString("version_name", _Global.getPackageVersionName());



                            mBundleData.putString(PV_CUACC_TITLE,
                                    edtTitle.getText().toString().trim());
                            mBundleData.putString(PV_CUACC_FIRST_NAME,
                                    edtFirstName.getText().toString().trim());
                            mBundleData.putString(PV_CUACC_LAST_NAME,
                                    edtLastName.getText().toString().trim());
                            mBundleData.putString(PV_CUACC_SIGN_UP_MOBILE_PHONE,
                                    edtMobilePhone.getText().toString().trim());
                            mBundleData.putString(PV_CUACC_SIGN_UP_DOCTOR_NAME,
                                    edtDoctor.getText().toString().trim());







                            // A short delay gives the binding a chance to connect first; if it has
                            // not, the runnable reschedules itself.
                            mHandler.postDelayed(SignUpRunnable2, 100);



                        }
                    }
                    else
                    {
                        txtErrorMsg.setText("Please enter your name.");
                        txtErrorMsg2.setText("Please enter your name.");
                    }
                }
                else
                {
                    txtErrorMsg.setText("Confirmed-password not matched.");
                    txtErrorMsg2.setText("Confirmed-password not matched.");
                }
            }
            else
            {
                txtErrorMsg.setText("Please enter password.");
                txtErrorMsg2.setText("Please enter password.");
            }
        }
        else
        {
            txtErrorMsg.setText("Please enter Email.");
            txtErrorMsg2.setText("Please enter Email.");
        }
    }





    /**
     * onServiceConnected casts the binder to CallBackService.LocalBinder, stores the service and
     * registers this activity as its callback target, so CallbackResult only receives results
     * after this point.
     */
    protected ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName component, IBinder iBinder) {
            CallBackService.LocalBinder binder = (CallBackService.LocalBinder) iBinder;
            callBackService = binder.getService();
            boolBounded = true;
            callBackService.setCallBacks(SignUp2Activity.this); // register
        }

        @Override
        public void onServiceDisconnected(ComponentName component) {
            // Only the flag is cleared; the callBackService reference is kept.
            boolBounded = false;
        }
    };




    /** Handles callback here
     *  messages : has standard format code
     * */
    @Override
    public void CallbackResult(int iSignalPlatform,
                               Bundle bData) {

        // Bundle.getInt returns 0 when iResult is absent. A non-empty sResult replaces both labels
        // whatever the code, so later branches only need to handle the progress bars and the
        // dialog.
        int iResult = bData.getInt("iResult");
        String strMsg = bData.getString("sResult");
        if(strMsg!=null&&!strMsg.isEmpty()) {
            txtErrorMsg.setText(strMsg);
            txtErrorMsg2.setText(strMsg);
        }

        // The listed error codes end the pending call and hide both progress bars, whichever
        // request produced them.
        switch (iResult)
        {

            case CsgConstants.vPV_ERROR_WHEN_SAVE:
            case CsgConstants.vPV_JSON_ERROR:
            case CsgConstants.vPV_CONN_ERROR:
            case CsgConstants.vPV_RESULT_ERROR:
            case CsgConstants.vPV_UNSIGN:
            case CsgConstants.vPV_NO_RESULT_TO_GET:
                callBackService.CancelCallingMethod();
                pbWebConnect.setVisibility(View.GONE);
                pbWebConnect2.setVisibility(View.GONE);
                break;
        }


        //---according to signal_platform---
        switch (iSignalPlatform)
        {
            case REQ_SIGN_IN:
                break;
            case REQ_SIGN_UP:
                switch (iResult)
                {
                    // Result 106 for a sign-up stops the call, hides progress and shows a dialog
                    // saying an activation key was emailed; both OK and Back finish the activity.
                    case 106:



                        boolCallingWs = false;
                        callBackService.CancelCallingMethod();
                        pbWebConnect.setVisibility(View.GONE);
                        pbWebConnect2.setVisibility(View.GONE);

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SignUp2Activity.this);
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });

                        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode,
                                                 KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    arg0.dismiss();
                                    finish();
                                }
                                // Returning true consumes every key while the dialog is open, so
                                // keys other than Back do nothing.
                                return true;
                            }
                        });


                        alertDialog.setTitle(R.string.app_name);
                        alertDialog.setIcon(R.mipmap.ic_launcher);
                        alertDialog.setMessage("New activate key has been sent to your email. Please check your mail box....");
                        AlertDialog dialog = alertDialog.create();
                        dialog.show();


                        break;
                    // Result 107 stops the call and hides progress but leaves whatever message
                    // sResult already put in the labels.
                    case 107:
                        callBackService.CancelCallingMethod();
                        pbWebConnect.setVisibility(View.GONE);
                        pbWebConnect2.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    private Runnable SignUpRunnable2 = new Runnable() {
        @Override
        public void run() {


            // callBackService stays null until onServiceConnected runs, so early runs skip the
            // call; a non-null result from CallProvider ends the polling, while a null one
            // schedules another attempt 2000 ms later.
            Bundle bResult = callBackService == null ? null : callBackService.CallProvider(getApplicationContext(),
                    "",
                    REQ_SIGN_UP,
                    "SIGN_UP",
                    mBundleData,
                    "SIGN_UP_RESULT"
            );
            // retry until the service is bound and accepts the call
            if (bResult == null)
                mHandler.postDelayed(SignUpRunnable2, 2000);


        }
    };


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The pending runnable is removed first so it cannot call the service after unbinding, and the
     * callback is cleared before unbindService so no result reaches a stopped activity; the
     * service is then stopped as well.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // remove some of the handlers first
        mHandler.removeCallbacks(SignUpRunnable2);

        if (boolBounded) {
            callBackService.setCallBacks(null); // unregister
            unbindService(serviceConnection);
            boolBounded = false;
        }
        // intentService is set back to null, so the next click builds a fresh Intent.
        if (intentService != null)
            stopService(intentService);
        intentService = null;
    }





    @Override
    protected void onResume() {
        super.onResume();
        boolMoreHandler = true;

        // _Global.boolMyServiceEnable is false while this screen is showing; only onBackPressed
        // sets it back to true, so leaving by any other route leaves it false.
        _Global.boolMyServiceEnable = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        boolMoreHandler = false;
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();

        _Global.boolMyServiceEnable = true;
    }

    /**
     * Delegates to onBackPressed so the back button in the layout also restores the _Global flag.
     */
    public void onClickBack(View view) {
        onBackPressed();
    }


    /**
     * Layout click handler for the show-password checkbox; it applies the same visible or masked
     * input type to both fields, then moves each caret to the end of its text.
     */
    public void onClickShowPw(View v){
        CheckBox pw_change = (CheckBox) findViewById(R.id.checkboxShowPw);
        // get it's state
        boolean checked = pw_change.isChecked();


        EditText confirmpass = (EditText) findViewById(R.id.SignUpConfirmPassword);
        if(checked)
        {
            confirmpass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else
        {
            confirmpass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        confirmpass.invalidate();
        int position = confirmpass.getText().length();
        confirmpass.setSelection(position);

        EditText password = (EditText) findViewById(R.id.SignUpPassword);
        if(checked)
        {
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else
        {
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        password.invalidate();
        position = password.getText().length();
        password.setSelection(position);
    }

}
