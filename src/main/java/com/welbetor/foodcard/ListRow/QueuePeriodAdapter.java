/*
 * Lists queues in a RecyclerView with one row per queue. Each row shows the name, prefix, last
 * called text and next issue text, all tinted with the queue's own fore color, plus a button whose
 * rounded background uses that same color. setData swaps the Queues list and setListener registers
 * the callback; both the button and the image in a row pass that row's Queue to it.
 * onCreateViewHolder builds the Context and Utility that binding needs for language texts and
 * shapes.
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

import com.welbetor.foodcard.CommonClass.Queues;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

public class QueuePeriodAdapter extends RecyclerView.Adapter<QueuePeriodAdapter.ViewHolder> {
    private final int foreColor = 0;

    /**
     * Null until setData is called, and getItemCount returns zero while it is null.
     */
    private Queues mValues;
    private Context context;
    private Utility utility;
    /**
     * Can be set or replaced even after rows are bound, because each tap reads this field when it
     * happens. While it is null, taps are ignored.
     */
    private OnQueueListener mListener;

    public QueuePeriodAdapter() {
    }

    public void setData(Queues values) {
        // Compares references only, so passing the same Queues object again, even after changing
        // it, triggers no redraw.
        if (mValues != values) {
            mValues = values;
            notifyDataSetChanged();
        }
    }

    public void setListener(OnQueueListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int vType) {
        View layout = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.row_qmi, viewGroup, false);
        context = viewGroup.getContext();
        // Rebuilt on every holder creation; onBindViewHolder depends on it being set.
        utility = new Utility(context);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        if (mValues != null) {
            holder.mItem = mValues.get(i);
            holder.tvGuest.setText(holder.mItem.getQueueName());
            holder.tvGuest.setTextColor(holder.mItem.getForeColor());

            holder.tvPrefix.setText(holder.mItem.getQueuePrefix());
            holder.tvPrefix.setTextColor(holder.mItem.getForeColor());

            holder.tvLast.setText(holder.mItem.getLastCalledText());
            holder.tvLast.setTextColor(holder.mItem.getForeColor());
            // The title and button captions come from the language table rather than from the
            // item, so they are the same on every row.
            holder.tvLastTitle.setText(utility.GetLanguageText("52001"));
            holder.tvLastTitle.setTextColor(holder.mItem.getForeColor());

            holder.tvNextIssue.setText(holder.mItem.getNextIssueText());
            holder.tvNextIssue.setTextColor(holder.mItem.getForeColor());

            holder.btnQueue.setText(utility.GetLanguageText("52002"));
            // The background is filled with the queue's fore color and has 5 converted to pixels
            // as its corner radius, so it matches the row's text color.
            GradientDrawable bg = utility.getGradientShape(holder.mItem.getForeColor(), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, utility.convertPx(5));
            holder.btnQueue.setBackground(bg);

            holder.btnQueue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClick(holder.mItem);
                    }
                }
            });

            // Tapping the image does the same as tapping the button: both hand holder.mItem, read
            // at tap time, to the listener.
            holder.ivQueue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClick(holder.mItem);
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
        public Queues.Queue mItem;
        public TextView tvGuest;
        public TextView tvPrefix;
        public TextView tvLast;
        public TextView tvLastTitle;
        public TextView tvNextIssue;
        public TextView btnQueue;
        public ImageView ivQueue;

        public ViewHolder(View v) {
            super(v);
            mView = v;

            tvGuest = v.findViewById(R.id.tvGuest);
            tvPrefix = v.findViewById(R.id.tvPrefix);
            tvLast = v.findViewById(R.id.tvLast);
            tvLastTitle = v.findViewById(R.id.tvLastTitle);
            tvNextIssue = v.findViewById(R.id.tvNextIssue);
            btnQueue = v.findViewById(R.id.btnQueue);
            ivQueue = v.findViewById(R.id.ivNew);
        }
    }

    /**
     * Receives the Queue bound to the tapped row.
     */
    public interface OnQueueListener {
        void onClick(Queues.Queue item);
    }
}
