/*
 * Builds the main grid screen. It reads the selected subject id and vendor id from the "MyPrefs"
 * preferences and loads that vendor's rows from MyDatabase into a two-column RecyclerView. It also
 * prepares a blank entry list for the subject's books and stores it in a static field of
 * BooksCategoryAdapter. A cart badge shows how many strings are stored as a JSON array under
 * "json_1". Buttons open the cart, the orders screen, or, after a yes/no dialog and an internet
 * check, the update or connectivity-error screen, and Back asks before closing the whole app.
 */
package com.selrelin.vardhman;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ViewPublishers extends AppCompatActivity{

    RecycleAdapter recycler;
    List<CompData> compdataModel;
    /**
     * Book group rows for the subject id stored under "subj_id".
     */
    List<BooksCategories> compdataModelgrbook;
    RecyclerView recyclerView;
    MyDatabase database,databasebooksgrp;
    String vidf;
    Button shopping_cart,update_categories,btn_showorders;
    /**
     * Number of grid columns, shared by the GridLayoutManager and the spacing decoration so that
     * the column math in getItemOffsets matches the layout.
     */
    private static final int SPAN_COUNT = 2;
    Integer subject_idvs;
    /**
     * Book count for the current subject; it must be set before populateList runs, because it
     * decides the list length.
     */
    int total;
    TextView no_cart;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Gson gson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, otherwise Android throws when the
        // content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.view_publishers);

        recyclerView = findViewById(R.id.recycle);
        /** Book data **/
        databasebooksgrp = new MyDatabase(ViewPublishers.this);
        preferences = ViewPublishers.this.getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Defaults to 0 when no subject has been stored.
        subject_idvs = preferences.getInt("subj_id", 0);// Getting integer
        compdataModelgrbook = databasebooksgrp.getBooksGroupData(subject_idvs);
        total = databasebooksgrp.getBookscnt(subject_idvs);
        // Fills a static list shared with BooksCategoryAdapter, so every instance of that adapter
        // sees these blank entries; this relies on total from the previous line.
        BooksCategoryAdapter.editModelArrayList = populateList();

        /** Vendor data**/
        vidf = preferences.getString("v_vids", null);// Getting string

        shopping_cart = findViewById(R.id.btn_add_cart);
        shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),AddCartActivity.class);
                startActivity(intent);

            }
        });

        no_cart = findViewById(R.id.cart_elements);

        preferences = ViewPublishers.this.getSharedPreferences("MyPrefs", MODE_PRIVATE);
        gson = new Gson();
        String json = preferences.getString("json_1", null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        // Gson returns null for a null json string, so array_list is only dereferenced below after
        // the json null check.
        ArrayList<String> array_list = gson.fromJson(json,type);

        btn_showorders = findViewById(R.id.btn_show_orders);
        btn_showorders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent orders_intent = new Intent(getApplicationContext(), YourOrdersActivity.class);
               startActivity(orders_intent);
            }
        });


        // The || short-circuits, so array_list.size() is not reached when json is null; an empty
        // stored array also hides the badge, while a two-element array shows 2.
        if(json == null || array_list.size() <= 0){
            no_cart.setVisibility(View.INVISIBLE);
        }
        else {
            no_cart.setVisibility(View.VISIBLE);
            no_cart.setText(String.valueOf(array_list.size()));
        }
        update_categories = findViewById(R.id.btn_update);
        update_categories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                new AlertDialog.Builder(view.getContext(),AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                        .setIcon(R.drawable.ic_action_update)
                        .setTitle("Update Items!")
                        .setMessage("Do you want to update items list?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The toast is built up front but shown only on the no-connection
                                // branch.
                                Toast toast = Toast.makeText(getApplicationContext(),"Need Internet connection!",Toast.LENGTH_SHORT);
                                // With a connection the update screen opens; without one the toast
                                // shows and the connectivity-error screen opens instead.
                                if (DetectConnection.checkInternetConnection(ViewPublishers.this)) {
                                    Intent intent = new Intent(ViewPublishers.this,UpdateActivity.class);
                                    startActivity(intent);
                                } else {
                                    /** Show alert **/
                                    toast.show();
                                    Intent intent = new Intent(ViewPublishers.this, UpdateConnectivityError.class);
                                    startActivity(intent);
                                }
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();  }});

        database = new MyDatabase(ViewPublishers.this);
        compdataModel = database.getCompData(vidf);
        recycler = new RecycleAdapter(compdataModel);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
        recyclerView.setLayoutManager(mLayoutManager);
        // 10 dp is converted to pixels for the current screen density, and includeEdge is true so
        // the outer edges get spacing too.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(recycler);
    }

    /**
     * Creates total + 2 blank entries, since i runs from 0 through total + 1 inclusive; for total
     * 3 that gives 5 entries, each with an empty edit-text value.
     */
    private ArrayList<BooksCategories> populateList() {
        ArrayList<BooksCategories> list = new ArrayList<>();
        for (int i = 0; i <=total+1; i++) {
            BooksCategories control = new BooksCategories();
            control.setEditTextValue("");
            list.add(i, control);
        }
        return list;
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With includeEdge, each column's left and right offsets split one spacing so
                // inner gaps equal the outer edges; for spanCount 2 and spacing 20 px, column 0
                // gets left 20, right 10 and column 1 gets left 10, right 20. That gives 20 at
                // each edge and 10 + 10 between. Integer division rounds down, so spacing 25 gives
                // 25 / 2 = 12.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; every other row is separated by the bottom
                // spacing of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get nothing: for spanCount 2 and spacing 20,
                // column 0 has left 0, right 10 and column 1 has left 10, right 0, and rows after
                // the first get top spacing instead of bottom.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    /** * Converting dp to pixel  */
    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension multiplies by the display density and returns a float; rounding gives the
        // nearest whole pixel, so 10 dp at density 2.0 gives 20.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(ViewPublishers.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit!")
                .setMessage("Are you sure you want to close?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On Yes, this finishes every activity in the task, sends the task to the
                        // back, then ends the process; No has no listener, so the dialog just
                        // closes.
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
