/*
 * Shows food cards as square, circular logo tiles in a RecyclerView and sends taps to an
 * OnFoodCardListener. In mode 0 the list has exactly the card count. Any other mode reports
 * Integer.MAX_VALUE items and wraps positions by the card count, so the strip appears to repeat
 * endlessly. onCreateViewHolder stores the parent's context, and onBindViewHolder later uses it to
 * build a Utility for sizing and image loading, so binding depends on a holder having been created
 * first.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Interface.OnFoodCardListener;
import com.welbetor.foodcard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MBFoodCardAdapter extends RecyclerView.Adapter<MBFoodCardAdapter.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public CircleImageView img;

        public FoodCards.FoodCard mValue;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img = mView.findViewById(R.id.profile_image);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    private FoodCards mValues;
    private OnFoodCardListener mListener = null;
    private Utility utility;
    private Context context;
    private int mode = 0; //0: Normal, otherwise: Endless

    public void setMode(int value) {
        mode = value;
    }

    public void setListener(OnFoodCardListener listener) {

        mListener = listener;
    }

    /**
     * Only a different FoodCards reference triggers a refresh, so edits made inside the same
     * object are not redrawn by passing it in again.
     */
    public void setData(FoodCards values) {
        if (mValues != values) {
            mValues = values;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_foodcard, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        // Overwritten on every holder creation; binding uses whichever parent context was captured
        // last.
        context =  parent.getContext();

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {

        // With no data the row is left untouched; the size check also keeps the modulo below from
        // dividing by zero.
        if (mValues != null && mValues.size() > 0) {
            // Endless mode wraps the adapter position, e.g. with 5 cards position 12 shows card 12
            // % 5 = 2; mode 0 uses the position as is.
            int position = (mode == 0) ? pos : pos % mValues.size();

            holder.mValue = mValues.get(position);

            utility = new Utility(context);
            // Each tile is the screen width divided by 3.5, truncated, e.g. 1080 px gives 308 px;
            // the height copies it so the tile is square.
            holder.mView.getLayoutParams().width = (int)(utility.getScreenWidth() / 3.5);
            holder.mView.getLayoutParams().height = holder.mView.getLayoutParams().width;

            int half = holder.mView.getLayoutParams().width / 2;

            holder.img.setBorderWidth(utility.convertPx(4));
            holder.img.setBorderColor(utility.getColor(R.color.Grey500));

            utility.LoadImageURL(context, holder.img, holder.mValue.getLogoURL(), null, R.drawable.blankphoto, true, holder.mValue.getVersion(),true);

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mListener != null) {
                        // The card is read from the holder at click time, so a recycled row
                        // reports the card it currently shows.
                        mListener.onCardClick(holder.mValue);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // In endless mode the real card count is applied only in onBindViewHolder through the
        // modulo.
        return (mode == 0) ? mValues.size() : Integer.MAX_VALUE;
    }
}
