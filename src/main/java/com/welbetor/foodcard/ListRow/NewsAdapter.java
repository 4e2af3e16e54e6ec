/*
 * Feeds a RecyclerView with news entries, each row showing a title, a description, a square
 * thumbnail sized from the screen width and an optional "new" badge. onCreateViewHolder captures
 * the context, Utility and GlobalVariable that onBindViewHolder then relies on, which works
 * because RecyclerView creates a holder before it binds one. Tapping a row passes its entry to the
 * NewsFragment listener. setData replaces the list only when it is given a different object.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Newses;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.NewsFragment;
import com.welbetor.foodcard.R;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private Newses mValues;
    private NewsFragment.OnNewsFragmentListener mListener;
    /**
     * Stored by setTitleColor, but no bind step reads it.
     */
    private int foreColor = 0;
    private Utility utility;
    private GlobalVariable oVar;
    private Context context;

    public NewsAdapter(Newses items, NewsFragment.OnNewsFragmentListener listener) {
        mValues = items;
        mListener = listener;
    }

    public void setTitleColor(int color) {
        this.foreColor = color;
    }

    /**
     * Passing the same object again does not refresh the list, so a caller that changes the
     * current list in place has to notify the adapter itself. Passing null over an existing list
     * clears it and makes getItemCount return 0.
     */
    public void setData(Newses records) {
        if (mValues == null) {
            mValues = records;
            notifyDataSetChanged();
        } else if (mValues != records) {
            mValues = records;
            notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_news, parent, false);
        // These fields are reassigned on every holder creation, and binding reads whichever values
        // were set last.
        context = parent.getContext();
        utility = new Utility(context);
        oVar = ((GlobalVariable) context.getApplicationContext());

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (mValues != null) {
            holder.mItem = mValues.get(position);
            holder.tvTitle.setText(holder.mItem.getName());
            holder.tvDesc.setText(holder.mItem.getDesc());

            // The thumbnail is square, at screen width / 4.5; for example, a 1080 px screen gives
            // 240 px, and the badge below becomes 240 / 3 = 80 px.
            holder.img.getLayoutParams().width = (int) (utility.getScreenWidth() / 4.5);
            holder.img.getLayoutParams().height = holder.img.getLayoutParams().width;

            // Image
            utility.LoadImageURL(context, holder.img, holder.mItem.getSmallImageURL(), null, R.drawable.blankphoto, false, oVar.getFoodCard().getVersion());

            holder.imgIsNew.getLayoutParams().width = holder.img.getLayoutParams().width / 3;
            holder.imgIsNew.getLayoutParams().height = holder.imgIsNew.getLayoutParams().width;

            // Show is new message
            if (holder.mItem.getIsNew() == 1) {
                holder.imgIsNew.setVisibility(View.VISIBLE);
            } else {
                holder.imgIsNew.setVisibility(View.GONE);
            }

            // The listener reads holder.mItem when it is tapped, so it reports the entry last
            // bound to that holder rather than the one bound when the listener was set.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onItemClick(holder.mItem);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Until data is set, the list reports zero rows, so onBindViewHolder is not called.
        return mValues == null ? 0 : mValues.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Newses.News item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvTitle;
        public final TextView tvDesc;
        public final ImageView img;
        public final ImageView imgIsNew;
        /**
         * Assigned in onBindViewHolder and read by the row's click listener.
         */
        public Newses.News mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDesc = view.findViewById(R.id.tvDesc);
            img = view.findViewById(R.id.img);
            imgIsNew = view.findViewById(R.id.imgIsNew);
        }


        @Override
        public String toString() {
            return super.toString();
        }
    }
}
