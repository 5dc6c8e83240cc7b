/*
 * Binds a list of OrdersInfo to rows, each showing the order's name and date. A row's button opens
 * a full-screen dialog with transport, marka and destination. Tapping the row itself loads that
 * order's lines from MyDatabase and passes them to ShowingOrderedData as five parallel string
 * lists. The Dialog and its three TextViews are adapter fields shared by all rows, so each button
 * tap replaces them with the latest dialog. The adapter keeps the list passed in, and the row
 * count follows its size.
 */
package com.selrelin.vardhman;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class MyAdapter extends RecyclerView.Adapter<MyHolder>
{
    Context context;
    ArrayList<OrdersInfo> ordersInfos;


    public MyAdapter(Context context, ArrayList<OrdersInfo> orderInfos) {
        this.context = context;
        this.ordersInfos = orderInfos;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the row root's layout size attributes are not resolved
        // against the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.model,null);
        MyHolder myHolder = new MyHolder(itemView);

        return myHolder;
    }
    Dialog dialog;

    TextView txt_transport, txt_marka, txt_destination;
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.nametxt.setText(ordersInfos.get(position).getName());
        holder.datesTxt.setText(ordersInfos.get(position).getDate());
        holder.addtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    dialog = new Dialog(v.getContext(), R.style.Theme_Dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.show_transport_details);
                    txt_transport = dialog.findViewById(R.id.ts_details);
                    txt_marka = dialog.findViewById(R.id.ms_details);
                    txt_destination = dialog.findViewById(R.id.ds_details);
                    // requireNonNull throws if the dialog has no window; the flag dims the screen
                    // behind the dialog.
                    Objects.requireNonNull(dialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    final Window window = dialog.getWindow();
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    WindowManager.LayoutParams layoutParams= dialog.getWindow().getAttributes();
                    // A dim of 0.7 only takes effect once the attributes are set back on the
                    // window further down.
                    layoutParams.dimAmount = 0.7f;
                    //set Data


                    txt_transport.setText(ordersInfos.get(position).getTransport());
                    txt_marka.setText(ordersInfos.get(position).getMarka());
                    txt_destination.setText(ordersInfos.get(position).getDestination());
                    dialog.getWindow().setAttributes(layoutParams);
                    window.setGravity(Gravity.CENTER);
                    dialog.show();
                    // The back button is looked up after show(), and closing the dialog returns to
                    // the list.
                    Button btn_back = dialog.findViewById(R.id.btn_backtransportss);
                    btn_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The listener is replaced on every bind, so a recycled holder always acts on the order it
        // currently shows.
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                MyDatabase db = new MyDatabase(v.getContext());
                // The row's name text is parsed as the integer order id; a non-numeric name throws
                // NumberFormatException here.
                Cursor dt = db.getItemData(Integer.parseInt(ordersInfos.get(position).getName()));
                // An order with no matching lines closes the cursor and database and opens
                // nothing.
                if(dt.getCount()==0){
                    dt.close();
                    db.close();
                    return;
                }
                ArrayList<String> bk_names = new ArrayList<>();
                ArrayList<String> bk_codes = new ArrayList<>();
                ArrayList<String> bk_qtys = new ArrayList<>();
                ArrayList<String> bk_seriesids = new ArrayList<>();
                ArrayList<String> bk_prices = new ArrayList<>();
                // Column indexes follow the select order of getItemData: book, code, qty, series,
                // price. A line ("Maths", "101", "2", "S1", "50") lands at the same index in all
                // five lists.
                while(dt.moveToNext()){
                    bk_names.add(dt.getString(0));
                    bk_codes.add(dt.getString(1));
                    bk_qtys.add(dt.getString(2));
                    bk_seriesids.add(dt.getString(3));
                    bk_prices.add(dt.getString(4));
                }
                // The cursor is closed before the database that produced it.
                dt.close();
                db.close();
                Intent in = new Intent(v.getContext(), ShowingOrderedData.class);
                in.putStringArrayListExtra("bk_names",bk_names);
                in.putStringArrayListExtra("bk_codes",bk_codes);
                in.putStringArrayListExtra("bk_qtys",bk_qtys);
                in.putStringArrayListExtra("bk_seriesids",bk_seriesids);
                in.putStringArrayListExtra("bk_prices",bk_prices);
                v.getContext().startActivity(in);

            }
        });


    }

    @Override
    public int getItemCount() {
        return ordersInfos.size();
    }


}
