/*
 * Shows the splash layout and checks for a network connection. When offline, it opens
 * ConnectivityErrorPage; when online, it fetches pending database updates and applies them to the
 * local SQLite copy before opening WelcomeActivity. makeJsonUpdate shows a progress dialog,
 * creates the MyDatabase field dbs, and queues a Volley GET request on the AppController queue.
 * The response and error callbacks then write through dbs, show a toast and close the dialog in
 * every branch.
 */
package com.selrelin.vardhman;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import dmax.dialog.SpotsDialog;

import org.json.JSONArray;
import org.json.JSONException;

public class InstallationActivity extends AppCompatActivity {
    private String urlJsonUpdate = "https://books-portal.example/vadmin/getupdation.php?c=1";
    MyDatabase dbs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The toast is built up front but only shown on the offline branch.
        Toast toast = Toast.makeText(
                getApplicationContext(),
                "Need Internet connection!",Toast.LENGTH_SHORT);
        // This activity is not finished here, so it stays in the back stack under the error page.
        if(!DetectConnection.checkInternetConnection(this))
        {
            toast.show();
            Intent in = new Intent(InstallationActivity.this , ConnectivityErrorPage.class);
            startActivity(in);
        }
        else
        {
            makeJsonUpdate();
        }

    }


    public void makeJsonUpdate(){

        // Spinner dialog that stays up until one of the callbacks below hides or dismisses it.
        final AlertDialog pd = new SpotsDialog(this,R.style.Custom2);
        pd.show();
        try {
            dbs=new MyDatabase(this);
            JsonArrayRequest req = new JsonArrayRequest(
                    Request.Method.GET,
                    urlJsonUpdate,
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                // A first element equal to "noresult" means there is nothing to
                                // apply. On an empty array, get(0) throws JSONException, which the
                                // outer catch handles by showing the message and hiding the dialog
                                // without navigating.
                                if(response.get(0).equals("noresult")){
                                    Toast.makeText(InstallationActivity.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
                                    Intent in = new Intent(getApplicationContext(), WelcomeActivity.class);
                                    startActivity(in);
                                    pd.dismiss();
                                }else{
                                    try {
                                        // each entry is a batch of SQL statements to apply locally
                                        for(int i=0;i< response.length();i++) {
                                            // Each element must itself be an array of statements,
                                            // or getJSONArray throws. The statements run one at a
                                            // time without a transaction, so any executed before a
                                            // failure stay applied.
                                            JSONArray batch = response.getJSONArray(i);
                                            for(int j=0;j<batch.length();j++) {
                                                // Each inner element is taken as one SQL statement
                                                // string and executed in array order, so later
                                                // statements can depend on earlier ones.
                                                String statement = (String)batch.get(j);
                                                dbs.getWritableDatabase().execSQL(statement);
                                            }
                                        }
                                        Toast.makeText(InstallationActivity.this, "Updated Successfully with new items.", Toast.LENGTH_SHORT).show();
                                        Intent in = new Intent(getApplicationContext(), WelcomeActivity.class);
                                        startActivity(in);
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                        Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                    pd.hide();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
                                pd.hide();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures leave the user on the splash screen; only the
                    // message is shown and the spinner hidden.
                    Toast.makeText(getApplicationContext(),error.getMessage(), Toast.LENGTH_SHORT).show();
                    pd.hide();
                }
            });
            // The request runs asynchronously, and Volley delivers both callbacks on the main
            // thread, which is why they can touch the UI and the dialog directly.
            AppController.getInstance().addToRequestQueue(req);
        }catch (Exception e){
            // Catches failures while opening the database or building the request; the dialog
            // stays visible in that case.
            e.printStackTrace();
        }
    }


}
