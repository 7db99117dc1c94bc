/*
 * Holds app-wide static state that screens share: a question-result string, two ContentValues
 * maps, busy and online flags, an activation key that can be reached only through its setter and
 * getter, and fixed SMS settings. It also reads the device brand, model and serial from Build. It
 * checks whether a host can be reached by running the system ping binary once and waiting for it
 * to finish.
 */
package com.solverex.epilepsydiary5;

import android.content.ContentValues;
import android.os.Build;

import java.io.IOException;

public class _epilepsy {
    public static String strEpilepsyQResult= "";

    public static ContentValues cvQuestAns= new ContentValues();
    public static ContentValues cvMapCookies= new ContentValues();

    public static boolean boolQ1MessageBusy = false;
    public static boolean boolDeviceOnline = false;

    private static String strActivateKey="";

    public static String strSmsSenderAddress = "0800000000";
    public static String strSmsActivateKeyTagStart = ":";
    public static int intSmsActivateKeyLen=6;

    public static void setActivateKey(String strKey){
        strActivateKey = strKey;
    }

    public static String getActivateKey(){
        return strActivateKey;
    }

    public static String getDeviceName(){
        String manufacturer = Build.BRAND;
        String model = Build.MODEL;

        // Joins brand and model with one space, so a brand "acme" and a model "X1" give "acme X1".
        return manufacturer + " " + model;
    }

    public static String getDeviceSerial(){
        return Build.SERIAL;
    }

    /**
     * Blocks the calling thread until ping exits. The result is true only when the process exit
     * status is 0. If the process cannot be launched, or the wait is interrupted, the stack trace
     * is printed and false is returned.
     */
    public static  boolean ping(String url) {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process mIpAddrProcess;
            // An empty url pings a fixed default host. Any other value is appended to the command
            // as written.
            if(url.isEmpty()) {
                mIpAddrProcess = runtime.exec("/system/bin/ping -c 1 8.8.8.8");
            }else{
                mIpAddrProcess = runtime.exec("/system/bin/ping -c 1 " + url);
            }

            int mExitValue = mIpAddrProcess.waitFor();
            if (mExitValue == 0){
                return true;
            }
            else{
                return false;
            }
        } catch (InterruptedException | IOException ignore) {
            ignore.printStackTrace();

            return false;
        }
    }
}
