/*
 * Wraps account requests to a single web endpoint. Each request method builds a list of form
 * parameters with a request-type tag, passes them with the URL to JSONParser.getJSONFromUrl, and
 * returns the parsed JSONObject without inspecting it. logoutUser, getTicket and isUserLoggedIn
 * return fixed values without contacting the server.
 */
package com.solverex.epilepsydiary5;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UserFunctions {

    /**
     * Each UserFunctions instance gets its own parser, and callers in this code create a new
     * instance per use.
     */
    private JSONParser jsonParser;

    /**
     * Every request here goes to this one URL; the operation is selected by the parameters, not by
     * the path.
     */
    private static String CSG_THAILAND_URL = "https://203.0.113.10/sampleapp/wp-login.php?";

    /**
     * The tag values tell the server which operation to run; most methods send them under
     * "action", varidateUserLogin under "tag".
     */
    private static String login_tag = "loginfrommobile";
    private static String register_tag = "register";
    private static String change_password_tag = "lostpassword";
    private static String delete_user_tag = "deleteuser";
    private static String change_ticket_tag = "changeticket";

    // Constructor
    public UserFunctions(){
        jsonParser = new JSONParser();

    }

    /**
     * Function to request deletion of user
     */
    public JSONObject deleteUser(String strLogin) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("action", delete_user_tag));
        params.add(new BasicNameValuePair("email", strLogin));

        JSONObject json = jsonParser.getJSONFromUrl(CSG_THAILAND_URL, params);
        // return json
        return json;
    }

    /**
     * Function to register new user
     */
    public JSONObject registerNewUser(String strNewLogin,
                                      String strNewEmail,String strNewTel,String strNewDoctor) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("action", register_tag));
        params.add(new BasicNameValuePair("user_login", strNewLogin.trim()));
        params.add(new BasicNameValuePair("user_email", strNewEmail.trim()));
        params.add(new BasicNameValuePair("user_tel", strNewTel.trim()));
        params.add(new BasicNameValuePair("doctor_name", strNewDoctor.trim()));

        JSONObject json = jsonParser.getJSONFromUrl(CSG_THAILAND_URL, params);
        // return json
        return json;
    }

    /**
     * Function to register new user
     */
    public JSONObject registerNewUser(String strUserRank, String strLogin, String strUserLastname,
                                      String strNewEmail,String strNewTel,String strNewDoctor) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("action", register_tag));
        params.add(new BasicNameValuePair("user_rank", strUserRank));
        params.add(new BasicNameValuePair("user_login", strLogin));
        params.add(new BasicNameValuePair("user_lastname", strUserLastname));
        params.add(new BasicNameValuePair("user_email", strNewEmail));
        params.add(new BasicNameValuePair("user_tel", strNewTel));
        params.add(new BasicNameValuePair("doctor_name", strNewDoctor));

        JSONObject json = jsonParser.getJSONFromUrl(CSG_THAILAND_URL, params);
        // return json
        return json;
    }
    /**
     * Function to register new user
     */
    public JSONObject registerNewUser(JSONObject jo) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("action", register_tag));
        params.add(new BasicNameValuePair("reg_data", jo.toString()));

        JSONObject json = jsonParser.getJSONFromUrl(CSG_THAILAND_URL, params);
        // return json
        return json;
    }

    /**
     * Function to request changing of user's ticket
     * @param androidId
     * @param strNewTicket
     */
    public JSONObject changeTicket(String androidId,String strNewTicket) {
        JSONObject json = null;
        try {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action", change_ticket_tag));
            params.add(new BasicNameValuePair("ticket", strNewTicket));
            params.add(new BasicNameValuePair("andro_id", androidId));

            json = jsonParser.getJSONFromUrl(CSG_THAILAND_URL, params);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Function to request changing of user's password
     */
    public JSONObject changePassword(String strLogin) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("action", change_password_tag));
        params.add(new BasicNameValuePair("user_login", strLogin));

        JSONObject json = jsonParser.getJSONFromUrl(CSG_THAILAND_URL, params);
        // return json
        return json;
    }

    /**
     * Function to logout user
     * */
    boolean logoutUser(Context context){
        return true;
    }

    /**
     * Sends the same parameters as userLogin, but puts the login tag under the "tag" key instead
     * of "action".
     */
    public JSONObject varidateUserLogin(String androidId,String email, String password) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", login_tag));
        params.add(new BasicNameValuePair("android_id", androidId));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("password", password));

        JSONObject json = jsonParser.getJSONFromUrl(CSG_THAILAND_URL, params);
        // return json
        return json;
    }

    public JSONObject userLogin(String androidId,String email, String password) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("action", login_tag));
        params.add(new BasicNameValuePair("android_id", androidId));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("password", password));

        JSONObject json = jsonParser.getJSONFromUrl(CSG_THAILAND_URL, params);
        // return json
        return json;
    }
    /**
     * Returns a fixed value without contacting the server.
     */
    public String getTicket(Context context) {
        return "";
    }

    /**
     * Always reports a logged-in user without checking anything.
     */
    public boolean isUserLoggedIn(Context context){
        return true;
    }

}
