/*
 * Lists the sub-categories of one subject for one vendor, and opens book selection straight away
 * when that subject has none. The vendor id comes from the intent extra "ven_id" and the subject
 * id from the "MyPrefs" key "subj_id", so a screen that saves that preference has to run first.
 * Before the list loads, it refills the static BooksCategoryAdapter.editModelArrayList with blank
 * entries sized from the subject's book count. It also reads the saved cart JSON to show an
 * item-count badge.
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

public class SubCategoryActivity extends AppCompatActivity {

    MyDatabase databasesubs;
    List<CompData> compdataModelsubs;
    RecyclerView recyclerViewsubs;
    RecyclerAdapterSubCat recyclersubs;
    Button back_activitys;
    Integer vend_ids;
    Integer subject_idvss;

    MyDatabase databasebooksgrps;
    List<BooksCategories> compdataModelgrbooks;
    Button shopcart_btns;
    Button btn_showorders;
    Button goto_seriess;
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
        setContentView(R.layout.activity_sub_category);

        // Defaults to 0 when the extra is missing; the value is passed back to the subjects screen
        // by the back button.
        vend_ids = getIntent().getIntExtra("ven_id", 0);
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        subject_idvss = preferences.getInt("subj_id", 0);
        recyclerViewsubs = findViewById(R.id.recyclesubcat);

        back_activitys = findViewById(R.id.btn_backtasksubcat);

        back_activitys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), SubjectsActivity.class);
                i.putExtra("ven_id", vend_ids);
                startActivity(i);
            }
        });

        databasebooksgrps = new MyDatabase(this);
        compdataModelgrbooks = databasebooksgrps.getBooksGroupData(subject_idvss);
        // total must be read before populateList, which sizes the shared list from it.
        total = databasebooksgrps.getBookscnt(subject_idvss);
        // Replaces the adapter's static list, so any list an earlier screen left there is dropped.
        BooksCategoryAdapter.editModelArrayList = populateList();

        btn_showorders = findViewById(R.id.btn_show_orderssubcat);
        btn_showorders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), YourOrdersActivity.class);
                startActivity(intent);
            }
        });


        shopcart_btns = findViewById(R.id.btn_shopcart4);
        shopcart_btns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubCategoryActivity.this, AddCartActivity.class);
                startActivity(intent);
            }
        });


        databasesubs = new MyDatabase(this);
        compdataModelsubs = databasesubs.getSubjsubcat(vend_ids, subject_idvss);

        // With no sub-categories, the book-selection screen is started with the same subject and
        // vendor ids; this activity is not finished and still builds its empty list below.
        if (compdataModelsubs.size() == 0) {

            Intent i = new Intent(SubCategoryActivity.this, BookSelection.class);
            i.putExtra("subj_id", subject_idvss);
            i.putExtra("ven_id", vend_ids);
            startActivity(i);
        }


        recyclersubs = new RecyclerAdapterSubCat(compdataModelsubs);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewsubs.setLayoutManager(mLayoutManager);
        recyclerViewsubs.setItemAnimator(new DefaultItemAnimator());
        recyclerViewsubs.setAdapter(recyclersubs);

        goto_seriess = findViewById(R.id.btn_gotos);
        goto_seriess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubCategoryActivity.this, ViewPublishers.class);
                startActivity(intent);
            }
        });

        no_cart = findViewById(R.id.cart_elements3);
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        gson = new Gson();
        // "json_1" holds the cart as a JSON array of strings; when the key is absent, Gson
        // receives null and returns null, and the json1 null check is what guards has.size().
        String json1 = preferences.getString("json_1", null);
        Type type1 = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> has = gson.fromJson(json1, type1);

        //for showing number of items in cart item
        if (json1 != null && has.size() > 0) {
            no_cart.setVisibility(View.VISIBLE);
            // The badge shows the number of entries, e.g. a stored ["x","y","z"] shows 3.
            no_cart.setText(String.valueOf(has.size()));

        } else {
            no_cart.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds total + 2 placeholder entries, each holding a single space, because the loop runs
     * from 0 through total + 1 inclusive; total = 3 gives indices 0..4, five entries, and total =
     * 0 still yields two.
     */
    private ArrayList<BooksCategories> populateList() {

        ArrayList<BooksCategories> list = new ArrayList<>();

        for (int i = 0; i <= total + 1; i++) {
            BooksCategories editModel = new BooksCategories();
            editModel.setEditTextValue(" ");
            list.add(i, editModel);
        }
        return list;
    }
}
