/*
 * Runs as a long-lived background service that keeps local upload tables in step with an external
 * content provider: it prepares and posts pending rows, checks their outbox status, downloads
 * inbound rows into matching local tables and runs periodic housekeeping. A single
 * self-rescheduling runnable, first posted two seconds after onCreate, drives the cycle on the
 * Handler's thread and re-posts itself every 300 ms while a download is pending and a secure key
 * exists, and every 5 s otherwise. Work is coordinated through static flags in _Global (new data,
 * download pending, send completed, toast queue), which the loop reads and clears. Each table
 * class is built by reflection from its simple name and needs a public constructor taking a
 * Context. The provider helpers in this class call ContentResolver.call with the secure key as the
 * argument and call once more when the first reply is null and the error check returns non-null.
 */
package com.solverex.epilepsydiary5;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Binding is refused in onBind and onStartCommand returns START_STICKY, so the service is only
 * ever started; liveness is exposed through the static flag read by isInstanceCreated rather than
 * through an instance reference.
 */
public class _MyService extends Service {
    /**
     * Static so other components can test whether a service instance exists; set in onCreate and
     * cleared in onDestroy.
     */
    private static boolean boolIsInstantiated;
    /**
     * Created in onCreate, so it is null until then; it schedules the runnables that clear the
     * postpone flags below.
     */
    Handler WsPostponeHandler;
    /**
     * Held so onDestroy can unregister exactly the receiver it registered and then null it.
     */
    BroadcastReceiver receiver1 = null;
    private boolean boolScreenOn=true;
    /**
     * Passed as the timeout argument to RequestFromCloud in testReq.
     */
    private final int REQUEST_TIME_OUT_SEC = 30;

    private Handler NormalHandler = new Handler();
    private Handler NtfHandler = new Handler();
    /**
     * Carries EventListenerRunnable; Handlers built in field initializers bind to the looper of
     * the thread that constructs the service, and onDestroy removes the pending runnable from this
     * one.
     */
    private Handler ListenerHandler = new Handler();
    private Handler HKHandler = new Handler();
    private Handler GetDownloadedHandler = new Handler();
    private Handler GetNotifyHandler = new Handler();
    private Handler GetChatInHandler = new Handler();
    private CallBackService callBackService;

    /**
     * Current periods in seconds; setTimerWhenScrOn and setTimerWhen_ScrOff overwrite them from
     * the screen-on and screen-off values below.
     */
    private int intNormalTimerSec = 15;
    private int intNtfTimerSec = 15;
    private int intHKTimerSec = 10;
    private int intListenerTimerSec = 5;

    private int intListenerTimerWhenScrOn = 15;
    private int intListenerTimerWhen_ScrOff = 180;

    private int intLoopPerRunningTimer = 5;

    /**
     * Screen-off defaults; getProviderTimer replaces each one when the provider reply carries the
     * matching key and keeps the current value when it does not.
     */
    private int intNormalTimerWhen_ScrOff = 120;
    private int intNtfTimerWhen_ScrOff = 30;
    private int intHKTimerWhen_ScrOff = 60;

    /**
     * Screen-on defaults, replaced by provider values in the same way as the screen-off set.
     */
    int intNormalTimerWhenScrOn = 15;
    int intNtfTimerWhenScrOn = 15;
    int intHKTimerWhenScrOn = 30;

    private boolean boolHKMore = false;
    /**
     * Tracks whether the previous GetDownloaded call got data, so the first call without data can
     * log why and take the timer snapshot once per transition.
     */
    boolean boolHasDataDownloaded = false;
    /**
     * Field initializers run in order, so this starts as the initial intNormalTimerSec value, 15.
     */
    int intLastNormalTimerSec = intNormalTimerSec;
    /**
     * Shared by both the notify and the chat runnables, so data from either one sets it and a miss
     * in either one resets it.
     */
    boolean boolHasNotifyDownloaded = false;
    int intLastNtfTimerSec = intNtfTimerSec;
    private boolean boolFirstLoop = true;
    /**
     * Housekeeping interval in seconds: starting at 3 lets the first loop pass (2 s after
     * onCreate, with longLastHKTime still 0) run HK_allDb, after which it becomes 600, i.e. every
     * 10 minutes; a status reply with iResult 0 sets it back to 3 so cleanup follows on the next
     * passes.
     */
    int intTimeLapForHK=3;
    int intTimeLapForChat=3;
    int intTimeLapForUpload = 3;
    int intTimeLapForDownload = 3;
    long longLastHKTime = 0;
    long longLastChatTime = 0;
    long longLastUploadTime = 0;
    long longLastDownloadTime = 0;

