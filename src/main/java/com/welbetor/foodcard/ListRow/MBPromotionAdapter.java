/*
 * Lists promotions as wide banner images with a caption and passes taps to a MultiBrandFragment
 * listener. Each banner is 90% of the screen wide and half as tall. The image is loaded with a
 * version string taken from shared app state: the current food card when one is open, otherwise
 * the card matching the promotion's FC code, otherwise the multi-brand menu version.
 * onCreateViewHolder stores the context and the GlobalVariable that binding reads, so it must run
 * before onBindViewHolder.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Promotions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.MultiBrandFragment;
import com.welbetor.foodcard.R;

public class MBPromotionAdapter extends  RecyclerView.Adapter<MBPromotionAdapter.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public ImageView img;
        private final TextView tv;

        public Promotions.Promotion promotion;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img = mView.findViewById(R.id.img);
            tv = (TextView) mView.findViewById(R.id.tv);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    private Promotions mValues;
    private MultiBrandFragment.OnMultiBrandFragmentListener mListener = null;
    private Utility utility;
    private GlobalVariable oVar;
    private Context context;

    public MBPromotionAdapter() {
        super();
    }

    public MBPromotionAdapter(MultiBrandFragment.OnMultiBrandFragmentListener listener) {
        super();
        mListener = listener;
    }

    /**
     * This always notifies, even for the same reference, so changes made inside an existing
     * Promotions object are redrawn.
     */
    public void setData(Promotions values) {
        if (mValues != values) {
            mValues = values;
        }

        this.notifyDataSetChanged();
    }

    public void setListener(MultiBrandFragment.OnMultiBrandFragmentListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_mb_promotion, parent, false);
        final ViewHolder holder = new ViewHolder(view);


        context =  parent.getContext();

        // The application object must be a GlobalVariable, or this cast throws ClassCastException.
        oVar = (GlobalVariable)context.getApplicationContext();

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // When there is no data, getItemCount reports 0, so this branch is the normal path
        // whenever rows exist.
        if (mValues != null) {
            holder.promotion = mValues.get(position);

            utility = new Utility(context);
            holder.tv.setText(holder.promotion.getName());
            // For example, a 1080 px screen gives a 972 px wide banner that is 486 px high, a 2:1
            // ratio.
            holder.img.getLayoutParams().width = (int)(utility.getScreenWidth() * 0.9);
            holder.img.getLayoutParams().height = holder.img.getLayoutParams().width / 2;

            String version = "";
            // Inside a food card that card's version is used for every promotion; otherwise the
            // version comes from the card the promotion belongs to.
            if (oVar.isInFoodCard()) {
                version = oVar.getFoodCard().getVersion();
            } else {
                FoodCards.FoodCard item = oVar.getFoodCards().get(holder.promotion.getFCcode());
                // A promotion whose FC code matches no loaded card falls back to the multi-brand
                // menu version.
                version = (item != null)? item.getVersion() : utility.getMBMenuVersion();
            }

            utility.LoadImageURL(context, holder.img, holder.promotion.getImageURL(), null, R.drawable.blankphoto, false, version);

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mListener != null) {
                        // The promotion is read from the holder when the tap happens and is passed
                        // on with the constant 1.
                        mListener.onPromotionClick(holder.promotion, 1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (mValues == null)? 0 : mValues.size();
    }
}
