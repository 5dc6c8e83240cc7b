/*
 * Shows the cart as editable rows. Each row's first field is an EditText whose edits are copied
 * into the list and into the static editbooksarrays at the book's cart index. Rows follow the code
 * list (data5), while every other list is read at the index that code has in
 * AddCartActivity.sortingarray. Tapping a row's delete button shakes it, and 200 ms later the six
 * JSON lists stored under json_1 to json_6 in MyPrefs are rewritten without that book. removeItem
 * then drops the book from the in-memory lists, from sortingarray and from the view.
 */
package com.selrelin.vardhman;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPriceAdapter extends RecyclerView.Adapter<RecyclerViewPriceAdapter.ViewHolder> {

    private List<String> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private List<String> mData2;
    private List<String> mData3;
    private List<String> mData4;
    private List<String> mData5;
    private List<String> mData6;
    SharedPreferences preferences;
    Gson gson;
    SharedPreferences.Editor editor;
   /**
    * Static, so it outlives any one adapter and is shared with every class that reads it. It must
    * already hold at least as many entries as the cart, because the text watcher calls set and the
    * delete path calls remove at cart indexes.
    */
   public static ArrayList<String> editbooksarrays = new ArrayList<>();
    // data is passed into the constructor
    RecyclerViewPriceAdapter(Context context, List<String> data,List<String> data2,List<String> data3,List<String> data4,List<String> data5,List<String> data6) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mData2 = data2;
        this.mData3 = data3;
        this.mData4 = data4;
        this.mData5 = data5;
        this.mData6 = data6;
    }


    // inflates the cell layout from recyclerview_row.xml
    @Override
    public RecyclerViewPriceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recyclerview_row, parent, false);
        return new RecyclerViewPriceAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final RecyclerViewPriceAdapter.ViewHolder holder, int position) {
        final String bookcode = mData5.get(position);
        // rows are looked up through the code's position in the cart's own order
        final int indexValue = AddCartActivity.sortingarray.indexOf(bookcode);
        // A code missing from AddCartActivity.sortingarray makes indexOf return -1, and every get
        // below would throw, so sortingarray and data5 must hold the same codes. With data5 = [A1,
        // C3] and sortingarray = [C3, A1], position 1 shows code C3 from index 0 of each list.
        final String seriesname = mData6.get(indexValue);

            // setText on the EditText also fires the holder's text watcher, which writes the same
            // value back into mData and editbooksarrays at this book's cart index.
            holder.myTextView.setText(mData.get(indexValue));
            holder.booknamecarts.setText(mData2.get(indexValue));
            holder.bookspricecart.setText(mData3.get(indexValue));
            holder.bookscodescart.setText(bookcode);


        // Uses the same exact, case-sensitive mapping from series name to drawable as the order
        // adapter. An unmatched series keeps the image from a recycled row.
        if (seriesname.equals("Vardhman")) {
            int myImageResource = holder.context.getResources()
                    .getIdentifier("a_6", "drawable", holder.context.getPackageName());

            Glide.with(holder.context).load(myImageResource).into(holder.img_bookcarts);
        } else if (seriesname.equals("Score More")) {
            int myImageResource = holder.context.getResources()
                    .getIdentifier("a_10", "drawable", holder.context.getPackageName());
            Glide.with(holder.context).load(myImageResource).into(holder.img_bookcarts);
        } else if (seriesname.equals("LemonTree")) {
            int myImageResource = holder.context.getResources()
                    .getIdentifier("a_2", "drawable", holder.context.getPackageName());
            Glide.with(holder.context).load(myImageResource).into(holder.img_bookcarts);
        } else if (seriesname.equals("Infinity")) {
            int myImageResource = holder.context.getResources().getIdentifier("a_3", "drawable", holder.context.getPackageName());
            Glide.with(holder.context).load(myImageResource).into(holder.img_bookcarts);
        }else if (seriesname.equals("Neo Star")) {
            int myImageResource = holder.context.getResources()
                    .getIdentifier("a_8", "drawable", holder.context.getPackageName());
            Glide.with(holder.context).load(myImageResource).into(holder.img_bookcarts);
        }else if (seriesname.equals("Favourite")) {
            int myImageResource = holder.context.getResources()
                    .getIdentifier("a_9", "drawable", holder.context.getPackageName());
            Glide.with(holder.context).load(myImageResource).into(holder.img_bookcarts);
        }else if (seriesname.equals("Flamingo")) {
            int myImageResource = holder.context.getResources()
                    .getIdentifier("a_7", "drawable", holder.context.getPackageName());
            Glide.with(holder.context).load(myImageResource).into(holder.img_bookcarts);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Counts rows by mData, so mData5 must be at least as long for the position lookup in
        // onBindViewHolder to succeed.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        EditText myTextView;
        ImageButton deletebtn;
        TextView booknamecarts,bookspricecart,bookscodescart;
        ImageView img_bookcarts;

        Context context;
        Handler handler;



        public RelativeLayout viewBackground, viewForeground;
        /**
         * Sets up three behaviours per holder: a row tap, a text watcher that copies edits into
         * the cart lists, and a delayed delete on the delete button. The shake animation is loaded
         * once per holder and reused on every tap.
         */
        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            myTextView = itemView.findViewById(R.id.tvbookspricec);
            booknamecarts = itemView.findViewById(R.id.subject_cartname);
            bookspricecart=itemView.findViewById(R.id.tv_bookpr2);
            bookscodescart = itemView.findViewById(R.id.tv_bookcodess);
            viewBackground = itemView.findViewById(R.id.view_background);
            viewForeground = itemView.findViewById(R.id.view_foreground);
            img_bookcarts=itemView.findViewById(R.id.img_bookc);
            deletebtn = itemView.findViewById(R.id.delete_ic_btn);
            itemView.setOnClickListener(this);
            Animation animShake = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.shake);
            myTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // the row's book sits at its code's place in the cart's own order
                    final int bookIndex = AddCartActivity.sortingarray.indexOf(mData5.get(getAdapterPosition()));
                    // Both writes use the cart index rather than the screen position, so
                    // editbooksarrays and mData stay in the cart order that the delete path and
                    // the stored JSON use. getAdapterPosition must point at a live row for
                    // mData5.get to succeed.
                    editbooksarrays.set(bookIndex,myTextView.getText().toString());
                    mData.set(bookIndex,myTextView.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            deletebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shake starts first, and the removal waits 200 ms on a Handler created on
                    // the main thread, so the animation is visible before the row goes.
                    deletebtn.startAnimation(animShake);
                preferences = v.getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                handler = new Handler();
                // drop this row from the stored cart lists after the shake animation
                handler.postDelayed(new Runnable() {
                    public void run() {
                    // a second tap on a row already removed finds no row
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    editor = preferences.edit();
                    gson = new Gson();
                    // All six lists are read fresh from MyPrefs. json_1 must be stored, because
                    // Gson turns a null string into a null list and firstarray.size() needs a
                    // list. The other five lists must be at least as long as firstarray.
                    String first = preferences.getString("json_1", null);
                    String second = preferences.getString("json_2", null);
                    String third = preferences.getString("json_3", null);
                    String fourth = preferences.getString("json_4", null);
                    String fifth = preferences.getString("json_5", null);
                    String sixth = preferences.getString("json_6", null);
                    Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    ArrayList<String> firstarray = gson.fromJson(first, type);
                    ArrayList<String> secondarray = gson.fromJson(second, type);
                    ArrayList<String> thirdarray = gson.fromJson(third, type);
                    ArrayList<String> fourtharray = gson.fromJson(fourth, type);
                    ArrayList<String> fiftharray = gson.fromJson(fifth, type);
                    ArrayList<String> sixtharray = gson.fromJson(sixth, type);
                    ArrayList<String> newfirstarray = new ArrayList<>();
                    ArrayList<String> newsecondarray = new ArrayList<>();
                    ArrayList<String> newthirdarray = new ArrayList<>();
                    ArrayList<String> newfourtharray = new ArrayList<>();
                    ArrayList<String> newfiftharray = new ArrayList<>();
                    ArrayList<String> newsixtharray = new ArrayList<>();
                    int index = 0;
                    // bookIndex is taken before removeItem changes mData5 or sortingarray, so it
                    // still points at this book's cart slot.
                    final int bookIndex = AddCartActivity.sortingarray.indexOf(mData5.get(getAdapterPosition()));
                    // Copies every index except bookIndex and keeps the order. For a three-item
                    // cart with bookIndex 1, i = 0 goes to slot 0 and index becomes 1; i = 1 is
                    // skipped and editbooksarrays loses its entry 1; i = 2 goes to slot 1, leaving
                    // two-item lists.
                    for (int i = 0; i < firstarray.size(); i++) {
                        if (i != bookIndex) {
                            // The first list is taken from mData instead of the stored firstarray,
                            // so the values typed into the rows' EditText fields are what gets
                            // saved for that list.
                            newfirstarray.add(index, mData.get(i));
                            newsecondarray.add(index, secondarray.get(i));
                            newthirdarray.add(index, thirdarray.get(i));
                            newfourtharray.add(index, fourtharray.get(i));
                            newfiftharray.add(index, fiftharray.get(i));
                            newsixtharray.add(index, sixtharray.get(i));

                                index++;
                        } else {
                            // At the skipped element, index equals the number of entries kept
                            // before it, which is bookIndex, so this removes the same cart slot
                            // from editbooksarrays.
                            editbooksarrays.remove(index);
                        }
                    }

                    String newinjson_1, newinjson_2, newinjson_3, newinjson_4, newinjson_5, newinjson_6;
                    newinjson_1 = gson.toJson(newfirstarray);
                    newinjson_2 = gson.toJson(newsecondarray);
                    newinjson_3 = gson.toJson(newthirdarray);
                    newinjson_4 = gson.toJson(newfourtharray);
                    newinjson_5 = gson.toJson(newfiftharray);
                    newinjson_6 = gson.toJson(newsixtharray);
                    // The same six keys are overwritten together, so every stored list shrinks by
                    // one entry in step.
                    editor.putString("json_1", newinjson_1);
                    editor.putString("json_2", newinjson_2);
                    editor.putString("json_3", newinjson_3);
                    editor.putString("json_4", newinjson_4);
                    editor.putString("json_5", newinjson_5);
                    editor.putString("json_6", newinjson_6);
                    // apply queues an asynchronous write, and commit then writes synchronously on
                    // the main thread.
                    editor.apply();
                    editor.commit();
                        // Runs after the prefs write, while this holder's adapter position still
                        // refers to the row being deleted.
                        removeItem(getAdapterPosition());
                        deletebtn.clearAnimation();
                    }
                }, 200);
                   }
        });
        }

        @Override
        public void onClick(View view) {
            // The position passed on can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed.
            if ( mClickListener != null ) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    String getItem(int id) {
        // Indexes mData in cart order, not screen order, so a click position must be mapped
        // through sortingarray before it is used here.
        return mData.get(id);
    }

    public void removeItem(int position) {
        // position is the row on screen, sorted by code; the other lists are in the cart's own order
        final int bookIndex = AddCartActivity.sortingarray.indexOf(mData5.get(position));
        // bookIndex must be computed before mData5 and sortingarray lose their entries. mData5 is
        // cut at position because it is in display order, while the other lists and sortingarray
        // are cut at bookIndex so they stay aligned. With data5 = [A1, C3], sortingarray = [C3,
        // A1] and position 0, bookIndex is 1, so index 1 goes from mData to mData6 (except mData5)
        // and from sortingarray, and index 0 goes from mData5.
        mData.remove(bookIndex);
        mData2.remove(bookIndex);
        mData3.remove(bookIndex);
        mData4.remove(bookIndex);
        mData5.remove(position);
        mData6.remove(bookIndex);
        AddCartActivity.sortingarray.remove(bookIndex);
        // Animates out only the removed row; later rows shift up one position and are bound again
        // from the shortened lists.
        notifyItemRemoved(position);
    }


    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
