/*
 * Feeds promotion banners into a RecyclerView. setData swaps in a Promotions list, and
 * onCreateViewHolder inflates a row and captures the Context and the application GlobalVariable.
 * onBindViewHolder then sizes each row from the screen width, loads its rounded image tagged with
 * a version string, and routes taps to the home-fragment listener. Binding reads the context and
 * oVar fields set during creation, which works because RecyclerView always creates a holder before
 * binding it.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Promotions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.HomeFragment;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.Transformers.RoundedCornersTransformation;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.ViewHolder> {
    /**
     * Null until setData is called, and getItemCount reports zero rows while it is null.
     */
    private Promotions mValues;

    /**
     * Optional; when it is null, tapping a row does nothing.
     */
    private HomeFragment.OnHomeFragmentListener mListener = null;

    private Utility utility;
    private GlobalVariable oVar;
    private Context context;

    public PromotionAdapter() {}

    public PromotionAdapter(HomeFragment.OnHomeFragmentListener listener) {
        mListener = listener;
    }

    public void setData(Promotions values) {
        // Compares references only, so passing the same Promotions object again after changing it
        // does not refresh the list.
        if (mValues != values) {
            mValues = values;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int vType) {
        View layout = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.row_promotion, viewGroup, false);
        ViewHolder vh = new ViewHolder(layout);

        context = viewGroup.getContext();
        oVar = (GlobalVariable) context.getApplicationContext();

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        if (mValues != null) {
            holder.promotion = mValues.get(i);

            utility = new Utility(context);
            // The row is a fixed fraction of the screen: on a 1080 px wide screen the width is
            // 1080 / 1.8 = 600 and the height is half of that, 300. The cast drops any fraction.
            holder.mView.getLayoutParams().width = (int)(utility.getScreenWidth() / 1.8);
            holder.mView.getLayoutParams().height = holder.mView.getLayoutParams().width / 2;

            String imageVersion;
            // Inside a food card, that card's version tags the image. Otherwise the card matching
            // the promotion's FC code is looked up, and the menu version is used when no card
            // matches.
            if (oVar.isInFoodCard()) {
                imageVersion = oVar.getFoodCard().getVersion();
            } else {
                FoodCards.FoodCard oFC = oVar.getFoodCards().get(holder.promotion.getFCcode());
                imageVersion = (oFC != null) ? oFC.getVersion() : utility.getMBMenuVersion();
            }

            utility.LoadImageURL(context, holder.img, holder.promotion.getSmallImageURL(), new RoundedCornersTransformation(context, 5, 2), R.drawable.blankphoto, false, imageVersion);

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // holder.promotion is read when the tap happens, so a recycled holder reports
                    // the promotion it currently shows.
                    if (mListener != null) {
                        mListener.onPromotionClick(holder.promotion, 1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (mValues == null) ? 0 : mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public Promotions.Promotion promotion;
        public ImageView img;

        public ViewHolder(View v) {
            super(v);
            mView = v;

            img = v.findViewById(R.id.img);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

}
