/*
 * Flattens the parent items into one list in the constructor: each parent, followed by its
 * children if it starts expanded. That list gives the item count, and each position's view type
 * comes from whether its item is a ParentListItem. Subclasses create and bind the two row kinds,
 * and the adapter picks which pair to call.
 */
package com.selrelin.vardhman;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each parent row followed by its children while the parent is initially expanded. The
 * position handed to the bind methods is the adapter position, which counts parent rows too.
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * Holds parents and children mixed together, and nothing here changes it after construction.
     */
    private final List<Object> mItemList = new ArrayList<>();

    public ExpandableRecyclerAdapter(List<? extends ParentListItem> parentItemList) {
        for (ParentListItem parentListItem : parentItemList) {
            mItemList.add(parentListItem);
            if (parentListItem.isInitiallyExpanded()) {
                // Children go right after their parent: parent A, expanded with two children, and
                // B, collapsed, give A, a1, a2, B, which is four rows.
                mItemList.addAll(parentListItem.getChildItemList());
            }
        }
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position) instanceof ParentListItem ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return viewType == TYPE_PARENT ? onCreateParentViewHolder(viewGroup) : onCreateChildViewHolder(viewGroup);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mItemList.get(position);
        if (item instanceof ParentListItem) {
            // The cast holds because onCreateViewHolder built this holder for the same view type,
            // and that type came from the same item.
            onBindParentViewHolder((PVH) holder, position, (ParentListItem) item);
        } else {
            onBindChildViewHolder((CVH) holder, position, item);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }
}
