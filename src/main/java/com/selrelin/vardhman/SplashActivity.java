/*
 * Shows a full-screen splash for 700 ms, then picks the next screen from a stored flag: the first
 * launch goes to the permissions screen and later launches go to the welcome screen.
 */
package com.selrelin.vardhman;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the next screen opens.
     */
    private final int SPLASH_DISPLAY_LENGHT = 700;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                PrefManager prefManager = new PrefManager(getApplicationContext());
                prefManager.setFirstTimeLaunch(true);

                // "activity_executed" reads as true when it has never been written, which is what
                // sends the very first run down the permissions branch.
                SharedPreferences activityPref = SplashActivity.this.getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);


                if (activityPref.getBoolean("activity_executed", true)) {

                    Intent welcome = new Intent(SplashActivity.this, PermissionsActivity.class);
                    startActivity(welcome);
                    finish();

                    // Writing false here sends every later launch to the else branch; the splash
                    // has already called finish, but the preference write still runs.
                    SharedPreferences.Editor ed = activityPref.edit();
                    ed.putBoolean("activity_executed", false);
                    ed.apply();
                    ed.commit();
                } else {

                    Intent i = new Intent(getApplicationContext(), WelcomeActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, SPLASH_DISPLAY_LENGHT);
    }
}
