/*
 * Confirmation screen that shows a fixed Thai message and the stored user email. It closes itself
 * two seconds after creation, or sooner when the close button is pressed.
 */
package com.solverex.epilepsydiary5;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class CompleteActivity extends AppCompatActivity {
    TextView txtV1;
    TextView txtUserName;
    Button btnClose;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);

        txtV1 = (TextView) findViewById(R.id.txtV);
        btnClose = (Button) findViewById(R.id.btnClose);
        final Handler handler = new Handler();
        // This runs 2000 ms after onCreate even if the button already finished the screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
        txtV1.setText("ส่งข้อมูลให้คุณหมอแล้ว");
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txtUserName = (TextView) findViewById(R.id.txtUserName);
        // Shows the email held in _Global, the same value HomeActivity checks to decide whether
        // someone is signed in.
        txtUserName.setText(_Global.getUserEmail());

    }


}
