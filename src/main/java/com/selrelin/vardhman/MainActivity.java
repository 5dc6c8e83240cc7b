/*
 * Collects a shop name, mobile number and email, stores them in the "MyPrefs" shared preferences,
 * and opens ViewPublishers once the name and mobile number are non-empty. A text watcher on the
 * name field restyles the submit button as active or inactive as the field empties or fills, but
 * the button stays clickable either way. Pressing back asks for confirmation before ending the
 * whole app.
 */
package com.selrelin.vardhman;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    EditText user_name, mobile_num,user_email;
    String usern,mobilen,usermail;
    Button submit_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



        user_name = findViewById(R.id.et1);
        mobile_num = findViewById(R.id.et2);
        user_email = findViewById(R.id.et3);
        submit_btn = findViewById(R.id.btn_submit);
        // Only the name field drives the button's look; the mobile and email fields do not change
        // it.
        user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field gives the deactivated drawable and colour; typing one character
                // switches to the active style, and deleting it switches back.
                if(s.length() == 0){
                    submit_btn.setBackgroundResource(R.drawable.btn_rippledeactivate);
                    submit_btn.setTextColor(getResources().getColor(R.color.enter_textdeactivate));
                }
                else{
                    submit_btn.setBackgroundResource(R.drawable.btn_ripple);
                    submit_btn.setTextColor(getResources().getColor(R.color.enter_textactivate));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Preferences are opened once here, while a fresh editor is taken on every click.
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                usern = user_name.getText().toString();
                mobilen = mobile_num.getText().toString();
                usermail = user_email.getText().toString();
                // Values are saved before validation, so an empty name is still written as ""
                // under "user_compname" before the error toast appears.
                editor = preferences.edit();

                editor.putString("user_compname", usern);
                editor.putString("user_mobno", mobilen);
                editor.putString("user_emailid", usermail);
                // apply queues the write asynchronously, and commit then writes it synchronously
                // as well.
                editor.apply();
                editor.commit();
                // The name is checked before the mobile number, so only the first missing field
                // shakes. The email is never required.
                if (TextUtils.isEmpty(usern)) {
                    Toast.makeText(MainActivity.this, "Please Enter Shop Name", Toast.LENGTH_SHORT).show();
                    user_name.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.shake_edit));
                }else if(TextUtils.isEmpty(mobilen)) {
                    Toast.makeText(MainActivity.this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
                    mobile_num.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.shake_edit));

                }
                else{
                    Intent in = new Intent(MainActivity.this, ViewPublishers.class);
                    startActivity(in);

                }
            }
        });

    }



    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit!")
                .setMessage("Are you sure you want to close?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes every activity in the task, moves the task to the back, then ends
                        // the process itself.
                        finishAffinity();
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
