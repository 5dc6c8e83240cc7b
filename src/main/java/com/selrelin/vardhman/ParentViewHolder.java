package com.selrelin.vardhman;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base type for the parent rows of the expandable adapter.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder {

    public ParentViewHolder(View itemView) {
        super(itemView);
    }
}
