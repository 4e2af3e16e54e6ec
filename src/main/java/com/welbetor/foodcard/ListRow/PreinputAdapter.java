/*
 * Lists orders as row_preinput cards, each showing the outlet name, the transaction date, a QR
 * button and an inline list of ordered lines. onCreateViewHolder stores the Context and Utility
 * that binding and newItem later use. The line views are inflated through the Activity given to
 * setParent, so that call has to happen before any row binds. On each bind the detail area is
 * cleared and rebuilt by AddDetails. AddDetails walks the receipt header's items, their condiments
 * and modifiers, and the remarks, and appends one view per line made by newItem. Tapping the QR
 * button passes the order's receipt code to the listener.
 */
package com.welbetor.foodcard.ListRow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.Orders;
import com.welbetor.foodcard.CommonClass.ReceiptDetails;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.PreinputFragment;
import com.welbetor.foodcard.R;

public class PreinputAdapter extends RecyclerView.Adapter<PreinputAdapter.ViewHolder> {
    /**
     * Receives QR taps; when it is null the button does nothing.
     */
    private PreinputFragment.OnPreInputFragmentListener mListener;
    private Orders mValues;
    private Context context;
    private Utility utility;
    private int foreColor = 0;

    /**
     * Provides the LayoutInflater that newItem uses for every detail line.
     */
    private Activity fParent;

    public PreinputAdapter(PreinputFragment.OnPreInputFragmentListener listener){
        mListener = listener;
    }

    public void setParent(Activity nParent) {
        fParent = nParent;
    }

    public void setTitleColor(int nColor) {
        foreColor = nColor;
    }

    /**
     * Refreshes only when a different Orders reference is passed. Changing the contents of the
     * current instance and passing it again leaves the list as it was.
     */
    public void setData(Orders array) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_preinput, parent, false);
        // Kept in fields that are overwritten on each holder creation. Binding, AddDetails and
        // newItem all read Utility from here.
        context = parent.getContext();
        utility = new Utility(context);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if(mValues != null) {
            holder.mItem = mValues.get(position);
            holder.tvTitle.setText(holder.mItem.getOutletName());
            if(foreColor != 0) holder.tvTitle.setTextColor(foreColor);

            // Prefixes the raw transaction date with the language text for the given key.
            holder.tvDatetime.setText(utility.GetLanguageText("61004") + holder.mItem.getTxDate());

            GradientDrawable gradientDrawable = utility.getGradientShape(1, 1, false, GradientDrawable.Orientation.TOP_BOTTOM, 0);
            holder.btnQRCode.setBackground(gradientDrawable);

            holder.btnQRCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mListener){
                        mListener.onActionClick(holder.mItem.getReceiptCode());
                    }
                }
            });

            // A recycled holder still contains the previous order's lines. Without this clear,
            // each rebind would stack new lines under the old ones.
            holder.layoutMenu.removeAllViews();
            AddDetails(holder.layoutMenu, holder.mItem.getTx());
        }
    }

    /**
     * Appends lines in this order: the item with its number, then each condiment followed by that
     * condiment's modifiers, then the item's own modifiers, then a remark if one is present. For
     * example, an item with one condiment that has one modifier, plus one item modifier, gives
     * four lines: "1. Item xN", the condiment, "- mod", "- mod". Empty lists add nothing.
     */
    private void AddDetails(LinearLayout layoutDetails, ReceiptHeader rcptHeader) {
        View childview;
        String display;
        ReceiptDetails.ReceiptDetail rcptDetail;
        ReceiptDetails.ReceiptDetail condiment;
        ReceiptDetails.ReceiptDetail modifier;
        for (int i = 0; i < rcptHeader.getReceiptDetails().size(); i++) {
            rcptDetail = rcptHeader.getReceiptDetails().get(i);
            // Only top-level items get a line number, counted from 1. Condiments, modifiers and
            // remarks pass 0, which leaves their number hidden.
            childview = newItem(rcptDetail.getItemType(), rcptDetail.getItemName(), rcptDetail.getQty(), i + 1);
            layoutDetails.addView(childview);

            for (int j = 0; j < rcptDetail.getCondimentLookups().size(); j++) {
                condiment = rcptDetail.getCondimentLookups().get(j);
                childview = newItem(condiment.getItemType(), condiment.getItemName(), condiment.getQty(), 0);
                layoutDetails.addView(childview);

                for (int k = 0; k < condiment.getModifierLookups().size(); k++) {
                    modifier = condiment.getModifierLookups().get(k);
                    // Modifiers always pass quantity 1, which only shows if their item type falls
                    // into newItem's default branch.
                    childview = newItem(modifier.getItemType(), modifier.getItemName(), 1, 0);
                    layoutDetails.addView(childview);
                }
            }

            for (int j = 0; j < rcptDetail.getModifierLookups().size(); j++) {
                modifier = rcptDetail.getModifierLookups().get(j);
                childview = newItem(modifier.getItemType(), modifier.getItemName(), 1, 0);
                layoutDetails.addView(childview);
            }
            // Adds a remark line only for a reference that is non-null and non-empty; the value 5
            // selects the remark format in newItem.
            if (rcptDetail.getReference() != null && !rcptDetail.getReference().equals("")) {
                display = rcptDetail.getReference();
                childview = newItem(5, display, 0, 0);
                layoutDetails.addView(childview);
            }
        }
    }

    /**
     * Chooses the layout and text from the item type. Type 2 uses the condiment layout with the
     * name unchanged. Type 3 uses the modifier layout with "- " in front. Type 5 uses the remark
     * layout prefixed by language text. Any other type uses the item layout with " x" and the
     * quantity cut to an int, so 2.9 shows as "x2". The type comes from each entry's data, not
     * from where AddDetails found it.
     */
    private View newItem(int itemType, String sItem, double qty, int nNo) {
        int nLayout;
        switch (itemType) {
            case 2:
                nLayout = R.layout.row_order_condiment;
                break;
            case 3:
                nLayout = R.layout.row_order_modifier;
                sItem = "- " + sItem;
                break;
            case 5:
                nLayout = R.layout.row_order_remark;
                sItem = utility.GetLanguageText("61018") + " " + sItem;
                break;
            default:
                nLayout = R.layout.row_order_item;
                sItem += " x" + (int)qty;
                break;
        }

        // Inflating with a null root means the root attributes of the line's layout are not
        // applied as layout params. The LinearLayout supplies its default params when the view is
        // added.
        View rowView = fParent.getLayoutInflater().inflate(nLayout, null);
        // Each line is freshly inflated, so unnumbered lines simply keep the layout's default
        // visibility for tvLineNo.
        if(nNo > 0) {
            rowView.findViewById(R.id.tvLineNo).setVisibility(View.VISIBLE);
            ((TextView) rowView.findViewById(R.id.tvLineNo)).setText(nNo + ".");
        }

        TextView tvItem = (TextView)rowView.findViewById(R.id.tvItem);
        tvItem.setText(sItem);

        return rowView;
    }

    @Override
    public int getItemCount() {
        if(mValues != null){
            return mValues.size();
        }else{
            return 0;
        }
    }

    /**
     * Caches the card's views and mItem, the order last bound. The QR handler reads mItem at click
     * time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public Orders.Order mItem;
        public TextView tvTitle;
        public TextView tvDatetime;
        public ImageView btnQRCode;
        public LinearLayout layoutMenu;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvDatetime = (TextView) view.findViewById(R.id.tvDatetime);
            btnQRCode = (ImageView) view.findViewById(R.id.btnQRCode);
            layoutMenu = view.findViewById(R.id.layoutMenu);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
