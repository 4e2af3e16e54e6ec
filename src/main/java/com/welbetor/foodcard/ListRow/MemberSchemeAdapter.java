/*
 * Binds a flat list of member schemes to row_membership rows. The constructor supplies the data,
 * the listener and the shared GlobalVariable. onCreateViewHolder stores the context and a Utility
 * that onBindViewHolder needs, so a holder must be created before any bind. Binding sizes the icon
 * from its layout width and loads the scheme's small image with a version string. That version
 * comes from the open food card, else the first loaded card, else the multi-brand menu version.
 * Binding then shows the title and resets the redeem fields.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.MemberSchemes;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Interface.OnMembershipListener;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;

public class MemberSchemeAdapter extends RecyclerView.Adapter<MemberSchemeAdapter.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public View layoutControl;
        public MemberSchemes.MemberScheme mItem;
        public ImageView imgIcon;
        public LinearLayout layoutRedeem;
        public TextView tvTitle, tvRedeemTitle, tvRedeemPoint, tvRedeemStatus;
        public ImageView imgStatus;
        public Button btnAdd;
        public ImageView imgIsNew;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            imgStatus = (ImageView) view.findViewById(R.id.imgStatus);
            layoutRedeem = (LinearLayout)view.findViewById(R.id.layoutRedeem);
            tvRedeemTitle = (TextView)view.findViewById(R.id.tvRedeemTitle);
            tvRedeemPoint = (TextView)view.findViewById(R.id.tvRedeemPoint);
            tvRedeemStatus = (TextView)view.findViewById(R.id.tvRedeemStatus);
            imgIsNew = (ImageView)view.findViewById(R.id.imgIsNew);
            imgIcon = (ImageView)view.findViewById(R.id.imgIcon);
            layoutControl = view.findViewById(R.id.layoutControl);
            btnAdd = (Button)view.findViewById(R.id.btnAddItem);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    private MemberSchemes mValues;
    private OnMembershipListener mListener;
    private Context context;

    private final int foreColor = 0;
    private final int backColor = 0;

    private final GlobalVariable oVar;

    private Utility utility;

    public MemberSchemeAdapter(MemberSchemes data , OnMembershipListener listener, GlobalVariable globalVar) {
        super();
        mValues = data;
        this.mListener = listener;
        oVar = globalVar;
    }

    /**
     * When the current data is null, any call refreshes, even with null. Otherwise only a
     * different reference is stored and redrawn.
     */
    public void setData(MemberSchemes values) {
        if (mValues == null) {
            mValues = values;
            this.notifyDataSetChanged();
        }
        else if (mValues != values) {
            mValues = values;
            this.notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_membership, parent, false);

        context =  parent.getContext();

        // The Utility is rebuilt each time a holder is created and is shared by later binds.
        utility = new Utility(context);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DecimalFormat dfPoint = new DecimalFormat("#,##0.0");
        DecimalFormat dfAmount = new DecimalFormat("$#,##0.0");

        if (mValues != null) {
            holder.mItem = mValues.get(position);

            ImageView img = holder.imgIcon;
            // The icon height is two thirds of its width after subtracting 7 converted pixels,
            // using integer division. For example, a width of 90 with 21 px subtracted gives 69 /
            // 3 = 23, times 2 = 46.
            img.getLayoutParams().height = ((img.getLayoutParams().width - utility.convertPx(7)) / 3) * 2;

            String version = "";
            if (oVar.isInFoodCard()) {
                version = oVar.getFoodCard().getVersion();
            } else {
                // The size check keeps get(0) from running on an empty collection.
                if (oVar.getFoodCards().size() > 0) {
                    version = oVar.getFoodCards().get(0).getVersion();
                } else {
                    version = utility.getMBMenuVersion();
                }
            }

            utility.LoadImageURL(context, img, holder.mItem.getSmallImageURL(), null, R.drawable.blankphoto, false, version);
            holder.tvTitle.setText(holder.mItem.getTypeName());

            // Rows are recycled, so visibility and the redeem title are reset on each bind rather
            // than left from a previous item.
            holder.tvRedeemTitle.setVisibility(View.VISIBLE);
            holder.tvRedeemPoint.setVisibility(View.VISIBLE);
            holder.tvRedeemStatus.setVisibility(View.VISIBLE);

            holder.tvRedeemTitle.setText("");

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return mValues == null ? 0 : mValues.size();
    }



}
