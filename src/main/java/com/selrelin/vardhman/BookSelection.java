/*
 * Lists one subject's books in groups in an expandable list, with a quantity box on each book row,
 * and has buttons that lead to orders, the cart and the subject list. onCreate reads the subject
 * and vendor ids from the intent and loads the groups and the book count from MyDatabase. It then
 * fills the static BooksCategoryAdapter.editModelArrayList with one blank entry per row before it
 * builds the adapter, so each row can read and write its quantity by position. A badge shows how
 * many cart items are saved in shared preferences. Each start of SubjectsActivity passes the
 * vendor id back.
 */
package com.selrelin.vardhman;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BookSelection extends AppCompatActivity {
    private RecyclerView recyclerView;
    private BooksCategoryAdapter mAdapter;
    Button btn_applyall,btn_showorders,btn_shopscart,back_booksselect,addcart;
    Integer subjectids;
    LinearLayout lnv1;
    TextView no_cart;
    MyDatabase databasebooksgrp;
    List<BooksCategories> compdataModelgrbook;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Gson gson;
    String etsval;
    int total;
    Handler handler;
    Integer vendors_ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_selection);
        Intent intent=getIntent();
        // Both ids fall back to 0 when the intent carries no such extra.
        subjectids=intent.getIntExtra("subj_id",0);
        vendors_ids=intent.getIntExtra("ven_id",0);
        back_booksselect=findViewById(R.id.btn_backtaskbooks);
        btn_showorders=findViewById(R.id.btn_show_bkselect);
        btn_showorders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), YourOrdersActivity.class);
                startActivity(intent);
            }
        });
        back_booksselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookSelection.this, SubjectsActivity.class);
                intent.putExtra("ven_id", vendors_ids);
                startActivity(intent);
            }
        });
        databasebooksgrp =new MyDatabase(BookSelection.this);
        compdataModelgrbook= databasebooksgrp.getBooksGroupData(subjectids);
                // get total books count
        total = databasebooksgrp.getBookscnt(subjectids);

        // Must run after total and compdataModelgrbook are set, because populateList sizes the
        // list from them. The list is static, so this replaces any list left by an earlier visit.
        BooksCategoryAdapter.editModelArrayList = populateList();
        addcart=findViewById(R.id.add_to_cart);
        addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentaddcart=new Intent(BookSelection.this,AddCartActivity.class);
                startActivity(intentaddcart);
                handler=new Handler();
                // Each tap makes a new Handler and posts its own delayed start. Eighty
                // milliseconds after the cart screen opens, a subjects screen is started as well,
                // carrying the vendor id.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i=new Intent(BookSelection.this,SubjectsActivity.class);
                        Log.d("BookSelection", "run: "+vendors_ids);
                        i.putExtra("ven_id", vendors_ids);
                        startActivity(i);
                    }
                },80);


            }
        });
        btn_shopscart=findViewById(R.id.btn_shopcart);
        btn_shopscart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentaddcartt=new Intent(BookSelection.this,AddCartActivity.class);
                startActivity(intentaddcartt);
            }
        });
        no_cart=findViewById(R.id.cart_elements4);
        preferences =getSharedPreferences("MyPrefs",MODE_PRIVATE);
        gson=new Gson();
        String json_1=preferences.getString("json_1",null);
        // cart items are stored as a JSON list of strings
        Type type_1=new TypeToken<ArrayList<String>>(){}.getType();
        ArrayList<String> arrayList_1=gson.fromJson(json_1,type_1);
        // Gson returns null for a null string, so json_1 is tested first and && stops before
        // size() is reached. For example, a stored list of 3 strings shows "3", while a missing
        // key or an empty list hides the badge.
        if(json_1!=null&&arrayList_1.size()>0) {
            no_cart.setVisibility(View.VISIBLE);
            no_cart.setText(String.valueOf(arrayList_1.size()));
        }
        else {
            no_cart.setVisibility(View.INVISIBLE);
        }

        recyclerView = findViewById(R.id.recyclerview);
        mAdapter = new BooksCategoryAdapter(this, compdataModelgrbook,BooksCategoryAdapter.editModelArrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Any touch on the list hides the keyboard. Returning false leaves the event to the list,
        // so scrolling still works.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                in .hideSoftInputFromWindow(v.getWindowToken(),0);
                return false;
            }
        });

    }
    /**
     * Makes one blank entry for each row the adapter shows: a row for each group and one for each
     * book. For example, 5 books in 2 groups give 7 entries.
     */
    private ArrayList<BooksCategories> populateList(){

        ArrayList<BooksCategories> list = new ArrayList<BooksCategories>();

        for(int i = 0; i < total + compdataModelgrbook.size(); i++){
            BooksCategories model = new BooksCategories();
            model.setEditTextValue("");
            list.add(i, model);
        }

        return list;
    }
    public String setVals(String etsval){
        return this.etsval;
    }

    /**
     * The body is empty and super is not called, so the system back press does nothing here; the
     * on-screen back button is the way out, by starting SubjectsActivity.
     */
    @Override
    public void onBackPressed() {

    }
}
