/*
 * Displays the four values ScannerActivity passed as extras. The back button closes the screen
 * with a slide transition, and the next button opens ViewPublishers on top of it.
 */
package com.selrelin.vardhman;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ShowDetails extends AppCompatActivity {
Button btnbacklstdetails,btnnextact;
    TextView textvname,textvmob,textvemail,textvdest;
    String vname,vmob,vemail,vdest;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_details);
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // A missing extra comes back null, and setText shows null as empty text.
        vname = getIntent().getStringExtra("v_name");
        vmob= getIntent().getStringExtra("v_mob");
        vemail= getIntent().getStringExtra("v_email");
        vdest= getIntent().getStringExtra("v_dest");

        textvname = findViewById(R.id.text_vname);
        textvmob = findViewById(R.id.text_vmob);
        textvemail = findViewById(R.id.text_vemail);
        textvdest = findViewById(R.id.text_vdest);

        btnbacklstdetails = findViewById(R.id.btn_backlstdetails);
        btnbacklstdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // The transition call comes right after finish() so that the slide animations
                // apply to this closing screen.
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            }
        });
        textvname.setText(vname);
        textvmob.setText(vmob);
        textvemail.setText(vemail);
        textvdest.setText(vdest);

        btnnextact = findViewById(R.id.btn_nextact);
        btnnextact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ShowDetails stays on the back stack under ViewPublishers, so going back from
                // there returns here.
                Intent intent = new Intent(ShowDetails.this, ViewPublishers.class);
                startActivity(intent);
            }
        });
    }
}
