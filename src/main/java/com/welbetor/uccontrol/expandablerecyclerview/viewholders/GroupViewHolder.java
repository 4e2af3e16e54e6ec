package com.welbetor.uccontrol.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a group row. In an ExpandableRecyclerViewAdapter a tap on the row expands or collapses
 * the group.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }
}
