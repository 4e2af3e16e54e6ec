/*
 * Builds a two-level expandable list in which each Membership is a group, drawn with
 * row_membership. Its MemberScheme items are the children, drawn with row_membership_scheme. The
 * groups come from memberships.ITEMS, passed to the base adapter. One Utility and the shared
 * GlobalVariable are created or held at construction and handed to every holder's bind. Taps on a
 * child row go to the OnMembershipListener; group taps are left to the base adapter.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.MemberScheme;
import com.welbetor.foodcard.CommonClass.Membership;
import com.welbetor.foodcard.CommonClass.Memberships;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Interface.OnMembershipListener;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.welbetor.uccontrol.expandablerecyclerview.models.ExpandableGroup;

public class MembershipAdapter extends ExpandableRecyclerViewAdapter<MembershipViewHolder, MemberSchemeViewHolder> {
    private static final int PARENT_NORMAL = 0;
    private static final int CHILD_NORMAL = 1;

    private final Context context;
    private OnMembershipListener mListener = null;

    private final Utility utility;
    private final GlobalVariable oVar;

    private final Memberships mMemberships;

    public MembershipAdapter(Context context, GlobalVariable globalVar, Memberships memberships) {
        // The base adapter receives the ITEMS list, and expansion state and flat positions are
        // built from it.
        super(memberships.ITEMS);

        this.context = context;
        utility = new Utility(context);
        oVar = globalVar;

        mMemberships = memberships;
    }

    public void setListener(OnMembershipListener listener) {
        mListener = listener;
    }

    @Override
    public MembershipViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_membership, parent, false);
        return new MembershipViewHolder(view);
    }

    @Override
    public MemberSchemeViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_membership_scheme, parent, false);
        return new MemberSchemeViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(MemberSchemeViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The group must be a Membership; childIndex selects the scheme from that membership's
        // items.
        final MemberScheme scheme = ((Membership)group).getItems().get(childIndex);
        holder.bind(scheme, oVar, utility);
        // The listener is reattached on every bind and captures this bind's scheme, so a recycled
        // row reports the scheme it currently shows. mListener is read at tap time, so setListener
        // can be called after binding.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(scheme);
                }
            }
        });
    }

    @Override
    public void onBindGroupViewHolder(MembershipViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.bind((Membership) group, context, oVar, utility);
    }
}
