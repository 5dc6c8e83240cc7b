/*
 * Offers two ways to register the shop: the scan button starts ScannerActivity and the form button
 * starts MainActivity. Neither listener finishes this activity, so back returns here.
 */
package com.selrelin.vardhman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Where the shop registers: by scanning its QR code or by filling in the form.
 */
public class WelcomeActivity extends AppCompatActivity {
    Button btn_scan, btn_form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Both ids must exist in activity_welcome, or the listeners below are set on null.
        btn_scan = findViewById(R.id.btn_scan_qr);
        btn_form = findViewById(R.id.btn_register_form);
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeActivity.this, ScannerActivity.class));
            }
        });
        btn_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            }
        });
    }
}
