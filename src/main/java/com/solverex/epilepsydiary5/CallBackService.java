/*
 * Runs calls against a content provider at a fixed authority for a bound client. When a result
 * method is named, it polls that method on a handler and hands each polled bundle to the
 * registered listener. A client binds and gets this instance through LocalBinder.getService. It
 * then registers an IServiceListener with setCallBacks and calls CallProvider. The busy flag
 * blocks further calls until CancelCallingMethod or ResetService clears it. Every poll reuses the
 * request code, secure key, context and parameter bundle stored by CallProvider.
 */
package com.solverex.epilepsydiary5;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

public class CallBackService extends Service {
	/**
	 * The same binder is returned to every onBind call, and its getService hands back this service
	 * instance.
	 */
	private final IBinder mBinder = new LocalBinder();
    private IServiceListener iCallBackTo;
    /**
     * Static, so isInstanceCreated can answer without a reference to the service; onCreate sets it
     * and onDestroy clears it.
     */
    private static boolean boolIsInstantiated;
    
    public IBinder onBind(Intent arg) {
        return mBinder;
    }

    public class LocalBinder extends Binder {
    	CallBackService getService() {
            return CallBackService.this;
        }
    }
    
    /**
     * Must be set before polling starts: while this is null, GetResultRunnable neither polls nor
     * reschedules.
     */
    public void setCallBacks(IServiceListener listener) {
    	iCallBackTo= listener;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        boolIsInstantiated = true;
        
    }
    
    
	private class MyThread extends Thread {
	    private static final int DELAY = 15000;
	    private int i = 0;
	    private boolean finish = false;

	    @Override
	    public void run() {
			Intent myIntent = new Intent(getApplicationContext(), _MyService.class);
	        stopService(myIntent);
	    }
	}

	//        Wait for Result.
	public int intTimer = 1;
	private Bundle bdResultParams;
	/**
	 * True from a CallProvider that started polling until CancelCallingMethod or ResetService.
	 */
	private boolean boolServiceBusy = false;
	private int intRequestCode = -1;
	String strSecureKey = "";
	private String strResultMethod;//this method is need only when wait for callback/
	private Context mCtx;
	/**
	 * Polling reschedules itself only while this is true; CallProvider sets it and ResetService
	 * clears it.
	 */
	boolean boolStillToCheckResult = true;
	//    call Content Provider
	public Bundle CallProvider(Context mCtx, final String strSecureKey, final int intRequestCode
			, final String methodToCall, Bundle bdParams, final String strResultMethod)
	{
		// A pending poll makes the call return null, the same value a provider returning null
		// would give.
		if(boolServiceBusy) {return null;};
		boolStillToCheckResult = true;
		//this is need only when wait for callback/
		this.strSecureKey = strSecureKey;
		this.mCtx = mCtx;
		this.intRequestCode = intRequestCode;
		Uri myUri = Uri.parse("content://com.solverex.csgaccount.contentprovider/"+methodToCall);
		ContentResolver cResolver = this.mCtx.getContentResolver();
		// A null bundle is replaced so the package name and path can always be added; a caller's
		// bundle is changed in place.
		if (bdParams==null) {bdParams = new Bundle();};
		bdParams.putString("package_name", _Global.getPackageName());
		bdParams.putString("v_path", methodToCall);
		// The secure key travels as the call's arg string.
		Bundle bundle = cResolver.call(myUri, methodToCall, this.strSecureKey, bdParams);
		if (bundle!=null) 
		{
			// Polling starts only if the provider answered and a result method was named; with
			// intTimer 1 the first poll runs 1000 ms later.
			if(strResultMethod!=null) {
				boolServiceBusy = true;
				this.strResultMethod = strResultMethod;
				// Each poll reuses this bundle and overwrites its v_path with the result method
				// name.
				this.bdResultParams = bdParams;
				mHandler.postDelayed(GetResultRunnable, intTimer * 1000);
			} 
		}
		return bundle; 
	}
	
    private Handler mHandler = new Handler();
    // Polls the result method and reports each result to the listener
    private Runnable GetResultRunnable = new Runnable() 
    {
        @Override
        public void run() 
        {
        	// Without a listener the run neither polls nor reschedules, so polling ends here.
        	if (iCallBackTo != null) 
        	{
        		Bundle bundle = new Bundle();
        		// After CancelCallingMethod the next run reports iResult 8 and an empty sResult
        		// with request code -1, and does not reschedule.
        		if (strResultMethod==null) 
        		{
        			bundle.putInt("iResult", 8);
        			bundle.putString("sResult", "");
        			CancelCallingMethod(); 
        		}
        		else if (boolStillToCheckResult)
        		{
        			// Each poll reschedules itself before calling the listener, so ResetService
        			// called from CallbackResult still removes that next run.
        			Uri myUri = Uri.parse("content://com.solverex.csgaccount.contentprovider/"+strResultMethod);
        			ContentResolver cResolver = mCtx.getContentResolver();
        			Bundle bdParams = bdResultParams;
        			bdParams.putString("v_path", strResultMethod);
        			bundle = cResolver.call(myUri, strResultMethod, strSecureKey, bdParams);
        			mHandler.postDelayed(GetResultRunnable, intTimer * 1000);  
        		}
        	    // If polling was turned off but a result method is still set, the listener gets an
        	    // empty bundle.
        	    iCallBackTo.CallbackResult(intRequestCode, bundle);
        	} 
        }
    };
    
    /**
     * Polling ends at once and the service accepts a new call.
     */
    public void ResetService() { 
    	boolServiceBusy = false; 
    	boolStillToCheckResult = false;
    	mHandler.removeCallbacks(GetResultRunnable);
    }
	
    // Cancel the pending calling method.
    int intCallingCount = 0;
    int intCountToCancel = 0;
    public void CancelCallingMethod() 
    {
       // The already scheduled poll stays queued; its next run sees the null result method and
       // stops.
       boolServiceBusy = false;
       strResultMethod = null;
       intRequestCode = -1;
    }
    //        Is the instance created?
    public static boolean isInstanceCreated() 
    {
        return boolIsInstantiated;
    }//method isInstanceCreated
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        boolIsInstantiated = false;
        // Removing the callback keeps a queued poll from reaching the provider after destruction.
        mHandler.removeCallbacks(GetResultRunnable);
        
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }	
}
