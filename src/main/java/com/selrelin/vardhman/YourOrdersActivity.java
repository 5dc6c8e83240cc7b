/*
 * Records and lists past orders. When started with order extras, it parses the id strings to ints
 * and inserts one MyDatabase row per book id, with its quantity and the shipping-mode fields. It
 * then reads every stored row into OrdersInfo objects for a vertical RecyclerView. Opened without
 * extras, it only lists what is already stored.
 */
package com.selrelin.vardhman;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class YourOrdersActivity extends AppCompatActivity {

    //RecyclerView Object
    RecyclerView rv;
    String orderid,orderdate;
    String trans,markas,destinations;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    MyAdapter adapter;
    /**
     * Backing list handed to MyAdapter; retrieve clears and refills this same object, so the field
     * is never replaced.
     */
    ArrayList<OrdersInfo> orders = new ArrayList<>();
    ArrayList<String> idvnew;
    ArrayList<String> namevnew;
    ArrayList<String> pricevnew;
    ArrayList<String> quantvnew;
    ArrayList<String> bkcodevnew;
    ArrayList<String> bkimagevnew;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_orders);

        preferences = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        // Both extras are null when the screen is opened from the orders button in ViewPublishers,
        // which passes no extras.
        orderid = this.getIntent().getStringExtra("order_ids");
        orderdate = this.getIntent().getStringExtra("order_dates");

        /** Order data **/
        idvnew = this.getIntent().getStringArrayListExtra("or_ids");
        quantvnew = this.getIntent().getStringArrayListExtra("or_quants");
        namevnew = this.getIntent().getStringArrayListExtra("or_names");
        pricevnew = this.getIntent().getStringArrayListExtra("or_prices");
        bkcodevnew = this.getIntent().getStringArrayListExtra("or_bkcode");
        bkimagevnew = this.getIntent().getStringArrayListExtra("or_images");

        /** Shopping mode data **/
        trans = this.getIntent().getStringExtra("txt_trans");
        markas = this.getIntent().getStringExtra("txt_markas");
        destinations = this.getIntent().getStringExtra("txt_dest");

        // Orders are saved only when both the order id and the order date extras arrived, and only
        // on the first start, not when the screen is recreated with the same intent. Otherwise the
        // screen just lists what is already stored. In the loop, "or_quants" must be at least as
        // long as "or_ids".
        if (savedInstanceState == null && orderid != null && orderdate != null) {
            for (int  i = 0; i < idvnew.size(); i++) {
                // Strips the "Book Id:-" label so only the number remains, so "Book Id:- 42"
                // becomes "42"; the order id is the same for every book in the loop.
                String orderids = orderid.replace("Book Id:-", "").trim();
                String fids = idvnew.get(i).replace("Book Id:-", "").trim();
                // Each book becomes its own row, and all of them share one order id and date.
                save(orderids, orderdate, fids, quantvnew.get(i), trans, markas, destinations);
            }
        }

        MyDatabase database = new MyDatabase(this);
        Cursor cursor = database.getAllData();
        // With no stored rows the activity returns before the RecyclerView is set up, so the
        // layout shows without a list and retrieve never runs.
        if (cursor.getCount() == 0) {
            cursor.close();
            database.close();
            return;
        }
        cursor.close();
        database.close();

        //Initializing Views
        rv = findViewById(R.id.recyclerorders);
        rv.setLayoutManager(new LinearLayoutManager(this));

        //Setting Rv Animator
        rv.setItemAnimator(new DefaultItemAnimator());

        //Initializing the orders adapter
        adapter = new MyAdapter(this,orders);
        retrieve();
    }

    private void save(String orderid, String orderdate, String fids, String quantv, String trans, String markas, String destinations){
        // Integer.parseInt throws NumberFormatException for any text that is not a plain integer,
        // so ids and quantity must already be cleaned of labels and spaces; each call opens its
        // own MyDatabase instance.
        new MyDatabase(this).insertData(Integer.parseInt(orderid), orderdate, Integer.parseInt(fids), Integer.parseInt(quantv),trans,markas,destinations);
    }
    //reads the stored orders from the database
    //to display them in the recyclerview
    private void retrieve(){

                    // Clearing first keeps rows from doubling if retrieve runs again on the same
                    // list.
                    orders.clear();
                    MyDatabase db = new MyDatabase(this);
                    Cursor c = db.getAllData();
                    while (c.moveToNext()) {
                        // Reads columns by position, column 0 as an int and 1 through 7 as
                        // strings, so this order must match what getAllData returns.
                        OrdersInfo bn = new OrdersInfo(
                                c.getInt(0),
                                c.getString(1),
                                c.getString(2),
                                c.getString(3),
                                c.getString(4),
                                c.getString(5),
                                c.getString(6),
                                c.getString(7)
                        );
                        orders.add(bn);
                    }
                    c.close();
                    db.close();

                    // The adapter is attached only when at least one row was read.
                    if (orders.size() >= 1) {
                        rv.setAdapter(adapter);
                    }
    }
}
