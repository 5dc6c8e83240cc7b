/*
 * Base holder for child rows; it adds nothing to RecyclerView.ViewHolder.
 */
package com.selrelin.vardhman;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
