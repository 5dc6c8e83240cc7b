/*
 * Holds a row's name, date and details button, and forwards clicks on the whole row to the
 * ItemClickListener set by the adapter, along with the row's current layout position.
 */
package com.selrelin.vardhman;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView nametxt, datesTxt;
    ItemClickListener itemClickListener;
    Button addtxt;

    public MyHolder(View itemView) {
        super(itemView);
        nametxt = itemView.findViewById(R.id.nameTxt);
        datesTxt = itemView.findViewById(R.id.dateTxt);
        addtxt = itemView.findViewById(R.id.address_det);
        itemView.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {

        // The listener must be set before the first click; the adapter sets it on every bind.
        itemClickListener.onItemClick(view,getLayoutPosition());
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
