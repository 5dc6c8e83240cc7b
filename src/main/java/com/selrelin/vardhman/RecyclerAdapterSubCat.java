/*
 * Lists subcategory names from CompData items and, on a tap, opens BookSelection with the row's
 * subject id as "subj_id" and the vendor id as "ven_id". Like the subject adapter, each holder
 * reads "ven_id" from MyPrefs at creation into a shared field. The tap also writes the subject id
 * to MyPrefs under "subj_id", replacing whatever the subject screen stored there.
 */
package com.selrelin.vardhman;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerAdapterSubCat extends RecyclerView.Adapter<RecyclerAdapterSubCat.Myholder3> {

    List<CompData> compdataModelSubArrayLists;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    Integer sub_ids;
    Integer vendorid;


    public RecyclerAdapterSubCat(List<CompData> compdataModelSubArrayLists) {

        this.compdataModelSubArrayLists = compdataModelSubArrayLists;
    }

    @Override
    public Myholder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subj_categoryview, null);
        return new Myholder3(view);
    }

    @Override
    public void onBindViewHolder(Myholder3 holder, int position) {
        CompData comdataSubModels = compdataModelSubArrayLists.get(position);
        holder.sub_names.setText(comdataSubModels.getCom_subject());

    }

    @Override
    public int getItemCount() {
        return compdataModelSubArrayLists.size();
    }


    class Myholder3 extends RecyclerView.ViewHolder {
        private final Context context;
        TextView sub_names;

        public Myholder3(View v) {
            super(v);
            context = v.getContext();
            this.sub_names = v.findViewById(R.id.subject_names);


            preferences = v.getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            // Defaults to 0 when nothing was stored; each new holder refreshes the shared field.
            vendorid = preferences.getInt("ven_id",0);

            v.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // Position is resolved at tap time; a row that is being laid out returns
                    // NO_POSITION, and the tap is dropped.
                    int position1 = getAdapterPosition();
                    if (position1 != RecyclerView.NO_POSITION)  {

                        CompData compdataModelObjSub = compdataModelSubArrayLists.get(position1);
                        sub_ids=compdataModelObjSub.getCom_subid();


                    } else {
                        // a row with no place yet (the list is being redrawn) opens nothing
                        return;
                    }
                    Intent intent = new Intent(context, BookSelection.class);
                    intent.putExtra("subj_id", sub_ids);

                    intent.putExtra("ven_id",vendorid);
                    Log.d("RecyclerAdapterSubCat", "onClick: "+sub_ids);
                    // Fetches the preference file again through the clicked view, replacing the
                    // instance obtained when the holder was built.
                    preferences = v.getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    editor = preferences.edit();
                    // Example: a tap on a row whose subid is 7 leaves subj_id 7 in MyPrefs, even
                    // if the subject screen had saved 3.
                    editor.putInt("subj_id", sub_ids);
                    editor.apply();
                    editor.commit();
                    context.startActivity(intent);
                }
            });
        }
    }
}
