/*
 * Handles incoming SMS broadcasts. It decodes the PDUs and takes the body of the first part sent
 * from _epilepsy.strSmsSenderAddress. From that body it extracts the activation key following the
 * configured tag. A non-empty key is stored through _epilepsy.setActivateKey and shown in a long
 * toast.
 */
package com.solverex.epilepsydiary5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.widget.Toast;

public class RecSmsReceiver extends BroadcastReceiver {

    private static final String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    private Context mContext;
    private Intent mIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.mContext = context;
        this.mIntent = intent;

        if (intent.getAction().equals(ACTION_SMS_RECEIVED)) {

            String strMessageBody = "";
            SmsMessage[] messages = getMessagesFromIntent(mIntent);

            if (messages != null) {
                for (SmsMessage message : messages) {
                    // The break stops at the first matching part, so only that one part's body is
                    // searched even when the sender's message arrived in several parts.
                    if (message.getOriginatingAddress().equals(_epilepsy.strSmsSenderAddress)) {
                        strMessageBody = strMessageBody + message.getMessageBody();
                        break;
                    }
                }

                // With no matching sender, the body stays empty and getAK returns an empty key, so
                // nothing is stored.
                String strWantSms = getAK(strMessageBody);

                if (!strWantSms.isEmpty()) {
                    _epilepsy.setActivateKey(strWantSms);

                    String message = strWantSms;

                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

                }
            }
        }
    }

    // extracts the activation key that follows the start tag in the message body
    private String getAK(String strMessageBody) {
        // Uses the last occurrence of the tag. An index of 0, or a tag that is not found, yields
        // an empty key. Otherwise the key starts 2 characters after the tag's position and is
        // intSmsActivateKeyLen long: a tag at 10 with length 6 gives characters 12 to 17. A body
        // shorter than that makes substring throw.
        int index = strMessageBody.lastIndexOf(_epilepsy.strSmsActivateKeyTagStart);
        String strKey;
        if (index > 0) {
            index += 2;
            strKey = strMessageBody.substring(index, _epilepsy.intSmsActivateKeyLen + index);
        } else {
            strKey = "";
        }
        return strKey;
    }

    /**
     * Reads the "pdus" extra, casts each element to a byte array and builds one SmsMessage per PDU
     * in the same order. A missing extra makes pdus null and the length read throw.
     */
    public static SmsMessage[] getMessagesFromIntent(Intent intent) {
        SmsMessage retMsgs[] = null;
        Object pdus[] = (Object[]) intent.getSerializableExtra("pdus");
        byte[][] pdu = new byte[pdus.length][];
        for (int i = 0; i < pdus.length; i++)
            pdu[i] = (byte[]) pdus[i];
        byte[][] pdu_x = new byte[pdu.length][];
        for (int i = 0; i < pdu.length; i++)
            pdu_x[i] = pdu[i];
        int numMessages = pdu_x.length;
        retMsgs = new SmsMessage[numMessages];
        for (int i = 0; i < numMessages; i++) {
            retMsgs[i] = SmsMessage.createFromPdu(pdu_x[i]);
        }
        return retMsgs;
    }

    protected void showNotification(int index, String message) {
    }

}
