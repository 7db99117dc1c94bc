/*
 * Shows a password-reset web page in a WebView with JavaScript enabled and leaves at the first
 * navigation the page starts. myWebClient intercepts each URL load from the page and opens
 * MsgListActivity with a bundle of message lines and a screen name for OK. It then finishes this
 * activity. The options menu leads to sign-in, sign-out, the message list or app info. Every
 * choice except info also finishes this screen.
 */
package com.solverex.epilepsydiary5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LostPassworsActivity extends AppCompatActivity {
    private WebView webView;
    private final String url1 = "https://www.lostpassword.example/wp-login-20151031.php?action=lostpassword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lost_passwors);
        webView = (WebView) findViewById(R.id.web_view);
        // With this client set, links followed from the page reach shouldOverrideUrlLoading
        // instead of leaving the app.
        webView.setWebViewClient(new myWebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL, whatever its target, leads to the same message screen; returning true
            // stops the WebView from loading it.
            Intent msgLine = new Intent(getApplicationContext(), MsgListActivity.class);
            Bundle bundle = new Bundle();
            // The bundle carries the screen name SignInActivity under msg_run_on_ok and three
            // message lines; the third line is empty.
            bundle.putString("msg_run_on_ok", "SignInActivity");
            bundle.putString("msgline1", getApplicationContext().getResources().getString(R.string.activate_msg1));
            bundle.putString("msgline2", getApplicationContext().getResources().getString(R.string.activate_msg4));
            bundle.putString("msgline3", "");
            // All entries travel together as one bundle under a single extra key.
            msgLine.putExtra("com.solverex.all.MESSAGE_PAGE", bundle);
            startActivity(msgLine);
            // Finishing drops the web page, so back from the message screen does not show it
            // again.
            finish();
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_signup, menu);
        return true;
    }

    private void signin() {
        Intent signup = new Intent(this, SignInActivity.class);
        startActivity(signup);
        finish();
    }

    private void showInfo() {
        Intent info = new Intent(this, InfoActivity.class);
        startActivity(info);
    }

    private void signout() {
        UserFunctions userFunctions = new UserFunctions();
        userFunctions.logoutUser(getApplicationContext());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sign_in) {
            signin();
            return true;
        }
        if (item.getItemId() == R.id.sign_out) {
            signout();
            return true;
        }

        if (item.getItemId() == R.id.transaction) {
            transaction();
            return true;
        }

        if (item.getItemId() == R.id.info) {
            showInfo();
            return true;
        }

        // The home item uses the default back handling, since onBackPressed here only calls the
        // parent.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void transaction() {
        // Opens the message list with no extras, unlike the bundle sent from the web client.
        Intent activity_msg_list_line = new Intent(this, MsgListActivity.class);
        startActivity(activity_msg_list_line);
        finish();
    }
}
