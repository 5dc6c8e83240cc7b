/*
 * Scans a code with a camera fragment, treats the decoded text as a URL and fetches that page with
 * Volley through the shared request queue. The page's text must have at least four
 * semicolon-separated fields. Valid data is saved under MyPrefs keys and sent as extras to
 * ShowDetails. Any other page, or a failed request, shows a toast.
 */
package com.selrelin.vardhman;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.vision.barcode.Barcode;

import info.androidhive.barcode.BarcodeReader;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ScannerActivity extends AppCompatActivity implements BarcodeReader.BarcodeReaderListener {
        BarcodeReader barcodeReader;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String usern,mobilen,usermail,userdestin,uservids;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because requestWindowFeature must run
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scanner);
        // The reader fragment is taken from the layout so that onScanned can play its beep.
        barcodeReader = (BarcodeReader)getSupportFragmentManager().findFragmentById(R.id.barcode_scanner);
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    @Override
    public void onScanned(Barcode barcode) {
        barcodeReader.playBeep();
        // The decoded text is used unchanged as the request URL.
        String barcodevalue = barcode.displayValue;
        searchBarcode(barcodevalue);
    }

    @Override
    public void onScanError(String errorMessage) {
        Toast.makeText(getApplicationContext(), "Error occurred while scanning " + errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCameraPermissionDenied() {
        // Without camera access there is nothing to scan, so the activity closes.
        finish();
    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {
    }

    @Override
    public void onScannedMultiple(List<Barcode> list) {

    }
    // the scanned code is a URL whose page holds "name;mobile;email;destination[;ids]"
    private void searchBarcode(String url) {

        // Volley delivers both callbacks on the main thread, so they can show toasts and start
        // activities directly.
        StringRequest strreq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Document doc = Jsoup.parse(response);
                // The attribute selector matches only elements whose class attribute is exactly
                // row, and text() joins the text of all matches with spaces.
                Elements user = doc.select("div[class=row]");

                String person = user.text();
                        if(person.contains(";")){
                        // split drops trailing empty strings, so "a;b;c;" yields three fields and
                        // is rejected. "A;1;x;D" gives four fields and empty ids, and a fifth
                        // field becomes ids. With six or more fields the data is accepted, but
                        // everything past the fourth field is ignored and ids becomes empty.
                        String[] userdata = person.split(";");

                        if (userdata.length < 4) {
                            Toast.makeText(ScannerActivity.this, "Invalid QR Code format", Toast.LENGTH_SHORT).show();
                        } else {
                            usern = userdata[0];
                            mobilen = userdata[1];
                            usermail = userdata[2];
                            userdestin = userdata[3];
                            if (userdata.length == 5) {
                                uservids = userdata[4];
                            } else {
                                uservids = "";
                            }

                            editor = preferences.edit();
                            editor.putString("user_compname", usern);
                            editor.putString("user_mobno", mobilen);
                            editor.putString("user_emailid", usermail);
                            editor.putString("v_vids", uservids);
                            // A destination is stored only when none is stored yet, so the first
                            // scanned destination stays. The extra passed to ShowDetails still
                            // carries this scan's value.
                            String userdestin_check = preferences.getString("user_destination", null);
                            if (userdestin_check == null) {
                                editor.putString("user_destination", userdestin);
                            }
                            // apply queues an asynchronous write, and commit then writes
                            // synchronously before ShowDetails starts.
                            editor.apply();
                            editor.commit();
                            Intent intent = new Intent(ScannerActivity.this, ShowDetails.class);
                            intent.putExtra("v_name", usern);
                            intent.putExtra("v_mob", mobilen);
                            intent.putExtra("v_email", usermail);
                            intent.putExtra("v_dest", userdestin);
                            startActivity(intent);
                        }
                    }else {
                            Toast.makeText(ScannerActivity.this,"Invalid Qr code" , Toast.LENGTH_SHORT).show();

                        }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and error statuses get the same message as a page in the wrong
                // format.
                Toast.makeText(ScannerActivity.this,"Invalid Qr code" , Toast.LENGTH_SHORT).show();
            }

        });

// Adding String request to request queue
        AppController.getInstance().addToRequestQueue(strreq);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, and the item is still passed to the superclass afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
