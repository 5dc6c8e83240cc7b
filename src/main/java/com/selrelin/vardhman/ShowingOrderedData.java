/*
 * Shows an ordered list of books handed over through the launching intent as five parallel string
 * lists (names, codes, quantities, series ids, prices) in a vertical RecyclerView. The codes are
 * copied into the shared static list before they are sorted, and the adapter receives all five
 * lists.
 */
package com.selrelin.vardhman;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public class ShowingOrderedData extends AppCompatActivity {

    RecyclerView recycleorbooks;
    RecyclerViewBDataAdapter recyclerViewbdataAdapter;
    /**
     * Public static, so other classes can read it; it is rebuilt empty on each onCreate and holds
     * the book codes in the order the intent delivered them.
     */
    public static ArrayList<String> sortingarrays;

    ArrayList<String> booknames;
    ArrayList<String> bookcodes;
    ArrayList<String> bookquantities;
    ArrayList<String> bookseriesid;
    ArrayList<String> bookprices;
    LinearLayoutManager mlinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showing_ordered_data);

        recycleorbooks = findViewById(R.id.recycleor_books);
        sortingarrays = new ArrayList<>();


        booknames = getIntent().getStringArrayListExtra("bk_names");
        Log.d("ShowingOrderedData", "onCreate: " + booknames);
        bookcodes = getIntent().getStringArrayListExtra("bk_codes");
        bookquantities = getIntent().getStringArrayListExtra("bk_qtys");
        bookseriesid = getIntent().getStringArrayListExtra("bk_seriesids");
        bookprices = getIntent().getStringArrayListExtra("bk_prices");

        recycleorbooks.setHasFixedSize(false);
        mlinearLayoutManager = new LinearLayoutManager(this);
        recycleorbooks.setLayoutManager(mlinearLayoutManager);

        // Copying before the sort keeps the received order: codes ["B2","A1"] leave sortingarrays
        // as ["B2","A1"] while bookcodes becomes ["A1","B2"]. This needs the "bk_codes" extra to
        // be present.
        sortingarrays.addAll(bookcodes);

        // Only the codes list is reordered; the other four lists keep the order they arrived in.
        Collections.sort(bookcodes);
        recyclerViewbdataAdapter = new RecyclerViewBDataAdapter(this, bookquantities, booknames, bookprices, bookcodes, bookseriesid);
        recycleorbooks.setAdapter(recyclerViewbdataAdapter);
        recycleorbooks.getRecycledViewPool().clear();
        recyclerViewbdataAdapter.notifyDataSetChanged();
    }


}
