/*
 * Shows reservations in a RecyclerView, one row each with outlet name, time, cover count,
 * reservation code and a status label. The label's background depends on the status, and each row
 * loads the outlet image tagged with a version string. setData replaces the list, setTitleColor
 * sets one title color for all rows, and a tap passes the row's Reservation to the TMS fragment
 * listener. The status backgrounds, Context, Utility and GlobalVariable are prepared in
 * onCreateViewHolder and read during binding.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Reservations;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.TMSListFragment;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.Transformers.RoundedCornersTransformation;

public class ReserveAdapter extends RecyclerView.Adapter<ReserveAdapter.ViewHolder> {
    private Reservations mValues;

    /**
     * Optional; when it is null, tapping a row has no effect.
     */
    private TMSListFragment.OnTMSFragmentListener mListener;
    private Utility utility;
    private GlobalVariable oVar;

    /**
     * These are rebuilt on each holder creation and then shared by every row bound afterwards.
     * Status 3 uses bg2, statuses 5 and 6 use bg3, and every other status uses bg1.
     */
    private GradientDrawable bg1;
    private GradientDrawable bg2;
    private GradientDrawable bg3;

    private Context context;
    /**
     * Zero means no title color was set, so the layout's own color is kept. As a result, a fully
     * transparent black, whose int value is also zero, cannot be chosen.
     */
    private int foreColor = 0;
    private int mArea = 0;

    public ReserveAdapter(TMSListFragment.OnTMSFragmentListener listener, int area) {
            mListener = listener;
        mArea = area;
    }

    /**
     * The color is applied only when a row is bound, so rows already on screen keep their color
     * until they are rebound.
     */
    public void setTitleColor(int color) {
        foreColor = color;
    }

    public void setData(Reservations values) {
        // Both branches store the list and refresh. Passing the same non-null object again is
        // skipped, even if its contents changed.
        if (mValues == null) {
            mValues = values;
            notifyDataSetChanged();
        } else if (mValues != values) {
            mValues = values;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int vType) {
        View layout = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.row_reservation, viewGroup, false);
        ViewHolder vh = new ViewHolder(layout);
        context = viewGroup.getContext();
        utility = new Utility(context);

        oVar = (GlobalVariable) context.getApplicationContext();

        // The fill of the default status background depends on whether the app is inside a food
        // card. All three shapes use 10 converted to pixels as their corner radius.
        int fc = (oVar.isInFoodCard()) ? 1 : utility.getColor(R.color.Black);
        bg1 = utility.getGradientShape(fc, 0, false, GradientDrawable.Orientation.TOP_BOTTOM, utility.convertPx(10));
        bg2 = utility.getGradientShape(utility.getColor(R.color.Grey700), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, utility.convertPx(10));
        bg3 = utility.getGradientShape(utility.getColor(R.color.Green600), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, utility.convertPx(10));

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        if (mValues != null) {
            holder.mItem = mValues.get(i);

            holder.tvOutletName.setText(holder.mItem.getOutletName());
            if (foreColor != 0) {
                holder.tvOutletName.setTextColor(foreColor);
            }
            holder.tvTime.setText(holder.mItem.getReserveTime());
            // The cover count is followed directly by a language-table text, with no space between
            // them.
            holder.tvCover.setText(holder.mItem.getReserveCover() + utility.GetLanguageText("51020"));
            holder.tvReserveCode.setText(holder.mItem.getRecervationCode());

            // The language key is built from the status, so status 3 gives key "51023". The
            // background comes from the switch below.
            holder.tvStatus.setText(utility.GetLanguageText("5102" + holder.mItem.getStatus()));
            switch (holder.mItem.getStatus()) {
                case 3:
                    holder.tvStatus.setBackground(bg2);
                    break;
                case 5:
                case 6:
                    holder.tvStatus.setBackground(bg3);
                    break;
                default:
                    holder.tvStatus.setBackground(bg1);
                    break;
            }

            String imageVersion;
            // The image version follows the current food card when the app is inside one;
            // otherwise the menu version is used.
            if (oVar.isInFoodCard()) {
                imageVersion = oVar.getFoodCard().getVersion();
            } else {
                imageVersion = utility.getMBMenuVersion();
            }
            utility.LoadImageURL(context, holder.imgOutlet, holder.mItem.getOutletImageURL(), new RoundedCornersTransformation(context, 5, 2), R.drawable.blankphoto, false, imageVersion);

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // holder.mItem is read when the tap happens, so a recycled row reports the
                    // reservation it currently shows.
                    if (mListener != null) {
                        mListener.onActionClick(holder.mItem);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (mValues != null) ? mValues.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public Reservations.Reservation mItem;
        public TextView tvOutletName;
        public TextView tvTime;
        public TextView tvCover;
        public TextView tvReserveCode;
        public TextView tvStatus;
        public ImageView imgOutlet;
        public ImageView ivCover;
        public TextView tvReserveNum;

        public ViewHolder(View v) {
            super(v);
            mView = v;

            tvOutletName = v.findViewById(R.id.tvOutletName);
            tvTime = v.findViewById(R.id.tvTime);
            tvCover = v.findViewById(R.id.tvCover);
            tvReserveCode = v.findViewById(R.id.tvReserveCode);
            tvStatus = v.findViewById(R.id.tvStatus);
            imgOutlet = v.findViewById(R.id.imgOutlet);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
