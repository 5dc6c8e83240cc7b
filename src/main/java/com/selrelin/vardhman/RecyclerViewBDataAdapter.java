/*
 * Shows one row per book code on an order screen, with three text fields taken from parallel lists
 * and a cover image chosen by series name. Rows follow the order of the code list (data5), but
 * every other list is read at the index that code holds in ShowingOrderedData.sortingarrays, so
 * that static list and the lists passed in must stay aligned. Row taps go to the ItemClickListener
 * registered through setClickListener.
 */
package com.selrelin.vardhman;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

public class RecyclerViewBDataAdapter extends RecyclerView.Adapter<RecyclerViewBDataAdapter.ViewHolder> {

    private List<String> mData;
    private LayoutInflater mInflater;
    private RecyclerViewBDataAdapter.ItemClickListener mClickListener;
    private List<String> mData2;
    private List<String> mData3;
    private List<String> mData4;
    private List<String> mData5;
    private List<String> mData6;
    SharedPreferences preferences;
    Gson gson;
    SharedPreferences.Editor editor;
    // data is passed into the constructor
    RecyclerViewBDataAdapter(Context context, List<String> data,List<String> data2,List<String> data3,List<String> data5,List<String> data6) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mData2 = data2;
        this.mData3 = data3;
        this.mData5 = data5;
        this.mData6 = data6;
    }


    // inflates the cell layout from recycview_orderddata.xml
    @Override
    public RecyclerViewBDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycview_orderddata, parent, false);
        return new RecyclerViewBDataAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final RecyclerViewBDataAdapter.ViewHolder holder, int position) {
        final String bookcode = mData5.get(position);
        // rows are looked up through the code's position in the unsorted list
        final int indexValue = ShowingOrderedData.sortingarrays.indexOf(bookcode);
        // Each bookcode must be present in ShowingOrderedData.sortingarrays, because indexOf
        // returns -1 for a missing code and get(-1) throws. For example, with data5 = [B2, A1] and
        // sortingarrays = [A1, B2], position 0 gives code B2, indexValue 1, and the row shows
        // entry 1 of each list.
        final String seriesname = mData6.get(indexValue);

        holder.myTextView.setText(mData.get(indexValue));
        holder.booknamecart.setText(mData2.get(indexValue));
        holder.bookspricecart.setText(mData3.get(indexValue));
        holder.bookscodescart.setText(bookcode);

        // Picks a drawable by exact, case-sensitive series name and looks its id up by name at run
        // time in this package. A series matching none of these branches leaves img_bookcart
        // showing whatever a recycled holder last loaded.
        if (seriesname.equals("Vardhman")) {
            int myImageResource = holder.context.getResources()
                    .getIdentifier("a_6", "drawable", holder.context.getPackageName());
            Glide.with(holder.context).load(myImageResource).into(holder.img_bookcart);
        } else if (seriesname.equals("Score More")) {
            int myImageResource = holder.context.getResources()
                    .getIdentifier("a_10", "drawable", holder.context.getPackageName());
            Glide.with(holder.context).load(myImageResource).into(holder.img_bookcart);
        } else if (seriesname.equals("LemonTree")) {
            int myImageResource = holder.context.getResources()
                    .getIdentifier("a_2", "drawable", holder.context.getPackageName());
            Glide.with(holder.context).load(myImageResource).into(holder.img_bookcart);
        } else if (seriesname.equals("Infinity")) {
            int myImageResource = holder.context.getResources().getIdentifier("a_3", "drawable", holder.context.getPackageName());
            Glide.with(holder.context).load(myImageResource).into(holder.img_bookcart);
        }else if (seriesname.equals("Neo Star")) {
            int myImageResource = holder.context.getResources()
                    .getIdentifier("a_8", "drawable", holder.context.getPackageName());
            Glide.with(holder.context).load(myImageResource).into(holder.img_bookcart);
        }else if (seriesname.equals("Favourite")) {
            int myImageResource = holder.context.getResources()
                    .getIdentifier("a_9", "drawable", holder.context.getPackageName());
            Glide.with(holder.context).load(myImageResource).into(holder.img_bookcart);
        }else if (seriesname.equals("Flamingo")) {
            int myImageResource = holder.context.getResources()
                    .getIdentifier("a_7", "drawable", holder.context.getPackageName());
            Glide.with(holder.context).load(myImageResource).into(holder.img_bookcart);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count comes from mData while rows are addressed by position in mData5, so mData5
        // needs at least as many entries as mData.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        ImageButton deletebtn;
        TextView booknamecart, bookspricecart, bookscodescart;
        ImageView img_bookcart;

        Context context;
        Handler handler;


        public RelativeLayout viewBackground, viewForeground;

        ViewHolder(View itemView) {
            super(itemView);
            // The item view's context is kept so that onBindViewHolder can reach resources and
            // Glide through the holder.
            context =  itemView.getContext();
            myTextView = itemView.findViewById(R.id.tvbooksqunatscss);
            booknamecart = itemView.findViewById(R.id.subject_cname);
            bookspricecart = itemView.findViewById(R.id.tv_bookpric);
            bookscodescart = itemView.findViewById(R.id.tv_bookcdss);
            viewBackground = itemView.findViewById(R.id.view_background);
            viewForeground = itemView.findViewById(R.id.view_foreground);
            img_bookcart = itemView.findViewById(R.id.img_bkc);
            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being removed
            // or before layout, and the listener receives it unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    String getItem(int id) {
        // Indexes mData directly by id, without the sortingarrays lookup that onBindViewHolder
        // uses, so id must be an index in mData's own order.
        return mData.get(id);
    }

    // allows clicks events to be caught
    void setClickListener(RecyclerViewBDataAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
