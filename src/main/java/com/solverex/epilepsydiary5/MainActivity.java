/*
 * Decides where the user goes when this screen is created and each time it resumes. onCreate
 * stores the package name, version and ANDROID_ID in _Global. It then calls checkCSGAccount, which
 * looks for the account content provider and sets the two flags that onResume depends on; if none
 * is found, it shows an install dialog. onResume runs after onCreate and returns early unless both
 * flags are true. Otherwise it fetches a profile Bundle and branches on its iResult code, where 0
 * schedules callNextPage to open Quest1Activity after 5000 ms. onClickGo and onBackPressed cancel
 * that pending Runnable before leaving.
 */
package com.solverex.epilepsydiary5;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Has the same string value as Quest1Activity.EXTRA_MESSAGE, so an extra put under either
     * constant is read under the other.
     */
    public final static String EXTRA_MESSAGE =
            "com.solverex.epilepsycare.MESSAGE";
    public static String rslt = "";
    public final static String EXTRA_USERNAME =
            "com.solverex.epilepsycare.USERNAME";
    private static String KEY_SUCCESS = "success";
    private static String ACTIVATE_A = "anable";
    Button btnLogout;
    TextView txtUserName;
    int intVersionCode;
    String strVersionName, strPACKAGE_NAME;
    /**
     * Counts resumes that reach the default branch of onResume. Only the first of them launches
     * HomeActivity, so later ones with the same kind of result stay on this screen.
     */
    int intForceSignInCount = 0;
    /**
     * Both flags are written only by checkCSGAccount. If either is false, onResume returns before
     * reading the profile or starting _MyService.
     */
    boolean boolFoundCSGContentProvider = false;
    boolean boolProviderVersionOK = false;
    /**
     * Cleared on the first successful resume, so only that resume schedules callNextPage. Any
     * later successful resume finishes the activity instead.
     */
    boolean boolFirstCall = true;
    boolean bSignedIn = false;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        strPACKAGE_NAME = getApplicationContext().getPackageName();
        _Global.setPackageName(strPACKAGE_NAME);
        handler = new Handler(getMainLooper());

        //Get App Version Name & Code:
        PackageManager manager = this.getPackageManager();
        // If the package lookup fails, intVersionCode stays 0 and strVersionName stays null, and
        // those defaults are what get stored in _Global below.
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            intVersionCode = info.versionCode;
            strVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        //set boolMyServiceEnable false
        _Global.boolMyServiceEnable = false;

        _Global.setPackageVersionCode(intVersionCode);
        _Global.setPackageVersionName(strVersionName);

        // get ANDROID_ID
        String strAndroidId = android.provider.Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        _Global.setAndroidID(strAndroidId);

        // On API levels above 9 the thread policy is replaced with one that permits everything, so
        // StrictMode flags no disk or network work done on this thread afterward.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        //lookup required stuff
        txtUserName = (TextView) findViewById(R.id.txtUserName);

        // The returned flag is ignored. What counts is the two fields it sets, which onResume
        // reads after onCreate returns, and the install dialog it may show.
        checkCSGAccount(true);
    }

    //override required methods:
    @Override
    public void onResume() {
        super.onResume();
        int iResult;
        Bundle bund;

        _Global.boolOpenMainApp = true;
        // Stays false if either early return below is taken. It is set to true only at the end,
        // just before _MyService may be started.
        _Global.boolMyServiceEnable = false;

        if (boolFoundCSGContentProvider == false) {
            return;
        }
        if (boolProviderVersionOK == false) {
            return;
        }
        bund = _Global.getUserProfile();
        iResult = bund.getInt("iResult");
        // Bundle.getInt returns 0 for a missing key, so an empty profile would read as success.
        // The size check sends that case, and any nonzero code, to getCUACC for a fresh lookup.
        if (bund.size() == 0 || iResult != 0) {
            bund = new CsgProviderUtils().getCUACC(this);
        }
        iResult = bund.getInt("iResult");
        switch (iResult) {
            case 0:    //got good user credentials
                bSignedIn = true;
                TextView txtUserName = (TextView) findViewById(R.id.txtUserName);
                txtUserName.setText(_Global.getUserEmail());

                if (boolFirstCall) {
                    boolFirstCall = false;
                    // 5000 ms later, callNextPage finishes this screen and opens Quest1Activity,
                    // unless onClickGo or onBackPressed removes it first.
                    handler.postDelayed(callNextPage, 5000);
                } else {
                    finish();
                }
                break;

            case -2:    //provider too old
                Toast.makeText(this, "Provider too old.", Toast.LENGTH_LONG).show();
                break;

            case -3:    //no CSGAccount
                break;
            default:    //send the user to the home page once
                // Any code other than 0, -2 or -3 lands here. For example, the first such resume
                // makes the count 1 and opens HomeActivity; a second makes it 2 and starts
                // nothing.
                intForceSignInCount++;
                if (intForceSignInCount == 1) {
                    Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(i);
                }

                break;
        }

        _Global.boolMyServiceEnable = true;
        // Starts _MyService only when _Global reports it not started. The early returns above skip
        // this step entirely.
        if (_Global.boolMyServiceStarted == false) {
            startService(new Intent(this, _MyService.class));
        }
    }

    public void onClickGo(View view) {
        // Cancels the pending auto-advance so that Quest1Activity is not opened a second time
        // after this manual choice.
        handler.removeCallbacks(callNextPage);

        // bSignedIn is set only by the success branch of onResume, so until then the button leads
        // to HomeActivity.
        if (bSignedIn) {
            finish();
            Intent intent1 = new Intent(getApplicationContext(), Quest1Activity.class);
            startActivity(intent1);
        } else {
            finish();
            Intent intent1 = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent1);
        }
    }

    @Override
    public void onBackPressed() {
        handler.removeCallbacks(callNextPage);
        finish();//just exit app
    }

