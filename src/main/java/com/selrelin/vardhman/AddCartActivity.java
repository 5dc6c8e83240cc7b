/*
 * Shows the book cart and sends it to the server as an order. The cart is kept in
 * SharedPreferences "MyPrefs" as six Gson-encoded parallel string lists under json_1 to json_6
 * (quantities, names, prices, ids, codes, images), and one index in all six describes one book.
 * onCreate merges the quantities picked on the previous screen, read from static lists of
 * BooksCategoryAdapter and BooksViewHolder, into the stored cart, saves it again and binds it to
 * RecyclerViewPriceAdapter. The static editbooksarrays of that adapter holds the quantities the
 * user can edit. A left swipe removes a row through onSwiped, the floating button saves edited
 * quantities and opens SubjectsActivity, and the order button collects transport details before
 * sendOrder posts the order.
 */
package com.selrelin.vardhman;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Acts as the swipe listener for RecyclerItemTouchHelper, so the onSwiped method below receives
 * the row the user swiped left.
 */
public class AddCartActivity extends AppCompatActivity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener  {

    private LinearLayout cartLayout;
    /**
     * Holds the book codes in cart order, copied before bkcodenew is sorted in place, so onSwiped
     * can turn an adapter position back into a cart index. It is static and public, and onCreate
     * replaces it with a fresh list each time.
     */
    public static ArrayList<String> sortingarray;
    LinearLayoutManager mlinearLayoutManager;
    FloatingActionButton extra_add_items;
    Button placeorderbooks;
    /**
     * The lists ending in "new" are the merged cart handed to the adapter and to sendOrder. The
     * books-prefixed lists, together with pricelistscart and itemsids, gather only books that are
     * not yet in the stored cart.
     */
    ArrayList<String> idsnew,pricelistscart,booksprname,booksprices,bookscodes,booksimages,itemsids,quantnew,namenew,prnew,bkcodenew,bkimagenew;
/**
 * Filled by sendOrder and read later, when Volley builds the request body in getParams.
 */
JSONArray mJSONquantity,mJSONproductid;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Gson gson;
String username,usermob;
    private AlertDialog progressDialog;
    String transport_txt,destination_txt,marka_txt,useremailsid,response1,dateInString;
    /**
     * Quantity typed for the current row during the merge loop in onCreate, with 0 standing for an
     * empty field.
     */
    Integer vals;
    EditText txt_transport,txt_marka,txt_destination;
    Dialog dialog1,dialog2;
    RecyclerViewPriceAdapter recyclerViewPriceAdapter;
    Integer vendo_ids;
    Handler handler,handler2;
    int varsendmail =0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cart);
        progressDialog =  new SpotsDialog(AddCartActivity.this, R.style.Custom);
        preferences = getSharedPreferences("MyPrefs",MODE_PRIVATE);
        editor = preferences.edit();
        // The vendor id falls back to 0 when none was stored, and it is passed on to
        // SubjectsActivity as "ven_id".
        vendo_ids = preferences.getInt("ven_id",0);
        editor.apply();
        editor.commit();
        pricelistscart = new ArrayList<>();
        booksprname = new ArrayList<>();
        sortingarray = new ArrayList<>();
        booksprices = new ArrayList<>();
        bookscodes = new ArrayList<>();
        booksimages = new ArrayList<>();
        itemsids = new ArrayList<>();
        quantnew = new ArrayList<>();
        namenew = new ArrayList<>();
        prnew = new ArrayList<>();
        bkcodenew = new ArrayList<>();
        bkimagenew = new ArrayList<>();
        idsnew = new ArrayList<>();

        cartLayout = findViewById(R.id.add_to);

        extra_add_items = findViewById(R.id.add_extra_books);
        extra_add_items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCartActivity.this, SubjectsActivity.class);
                intent.putExtra("ven_id",vendo_ids);
                preferences = v.getContext().getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
                editor = preferences.edit();
                gson = new Gson();
                String json = preferences.getString("json_1", null);
                String json2 = preferences.getString("json_2", null);
                String json3 = preferences.getString("json_3", null);
                String json4 = preferences.getString("json_4", null);
                String json5 = preferences.getString("json_5", null);
                String json6 = preferences.getString("json_6", null);
                Type type = new TypeToken<ArrayList<String>>() {}.getType();

                // Gson returns null for a key that was never written, so these lists are null when
                // no cart is stored yet.
                ArrayList<String> quantitybooks = gson.fromJson(json, type);
                ArrayList<String> total = gson.fromJson(json2, type);
                ArrayList<String> totalprice = gson.fromJson(json3, type);
                ArrayList<String> bookid = gson.fromJson(json4, type);
                ArrayList<String> bookcode = gson.fromJson(json5, type);
                ArrayList<String> bookimage = gson.fromJson(json6, type);

                ArrayList<String> quantitybooksarray = new ArrayList<>();
                ArrayList<String> bookprnamearray = new ArrayList<>();
                ArrayList<String> bookpriceesarray = new ArrayList<>();
                ArrayList<String> bookidsarray = new ArrayList<>();
                ArrayList<String> bookcodearray = new ArrayList<>();
                ArrayList<String> bookimagearray = new ArrayList<>();
                int ints=0;
                // Keep only as many stored entries as the adapter currently holds
                if (RecyclerViewPriceAdapter.editbooksarrays != null) {
                    // Quantities come from the adapter's editable list, so edits made on this
                    // screen are kept, while the other five fields come from the stored lists at
                    // the same index. This requires the stored lists to be at least as long as
                    // editbooksarrays.
                    for (int p = 0; p < RecyclerViewPriceAdapter.editbooksarrays.size(); p++) {

                        // Because ints grows together with p, each add appends, and the rebuilt
                        // lists keep the same order as the stored ones.
                        quantitybooksarray.add(ints, RecyclerViewPriceAdapter.editbooksarrays.get(p));
                        bookprnamearray.add(ints, total.get(p));
                        bookpriceesarray.add(ints, totalprice.get(p));
                        bookidsarray.add(ints, bookid.get(p));
                        bookcodearray.add(ints, bookcode.get(p));
                        bookimagearray.add(ints, bookimage.get(p));
                        ints++;
                    }
                    String json_1 = gson.toJson(quantitybooksarray);
                    String json_2 = gson.toJson(bookprnamearray);
                    String json_3 = gson.toJson(bookpriceesarray);
                    String json_4 = gson.toJson(bookidsarray);
                    String json_5 = gson.toJson(bookcodearray);
                    String json_6 = gson.toJson(bookimagearray);

                    // The trimmed cart is written back before SubjectsActivity starts, so the next
                    // cart screen merges new picks into these values.
                    editor.putString("json_1", json_1);
                    editor.putString("json_2", json_2);
                    editor.putString("json_3", json_3);
                    editor.putString("json_4", json_4);
                    editor.putString("json_5", json_5);
                    editor.putString("json_6", json_6);
                    editor.apply();
                    editor.commit();
                }

                startActivity(intent);

            }
        });
        // The company name, mobile number and email are read once here and later passed to
        // sendOrder as the n, m and e parameters.
        username = preferences.getString("user_compname", null);
        usermob = preferences.getString("user_mobno", null);
        useremailsid = preferences.getString("user_emailid", null);
        placeorderbooks = findViewById(R.id.place_order2);
        placeorderbooks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A new full-screen dialog is built on every tap, and its three fields are
                    // looked up again each time, so the listeners below always point to the dialog
                    // that is currently shown.
                    dialog2 = new Dialog(AddCartActivity.this, R.style.Theme_Dialog);
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setContentView(R.layout.transportdetails);
                    txt_transport = dialog2.findViewById(R.id.t_details);
                    txt_marka = dialog2.findViewById(R.id.m_details);
                    txt_destination = dialog2.findViewById(R.id.d_details);
                    dialog2.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    Window window = dialog2.getWindow();
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    WindowManager.LayoutParams wlp = dialog2.getWindow().getAttributes();
                    wlp.dimAmount = 0.7f;
                    dialog2.getWindow().setAttributes(wlp);
                    window.setGravity(Gravity.CENTER);
                    dialog2.show();

                    Button btn_back = dialog2.findViewById(R.id.btn_backtransport);
                    btn_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.dismiss();
                            dialog2.cancel();
                        }
                    });
                    Button btn_send = dialog2.findViewById(R.id.dialogButtonOKsend);
                    btn_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast toast = Toast.makeText(getApplicationContext(), "Need Internet connection!", Toast.LENGTH_SHORT);
                            Toast toast11 = Toast.makeText(getApplicationContext(), "Please, add books to place order.", Toast.LENGTH_SHORT);
                            // The typed details are saved before the connection check, so they
                            // fill the fields again the next time the dialog opens, even if this
                            // attempt fails.
                            transport_txt = txt_transport.getText().toString();
                            marka_txt = txt_marka.getText().toString();
                            destination_txt = txt_destination.getText().toString();
                            editor = preferences.edit();
                            editor.putString("user_transport", transport_txt);
                            editor.putString("user_marka", marka_txt);
                            editor.putString("user_destination", destination_txt);
                            editor.apply();
                            editor.commit();
                                    if (!DetectConnection.checkInternetConnection(AddCartActivity.this)) {
                                        toast.show();
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        Intent intent1 = new Intent(AddCartActivity.this, ConnectivityPlaceOrderError.class);
                                        startActivity(intent1);
                                    } else {
                                        // An order is sent only when the merged cart has at least
                                        // one quantity and one id. Otherwise the user is asked to
                                        // add books.
                                        if (quantnew.size() != 0 && idsnew.size() != 0) {
                                            // The field lists are passed as arguments, so
                                            // sendOrder and its success dialog use the same list
                                            // objects that the adapter shows.
                                            sendOrder(idsnew, quantnew, username, usermob, useremailsid,transport_txt,marka_txt,destination_txt);
                                        } else {
                                            toast11.show();
                                            toast11.setGravity(Gravity.CENTER, 0, 0);
                                        }

                                    }

                        }
                    });
                    editor = preferences.edit();
                    // Prefills the dialog with the details saved at the last send attempt. When
                    // nothing was saved, the value is null and the field stays empty.
                    String transp = preferences.getString("user_transport", null);
                    String marka = preferences.getString("user_marka", null);
                    String destination = preferences.getString("user_destination", null);
                    editor.apply();
                    editor.commit();
                    txt_transport.setText(transp);
                    txt_marka.setText(marka);
                    txt_destination.setText(destination);
                    // Puts the cursor at the end of the trimmed text, which is never longer than
                    // the full text, so the selection index stays inside the field.
                    txt_transport.setSelection(txt_transport.getText().toString().trim().length());
                    txt_marka.setSelection(txt_marka.getText().toString().trim().length());
                    txt_destination.setSelection(txt_destination.getText().toString().trim().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });



        preferences = getSharedPreferences("MyPrefs",MODE_PRIVATE);
        editor = preferences.edit();
        gson = new Gson();
        // Loads the stored cart again in onCreate, and the merge below adds to it.
        String json = preferences.getString("json_1", null);
        String json2 = preferences.getString("json_2", null);
        String json3 = preferences.getString("json_3", null);
        String json4 = preferences.getString("json_4", null);
        String json5 = preferences.getString("json_5", null);
        String json6 = preferences.getString("json_6", null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();

        ArrayList<String> quantitybooks = gson.fromJson(json, type);
        ArrayList<String> total = gson.fromJson(json2, type);
        ArrayList<String> totalprice = gson.fromJson(json3, type);
        ArrayList<String> bookid = gson.fromJson(json4, type);
        ArrayList<String> bookcode = gson.fromJson(json5, type);
        ArrayList<String> bookimage = gson.fromJson(json6, type);

        // The adapter's static quantity list is emptied here and refilled from quantnew below, so
        // it mirrors the merged cart and not what an earlier screen left in it.
        RecyclerViewPriceAdapter.editbooksarrays.clear();
        // New books are appended; books already in the cart get their quantity increased. A screen
        // recreated from saved state finds them merged already.
        if (savedInstanceState == null)
        for(int i=0;i<BooksCategoryAdapter.editModelArrayList.size();i++){

            // An empty quantity counts as 0, and the vals > 0 check below skips that row. Any
            // other text goes through Integer.valueOf, so it must be a whole number.
            if(BooksCategoryAdapter.editModelArrayList.get(i).getEditTextValue().toString().trim().equals(""))
            {
                vals = 0;
            }
            else{
                vals = Integer.valueOf(BooksCategoryAdapter.editModelArrayList.get(i).getEditTextValue().toString().trim());
            }
            if(vals > 0){

                // myMap maps the row position on the previous screen to a book id, and that id is
                // looked up in the stored cart.
                String id = BooksCategoryAdapter.myMap.get(i);
                int idindex;

                if(bookid != null){
                    idindex = bookid.indexOf(id);
                }
                else{
                     idindex=-1;
                }
                // A negative index means the book is new. Its name, price, code, image and id are
                // then taken from the BooksViewHolder lists at the position of its id, and the
                // typed quantity is kept as trimmed text.
                if(idindex < 0){
                    int indexs = BooksViewHolder.editbooksIds.indexOf(id);
                    pricelistscart.add(BooksCategoryAdapter.editModelArrayList.get(i).getEditTextValue().toString().trim());
                    Integer v =  Integer.parseInt(BooksCategoryAdapter.editModelArrayList.get(i).getEditTextValue());
                    booksprname.add(BooksViewHolder.editbooksArrayList.get(indexs));
                    booksprices.add(BooksViewHolder.editbooksPricesList.get(indexs));
                    bookscodes.add(BooksViewHolder.editbooksCodes.get(indexs));
                    booksimages.add(BooksViewHolder.editbooksImages.get(indexs));
                    itemsids.add(BooksViewHolder.editbooksIds.get(indexs));
                }
                else{
                    // For a book already in the cart the quantities are added. For example, a
                    // stored "2" plus a typed 3 is written back as "5" at the same index, and no
                    // new row is created.
                    int checkquant = Integer.parseInt(quantitybooks.get(idindex));
                    int cartnewcheckquant = Integer.parseInt(BooksCategoryAdapter.editModelArrayList.get(i).getEditTextValue());
                    int finalquant = checkquant + cartnewcheckquant;
                    quantitybooks.set(idindex,String.valueOf(finalquant));
                }

            }
            }


       // Stored entries come first and new books are appended after them in the same order in
       // every list, so index k refers to one book in all six lists. The null checks cover a cart
       // that was never saved.
       if(quantitybooks != null)
        quantnew.addAll(quantitybooks);
        quantnew.addAll(pricelistscart);
        if(total != null)
        namenew.addAll(total);
        namenew.addAll(booksprname);
        if(totalprice != null)
        prnew.addAll(totalprice);
        prnew.addAll(booksprices);
        if(bookcode != null)
        bkcodenew.addAll(bookcode);
        bkcodenew.addAll(bookscodes);
        if(bookimage != null)
        bkimagenew.addAll(bookimage);
        bkimagenew.addAll(booksimages);
        if(bookid != null)
        idsnew.addAll(bookid);
        idsnew.addAll(itemsids);
        // From here on the adapter's editable quantities match quantnew, and the floating button
        // and onSwiped rely on this.
        RecyclerViewPriceAdapter.editbooksarrays.addAll(quantnew);
        String json_1 = gson.toJson(quantnew);
        String json_2 = gson.toJson(namenew);
        String json_3 = gson.toJson(prnew);
        String json_4 = gson.toJson(idsnew);
        String json_5 = gson.toJson(bkcodenew);
        String json_6 = gson.toJson(bkimagenew);

        // The merged cart is saved at once, so the picks are not merged a second time when the
        // activity is created again from saved state.
        editor.putString("json_1", json_1);
        editor.putString("json_2", json_2);
        editor.putString("json_3", json_3);
        editor.putString("json_4", json_4);
        editor.putString("json_5", json_5);
        editor.putString("json_6", json_6);
        editor.apply();
        editor.commit();
         RecyclerView rc = findViewById(R.id.recycleaddcart);
        rc.setHasFixedSize(false);
        mlinearLayoutManager = new LinearLayoutManager(this);
        rc.setLayoutManager(mlinearLayoutManager);


           // sortingarray keeps the cart order of the codes before bkcodenew is sorted. The
           // adapter then gets the sorted codes, and onSwiped uses sortingarray to find the cart
           // index of a swiped row.
           sortingarray.addAll(bkcodenew);
           Collections.sort(bkcodenew);





            recyclerViewPriceAdapter = new RecyclerViewPriceAdapter(AddCartActivity.this, quantnew, namenew, prnew, idsnew, bkcodenew,bkimagenew);
            rc.setAdapter(recyclerViewPriceAdapter);
            rc.getRecycledViewPool().clear();
            recyclerViewPriceAdapter.notifyDataSetChanged();
            rc.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // Hides the add button while the list scrolls, and onScrollStateChanged shows
                    // it again once scrolling stops.
                    if (dy > 0 ||dy<0 && extra_add_items.isShown())
                        extra_add_items.hide();
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        extra_add_items.show();
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            // Allows no drag directions and only left swipes. The helper reports each swipe to
            // this activity's onSwiped.
            RecyclerItemTouchHelper simpleItemTouchCallback = new RecyclerItemTouchHelper(0,ItemTouchHelper.LEFT,AddCartActivity.this);

            new ItemTouchHelper(simpleItemTouchCallback).attachToRecyclerView(rc);



        // A second helper on the same list, again with left swipes only. onMove returns false, so
        // rows cannot be dragged to a new place, and onSwiped does nothing; the only behaviour is
        // the default drawing of the swipe in onChildDraw.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback1 = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {

            }

                @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                    int actionState, boolean isCurrentlyActive) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);


            }

        };

            new ItemTouchHelper(simpleItemTouchCallback1).attachToRecyclerView(rc);



    }
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof RecyclerViewPriceAdapter.ViewHolder) {
            // the swiped row's book sits at its code's place in the cart's own order
            final int removedindex = sortingarray.indexOf(bkcodenew.get(viewHolder.getAdapterPosition()));
            final String removed = quantnew.get(removedindex);
            ArrayList<String> quantitybooksarray = new ArrayList<>();
            ArrayList<String> bookprnamearray = new ArrayList<>();
            ArrayList<String> bookpriceesarray = new ArrayList<>();
            ArrayList<String> bookidsarray = new ArrayList<>();
            ArrayList<String> bookcodearray = new ArrayList<>();
            ArrayList<String> bookimagearray = new ArrayList<>();
            int ints=0;
                // Rebuild the stored cart without the swiped row
                for( int p=0; p < quantnew.size(); p++) {
                    if(p != removedindex){
                        quantitybooksarray.add(ints, quantnew.get(p));
                        bookprnamearray.add(ints, namenew.get(p));
                        bookpriceesarray.add(ints, prnew.get(p));
                        bookidsarray.add(ints, idsnew.get(p));
                        bookcodearray.add(ints, sortingarray.get(p));
                        bookimagearray.add(ints, bkimagenew.get(p));
                        ints++;
                    }
                    else{
                        // All earlier indexes were copied, so ints equals removedindex here, and
                        // the matching quantity is removed from the adapter's editable list.
                        RecyclerViewPriceAdapter.editbooksarrays.remove(ints);

                    }
                }


                String json_1 = gson.toJson(quantitybooksarray);
                String json_2 = gson.toJson(bookprnamearray);
                String json_3 = gson.toJson(bookpriceesarray);
                String json_4 = gson.toJson(bookidsarray);
                String json_5 = gson.toJson(bookcodearray);
                String json_6 = gson.toJson(bookimagearray);

                // The shortened cart is saved at once, so it is what the floating button and the
                // next onCreate read.
                editor.putString("json_1", json_1);
                editor.putString("json_2", json_2);
                editor.putString("json_3", json_3);
                editor.putString("json_4", json_4);
                editor.putString("json_5", json_5);
                editor.putString("json_6", json_6);
                editor.apply();
                editor.commit();

            // The row is removed from the adapter at its adapter position, after the stored lists
            // have been updated.
            recyclerViewPriceAdapter.removeItem(viewHolder.getAdapterPosition());


        }
    }
        /**
         * The body is empty and super is not called, so the Back button does nothing on this
         * screen.
         */
        @Override
        public void onBackPressed()
        {

        }

    /**
     * Posts the order as form parameters and shows the spinner dialog until a response or an error
     * arrives. The ids and quantities are wrapped in JSONArrays, and their string forms are sent
     * as "id" and "q".
     */
    public void sendOrder(ArrayList<String> idsnew, ArrayList<String> quantnew, String username, String usermob, String useremailsid, String transport, String marka, String destination) {
        progressDialog.show();
        mJSONproductid = new JSONArray(idsnew);
        mJSONquantity = new JSONArray(quantnew);
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://orders-server.example/admin/saveorder.php",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response1) {
                            AddCartActivity.this.response1 = response1;
                            // The server answers with the new order id on success
                            if (Integer.parseInt(AddCartActivity.this.response1) > 1) {

                                progressDialog.hide();
                                handler = new Handler();
                                // The success dialog is posted 10 ms later on this thread's
                                // Handler, while the stored cart keys below are removed right
                                // away, so the cart is already cleared when the dialog appears.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            dialog1 = new Dialog(AddCartActivity.this, R.style.Theme_Dialog);
                                            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog1.setContentView(R.layout.success_send);
                                            dialog1.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                            ImageView img = dialog1.findViewById(R.id.imageViewcircle);
                                            ((Animatable) img.getDrawable()).start();
                                            Window window = dialog1.getWindow();
                                            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                            WindowManager.LayoutParams wlp = dialog1.getWindow().getAttributes();
                                            wlp.dimAmount = 0.7f;
                                            dialog1.getWindow().setAttributes(wlp);
                                            window.setGravity(Gravity.CENTER);
                                            dialog1.show();
                                            // Touching outside the dialog or pressing Back cancels
                                            // it, and only this cancel leads on to the orders
                                            // screen.
                                            dialog1.setCanceledOnTouchOutside(true);
                                            dialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {

                                                    Intent intent = new Intent(getApplicationContext(), YourOrdersActivity.class);
                                                    // The order screen receives the order id, the date,
                                                    // the six cart lists and the transport details read
                                                    // from the dialog fields.
                                                    intent.putExtra("order_ids", AddCartActivity.this.response1);
                                                    intent.putExtra("order_dates", dateInString);
                                                    intent.putStringArrayListExtra("or_ids", idsnew);
                                                    intent.putStringArrayListExtra("or_quants", quantnew);
                                                    intent.putStringArrayListExtra("or_names", namenew);
                                                    intent.putStringArrayListExtra("or_prices", prnew);
                                                    intent.putStringArrayListExtra("or_bkcode", bkcodenew);
                                                    intent.putStringArrayListExtra("or_images", bkimagenew);
                                                    intent.putExtra("txt_trans", txt_transport.getText().toString());
                                                    intent.putExtra("txt_markas", txt_marka.getText().toString());
                                                    intent.putExtra("txt_dest", txt_destination.getText().toString());
                                                    startActivity(intent);
                    handler2 = new Handler();
                    // Starts ViewPublishers 9 ms after YourOrdersActivity was started.
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Intent intent = new Intent(AddCartActivity.this, ViewPublishers.class);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 9);

                                                }
                                            });
                                            // The date is stored when the dialog is shown, which
                                            // happens before it can be cancelled, so dateInString
                                            // is set by the time onCancel reads it.
                                            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                            Date date = new Date();
                                            dateInString = dateFormat.format(date);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 10);
                                editor = preferences.edit();
                                // Removes all six cart keys, so the next cart screen starts from
                                // an empty cart.
                                editor.remove("json_1");
                                editor.remove("json_4");
                                editor.remove("json_2");
                                editor.remove("json_3");
                                editor.remove("json_5");
                                editor.remove("json_6");
                                editor.apply();
                                editor.commit();
                            }
                            else
                            {
                                Toast toast5 = Toast.makeText(AddCartActivity.this, "Some error occurred!", 800);
                                toast5.setGravity(Gravity.CENTER, 0, -20);
                                toast5.show();
                                progressDialog.hide();
                            }

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and server errors only close the spinner dialog, and the cart
                        // stays stored.
                        progressDialog.hide();
                    }
                }
        )
        {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley calls this when it builds the request body. The two JSONArray fields are
                // read at that time, and the other values come from sendOrder's arguments.
                Map<String, String>  params = new HashMap<String, String>();
                params.put("id", String.valueOf(mJSONproductid));
                params.put("q", String.valueOf(mJSONquantity));
                params.put("n",username);
                params.put("m",usermob);
                params.put("e",useremailsid);
                params.put("t",transport);
                params.put("ma",marka);
                params.put("d",destination);
                return params;
            }
        };
        // The request goes on the shared queue of AppController. sendOrder returns at once, and
        // the listeners above run later with the result.
        AppController.getInstance().addToRequestQueue(postRequest);
    }




}
