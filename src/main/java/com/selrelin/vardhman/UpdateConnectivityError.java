/*
 * Error page shown when the update cannot reach the network: one button quits the app and the
 * other retries the update once a connection is detected.
 */
package com.selrelin.vardhman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateConnectivityError extends AppCompatActivity {

    Button ebtn;
    Button tbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_connectivity_error_page);

        ebtn=findViewById(R.id.exitbtn);
        tbtn=findViewById(R.id.trybtn);

        ebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and the ones below it in the same task
                // before the process is ended.
                finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
                onDestroy();
                System.exit(0);
            }
        });

        tbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The retry starts UpdateActivity only when DetectConnection reports a connection;
                // otherwise a toast appears and this page stays.
                boolean isConnected = DetectConnection.checkInternetConnection(getApplicationContext());
                if (!isConnected) {
                    Toast.makeText(UpdateConnectivityError.this, "Internet is not available.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(UpdateConnectivityError.this, UpdateActivity.class);
                    // This page is not finished, so it stays below UpdateActivity in the back
                    // stack.
                    startActivity(i);
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // finish() leads to onDestroy, which decides whether the process also ends.
        finish();
    }

    @Override
    public void onDestroy() {
        // The app ends with this page only when it is the last screen left and is not just being
        // recreated; back returns to the publishers below it.
        if (isTaskRoot() && !isChangingConfigurations())
            android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }
}
