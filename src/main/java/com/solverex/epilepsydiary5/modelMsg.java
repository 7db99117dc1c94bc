/*
 * Holds one message's id, save timestamp and send-status code for display. It formats the
 * timestamp through _Global and maps the status code to a text label.
 */
package com.solverex.epilepsydiary5;

class modelMsg {
    private String strSaveTimeStamp;
    private String strGID;
    private String strSentStatus;

    modelMsg( final String GID, String SaveTimeStamp, String SentStatus) {
        this.strSaveTimeStamp=SaveTimeStamp;
        this.strGID=GID;
        this.strSentStatus =SentStatus;
    }

    String getGID() {
        return this.strGID;
    }


    String getSaveTimeStamp() {
        String strDate =_Global.toInputDateFormat(this.strSaveTimeStamp, 6, null);

        // Shows "????" when the stored timestamp cannot be formatted.
        if (strDate == null){
            strDate = "????";

            return strDate;
        }

        return strDate;
    }
    String getSentStatus() {
        String strR = "";

        // "20" maps to Processing, "40" to Queueing and "50" to Sent, and any other code also
        // shows Processing. A null status throws NullPointerException, because Java cannot switch
        // on a null String.
        switch (this.strSentStatus){
            case "20":
                strR="Processing";
                break;

            case "40":
                strR="Queueing";
                break;

            case "50":
                strR="Sent";
                break;

            default:
                strR="Processing";

        }

        return strR;
    }

}
