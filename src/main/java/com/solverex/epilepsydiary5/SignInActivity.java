/*
 * Sign-in screen that sends an email and password, or a lost-password request, through a bound
 * CallBackService and shows the outcome. A click binds the service and posts a runnable after 100
 * ms. The runnable repeats every 2 s until the service is bound and CallProvider returns non-null.
 * The service answers through CallbackResult with request code 1 or 2 and a bundle holding iResult
 * and sResult. After a sign-in success, the screen backs out and opens Quest1Activity 3 s later.
 * onStop removes pending retries, unregisters the listener, unbinds and stops the service.
 */
package com.solverex.epilepsydiary5;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SignInActivity extends AppCompatActivity implements IServiceListener{

    public static final String ACT_NAME = "SignInActivity";
    public static final String KEY_SUCCESS = "success";
    /**
     * Static, so it is shared by every instance of this activity; it is set to the in-process code
     * of whichever request was started last.
     */
    private static int intErrorMgs;
    TextView loginErrorMsg;
    private String android_id;
    /**
     * Sent as s_orgcode in both the sign-in and the lost-password bundles.
     */
    final String FIXED_ORGCODE ="epilepsy";
    Button btnLogin;
    TextView txtErrorMsg;
    EditText edtEmail;
    EditText edtPassword;
    ProgressBar pbWebConnect;
    Handler handlerSignIn = new Handler();
    Handler handlerLostPw = new Handler();
    /**
     * Set true when either request starts and set back to false only on a lost-password success.
     */
    boolean boolCallingWs = false;
    /**
     * Passed to CallProvider and returned as serviceReqCode in CallbackResult, which uses it to
     * choose between the sign-in and lost-password branches.
     */
    private final int REQ_SIGN_IN =1;
    private final int  REQ_LOST_PW =2;

    /**
     * Stays null until onServiceConnected runs; both runnables test for null before calling it.
     */
    private CallBackService callBackService;
    private boolean boolBounded = false;
    /**
     * Built fresh on each valid click and read by the runnable on every retry, so each retry sends
     * the same data.
     */
    private Bundle bundleSignInData = null;
    private Bundle bundleSentLostPwData = null;
    /**
     * Reused across clicks while non-null; onStop stops the service and clears this, so the next
     * click creates a new Intent.
     */
    private Intent intentService = null;
    /**
     * True between onResume and onPause.
     */
    boolean boolMoreHandler = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_in);

        setTitle(R.string.account_login);
        // On SDK levels above 9 this replaces the main-thread StrictMode policy with one that
        // permits everything, so disk and network work on this thread draws no StrictMode penalty.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        edtEmail  = (EditText) findViewById(R.id.editEmail);
        edtPassword  = (EditText) findViewById(R.id.SignInPassword);
        String e_mail  = edtEmail.getText().toString().trim();
        // When the email field already holds text, focus moves to the password field.
        if (!e_mail.isEmpty()) edtPassword.requestFocus();
        //Check show password
        EditText pw = (EditText) findViewById(R.id.SignInPassword);
        // Reads the checkbox at creation so the password field's input type matches it, for
        // example when a checked state has been restored.
        boolean b = ((CheckBox) findViewById(R.id.checkboxShowPw)).isChecked();

        if(b)
        {
            pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else
        {
            pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        pw.invalidate();
        // Moves the cursor to the end of the text after the input type change.
        pw.setSelection(pw.getText().length());
        txtErrorMsg = (TextView) findViewById(R.id.textErrorMsg);//signin massage
        // Fades from alpha 0 to 1 over 800 ms, then reverses, after a 300 ms start offset; the
        // infinite repeat makes the message blink for as long as the screen is shown.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(800); //You can manage the time of the blink with this parameter
        anim.setStartOffset(300);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        txtErrorMsg.startAnimation(anim);
        pbWebConnect = (ProgressBar) findViewById(R.id.progressWebConnect);
        // Hidden until a request starts; every handled failure and success path in CallbackResult
        // hides it again.
        pbWebConnect.setVisibility(View.GONE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_signin, menu);
        return true;
    }

    private void showInfo(){
        Intent i = new Intent(this, InfoActivity.class);
        startActivity(i);
    }

    private void signup(){
        Intent i = new Intent(this, SignUp2Activity.class);
        startActivity(i);
        // Finishing removes this screen, so Back from the sign-up screen does not return here.
        this.finish();
    }

    private void signout(){
        UserFunctions userFunctions = new UserFunctions();
        // Logs the user out with the application context, then closes this screen.
        userFunctions.logoutUser(getApplicationContext());
        this.finish();
    }

    public void onClickLostPassword(View view){
        LostPassword();
    }

    private void LostPassword(){
        Intent i = new Intent(this, LostPassworsActivity.class);
        startActivity(i);
        this.finish();
    }

    public void clickSignUp(View view){
        signup();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.sign_up) {
            signup();
            return true;
        }else if (item.getItemId() == R.id.sign_out) {
            signout();
            return true;
        }else if (item.getItemId() == R.id.transaction) {
            transaction();
            return true;
        }else if (item.getItemId() == R.id.info) {
            showInfo();
            return true;
        }else if (item.getItemId() == R.id.lostpassword) {
            LostPassword();
            return true;
        }else if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void transaction(){
        Intent i = new Intent(this, MsgListActivity.class);
        startActivity(i);
        this.finish();
    }

    public void onClickSignIn (View view){
        // Binding is asynchronous and happens on every click, even when the fields turn out empty.
        // BIND_AUTO_CREATE starts the service if needed. callBackService may still be null when
        // SignIn2 posts its runnable; the runnable then retries.
        if(intentService==null) intentService = new Intent(this, CallBackService.class);
        bindService(intentService, serviceConnection, Context.BIND_AUTO_CREATE);

        SignIn2();
    }

    private void SignIn2(){
        EditText pw = (EditText) findViewById(R.id.SignInPassword);
        String e_mail  = edtEmail.getText().toString().trim();
        String password = pw.getText().toString().trim();
        // Both trimmed fields must be non-empty; otherwise only the message changes and no request
        // is posted.
        if ( !e_mail.isEmpty() && !password.isEmpty()){
            boolCallingWs = true;
            intErrorMgs = CsgConstants.sign_in.SIGN_IN_IN_PROCESS;

            txtErrorMsg.setText("Signing in...");
            pbWebConnect.setVisibility(View.VISIBLE);
            bundleSignInData = new Bundle();
            bundleSignInData.putString("s_cuacc", e_mail);
            bundleSignInData.putString("s_orgcode", FIXED_ORGCODE);
            bundleSignInData.putString("pw", password);
            bundleSignInData.putString("package_name",_Global.getPackageName());
            bundleSignInData.putString("version_code",_Global.getPackageVersionCodeString());
            bundleSignInData.putString("version_name",_Global.getPackageVersionName());
            // The first attempt runs 100 ms later; if the service is not bound by then,
            // SignInRunnable2 retries every 2000 ms.
            handlerSignIn.postDelayed(SignInRunnable2,100);
        }
        else
            txtErrorMsg.setText("Email and password don't matched.");
    }
    public void onClickLostPw(View view){
        if(intentService==null) intentService = new Intent(this, CallBackService.class);
        bindService(intentService, serviceConnection, Context.BIND_AUTO_CREATE);
        String e_mail  = edtEmail.getText().toString().trim();

        // Only the email is needed here; no password is read or sent.
        if(e_mail.isEmpty()) {
            txtErrorMsg.setText("Please enter email address and organization code...");
        }
        else {
            boolCallingWs = true;
            intErrorMgs = CsgConstants.sign_in.SENT_LOST_PW_IN_PROCESS;

            ((TextView) view).setTextColor(0xFFA1016C);//Set text color on click
            txtErrorMsg.setText("Please wait...");
            pbWebConnect.setVisibility(View.VISIBLE);

            bundleSentLostPwData = new Bundle();
            bundleSentLostPwData.putString("s_cuacc", e_mail);
            bundleSentLostPwData.putString("s_orgcode", FIXED_ORGCODE);
            bundleSentLostPwData.putString("package_name",_Global.getPackageName());
            bundleSentLostPwData.putString("version_code",_Global.getPackageVersionCodeString());
            bundleSentLostPwData.putString("version_name",_Global.getPackageVersionName());
            handlerLostPw.postDelayed(LostPwRunnable2,100);
        }
    }

    /**
     * onBackPressed finishes this activity and sets _Global.boolMyServiceEnable to true;
     * Quest1Activity is then started from the application context.
     */
    private void delayBackPressed()
    {
        SignInActivity.this.onBackPressed();
        Intent i = new Intent(getApplicationContext(), Quest1Activity.class);
        startActivity(i);
    }

    @Override
    public void CallbackResult(int serviceReqCode, Bundle data) {
        // A non-empty sResult replaces the message text before any branch runs, so the service's
        // own text is shown for both errors and successes.
        int error_index = data.getInt("iResult");
        String sResult = data.getString("sResult");
        if(sResult!=null && !sResult.isEmpty()) txtErrorMsg.setText(sResult);

        // These generic error codes apply to both request kinds. Each one cancels the call, hides
        // the progress bar and returns before the request-specific switch is reached.
        switch (error_index){
            case CsgConstants.vPV_RESULT_ERROR:
            case CsgConstants.vPV_ERROR_WHEN_SAVE:
            case CsgConstants.vPV_JSON_ERROR:
            case CsgConstants.vPV_CONN_ERROR:
            case CsgConstants.vPV_UNSIGN:
            case CsgConstants.vPV_NO_RESULT_TO_GET:
                callBackService.CancelCallingMethod();
                pbWebConnect.setVisibility(View.GONE);
                return;
        }
        switch (serviceReqCode){
            case REQ_SIGN_IN:
                switch (error_index){
                    // In-process keeps the progress bar shown and does not cancel, so a later
                    // callback can carry the final result.
                    case CsgConstants.sign_in.SIGN_IN_IN_PROCESS:
                        break;

                    case CsgConstants.sign_in.SIGN_IN_SUCCESS:

                        txtErrorMsg.setText("Sign in success.");
                        new CsgProviderUtils().getCUACC(this);
                        final Handler handler = new Handler(Looper.getMainLooper());
                        // Runs on the main looper 3000 ms later, so "Sign in success." stays
                        // visible for 3 s before delayBackPressed runs.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                delayBackPressed();
                            }
                        }, 3000);

                        callBackService.CancelCallingMethod();
                        pbWebConnect.setVisibility(View.GONE);
                        break;
                    // A wrong password, and any code not listed above, cancels the call and hides
                    // the progress bar; the user sees whatever sResult supplied.
                    case CsgConstants.sign_in.SIGN_IN_WRONG_PW:
                    default:
                        callBackService.CancelCallingMethod();
                        pbWebConnect.setVisibility(View.GONE);
                        break;
                }
                break;
            case REQ_LOST_PW:
                switch (error_index){
                    //RESEND_ACTIVATE_KEY
                    case CsgConstants.sign_in.SENT_LOST_PW_SUCCESS:
                        // OK or the back key finishes the activity. onKey returns true for every
                        // key, so other keys are consumed while the dialog is open.
                        boolCallingWs =false;
                        callBackService.CancelCallingMethod();
                        pbWebConnect.setVisibility(View.GONE);
                        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(SignInActivity.this);
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                SignInActivity.this.finish();

                            }
                        });

                        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    dialog.dismiss();
                                    SignInActivity.this.finish();
                                }
                                return true;
                            }
                        });
                        alertDialog.setTitle(R.string.app_name);
                        alertDialog.setIcon(R.mipmap.ic_launcher);
                        alertDialog.setMessage("New activate key has been sent to your email. Please check your mail box....");

                        AlertDialog dialog = alertDialog.create();

                        dialog.show();
                        break;
                    // Codes other than these two in the lost-password branch take no action, so
                    // the progress bar stays visible.
                    case CsgConstants.sign_in.SENT_LOST_PW_WRONG_EMAIL:
                        callBackService.CancelCallingMethod();
                        pbWebConnect.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Drops pending retries so neither runnable calls the service after this screen stops.
        handlerSignIn.removeCallbacks(SignInRunnable2);
        handlerLostPw.removeCallbacks(LostPwRunnable2);
        // The listener is cleared before unbinding so the service no longer calls back into this
        // activity.
        if(boolBounded){
            callBackService.setCallBacks(null);
            unbindService(serviceConnection);
            boolBounded = false;
        }
        // The service is stopped after unbinding, and the Intent is cleared so the next click
        // builds a new one.
        if(intentService!=null) stopService(intentService);
        intentService = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolMoreHandler = true;
        // The flag is false while this screen is in front; onBackPressed sets it back to true.
        _Global.boolMyServiceEnable =false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        boolMoreHandler = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        _Global.boolMyServiceEnable =true;
    }

    public void onClickBack(View view){
        onBackPressed();
    }

    /**
     * Uses the same input-type rule as onCreate, keyed to the checkbox's new state.
     */
    public void onClickShowPw(View view){
        boolean isChecked = ((CheckBox) findViewById(R.id.checkboxShowPw)).isChecked();
        EditText pw = (EditText) findViewById(R.id.SignInPassword);
        if(isChecked)
        {
            pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else
        {
            pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        pw.invalidate();
        pw.setSelection(pw.getText().length());
    }
    public void onClickSignUp(View view){
        ((TextView) view).setTextColor(0xFFA1016C);//Set text color on click
        SignUp();
    }

    /**
     * Unlike signup(), this keeps the sign-in screen in the back stack.
     */
    private void SignUp(){
        Intent i = new Intent(this, SignUp2Activity.class);
        startActivity(i);
    }

    /**
     * On connect, the binder is cast to CallBackService.LocalBinder, which only works for a
     * service in the same process. The service is stored and this activity is registered as its
     * listener. On disconnect only boolBounded is cleared; callBackService keeps its old
     * reference.
     */
    protected ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            final CallBackService.LocalBinder b = (CallBackService.LocalBinder) service;
            callBackService = b.getService();
            boolBounded = true;
            callBackService.setCallBacks(SignInActivity.this); // register
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            boolBounded = false;
        }
    };

    // Retries the call every 2 seconds until the service is bound and the provider accepts it
    private Runnable SignInRunnable2 = new Runnable() {
        @Override
        public void run() {
            // Short-circuit evaluation skips CallProvider while the service is null; a null return
            // from CallProvider also causes a retry.
            if(callBackService == null || callBackService.CallProvider(SignInActivity.this.getApplicationContext(),"", REQ_SIGN_IN,"SIGN_IN", bundleSignInData, "SIGN_IN_RESULT") == null)
                handlerSignIn.postDelayed(SignInRunnable2, 2000);
        }
    };
    /**
     * Same retry pattern as sign-in, using REQ_LOST_PW, "LOST_PW" and bundleSentLostPwData. It
     * repeats every 2000 ms until CallProvider returns non-null or onStop removes it.
     */
    private Runnable LostPwRunnable2 = new Runnable() {
        @Override
        public void run() {
            if(callBackService == null || callBackService.CallProvider(SignInActivity.this.getApplicationContext(),"", REQ_LOST_PW,"LOST_PW", bundleSentLostPwData, "GET_LOST_PW_RESULT") == null)
                handlerLostPw.postDelayed(LostPwRunnable2, 2000);
        }
    };

}
