/*
 * Shows one tile per CompData item, using a drawable named after the item's id when one exists and
 * showing the item's name as text otherwise. Tapping a tile records that item's id as "ven_id" in
 * the MyPrefs file and passes it as an extra to SubjectsActivity; the subject and subcategory
 * adapters read that stored value back when they build their rows.
 */
package com.selrelin.vardhman;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.Myholder> {
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    Integer vendorid;


    List<CompData> compdataModelArrayList;
    /**
     * Static and overwritten on every bind, so it holds whichever item was bound last, shared by
     * every instance of this adapter; click handling reads the list instead.
     */
    public static CompData comdataModel;

    public RecycleAdapter(List<CompData> compdataModelArrayList) {
        this.compdataModelArrayList = compdataModelArrayList;}

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.compitemview, null);
        return new Myholder(view);}

    @Override
    public void onBindViewHolder(Myholder holder, int position) {
        comdataModel = compdataModelArrayList.get(position);
        // getIdentifier returns 0 when no drawable matches; for an id of 12 it looks up the name
        // a_12.
        int image=(holder.context.getResources().getIdentifier("a_"+ comdataModel.getCom_id(), "drawable", holder.context.getPackageName()));
        // With no image for the item, the text view is shown instead; its text is only set when
        // the name is non-null.
        if(image==0){
            holder.seriesname.setVisibility(View.VISIBLE);
            if(comdataModel.getCom_name()!=null){
                holder.seriesname.setText(comdataModel.getCom_name());
            }
        }else{
            // Rows are recycled, so visibility has to be set in both branches.
            holder.seriesname.setVisibility(View.GONE);
        }
        Glide.with(holder.context).load(image).into(holder.thumbnail_img);
    }

    @Override
    public int getItemCount() {
        return compdataModelArrayList.size();}

    class Myholder extends RecyclerView.ViewHolder {
        ImageView thumbnail_img;
        TextView seriesname;
        Context context;
        int pos;


        public Myholder( View view) {
            super(view);
            context = view.getContext();
            this.thumbnail_img = view.findViewById(R.id.thumbnail);
            this.seriesname = view.findViewById(R.id.bk_namesdfe);

            thumbnail_img.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // The position is read at click time because the holder may have moved since
                    // it was bound; NO_POSITION means the row is being laid out, and the tap is
                    // ignored.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION)  {

                        CompData compdataModelObj = compdataModelArrayList.get(pos);
                        vendorid=compdataModelObj.getCom_id();

                        Intent intent = new Intent(context, SubjectsActivity.class);
                        intent.putExtra("ven_id", vendorid);
                        preferences = v.getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        editor = preferences.edit();
                        // Stored as well as passed as an extra, so the later adapters can read it
                        // from MyPrefs without the intent.
                        editor.putInt("ven_id", vendorid);
                        editor.apply();
                        editor.commit();
                        context.startActivity(intent);
                    }
                }
            });

        }
    }
}
