/*
 * Shows a list of outlets in a RecyclerView, one row_outlet row per entry of the Outlets
 * collection passed to setData. onCreateViewHolder inflates the row and stores the parent's
 * Context and a Utility built from it. onBindViewHolder then uses those two fields for gradients,
 * screen width, language text and image loading, so binding depends on a holder having been
 * created first. Each bind fills the text fields and hides any section whose text is empty. It
 * also wires click handlers that send an action tag, the constructor's area value and the bound
 * outlet to the fragment listener. The GlobalVariable given to setVar is read on every bind, to
 * supply the version passed to the image loader.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.OutletListFragment;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.Transformers.RoundedCornersTransformation;

public class OutletAdapter extends RecyclerView.Adapter<OutletAdapter.ViewHolder> {
    /**
     * Receives every row action; when it is null, each click handler below does nothing.
     */
    private OutletListFragment.OnOutletFragmentListener mListener;
    private Outlets mValues;
    private Context context;
    private Utility utility;
    private GlobalVariable oVar;
    /**
     * Passed in at construction and forwarded unchanged as the second argument of every
     * onActionClick call.
     */
    private int mArea;
    /**
     * Title text colour, where 0 means unset and the layout's own colour is kept. A colour int
     * that is exactly 0 therefore can't be chosen.
     */
    private int foreColor = 0;

    public OutletAdapter(OutletListFragment.OnOutletFragmentListener listener, int area){
        mListener = listener;
        mArea = area;
    }

    public void setTitleColor(int nColor) {
        foreColor = nColor;
    }

    public void setVar(GlobalVariable var) {
        oVar = var;
    }

    /**
     * Swaps the data and refreshes the whole list only when a different object reference arrives.
     * Handing back the same Outlets instance after changing its contents does not call
     * notifyDataSetChanged. Passing null after real data clears the list, because getItemCount
     * then returns 0.
     */
    public void setData(Outlets array) {
        if(mValues == null){
            mValues = array;
            notifyDataSetChanged();
        }else if(mValues != array){
            mValues = array;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_outlet, parent, false);
        // Both fields are overwritten each time a holder is created, and binding reads them from
        // here rather than from the holder.
        context = parent.getContext();
        utility = new Utility(context);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // getItemCount returns 0 while mValues is null, so binds only arrive after setData has
        // supplied data.
        if(mValues != null) {
            holder.mItem = mValues.get(position);
            holder.tvTitle.setText(holder.mItem.getName());
            // The colour is adapter-wide, so a recycled row that skips this call still shows the
            // same colour it was given earlier.
            if(foreColor != 0) holder.tvTitle.setTextColor(foreColor);

            // Every optional section sets its visibility in both branches. Holders are recycled,
            // and a row could otherwise keep the previous outlet's shown or hidden state.
            if(holder.mItem.getAddress().equals("")){
                holder.rlAddress.setVisibility(View.GONE);
            }
            else {
                holder.rlAddress.setVisibility(View.VISIBLE);
                holder.tvAddress.setText(holder.mItem.getAddress());
            }
            if(holder.mItem.getPhoneNo().equals("")){
                holder.rlPhone.setVisibility(View.GONE);
            }
            else {
                holder.rlPhone.setVisibility(View.VISIBLE);
                holder.tvPhone.setText(holder.mItem.getPhoneNo());
            }
            if(holder.mItem.getBusinessHour().equals("")){
                holder.rlHour.setVisibility(View.GONE);
            }
            else {
                holder.rlHour.setVisibility(View.VISIBLE);
                holder.tvHour.setText(holder.mItem.getBusinessHour());
            }
            if(holder.mItem.getPaymentMethod().equals("")){
                holder.rlPayment.setVisibility(View.GONE);
            }
            else {
                holder.rlPayment.setVisibility(View.VISIBLE);
                holder.tvPayment.setText(holder.mItem.getPaymentMethod());
            }

            // Builds one drawable per bind and uses it as the background of both badges below.
            GradientDrawable gradientDrawable = utility.getGradientShape(1, 0, false, GradientDrawable.Orientation.TOP_BOTTOM, utility.convertPx(10));
            // Each badge appears only when the outlet's flag is set, with its label taken from the
            // language text for a fixed key.
            if(holder.mItem.getUseTMS()) {
                holder.rlTMS.setBackground(gradientDrawable);
                holder.rlTMS.setVisibility(View.VISIBLE);
                holder.tvTMS.setText(utility.GetLanguageText("51046"));
            }else{
                holder.rlTMS.setVisibility(View.GONE);
            }
            if(holder.mItem.getUseQMI()) {
                holder.rlQMI.setBackground(gradientDrawable);
                holder.rlQMI.setVisibility(View.VISIBLE);
                holder.tvQMI.setText(utility.GetLanguageText("50006"));
            }else{
                holder.rlQMI.setVisibility(View.GONE);
            }

            // Makes the image square at the screen width divided by 4.5. For example, a 1080 px
            // wide screen gives 240 × 240. The height copies the width that was just set.
            holder.imgOutlet.getLayoutParams().width = (int) (utility.getScreenWidth() / 4.5);
            holder.imgOutlet.getLayoutParams().height = holder.imgOutlet.getLayoutParams().width;
            // Loads the outlet's small image with rounded corners, shows blankphoto as the
            // placeholder, and passes the food-card version as the last argument.
            utility.LoadImageURL(context, holder.imgOutlet, holder.mItem.getSmallImageURL(), new RoundedCornersTransformation(context, 5, 2), R.drawable.blankphoto, false, oVar.getFoodCard().getVersion());

            // Tapping anywhere on the row that no child view handles reports "MAP".
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mListener){
                        mListener.onActionClick("MAP", mArea, holder.mItem);
                    }
                }
            });

            // Tapping the phone text reports "CALL" with the bound outlet.
            holder.tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mListener){
                        mListener.onActionClick("CALL", mArea, holder.mItem);
                    }
                }
            });

            // The address text consumes its own taps, so the row's click does not fire. For an
            // outlet with a non-empty stall code, tapping the address does nothing. For any other
            // outlet, it reports "MAP" just as the row does.
            holder.tvAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mListener){
                        if(holder.mItem.getStallCode().length() == 0) mListener.onActionClick("MAP", mArea, holder.mItem);
                    }
                }
            });

            // The listener stays attached when the badge is GONE, but a hidden view receives no
            // touches, so "TMS" is only reported for outlets that show the badge.
            holder.rlTMS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mListener){
                        mListener.onActionClick("TMS", mArea, holder.mItem);
                    }
                }
            });

            // Same as the TMS badge, reporting "QMI".
            holder.rlQMI.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mListener){
                        mListener.onActionClick("QMI", mArea, holder.mItem);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setData has been called or after it was given null.
        if(mValues != null){
            return mValues.size();
        }else{
            return 0;
        }
    }

    /**
     * Looks up every child view once. It also keeps mItem, the outlet last bound to it. The click
     * handlers read holder.mItem when the tap happens, so they always act on the outlet currently
     * shown in the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public Outlets.Outlet mItem;
        public TextView tvTitle;
        public TextView tvAddress;
        public TextView tvPhone;
        public TextView tvHour;
        public TextView tvPayment;
        public ImageView imgOutlet;
        public RelativeLayout rlAddress;
        public RelativeLayout rlPhone;
        public RelativeLayout rlHour;
        public RelativeLayout rlPayment;
        public RelativeLayout rlTMS;
        public TextView tvTMS;
        public RelativeLayout rlQMI;
        public TextView tvQMI;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvTitle = (TextView)view.findViewById(R.id.tvTitle);
            tvAddress = (TextView)view.findViewById(R.id.tvAddress);
            tvPhone = (TextView)view.findViewById(R.id.tvPhone);
            tvHour = (TextView)view.findViewById(R.id.tvHour);
            tvPayment = (TextView)view.findViewById(R.id.tvPayment);
            imgOutlet = (ImageView)view.findViewById(R.id.imgOutlet);
            rlAddress = (RelativeLayout) view.findViewById(R.id.rlAddress);
            rlPhone = (RelativeLayout) view.findViewById(R.id.rlPhone);
            rlHour = (RelativeLayout) view.findViewById(R.id.rlHour);
            rlPayment = (RelativeLayout) view.findViewById(R.id.rlPayment);
            rlTMS = (RelativeLayout) view.findViewById(R.id.rlTMS);
            rlQMI = (RelativeLayout) view.findViewById(R.id.rlQMI);
            tvTMS = (TextView)view.findViewById(R.id.tvTMS);
            tvQMI = (TextView)view.findViewById(R.id.tvQMI);
        }

        /**
         * Only defers to the superclass, adding no extra fields to the text.
         */
        @Override
        public String toString() {
            return super.toString();
        }
    }
}
