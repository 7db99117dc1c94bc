/*
 * Background service that keeps _MyService, and itself, running. On creation it registers a local
 * receiver for the "restart_my_service" broadcast. That receiver and each onStartCommand ask
 * CsgProviderUtils.restartService for a _MyService restart, guarded by the shared
 * _Global.boolMyService_in_Q flag. onStartCommand also registers one screen on/off receiver held
 * in _Global. onDestroy unregisters both receivers and requests a restart of this service.
 */
package com.solverex.epilepsydiary5;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;

public class MyBackground extends Service {
    private BroadcastReceiver mForceRestartMyServiceBroadcastReceiver;
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    static boolean boolIsInstantiated = false;

    public MyBackground() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported because the service is only started. A bind request that
        // reaches here throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        boolIsInstantiated=true;
        _Global.boolMyBackground_in_Q = false;

        // reference to this service for use inside the BroadcastReceiver's onReceive()
        final MyBackground mThis = this;

        // create broadcast receiver that restarts _MyService on request
        mForceRestartMyServiceBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The shared flag is set before the call, so further requests are dropped until
                // other code clears it.
                if (_Global.boolMyService_in_Q == false) {
                    _Global.boolMyService_in_Q = true;
                    Intent intent1 = new Intent(mThis, _MyService.class);
                    new CsgProviderUtils().restartService(true, mThis, intent1, null, 1000);
                }
            }
        };

        // Register the local BroadcastReceiver using an intent-filter.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("restart_my_service");
        localBroadcastManager.registerReceiver(mForceRestartMyServiceBroadcastReceiver, intentFilter);
    } //onCreate()

    /**
     * Static, so callers can check it without a service reference. It is true from onCreate until
     * onDestroy within this process.
     */
    public static boolean isInstanceCreated() {
        return boolIsInstantiated;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // get ANDROID_ID
        String strAndroidId = android.provider.Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        _Global.setAndroidID(strAndroidId);

        if (_Global.boolMyService_in_Q == false) {
            _Global.boolMyService_in_Q = true;
            Intent intent1 = new Intent(this, _MyService.class);
            new CsgProviderUtils().restartService(true, this, intent1, null, 1000);
        }

        // Registered only while _Global holds no receiver. onDestroy clears the field so that the
        // next start registers a new one.
        if(_Global.receiverScrOnOff==null) {
            IntentFilter intentFilter2 = new IntentFilter(Intent.ACTION_SCREEN_ON);
            intentFilter2.addAction(Intent.ACTION_SCREEN_OFF);
            _Global.receiverScrOnOff = new RecScrOnOff();
            registerReceiver(_Global.receiverScrOnOff, intentFilter2);
        }

        // START_STICKY asks the system to recreate the service after killing it and to call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        boolIsInstantiated = false;
        // Both receivers are removed before the restart is requested, so a new instance registers
        // its own in onCreate and onStartCommand.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mForceRestartMyServiceBroadcastReceiver);
        if(_Global.receiverScrOnOff!=null) {
            unregisterReceiver(_Global.receiverScrOnOff);
            _Global.receiverScrOnOff = null;
        }
        //restart self only - SHOULD NOT Restart _MyService
        Intent it = new Intent(this, MyBackground.class);
        CsgProviderUtils utilities = new CsgProviderUtils();
        utilities.restartService(false, this, null, it, 1000);    //done to keep alive
    }
}