//private methods

    private boolean checkCSGAccount(boolean showDailog) {
        // Reset first so the result reflects only this scan. The loop keeps going after a match,
        // and no later package can clear the flag.
        boolFoundCSGContentProvider = false;

        // GET_PROVIDERS fills PackageInfo.providers. Packages that declare no providers leave it
        // null, which the check below skips.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
        //for each package
        for (PackageInfo pack : packages) {
            //get providers
            ProviderInfo[] providers = pack.providers;

            if (providers != null) {
                //and each provider
                for (ProviderInfo provider : providers) {
                    //do something with its authority

                    if (provider.authority != null) {

                        if (provider.authority.equals("com.solverex.csgaccount.contentprovider")) {
                            boolFoundCSGContentProvider = true;
                        }
                    }
                }
            }
        }

        // A matching package must also pass checkProviderVersion. If it fails, the provider counts
        // as not found and onResume will stop early.
        if (boolFoundCSGContentProvider) {
            boolProviderVersionOK = CsgProviderUtils.checkProviderVersion(getContentResolver());
            if (boolProviderVersionOK == false) {
                Toast.makeText(this, "Please reinstall CSG Account...", Toast.LENGTH_LONG).show();
                boolFoundCSGContentProvider = false;
            }
        } else {
            // With no matching package the version check still runs. If it passes, the provider is
            // treated as found anyway and a warning toast is shown.
            boolProviderVersionOK = CsgProviderUtils.checkProviderVersion(getContentResolver());
            if (boolProviderVersionOK == true) {
                Toast.makeText(this, "Unstable...", Toast.LENGTH_LONG).show();
                boolFoundCSGContentProvider = true;
            }
        }
        //if provider not found, and user responsible for signing in - give them a chance to install CSG Account
        if (boolFoundCSGContentProvider == false && showDailog == true) {
            // The dialog has only an OK button, which opens the store listing and closes this
            // activity.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
            alertDialogBuilder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            InstallCSGAccountFromPlayStore();
                            finish();
                        }
                    }
            );
            //cause back-button to work
            alertDialogBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        arg0.dismiss();
                        finish();
                    }
                    // Returns true for every key, so the dialog's default key handling never runs;
                    // Back dismisses the dialog and closes the activity.
                    return true;
                }
            });

            alertDialogBuilder.setTitle(R.string.app_name);
            alertDialogBuilder.setIcon(R.mipmap.csgaccount);
            alertDialogBuilder.setMessage("Please install CSG-Account from CSG Mobile Team before running this app.");
            //show alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        return boolFoundCSGContentProvider;
    }

    private void InstallCSGAccountFromPlayStore() {
        Intent myString = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solverex.csgaccount"));
        startActivity(myString);
    }

    /**
     * Posted by onResume on a handler bound to the main looper. Finishing before starting
     * Quest1Activity keeps this screen off the back stack.
     */
    private Runnable callNextPage = new Runnable() {
        @Override
        public void run() {
            finish();

            Intent intent1 = new Intent(getApplicationContext(), Quest1Activity.class);
            startActivity(intent1);
        }
    };
}
