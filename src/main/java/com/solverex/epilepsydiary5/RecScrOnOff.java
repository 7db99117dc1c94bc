/*
 * Records the screen state in _Global.boolScreenOnNow and raises boolResetListener when the new
 * state differs from boolScreenOnBefore. It then starts _MyService whenever no instance exists,
 * for every broadcast received.
 */
package com.solverex.epilepsydiary5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RecScrOnOff extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // For example, an off broadcast while boolScreenOnBefore is true sets the reset flag, but
        // an off broadcast while it is already false does not.
        if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)){
            if (_Global.boolScreenOnBefore){
                _Global.boolResetListener = true;
            }
            _Global.boolScreenOnNow = false;
        }else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)){
            if (!_Global.boolScreenOnBefore){
                _Global.boolResetListener = true;
            }
            _Global.boolScreenOnNow = true;
        }

        if (!_MyService.isInstanceCreated()) { // restart the service if it is not running
            Intent serviceIntent = new Intent(context, _MyService.class);
            context.startService(serviceIntent);
        }


    }

}