    boolean bHasRun=true;
    /**
     * Main loop: refreshes pending data, keeps MyBackground alive, posts, downloads and checks
     * status when a secure key exists, runs housekeeping, flushes queued toasts, then re-posts
     * itself on ListenerHandler.
     */
    private Runnable EventListenerRunnable = new Runnable() {
        @Override
        public void run() {
            // The new-data flag is cleared before the work so an update flagged during this pass
            // is picked up on the next one; after GIDs and JSON are generated for every upload
            // table, the post flag is raised for the key-guarded block below.
            if (_Global.boolMyServiceEnable) {
                if (_Global.boolHasNewDataUpdate){
                    _Global.boolHasNewDataUpdate = false;
                    _Global.boolScreenOnNow = ((PowerManager) getSystemService(POWER_SERVICE)).isInteractive();
                    CsgProviderUtils.GeneralCallProvider(getApplicationContext(),"CLIENT_ACTIVE", null);
                    PrepareDataToBePost();
                    _Global.boolHasNewDataToBePost = true;
                }
            }

            // The queued flag stops every 300 ms or 5 s pass from issuing another restart while
            // one is already pending.
            if ( (MyBackground.isInstanceCreated() == false) && (_Global.boolMyBackground_in_Q == false)){
                _Global.boolMyBackground_in_Q = true;
                Context context = getApplicationContext();
                Intent intent = new Intent(context, MyBackground.class);
                CsgProviderUtils util = new CsgProviderUtils();
                // The restart goes through CsgProviderUtils with 2000 as the last argument.
                util.restartService(false, context, null, intent, 2000);
            }


            long longTime = System.currentTimeMillis();


            // Without a secure key every provider helper returns null, so posting, downloading and
            // status checks are skipped and the loop falls back to its 5 s period.
            boolean hasKey = !CsgProviderUtils.getSecureKey().isEmpty();

            if (hasKey) {
                // Order within a pass is post, then download, then outbox status, so rows posted
                // in this pass can be status-checked in the same pass when the send-completed flag
                // is already set.
                if (_Global.boolHasNewDataToBePost){
                    PostAllData();
                }
                if (_Global.boolHasDownload) {
                    GetDownloaded();
                }
                if (_Global.boolSendCompleted){ // get outbox status
                    CheckAllPostedStatus();
                }

            }

            // Example: after startup the gap is 3 s; once set to 600 the next housekeeping happens
            // no sooner than 600 000 ms after longLastHKTime.
            if (longTime - longLastHKTime > intTimeLapForHK*1000) {
                intTimeLapForHK = 600;
                longLastHKTime = System.currentTimeMillis();
                HK_allDb();
            }

            // keep at most the latest toast messages
            if (_Global.strToastMsg.size() > 20){
                // Only one entry is dropped per pass, so a queue of 23 needs three passes to reach
                // the cap of 20.
                _Global.strToastMsg.remove(0);
            }

            // Messages are shown only while the screen is on; the queue is cleared even when both
            // toast switches are off, so messages queued with toasts disabled are dropped while
            // those queued with the screen off wait, subject to the cap.
            if (_Global.boolScreenOnNow && _Global.strToastMsg.size() >0) {
                if (_Global.boolShowToast1 || _Global.boolShowToast2) {
                    for (int i = 0; i < _Global.strToastMsg.size(); i++) {

                        String s = _Global.strToastMsg.get(i);
                        Toast toast = Toast.makeText( getApplicationContext(), s, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER,0, 0);
                        toast.show();
                    }
                }

                _Global.strToastMsg.clear();
            }
            if (_Global.boolAwakeChat){
                _Global.boolAwakeChat = false;
            }

            // Example: with a pending download and a key the next pass runs after 300 ms; if
            // either is missing it runs after 5000 ms.
            int intDelay = (_Global.boolHasDownload && hasKey) ? 300 : 5000;
            ListenerHandler.postDelayed(this, intDelay);
        }
    };

    /**
     * Start of the current run of busy replies in milliseconds; 0 means no run is in progress, and
     * GetDownloaded sets it on its first call of a new run.
     */
    long longLastGetDownloadBusyTime = 0L;
    String strLastMsg = "";

    /**
     * Polls the notify list: a null reply, or iResult 8 or -3, counts as no data; any other reply
     * counts as data, but only iResult 0 is dispatched to the database.
     */
    private Runnable GetNotifyDataRunnable = new Runnable() {
        @Override
        public void run() {
            if (_Global.boolMyServiceEnable) {
                Bundle bundle;
                bundle = GetNotifyListFromProvider(getApplicationContext());

                boolean hasData = false;
                if (bundle != null){
                    if (bundle.getInt("iResult") == 8) {
                        hasData = false;
                    } else if (bundle.getInt("iResult") == -3) {
                        hasData = false;
                    } else{
                        hasData = true;
                    }
                }

                if (hasData) {
                    if (bundle.getInt("iResult") == 0) {
                        DispatchNotifyToDb(bundle);
                    }
                    // A notify toast is queued for every reply that counted as data, including
                    // non-zero codes other than 8 and -3.
                    _Global.setStrToastMsg("Notify2000");
                    boolHasNotifyDownloaded = true;
                }else if (boolHasNotifyDownloaded){
                    boolHasNotifyDownloaded = false;
                    intLastNtfTimerSec = intNtfTimerSec;
                }
            }
        }
    };

    /**
     * Polls incoming chat; it does nothing while the chat postpone flag is set, and only iResult 0
     * counts as data.
     */
    private Runnable GetChatInRunnable = new Runnable() {
        @Override
        public void run() {
            if (!boolPvChatOutPostponeChecking && _Global.boolMyServiceEnable) {
                Bundle bundle = GetChatFromProvider(getApplicationContext());

                boolean hasData = false;
                if (bundle != null){
                    int iResult = bundle.getInt("iResult");
                    if (iResult == 0){
                        hasData = true;
                    }
                }

                if (hasData) {
                    if (bundle.getInt("iResult") == 0) {
                        DispatchChatInToDb(bundle);
                    }
                    _Global.setStrToastMsg2("Chat2000");
                    boolHasNotifyDownloaded = true;
                }else if (boolHasNotifyDownloaded){
                    boolHasNotifyDownloaded = false;
                    intLastNtfTimerSec = intNtfTimerSec;
                }
            }
        }
    };

  int intLoop1 = 0;
  /**
   * Seconds used for the postpone delay; starts at 3 and is overwritten by iResult_postpone_time
   * (default 0) when a provider reply after the second call carries iResult 10, in which case the
   * next clear is scheduled with no delay.
   */
  int intPostponeTime = 3;
  boolean boolWsPostpone = false;
    /**
     * Clears the web-service postpone state; CheckPostedStatusUtil3 schedules it intPostponeTime
     * seconds after a status pass that found posted rows.
     */
    private Runnable wsPostponeRunnable = new Runnable() {
        @Override
        public void run() {
            intPvPostponeTime = 0;
            boolWsPostpone = false;
        }
    };

  /**
   * When positive after a status call, the matching postpone flag is set and its clearing runnable
   * is scheduled after this many seconds; it is reset to 0 right after scheduling.
   */
  int intPvPostponeTime = 0;
  boolean boolPvOutboxPostponeChecking = false;
    /**
     * Clearing this flag lets CheckAllPostedStatus resume; while it is set that method skips every
     * table.
     */
    private Runnable PvOutboxPostponeCheckingRunnable = new Runnable() {
        @Override
        public void run() {
            boolPvOutboxPostponeChecking = false;
        }
    };

