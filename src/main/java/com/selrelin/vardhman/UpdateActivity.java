/*
 * Pulls catalogue updates from a server, applies them to the local MyDatabase and then opens the
 * publishers screen. onCreate sends one GET through the shared AppController request queue while a
 * spinner dialog shows. The reply is a JSON array: a first element of "noresult" means there is
 * nothing to apply, and otherwise each element is itself an array of SQL statements run one by one
 * on the writable database. A network error shows the error message and closes the screen.
 */
package com.selrelin.vardhman;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import dmax.dialog.SpotsDialog;

import org.json.JSONArray;
import org.json.JSONException;

public class UpdateActivity extends AppCompatActivity {

    /**
     * The "c" query parameter is always sent as 1.
     */
    private String urlJsonUpdate = "https://books-catalog.example/vadmin/getupdation.php?c=1";
    MyDatabase dbs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        makeJsonUpdate();
    }

    public void makeJsonUpdate() {

        final AlertDialog progressDialog = new SpotsDialog(this, R.style.Custom2);
        progressDialog.show();


        // Created before the request so the response listener can write through it.
        dbs = new MyDatabase(this);
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET,
                urlJsonUpdate, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            Toast toast = Toast.makeText(UpdateActivity.this, "Updated Successfully", Toast.LENGTH_SHORT);

                            // An empty response makes get(0) throw JSONException, which the outer
                            // catch only logs.
                            if (response.get(0).equals("noresult")) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                Intent i = new Intent(getApplicationContext(), ViewPublishers.class);
                                startActivity(i);
                                progressDialog.dismiss();
                                finish();

                            } else {
                                try {
                                    for (int index = 0; index < response.length(); index++) {


                                        // Each top-level element must be an array; if one is not,
                                        // the JSONException stops the loop there, statements
                                        // already run stay applied, and the success toast and
                                        // navigation are skipped.
                                        JSONArray jsonarray = response.getJSONArray(index);

                                        for (int index2 = 0; index2 < jsonarray.length(); index2++) {

                                            String value = (String) jsonarray.get(index2);
                                            // Statements run in array order, each in its own
                                            // execSQL call, so one can rely on tables or rows
                                            // created by an earlier one.
                                            dbs.getWritableDatabase().execSQL(value);

                                        }
                                    }

                                    Toast toast1 = Toast.makeText(UpdateActivity.this, "Updated Successfully with new items.", Toast.LENGTH_SHORT);
                                    toast1.setGravity(Gravity.CENTER, 0, 0);
                                    toast1.show();
                                    Intent j = new Intent(getApplicationContext(), ViewPublishers.class);
                                    startActivity(j);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Reached after success or after an inner JSON error; the dialog
                                // is hidden and this activity stays open, whereas the "noresult"
                                // branch finishes it.
                                progressDialog.hide();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley delivers this callback on the main thread, so the toast can be shown
                // directly.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                finish();
            }
        });

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

}
