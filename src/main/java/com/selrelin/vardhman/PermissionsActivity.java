/*
 * Runs first as a full-screen splash screen and decides when to hand over to InstallationActivity.
 * On Android 6.0 (API 23) and later it checks five permissions; if every one is already granted it
 * moves on at once, otherwise it asks for all five and waits for onRequestPermissionsResult, which
 * moves on only when all five come back granted and otherwise shows a toast and stays. On older
 * versions, where permissions are granted at install time, it starts InstallationActivity
 * directly. Pressing back offers to end the whole app.
 */
package com.selrelin.vardhman;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionsActivity extends Activity {
    public static final int R_PERM=2822;
    public static final String MainPP_SP="MainPP_data";
    /**
     * Tags the request made in requestPermission, so onRequestPermissionsResult can ignore results
     * that carry any other request code.
     */
    private static final int PERMISSION_REQUEST_CODE = 111;
    Context mContext=PermissionsActivity.this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; the title feature cannot be changed once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // && stops at the first missing permission, so the later checks are skipped once one
            // fails; the outcome is the same either way.
            boolean allGranted = (checkInternetPermission() && checkNetworkStatePermission() && checkWriteExternalStorage()
                    && checkReadExternalStorage() && checkCameraPermission());
            if(allGranted){
                Intent intent = new Intent(getApplicationContext(), InstallationActivity.class);
                startActivity(intent);
                finish();
            }
            else{
                // The answer arrives later in onRequestPermissionsResult; this activity stays on
                // screen meanwhile.
                requestPermission();
            }
        }else{
            // Below API 23 there is no runtime prompt, so the five checks are skipped.
            Intent intent = new Intent(getApplicationContext(), InstallationActivity.class);
            startActivity(intent);
        }
    }

    private boolean checkInternetPermission() {
        int result = ContextCompat.checkSelfPermission(PermissionsActivity.this, android.Manifest.permission.INTERNET);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkNetworkStatePermission() {
        int result = ContextCompat.checkSelfPermission(PermissionsActivity.this, android.Manifest.permission.ACCESS_NETWORK_STATE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(PermissionsActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    private boolean checkWriteExternalStorage() {
        int result = ContextCompat.checkSelfPermission(PermissionsActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    private boolean checkCameraPermission() {
        int result = ContextCompat.checkSelfPermission(PermissionsActivity.this, android.Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The array order fixes the indices read in onRequestPermissionsResult: 0 INTERNET, 1
     * ACCESS_NETWORK_STATE, 2 WRITE_EXTERNAL_STORAGE, 3 READ_EXTERNAL_STORAGE, 4 CAMERA. Normal
     * permissions such as INTERNET are granted at install, so only the dangerous ones raise a
     * prompt.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(PermissionsActivity.this, new String[]{android.Manifest.permission.INTERNET,android.Manifest.permission.ACCESS_NETWORK_STATE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE , android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.CAMERA},
                PERMISSION_REQUEST_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Indices 0 to 4 follow the request array order. Adding, removing or reordering a
            // permission there means changing these lines too. An interrupted request brings no
            // results.
            boolean allGranted = (grantResults.length == 5 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[3] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[4] == PackageManager.PERMISSION_GRANTED);
            if ( allGranted ) {
                callNextActivity();
            } else {
                // Nothing asks again from here; a new request happens only when onCreate runs
                // again.
                Toast.makeText(mContext, "All permissions required.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void callNextActivity() {
        Intent intent = new Intent(getApplicationContext(), InstallationActivity.class);
        // NEW_TASK with CLEAR_TASK empties the current task before InstallationActivity starts, so
        // back from there cannot return to this screen; NO_ANIMATION drops the transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PermissionsActivity.this);
        alertDialogBuilder.setTitle("\u24D8 Exit ! " +getString(R.string.app_name));
        // setCancelable(false) means touching outside or pressing back does not close the dialog;
        // only Yes or No does.
        alertDialogBuilder.setMessage(Html.fromHtml("<p style='text-align:center;'>Do you want to exit..</p><h3 style='text-align:center;'>Click Yes to Exit !</h4>"))
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // Yes sends the task to the background, then killProcess ends the
                                // app's own process, so nothing after it, activity callbacks
                                // included, can be relied on to run.
                                moveTaskToBack(true);
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                        });
        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                // No just closes the dialog and leaves this screen as it was.
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
