/*
 * Lists subject names, one row per CompData item. Each holder reads the stored "ven_id" from
 * MyPrefs when it is created and keeps it in an adapter-wide field, so that value must have been
 * saved before rows are built. Tapping a row clears the five static lists in BooksViewHolder, then
 * saves the row's subject id as "subj_id" and the vendor id as "ven_ids" and opens
 * SubCategoryActivity with "ven_id" as an extra.
 */
package com.selrelin.vardhman;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecycleAdapterSubjects extends RecyclerView.Adapter<RecycleAdapterSubjects.Myholder2> {

    List<CompData> compdataModelSubArrayList;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    Integer sub_id;
    Integer vendorid;

    public RecycleAdapterSubjects(List<CompData> compdataModelSubArrayList) {

        this.compdataModelSubArrayList = compdataModelSubArrayList;
    }

    @Override
    public Myholder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectitemview, null);
        return new Myholder2(view);
    }

    @Override
    public void onBindViewHolder(Myholder2 holder, int position) {
        CompData comdataSubModel = compdataModelSubArrayList.get(position);
        holder.sub_name.setText(comdataSubModel.getCom_subject());
    }

    @Override
    public int getItemCount() {
        return compdataModelSubArrayList.size();
    }

    class Myholder2 extends RecyclerView.ViewHolder {
        private final Context context;
        TextView sub_name;

        public Myholder2(View v) {
            super(v);
            context = v.getContext();
            this.sub_name = v.findViewById(R.id.subject_name);


            preferences = v.getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            // Falls back to 0 when no vendor id was ever stored; because the field is shared, the
            // last holder created sets it for every row.
            vendorid = preferences.getInt("ven_id",0);

            v.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // The lists are cleared before the position check, so even a tap that opens
                    // nothing empties them.
                    BooksViewHolder.editbooksArrayList.clear();
                    BooksViewHolder.editbooksPricesList.clear();
                    BooksViewHolder.editbooksIds.clear();
                    BooksViewHolder.editbooksCodes.clear();
                    BooksViewHolder.editbooksImages.clear();
                    int position1 = getAdapterPosition();
                    if (position1 != RecyclerView.NO_POSITION)  {
                        CompData compdataModelObjSub = compdataModelSubArrayList.get(position1);
                        sub_id=compdataModelObjSub.getCom_subid();//subject id
                    } else {
                        // a row with no place yet (the list is being redrawn) opens nothing
                        return;
                    }
                    Intent intent = new Intent(context, SubCategoryActivity.class);
                    intent.putExtra("ven_id",vendorid);
                    editor = preferences.edit();
                    editor.putInt("subj_id", sub_id);//subject id and vendor id are stored in the preference file.
                    editor.putInt("ven_ids", vendorid);
                    // The vendor id goes under "ven_ids" here, while the other adapters read and
                    // write "ven_id"; both keys live in the same MyPrefs file.
                    editor.apply();editor.commit();
                    context.startActivity(intent);
                }
            });
        }
    }

}
