/*
 * Shows each food card as a circular logo in a RecyclerView and reports taps to an
 * OnFoodCardListener. Subclasses supply load, and the list arrives through setData. Each bind
 * sizes the logo from the screen width, draws a grey border, and loads the logo by URL with the
 * card's version.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Interface.OnFoodCardListener;
import com.welbetor.foodcard.R;

import java.util.ArrayList;

public abstract class FoodCardAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<FoodCardAdapter.ViewHolder> {
    public OnFoodCardListener mListener = null;
    /**
     * Null until setData runs; until then getItemCount reports 0 and binds do nothing.
     */
    private ArrayList<FoodCards.FoodCard> mValues;
    private Context context;
    private Utility utility;

    public FoodCardAdapter() {

    }

    public void setListener(OnFoodCardListener oListener) {
        this.mListener = oListener;
    }

    public abstract void load();

    public void setData(ArrayList<FoodCards.FoodCard> mData) {
        // Compares by reference, so changing the contents of the same list does not redraw.
        if (this.mValues != mData) {
            this.mValues = mData;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.row_foodcard, parent, false);
        ViewHolder holder = new ViewHolder(listItem);
        context = parent.getContext();
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (mValues != null) {
            holder.mValue = mValues.get(position);
            // A new Utility is built on every bind from the context captured in
            // onCreateViewHolder.
            utility = new Utility(context);
            // The logo width is a fixed fraction of the screen width: on a 1080 px screen, 1080 /
            // 3.5 = 308.57, cast to 308 px.
            holder.img.getLayoutParams().width = (int)(utility.getScreenWidth() / 3.5);
            holder.img.getLayoutParams().height = holder.mView.getLayoutParams().width;
            int margin = holder.mView.getLayoutParams().width / 2;

            holder.img.setBorderWidth((int) utility.convertPx(2));
            holder.img.setBorderColor(utility.getColor(R.color.Grey500));

            utility.LoadImageURL(context, holder.img, holder.mValue.getLogoURL(), null, R.drawable.blankphoto, true, holder.mValue.getVersion(), true);

            // holder.mValue is read at tap time, so a tap reports the card last bound to this
            // holder.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        Log.d("FCAdapter", holder.mValue.toString());
                        mListener.onCardClick(holder.mValue);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mValues==null) return 0;
        else return mValues.size();
    }

    /**
     * An inner non-static class, so each holder keeps a reference to its adapter; mValue is filled
     * in on bind.
     */
    public class ViewHolder extends  androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public View mView;
        public de.hdodenhof.circleimageview.CircleImageView img;
        public  FoodCards.FoodCard mValue;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img = view.findViewById(R.id.profile_image);
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString();
        }
    }
}
