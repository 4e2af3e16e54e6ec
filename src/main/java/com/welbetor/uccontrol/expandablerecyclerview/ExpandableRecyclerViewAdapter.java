package com.welbetor.uccontrol.expandablerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.uccontrol.expandablerecyclerview.models.ExpandableGroup;
import com.welbetor.uccontrol.expandablerecyclerview.viewholders.ChildViewHolder;
import com.welbetor.uccontrol.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A two-level list: each group is one row, followed by a row for each of its items while it is
 * expanded. Groups start collapsed; tapping a group row expands or collapses it. Positions are flat,
 * counting the group rows and the rows of the expanded groups' items.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int GROUP_VIEW_TYPE = 0;
    public static final int CHILD_VIEW_TYPE = 1;

    private final List<? extends ExpandableGroup> mGroups;
    // ExpandableGroup keeps Object's equals, so the set holds the expanded groups themselves.
    private final Set<ExpandableGroup> mExpandedGroups = new HashSet<>();

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        mGroups = groups;
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    @Override
    public int getItemCount() {
        int count = 0;
        for (ExpandableGroup group : mGroups) {
            count += 1 + visibleChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP_VIEW_TYPE : CHILD_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CHILD_VIEW_TYPE) {
            return onCreateChildViewHolder(parent, viewType);
        }
        final GVH holder = onCreateGroupViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    toggleGroup(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        ExpandableGroup group = mGroups.get(location[0]);
        if (location[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, location[1]);
        }
    }

    /**
     * Expands the group at this flat position if it is collapsed, else collapses it.
     */
    private void toggleGroup(int flatPosition) {
        ExpandableGroup group = mGroups.get(locate(flatPosition)[0]);
        int childCount = group.getItems().size();
        if (mExpandedGroups.remove(group)) {
            notifyItemRangeRemoved(flatPosition + 1, childCount);
        } else {
            mExpandedGroups.add(group);
            notifyItemRangeInserted(flatPosition + 1, childCount);
        }
    }

    private int visibleChildCount(ExpandableGroup group) {
        return mExpandedGroups.contains(group) ? group.getItems().size() : 0;
    }

    /**
     * Returns {group index, child index} for a flat position; the child index is -1 on a group row.
     */
    private int[] locate(int flatPosition) {
        int position = flatPosition;
        for (int i = 0; i < mGroups.size(); i++) {
            if (position == 0) {
                return new int[]{i, -1};
            }
            position--;
            int children = visibleChildCount(mGroups.get(i));
            if (position < children) {
                return new int[]{i, position};
            }
            position -= children;
        }
        throw new IndexOutOfBoundsException("No row at position " + flatPosition);
    }
}