  boolean boolPvChatOutPostponeChecking = false;
    /**
     * Clearing this flag lets GetChatInRunnable poll again.
     */
    private Runnable PvChatOutPostponeCheckingRunnable = new Runnable() {
        @Override
        public void run() {
            boolPvChatOutPostponeChecking = false;
        }
    };

  boolean boolBounded = false;
  private final int GET_UPDATED_LOCATION = 1;

    /**
     * Without a secure key the screen-off periods apply; with one, provider timers are refreshed
     * first so the periods below use the latest values.
     */
    private void setTimerWhen_ScrOff(){
        if (CsgProviderUtils.getSecureKey().isEmpty()){
            intNormalTimerSec = intNormalTimerWhen_ScrOff;
            intNtfTimerSec = intNtfTimerWhen_ScrOff;
            intHKTimerSec = intHKTimerWhen_ScrOff;

        }else {
            getProviderTimer();
            intNormalTimerSec = intNormalTimerWhen_ScrOff;
            // A positive boot-up timer overrides the notify period in both screen modes; example:
            // intBootUpTimer 10 gives intNtfTimerSec 10 instead of 30.
            if (_Global.intBootUpTimer > 0) {
                intNtfTimerSec = _Global.intBootUpTimer;
            } else {
                intNtfTimerSec = intNtfTimerWhen_ScrOff;
            }
            intHKTimerSec = intHKTimerWhen_ScrOff;
        }

    }

    /**
     * Reads timer settings with GET_TIMER: a postpone value of exactly 0 clears the matching
     * postpone flag, while a missing key (-1) or any other value leaves it as it is; each period
     * falls back to its current value when its key is absent.
     */
    private void getProviderTimer(){
        Bundle bundle = CsgProviderUtils.GeneralCallProvider(this, "GET_TIMER", null);
        if (bundle != null) {
            int p = bundle.getInt("iPost_checking_postpone_time", -1);
            if (p == 0) {
                boolPvOutboxPostponeChecking = false;
            }
            p = bundle.getInt("iChat_checking_postpone_time", -1);
            if (p == 0) {
                boolPvChatOutPostponeChecking = false;
            }

            intNormalTimerWhenScrOn = bundle.getInt("iNormalActiveTimer", intNormalTimerWhenScrOn);
            intNormalTimerWhen_ScrOff = bundle.getInt("iNormalSleepTimer", intNormalTimerWhen_ScrOff);

            intNtfTimerWhenScrOn = bundle.getInt("iNotifyActiveTimer", intNtfTimerWhenScrOn);
            intNtfTimerWhen_ScrOff = bundle.getInt("iNotifySleepTimer", intNtfTimerWhen_ScrOff);

            intHKTimerWhenScrOn = bundle.getInt("iHkActiveTimer", intHKTimerWhenScrOn);
            intHKTimerWhen_ScrOff = bundle.getInt("iHkSleepTimer", intHKTimerWhen_ScrOff);

          // The encryption level defaults to "no_enc" when the reply has no enc_level, so a reply
          // always leaves a non-null value here.
          _Global.strEncUserDataLevel = bundle.getString("enc_level", "no_enc");
        }
    }


    /**
     * Unlike the screen-off variant this does not refresh provider timers, and without a secure
     * key it still uses the screen-off periods.
     */
    private void setTimerWhenScrOn(){
        if (CsgProviderUtils.getSecureKey().isEmpty()){
            intNormalTimerSec = intNormalTimerWhen_ScrOff;
            intNtfTimerSec = intNtfTimerWhen_ScrOff;
            intHKTimerSec = intHKTimerWhen_ScrOff;
        }else {
            intNormalTimerSec = intNormalTimerWhenScrOn;
            if (_Global.intBootUpTimer > 0) {
                intNtfTimerSec = _Global.intBootUpTimer;
            } else {
                intNtfTimerSec = intNtfTimerWhenScrOn;
            }
            intHKTimerSec = intHKTimerWhenScrOn;
        }
    }



    public _MyService() {

    }

    /**
     * Order matters: the instance flag and global state are set first, then the screen state is
     * read before the screen receiver starts updating it, and the loop is posted before timers are
     * fetched, which is still safe because the first pass runs 2 s later on the same thread.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        WsPostponeHandler = new Handler();

        boolIsInstantiated = true;
        _Global.setPackageName(getPackageName());
        _Global.boolMyServiceStarted = true;
        _Global.boolMyService_in_Q = false;

        setScreenStatus();

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen on/off broadcasts can only be received by a receiver registered at runtime, so
        // the receiver is tied to this service's lifetime.
        receiver1 = new RecScrOnOff();
        registerReceiver(receiver1, intentFilter);



        // Loads the account details when no user profile is held yet.
        if (!_Global.hasUserProfile()){
            new CsgProviderUtils().getCUACC(this);
        }

        ListenerHandler.postDelayed(EventListenerRunnable, 2000);

        getProviderTimer();

        // Turns on the second toast switch only for one specific account address.
        if ("sample.user@example.com".equals(_Global.getUserEmail())){
            _Global.boolShowToast2 = true;
        }

        // The notify receiver is held in a static field, so a second onCreate does not register a
        // duplicate; onDestroy unregisters it and resets the field to null.
        if (_Global.mNotifyReceiver == null){
            _Global.mNotifyReceiver = new RecNotifyFromServer();
            registerReceiver(_Global.mNotifyReceiver, new IntentFilter(CsgConstants.NOTIFY_RECEIVER));
        }

    }

  public static boolean isInstanceCreated() {
    return boolIsInstantiated; }

    /**
     * On API 20 and above the screen counts as on when any display is not STATE_OFF; if every
     * display is off, neither flag is changed here, so earlier values stay.
     */
    private void setScreenStatus(){
        boolean hasM;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH){   //20
            hasM = true;
        }else{
            hasM = false;
        }

