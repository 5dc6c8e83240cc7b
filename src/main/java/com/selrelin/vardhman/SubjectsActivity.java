/*
 * Lists the subjects offered by the vendor whose id arrives in the "ven_id" extra, using
 * MyDatabase.getSubjData. It also resets the static BooksCategoryAdapter.editModelArrayList to
 * blank entries sized from the book count of the subject id saved under "subj_id" in "MyPrefs". A
 * cart badge is counted from the JSON list saved under "json_1". Both the back button and the
 * series button open the publishers screen, while the other buttons open orders and the cart.
 */
package com.selrelin.vardhman;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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

public class SubjectsActivity extends AppCompatActivity {

    MyDatabase databasesub;
    List<CompData> compdataModelsub;
    RecyclerView recyclerViewsub;
    RecycleAdapterSubjects recyclersub;
    Button back_activity;
    Integer vend_id;
    Integer subject_idvs;

    MyDatabase databasebooksgrp;
    List<BooksCategories> compdataModelgrbook;
    Button shopcart_btn;
    Button btn_showorders;
    Button goto_series;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    TextView no_cart;

    Gson gson;
    int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_subjects);
        // 0 when the extra is missing; this id selects which subjects getSubjData returns.
        vend_id = getIntent().getIntExtra("ven_id", 0);
        recyclerViewsub = findViewById(R.id.recyclesub);

        back_activity = findViewById(R.id.btn_backtasksub);

        back_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SubjectsActivity.this, ViewPublishers.class);
                startActivity(i);
            }
        });

        databasebooksgrp = new MyDatabase(this);
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Read from preferences rather than the intent, so it is whatever subject id was last
        // saved elsewhere, or 0 if none was.
        subject_idvs = preferences.getInt("subj_id", 0);
        compdataModelgrbook = databasebooksgrp.getBooksGroupData(subject_idvs);
        // total has to be set before populateList runs, since it fixes the size of the list.
        total = databasebooksgrp.getBookscnt(subject_idvs);
        // The static list is shared with the adapter and with any other screen that assigns it;
        // this call replaces whatever list was there.
        BooksCategoryAdapter.editModelArrayList = populateList();

        btn_showorders = findViewById(R.id.btn_show_orderssub);
        btn_showorders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), YourOrdersActivity.class);
                startActivity(intent);
            }
        });


        shopcart_btn = findViewById(R.id.btn_shopcart2);
        shopcart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SubjectsActivity.this, AddCartActivity.class);
                startActivity(intent);
            }
        });


        databasesub = new MyDatabase(this);
        compdataModelsub = databasesub.getSubjData(vend_id);


        recyclersub = new RecycleAdapterSubjects(compdataModelsub);
        RecyclerView.LayoutManager mLayoutMain = new LinearLayoutManager(getApplicationContext());
        recyclerViewsub.setLayoutManager(mLayoutMain);
        recyclerViewsub.setItemAnimator(new DefaultItemAnimator());
        recyclerViewsub.setAdapter(recyclersub);

        goto_series = findViewById(R.id.btn_goto);
        goto_series.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubjectsActivity.this, ViewPublishers.class);
                startActivity(intent);
            }
        });

        no_cart = findViewById(R.id.cart_elements2);
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        gson = new Gson();
        String json1 = preferences.getString("json_1", null);
        Type type1 = new TypeToken<ArrayList<String>>() {
        }.getType();
        // Gson yields null for a null string, so the json1 null check must come first in the
        // condition below to keep size() from being called on null.
        ArrayList<String> has = gson.fromJson(json1, type1);

        //for showing number of items in cart item
        if (json1 != null && has.size() > 0) {
            no_cart.setVisibility(View.VISIBLE);
            // An empty stored array hides the badge, while ["a","b"] shows 2.
            no_cart.setText(String.valueOf(has.size()));

        } else {
            no_cart.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Makes total + 2 entries with empty text, because i runs from 0 through total + 1 inclusive;
     * total = 2 gives indices 0..3, four entries, and total = 0 still gives two.
     */
    private ArrayList<BooksCategories> populateList() {

        ArrayList<BooksCategories> list = new ArrayList<>();

        for (int i = 0; i <= total + 1; i++) {
            BooksCategories editModel = new BooksCategories();
            editModel.setEditTextValue("");
            list.add(i, editModel);
        }
        return list;
    }


}
