/*
 * Full-screen page with two buttons. Exit finishes this activity and those below it in the task,
 * then ends the process. Try again checks the connection through DetectConnection and either shows
 * a toast, leaving this page up, or finishes this page.
 */
package com.selrelin.vardhman;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown when an order can't be sent for want of a connection. Try again returns to the cart
 * once a connection is back.
 */
public class ConnectivityPlaceOrderError extends AppCompatActivity {

    Button ebtn;
    Button tbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which fixes the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_connectivity_error_page);

        ebtn = findViewById(R.id.exitbtn);
        tbtn = findViewById(R.id.trybtn);

        ebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and those below it in the task that share its affinity
                // before the process is ended.
                finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });

        tbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on each tap, so the page stays until a network is connected.
                if (!DetectConnection.checkInternetConnection(getApplicationContext())) {
                    Toast.makeText(ConnectivityPlaceOrderError.this, "Internet is not available.", Toast.LENGTH_SHORT).show();
                } else {
                    // the cart is still open below this page
                    finish();
                }
            }
        });
    }
}