        if (hasM) {
            DisplayManager dm = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
            for (Display display : dm.getDisplays()) {
                if (display.getState() != Display.STATE_OFF) {
                    _Global.boolScreenOnNow = true;
                    _Global.boolScreenOnBefore = true;
                    break;
                }
            }
        } else {
            // Below API 20 the older PowerManager.isScreenOn call gives the state directly and
            // both flags are set from it.
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean boolScrOn = powerManager.isScreenOn();

            _Global.boolScreenOnNow = boolScrOn;
            _Global.boolScreenOnBefore = boolScrOn;
        }
    }

    /**
     * Fetches the inbox list and saves one batch: iResult 8 ends the pending download at once,
     * while -3 (busy) ends it only after busy replies have lasted over 15 s since the run began;
     * example: busy at 0 s and 16 s clears boolHasDownload on the second reply and the loop slows
     * to 5 s.
     */
    private void GetDownloaded(){

        if (longLastGetDownloadBusyTime == 0) {
            longLastGetDownloadBusyTime = System.currentTimeMillis();
        }
        Bundle bundle = null;
        bundle = GetInboundFromProvider(getApplicationContext());

        boolean hasNoData = false;
        boolean hasBusy = false;
        boolean hasData = false;
        if (bundle == null) {
            // provider not reachable: counted as a failed download
        } else
            if (bundle.getInt("iResult") == 8) {
            hasNoData = true;
            _Global.boolHasDownload = false;
            Log.d("table download", "no data" );
        } else if (bundle.getInt("iResult") == -3) {
            if (System.currentTimeMillis() - longLastGetDownloadBusyTime > 15000){ //15sec
                longLastGetDownloadBusyTime = 0;
                hasBusy = true;
                _Global.boolHasDownload = false;
            }
            if (_Global.boolShowToast1) {
                _Global.setStrToastMsg("B");
            }
        } else{
            hasData = true;
        }
        // Any non-null reply other than 8 or -3 counts as data, but only iResult 0 is saved; other
        // codes keep the download pending.
        if (hasData) {
            if (bundle.getInt("iResult") == 0) {
                Log.d("table download", "Download" );
                DispatchDataToDb(bundle);
            }
            boolHasDataDownloaded = true;
        }else if (boolHasDataDownloaded){
            boolHasDataDownloaded = false;
            intLastNormalTimerSec = intNormalTimerSec;
            if (hasNoData){
                Log.d("getDownload", "Download no data" );
            }else if (hasBusy){
                Log.d("getDownload", "Download busy" );
            }else {
                Log.d("getDownload", "Download fail" );
            }
        }
    }

    /**
     * Builds "<this package>.<klass>" by reflection through its Context constructor; example:
     * "dbPartner" resolves to that class inside this app's package. Any lookup or construction
     * failure prints the stack trace and returns null, and callers skip null.
     */
    Object newObject(String klass){
        Object object = null;
        try {
            Class c = Class.forName(getPackageName() + "." + klass);
            Constructor constructor = c.getConstructor(Context.class);
            object = constructor.newInstance(this);
        } catch (ClassNotFoundException | InvocationTargetException | IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * For every upload table, marked-deleted rows are cleared before the general cleanup; a class
     * that fails to load is skipped and the method always returns 0.
     */
    private int HK_allDb(){
        String tableName = "";
        dbKlass dbKlass;
        for (int i = 0; i < TableNames.strUploadDbKlass.length; i++){
            tableName = TableNames.strUploadDbKlass[i];
            dbKlass = (dbKlass) newObject(tableName);
            if (dbKlass != null) {
                dbKlass.HK_Clear_MarkDelete();
                dbKlass.HK_CleanDb();
            }
        }
        return 0;
    }

    /**
     * For every upload table, GIDs are generated before HK_GenJDataAndComplete runs, so each row
     * has its GID when the JSON step runs.
     */
    private int PrepareDataToBePost(){
        String tableName = "";
        dbKlass dbKlass;
        for (int i = 0; i < TableNames.strUploadDbKlass.length; i++){
           tableName = TableNames.strUploadDbKlass[i];
            dbKlass = (dbKlass) newObject(tableName);
            if (dbKlass != null) {
                dbKlass.HK_GenGID();
                dbKlass.HK_GenJDataAndComplete();
            }
        }
        return 0;
    }

    /**
     * Posts each table that is not busy; if any table was busy the post flag stays true so the
     * next loop pass retries. Example: three tables with one busy leaves boolHasNewDataToBePost
     * true, and with none busy it becomes false.
     */
    private int PostAllData(){
        boolean allDbNotBusy = true;
        String tableName = "";
        dbKlass dbKlass;
        for (int i = 0; i < TableNames.strUploadDbKlass.length; i++){
            tableName = TableNames.strUploadDbKlass[i];
            dbKlass = (dbKlass) newObject(tableName);
            if (dbKlass != null) {
                if (dbKlass.boolDbBusy){
                    allDbNotBusy = false;
                }else {
                    dbKlass.boolDbBusy = true;
                    PostDataUtil3(dbKlass, tableName);
                    dbKlass.boolDbBusy = false;
                }
            }
        }
        _Global.boolHasNewDataToBePost = !allDbNotBusy;
        return 0;
    }

    /**
     * While the outbox postpone flag is set the whole pass is skipped and boolSendCompleted keeps
     * its value; otherwise it stays true only when some table was busy and had to wait.
     */
    private int CheckAllPostedStatus(){

        String tableName = "";

        if (!boolPvOutboxPostponeChecking) {
            boolean allDbNotBusy = true;
            dbKlass dbKlass;
            for (int i = 0; i < TableNames.strUploadDbKlass.length; i++) {
                tableName = TableNames.strUploadDbKlass[i];
                dbKlass = (dbKlass) newObject(tableName);
                if (dbKlass != null) {
                  if (!dbKlass.boolDbBusy) {
                      dbKlass.boolDbBusy = true;
                      CheckPostedStatusUtil3(dbKlass, tableName);
                      dbKlass.boolDbBusy = false;
                  } else{
                      allDbNotBusy = false;
                    }
                }
            }
            _Global.boolSendCompleted = !allDbNotBusy;
        }
        return 0;
    }

    /**
     * Maps two server table names directly to their classes; a missing table name returns -1 and
     * an unknown one queues a toast but still returns 0.
     */
    private int DispatchDataToDb0(Bundle bundle){
        String serverTableName = bundle.getString("s_common_tabname");
        if (serverTableName == null) {
            return -1;
        }
        switch (serverTableName) {
            case "epilepsy_quest_message":
                dbQuestMessage dbQuestMessage = new dbQuestMessage(this);
                dbQuestMessage.MyService_SaveToDb_Loop(bundle);
                break;
            case "partner":
                dbPartner dbPartner = new dbPartner(this);
                dbPartner.MyService_SaveToDb_Loop(bundle);
                break;

            default:
                _Global.setStrToastMsg2(serverTableName + " downloaded but not saved.");
                break;
        }
        return 0;
    }

    /**
     * Rebuilds the download map on each call, then resolves the server table name to a class name;
     * returns 0 only when the batch was saved, and -1 when the name is missing, the class cannot
     * be built or the table is busy. Example: an unmapped name yields a null class name, so
     * newObject fails and the toast starts with "null".
     */
    private int DispatchDataToDb(Bundle bundle){
        int iResult = -1;
        String serverTableName = bundle.getString("s_common_tabname");
        if (serverTableName == null) {
            return -1;
        }
        new TableNames().InitDownloadList();
        String klass = TableNames.cvDownloadTableName.getAsString(serverTableName);
        dbKlass dbKlass = (dbKlass) newObject(klass);
        if (dbKlass == null) {
            _Global.setStrToastMsg2(klass + " Myservice Klass not found.");
        }else{
            if (!dbKlass.boolDbBusy) {
                dbKlass.boolDbBusy = true;
                dbKlass.MyService_SaveToDb_Loop(bundle);
                iResult = 0;
                dbKlass.boolDbBusy = false;
            }
        }

        return iResult;
    }


    /**
     * Acts on every fourth call only (intLoop1 0, 4, 8 …) and sends a request with a randomly
     * chosen table, status and GID; Math.random() * 10 yields 0–9, so 6–9 pick the last table and
     * 5–9 pick "888".
     */
    private void testReq(){

        if (intLoop1++%4 == 0){
            String tableName = "";
            String status = "";

            int i = (int) (Math.random() * 10);
            switch (i) {
                case 0: tableName = "customer"; break;
                case 1: tableName = "person_entity"; break;
                case 2: tableName = "product"; break;
                case 3: tableName = "g_product"; break;
                case 4: tableName = "point_of_sale0001"; break;
                case 5: tableName = "sale_order0001"; break;
                default: tableName = "sale_quotation0001";  break;
            }

            i = (int) (Math.random() * 10);
            switch (i) {
                case 0: status = "000"; break;
                case 1: status = "222"; break;
                case 2: status = "555"; break;
                case 3: status = "666"; break;
                case 4: status = "777"; break;
                default: status = "888";  break;
            }

            String s_gid = "";
            i = (int) (Math.random() * 10);
            if (i > 4) {
                s_gid = _Global.getGID("request");
            }
            String toPvEmail = _Global.getGID("request");

            String changeList = "";
            // Reuses the third draw: i = 5 gives both a GID and push, i = 4 gives push without a
            // GID, and i = 3 gives neither.
            boolean push = i > 3 && i < 7;



            CsgProviderUtils.RequestFromCloud(getApplicationContext(), toPvEmail, s_gid, status, tableName, "*", changeList, REQUEST_TIME_OUT_SEC, push);
        }


    }



    /**
     * Posts waiting rows one by one, refetching after each reply; it stops on a null reply, on -3
     * or any other unknown code, when no rows remain, or when the refetch returns the same _id as
     * the row just sent, which keeps a row that failed with -1 from being resent in a loop. The
     * counter counts attempts, not successes.
     */
    private int PostDataUtil3(dbKlass dbKlass, String klass) {
        int counter = 0;
        String err = "";
        ContentValues contentValues = dbKlass.MyServiceGetWaitForPost3();
        if (contentValues.size() > 0) {
            int lPK0 = 0, lPK = -1;
            do {
                // Every fetched row must carry an _id, since the Integer is unboxed into an int
                // here.
                lPK0 = contentValues.getAsInteger("_id");
                if (lPK != lPK0) {
                    counter++;
                    Bundle bundle = Post1RowToProvider(this, contentValues);
                    if (bundle == null) {
                        break;
                    } else {
                        int iReturn = bundle.getInt("iResult");

                        if (iReturn == 0) { //pass
                            intTimeLapForUpload = 3;

                            String needConfirmSend = bundle.getString("need_confirm_sending");

                            // A successful post marks the row with status "40" and the provider's
                            // need_confirm_sending value; the post time feeds the 2-minute check
                            // in CheckPostedStatusUtil3.
                            dbKlass.MyServiceMarkStatus2(true, lPK0, "40", needConfirmSend, null);
                            _Global.longLastPost = System.currentTimeMillis();
                        } else if (iReturn == -1) {
                            err = "Post " + klass + " error ..." + bundle.getString("sResult");
                            _Global.setStrToastMsg2(err);
                        } else if (iReturn == -3) {
                            err = "Post " + klass + " error ..." + bundle.getString("sResult");
                            _Global.setStrToastMsg2(err);
                            break;
                        } else {
                            err = "Post " + klass + " error ..." + bundle.getString("sResult");
                            _Global.setStrToastMsg2(err);
                            break;
                        }
                        lPK = lPK0;
                        contentValues = dbKlass.MyServiceGetWaitForPost3();
                        if (contentValues.size() == 0) {
                            break;
                        }
                    }
                }else {
                    break;
                }
            } while (true);
        }

        if (counter > 0){
            // Example: three attempts on table dbPartner queue the toast "Post 3 dbPartner".
            _Global.setStrToastMsg("Post " + String.valueOf(counter).trim() + " " + klass);
        }

        return 0;
    }

    /**
     * Two phases: phase one checks rows already posted and marks them with the status the server
     * returns; phase two runs only when no posted rows were found and no postpone is active, and
     * looks for server confirmation of rows still waiting for it.
     */
    private int CheckPostedStatusUtil3(dbKlass dbKlass, String klass) {

        int intErr2cnt = 0;
        int intErr1cnt = 0;
        int intErrEmptyStatusCnt = 0;
        boolean boolFound = false;
        boolean hasPostedRows = false;


        int lPK0 = 0;
        int lPK = -1;
        ContentValues contentValues = dbKlass.MyServiceGetPostedRows3();
        if (contentValues.size() > 0) {
            do {
                Bundle bundle = GetOutboxSentStatusInProvider3(this, contentValues);
                if (bundle == null) {
                    Toast.makeText(this, " Null Bundle result when check "+ klass, Toast.LENGTH_SHORT).show();
                    break;
                }
                int iResult = bundle.getInt("iResult");
                String needConfirmSend = contentValues.getAsString("need_confirm_sending");
                lPK0 = contentValues.getAsInteger("_id");
                if (lPK == lPK0){ // avoid an endless loop on the same row
                    break;
                }
                // These codes end phase one at once, leaving the remaining rows for a later pass.
                if (iResult == -3 || iResult == 8 || iResult == 10) {
                    _Global.setStrToastMsg("Result " + String.valueOf(iResult).trim() + " " + klass);
                    break;
                }
                if (iResult == 0) {
                    intTimeLapForHK = 3;
                    String status = bundle.getString("send_status");
                    if (status == null) {
                        intErrEmptyStatusCnt++;
                    }else{
                        switch (status) {
                            case "40": //posted
                            case "50": //confirmed
                                String confirmed = bundle.getString("server_confirmed");
                                // When the row's need_confirm_sending is "1" null is passed for
                                // that argument, otherwise "0"; status "40" or "50" and the
                                // server's confirmation value are stored either way.
                                if ("1".equals(needConfirmSend)) {
                                    dbKlass.MyServiceMarkStatus2(false, lPK0, status, null, confirmed);
                                }else{
                                    dbKlass.MyServiceMarkStatus2(false, lPK0, status, "0", confirmed);
                                }
                                break;
                            default:
                                intErr1cnt++;
                                break;
                        }
                    }
                    boolFound = true;
                } else if (iResult == -1) {
                    _Global.setStrToastMsg("Result " + String.valueOf(iResult).trim() + " " + klass);
                    intErr2cnt++;
                    String resultMsg = bundle.getString("sResult");
                    if ("pv_not_found".equals(resultMsg)) {
                        // A row reported missing is re-marked only when the last successful post
                        // is over 120 000 ms old: "30" with auto-resend, which also re-raises the
                        // post flag, otherwise "25".
                        if (System.currentTimeMillis() - _Global.longLastPost > 120000) { // 2min
                            String code;
                            if (_Global.boolAutoResend) {
                                _Global.boolHasNewDataToBePost = true;
                                code = "30";
                            }else{
                                code = "25";
                            }
                            dbKlass.MyServiceMarkStatus2(false, lPK0, code, needConfirmSend, "");
                        }
                    }else if ("pv_maybe_not_found".equals(resultMsg)) {
                        // row keeps its current status
                    }
                }else{
                    _Global.setStrToastMsg("Result " + String.valueOf(iResult).trim() + " " + klass);
                }
                contentValues = dbKlass.MyServiceGetPostedRows3();
                // boolFound stays true once any reply had iResult 0, so after one success later -1
                // or other replies still move on; if the first reply is not 0 the phase stops
                // after one row.
                if (!boolFound || contentValues.size() == 0) {
                    break;
                }
                lPK = lPK0;
            } while (true);

            if (intErrEmptyStatusCnt > 0){
                Toast.makeText(this, String.valueOf(intErrEmptyStatusCnt) + " System error check " + klass, Toast.LENGTH_SHORT).show();
            }
            if (intErr1cnt > 0){
                Toast.makeText(this, String.valueOf(intErr1cnt) + " Queued " + klass, Toast.LENGTH_SHORT).show();
            }
            // Any pass that found posted rows postpones phase two for every table until
            // wsPostponeRunnable runs; example: with intPostponeTime 3 the clear comes 3000 ms
            // later.
            boolWsPostpone = true;
            WsPostponeHandler.postDelayed(wsPostponeRunnable, intPostponeTime * 1000);
            hasPostedRows = true;
        }

        if (!hasPostedRows && !boolWsPostpone) { // query rows still waiting for confirmation
            contentValues = dbKlass.MyServiceIsNeedConfirmRows2();
            if (contentValues.size() > 0) {
                int counter = 0;
                boolean boolConfirmFound = false;
                do {
                    counter++;
                    String counter2 = String.valueOf(counter);
                    lPK0 = contentValues.getAsInteger("_id");
                    if (lPK == lPK0){ // avoid an endless loop on the same row
                        break;
                    }

                    Bundle bundle = GetOutboxSentStatusInProvider3(this, contentValues);
                    if (bundle == null) {
                        break;
                    }
                    int iResult = bundle.getInt("iResult");
                    String needConfirmSend = contentValues.getAsString("need_confirm_sending");

                    // Unlike phase one these codes do not stop at once; the loop then ends at the
                    // check below unless an earlier reply had iResult 0.
                    if (iResult == -3 || iResult == 8 || iResult == 10) {
                        _Global.setStrToastMsg("Result " + String.valueOf(iResult).trim() + " " + klass);
                    } else if (iResult == -1) {
                        Toast.makeText(this, counter2 + " S err " + klass, Toast.LENGTH_SHORT).show();
                        String resultMsg = bundle.getString("sResult");
                        if ("pv_not_found".equals(resultMsg)) {
                            // Here a missing row is set to "30" at once, with no 2-minute wait and
                            // without raising the post flag.
                            dbKlass.MyServiceMarkStatus2(false, lPK0, "30", needConfirmSend, "");
                        }else if ("pv_maybe_not_found".equals(resultMsg)) {
                            // row keeps its current status
                        }
                    } else if (iResult == 0) {
                        intTimeLapForHK = 3;
                        String status = bundle.getString("send_status");
                        if (status == null) {
                            Toast.makeText(this, counter2 + " S null status " + klass, Toast.LENGTH_SHORT).show();
                        }else if (!"50".equals(status)) {
                            Toast.makeText(this, counter2 + " S " + status + " " + klass, Toast.LENGTH_SHORT).show();
                        }else{ //confirmed
                            String confirm = bundle.getString("server_confirmed");
                            // A row is marked only when the status is "50" and server_confirmed is
                            // exactly "1"; other replies leave it waiting.
                            if ("1".equals(confirm)){
                                Toast.makeText(this, counter2 + " S confirmed " + klass, Toast.LENGTH_SHORT).show();
                                dbKlass.MyServiceMarkStatus2(false, lPK0, status, null, confirm);
                            }
                        }
                        boolConfirmFound = true;
                    }

                    contentValues = dbKlass.MyServiceIsNeedConfirmRows2();
                    if (!boolConfirmFound || contentValues.size() == 0) {
                        break;
                    }
                    lPK = lPK0;
                } while (true);
            }
        }

        return 0;
    }


    /**
     * The service supports only started mode; any bindService call gets this exception.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Returns null when there is no secure key or the call throws; the row is converted to the
     * provider's bundle form and tagged with a new case number and this package name before the
     * INSERT_UPDATE_OUTBOX call.
     */
    private Bundle Post1RowToProvider(Context context, ContentValues contentValues) {
        String secureKey = CsgProviderUtils.getSecureKey();
        if (secureKey.isEmpty()){
            return null;
        }

        Uri uri = Uri.parse("content://com.solverex.csgaccount.contentprovider/" + "INSERT_UPDATE_OUTBOX");

        Bundle bundle = CsgProviderUtils.toCSGSchemeBundle(contentValues);
        String case_number = _Global.getGID("case");
        bundle.putString("pv_case_number", case_number);
        bundle.putString("package_name", getPackageName());

        Bundle result;
        try
        {
            ContentResolver contentResolver = context.getContentResolver();
            result = contentResolver.call(uri, "INSERT_UPDATE_OUTBOX", secureKey, bundle);

            if (result == null) { // retry once when the provider reports an error
                Boolean errResult = CsgProviderUtils.getCallPvError("INSERT_UPDATE_OUTBOX",context, secureKey, case_number);
               if (errResult != null) {
                   result = contentResolver.call(uri, "INSERT_UPDATE_OUTBOX", secureKey, bundle);
               }
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }




    /**
     * Cursor-based status check: the s_gid and edit timestamp come from the cursor's current row,
     * so it must already be positioned on a row.
     */
    private Bundle GetOutboxSentStatusInProvider(Context context, Cursor cursor) {
        String secureKey = CsgProviderUtils.getSecureKey();
        if (secureKey.isEmpty()){
            return null;
        }

        Bundle bundle = CsgProviderUtils.toCSGSchemeBundle(cursor);
        String case_number = _Global.getGID("case");
        bundle.putString("pv_case_number", case_number);
        bundle.putString("package_name", getPackageName());
        bundle.putString("s_gid", cursor.getString(cursor.getColumnIndex("s_gid")));
        bundle.putString("s_save_timestamp_upd_edit", cursor.getString(cursor.getColumnIndex("s_save_timestamp_upd_edit")));

        Uri uri = Uri.parse("content://com.solverex.csgaccount.contentprovider/" + "CHECK_OUTBOX_STATUS");

        Bundle result;
        try
        {
            ContentResolver contentResolver = context.getContentResolver();
            result = contentResolver.call(uri, "CHECK_OUTBOX_STATUS", secureKey, bundle);

            if (result == null) { // retry once when the provider reports an error
                Boolean errResult = CsgProviderUtils.getCallPvError("CHECK_OUTBOX_STATUS",context, secureKey, case_number);
               if (errResult != null) {
                   result = contentResolver.call(uri, "CHECK_OUTBOX_STATUS", secureKey, bundle);
                    if (result != null){
                        int iResult = result.getInt("iResult");
                        if (iResult == 10){ // service postponed
                           intPostponeTime = result.getInt("iResult_postpone_time", 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }

        // When a postpone time is pending, the outbox check is paused for that many seconds and
        // the pending time is consumed.
        if (intPvPostponeTime > 0){
            boolPvOutboxPostponeChecking = true;
            WsPostponeHandler.postDelayed(PvOutboxPostponeCheckingRunnable, intPvPostponeTime * 1000);
            intPvPostponeTime = 0;
        }

        return result;
    }

    /**
     * ContentValues variant used by CheckPostedStatusUtil3; otherwise it builds the same request
     * as the cursor variant and sets the same outbox postpone.
     */
    private Bundle GetOutboxSentStatusInProvider3(Context context, ContentValues contentValues) {
        String secureKey = CsgProviderUtils.getSecureKey();
        if (secureKey.isEmpty()){
            return null;
        }

        Bundle bundle = CsgProviderUtils.toCSGSchemeBundle(contentValues);
        String case_number = _Global.getGID("case");
        bundle.putString("pv_case_number", case_number);
        bundle.putString("package_name", getPackageName());
        bundle.putString("s_gid", contentValues.getAsString("s_gid"));
        bundle.putString("s_save_timestamp_upd_edit", contentValues.getAsString("s_save_timestamp_upd_edit"));

        Uri uri = Uri.parse("content://com.solverex.csgaccount.contentprovider/" + "CHECK_OUTBOX_STATUS");

        Bundle result;
        try
        {
            ContentResolver contentResolver = context.getContentResolver();
            result = contentResolver.call(uri, "CHECK_OUTBOX_STATUS", secureKey, bundle);

            if (result == null) { // retry once when the provider reports an error
                Boolean errResult = CsgProviderUtils.getCallPvError("CHECK_OUTBOX_STATUS",context, secureKey, case_number);
               if (errResult != null) {
                   result = contentResolver.call(uri, "CHECK_OUTBOX_STATUS", secureKey, bundle);
                    if (result != null){
                        int iResult = result.getInt("iResult");
                        if (iResult == 10){ // service postponed
                           intPostponeTime = result.getInt("iResult_postpone_time", 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }

        if (intPvPostponeTime > 0){
            boolPvOutboxPostponeChecking = true;
            WsPostponeHandler.postDelayed(PvOutboxPostponeCheckingRunnable, intPvPostponeTime * 1000);
            intPvPostponeTime = 0;
        }

        return result;
    }

    /**
     * Same request shape as the outbox check, but against CHECK_CHAT_OUT_STATUS, and a pending
     * postpone time pauses chat polling rather than outbox checks.
     */
    private Bundle GetChatOutSentStatusInProvider(Context context, Cursor cursor) {
        String secureKey = CsgProviderUtils.getSecureKey();
        if (secureKey.isEmpty()){
            return null;
        }

        Bundle bundle = CsgProviderUtils.toCSGSchemeBundle(cursor);
        String case_number = _Global.getGID("case");
        bundle.putString("pv_case_number", case_number);
        bundle.putString("package_name", getPackageName());
        bundle.putString("s_gid", cursor.getString(cursor.getColumnIndex("s_gid")));
        bundle.putString("s_save_timestamp_upd_edit", cursor.getString(cursor.getColumnIndex("s_save_timestamp_upd_edit")));

        Uri uri = Uri.parse("content://com.solverex.csgaccount.contentprovider/" + "CHECK_CHAT_OUT_STATUS");

        Bundle result;
        try
        {
            ContentResolver contentResolver = context.getContentResolver();
            result = contentResolver.call(uri, "CHECK_CHAT_OUT_STATUS", secureKey, bundle);

            if (result == null) { // retry once when the provider reports an error
                Boolean errResult = CsgProviderUtils.getCallPvError("CHECK_CHAT_OUT_STATUS",context, secureKey, case_number);
               if (errResult != null) {
                   result = contentResolver.call(uri, "CHECK_CHAT_OUT_STATUS", secureKey, bundle);
                    if (result != null){
                        int iResult = result.getInt("iResult");
                        if (iResult == 10){ // service postponed
                           intPostponeTime = result.getInt("iResult_postpone_time", 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }

        if (intPvPostponeTime > 0){
            boolPvChatOutPostponeChecking = true;
            WsPostponeHandler.postDelayed(PvChatOutPostponeCheckingRunnable, intPvPostponeTime * 1000);
            intPvPostponeTime = 0;
        }

        return result;
    }


    /**
     * Sends only the package name; iResult 10 is examined only on the second call, and an
     * exception or missing key gives null, which GetDownloaded treats as a failed attempt.
     */
    private Bundle GetInboundFromProvider(Context context) {
        String secureKey = CsgProviderUtils.getSecureKey();
        if (secureKey.isEmpty()){
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("package_name", getPackageName());

        Uri uri = Uri.parse("content://com.solverex.csgaccount.contentprovider/" + "GET_INBOX_LIST");

        Bundle result;
        try
        {
            ContentResolver contentResolver = context.getContentResolver();
            result = contentResolver.call(uri, "GET_INBOX_LIST", secureKey, bundle);

            if (result == null) { // retry once when the provider reports an error
                Boolean errResult = CsgProviderUtils.getCallPvError("GET_INBOX_LIST",context, secureKey, null);
               if (errResult != null) {
                   result = contentResolver.call(uri, "GET_INBOX_LIST", secureKey, bundle);
                    if (result != null){
                        int iResult = result.getInt("iResult");
                        if (iResult == 10){ // service postponed
                           intPostponeTime = result.getInt("iResult_postpone_time", 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Public so it can also be called with another context; returns null without a key or on an
     * exception, and the caller sorts the result codes.
     */
    public Bundle GetNotifyListFromProvider(Context context) {
        String secureKey = CsgProviderUtils.getSecureKey();
        if (secureKey.isEmpty()){
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("package_name", getPackageName());

        Uri uri = Uri.parse("content://com.solverex.csgaccount.contentprovider/" + "GET_NOTIFY_LIST");

        Bundle result;
        try
        {
            ContentResolver contentResolver = context.getContentResolver();
            result = contentResolver.call(uri, "GET_NOTIFY_LIST", secureKey, bundle);

            if (result == null) { // retry once when the provider reports an error
                Boolean errResult = CsgProviderUtils.getCallPvError("GET_NOTIFY_LIST",context, secureKey, null);
               if (errResult != null) {
                   result = contentResolver.call(uri, "GET_NOTIFY_LIST", secureKey, bundle);
                }
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Returns the GET_CHAT reply with the same null handling; GetChatInRunnable treats only
     * iResult 0 as data.
     */
    public Bundle GetChatFromProvider(Context context) {
        String secureKey = CsgProviderUtils.getSecureKey();
        if (secureKey.isEmpty()){
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("package_name", getPackageName());

        Uri uri = Uri.parse("content://com.solverex.csgaccount.contentprovider/" + "GET_CHAT");

        Bundle result;
        try
        {
            ContentResolver contentResolver = context.getContentResolver();
            result = contentResolver.call(uri, "GET_CHAT", secureKey, bundle);

            if (result == null) { // retry once when the provider reports an error
                Boolean errResult = CsgProviderUtils.getCallPvError("GET_CHAT",context, secureKey, null);
               if (errResult != null) {
                   result = contentResolver.call(uri, "GET_CHAT", secureKey, bundle);
                }
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

/**
 * Stops the main loop and unregisters both receivers; the static notify receiver field is reset so
 * the next onCreate registers a fresh one.
 */
@Override
public void onDestroy(){
    super.onDestroy();
    boolIsInstantiated = false;
        ListenerHandler.removeCallbacks(EventListenerRunnable);

        if (receiver1 != null) {
            unregisterReceiver(receiver1);
            receiver1 = null;
        }
        if (_Global.mNotifyReceiver != null) {
            unregisterReceiver(_Global.mNotifyReceiver);
            _Global.mNotifyReceiver = null;
        }

    }
    private int DispatchNotifyToDb(Bundle bundle) {
        return -1;
    }

    private int DispatchChatInToDb(Bundle bundle) {
        return -1;

    }

    /**
     * The intent and start id are not used, since all periodic work is started from onCreate;
     * repeated start requests add no extra loops.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY; // restart the service if it is killed
    }

}
