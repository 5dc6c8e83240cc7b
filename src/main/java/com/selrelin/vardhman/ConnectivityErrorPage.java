/*
 * Full-screen page without a title bar that offers two choices. Try again opens
 * InstallationActivity once DetectConnection reports a connection, and otherwise shows a toast.
 * Exit ends the task's activities and the process. Back only finishes this page, and onDestroy
 * then kills the process as well.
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

public class ConnectivityErrorPage extends AppCompatActivity {
    Button ebtn,tbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws AndroidRuntimeException.
        requestWindowFeature(Window. FEATURE_NO_TITLE);
        getWindow().
                setFlags(WindowManager.LayoutParams. FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_connectivity_error_page);
        ebtn=findViewById(R.id.exitbtn);
        tbtn=findViewById(R.id.trybtn);
        ebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity also finishes the activities beneath this one in the task before
                // the process is killed.
                finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
                onDestroy();
                System.exit(0);
            }
        });
        tbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isConnected = DetectConnection. checkInternetConnection(getApplicationContext());
                if (isConnected != true) {
                    Toast. makeText(ConnectivityErrorPage.this, "Internet is not available.", Toast. LENGTH_SHORT).show();
                }
                else {
                    Intent intent = new Intent(ConnectivityErrorPage.this,InstallationActivity.class);
                    startActivity(intent);

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish leads to onDestroy, which kills the process unless the configuration is changing.
        finish();

    }

    /**
     * However this page is destroyed, unless only to be recreated (a turn of the phone), the process
     * is killed before super.onDestroy runs.
     */
    @Override
    public void onDestroy() {
        if (!isChangingConfigurations())
            android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }
}
