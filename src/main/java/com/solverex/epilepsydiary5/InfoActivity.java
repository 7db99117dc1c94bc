/*
 * Shows the Android release version, the app's version name and, when one is present, a message
 * passed in the launching intent under EXTRA_MESSAGE. The version name comes from PackageManager
 * for the app's own package. If that lookup throws NameNotFoundException, the field shows empty
 * text. The options menu hook adds nothing.
 */
package com.solverex.epilepsydiary5;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.widget.TextView;

public class InfoActivity extends AppCompatActivity {
    TextView txtUserName;
    public TextView textVer;
    public TextView textAns;
    public static final String EXTRA_MESSAGE = "com.solverex.epilepsycare.MESSAGE";
    public String SMS_Message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        textVer = (TextView) findViewById(R.id.textInfo23con);
        textVer.setText(Build.VERSION.RELEASE);
        textAns = (TextView) findViewById(R.id.textAns);
        Intent intent = getIntent();
        SMS_Message = intent.getStringExtra(EXTRA_MESSAGE);
        // A null or empty message leaves the layout's own text in place.
        if (!((SMS_Message==null) || (SMS_Message.isEmpty()))) {
            textAns.setText(SMS_Message);
        }
        Context context = getApplicationContext();
        String sourceApp = context.getPackageName();
        PackageManager packageManager = getPackageManager();
        String installerPackage = packageManager.getInstallerPackageName(sourceApp);
        if (installerPackage != null && installerPackage.equals("com.android.vending")) {

        }
        // Starts empty, so the version field is blank when the package lookup fails.
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(sourceApp, 0);
            int versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
            long installTime = packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
        }

        TextView tvVersion = (TextView)findViewById(R.id.textAppVersionName);
        tvVersion.setText(versionName);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no menu items appear.
        return true;
    }
}
