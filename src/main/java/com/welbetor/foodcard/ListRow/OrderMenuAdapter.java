/*
 * Binds the items of one menu category to RecyclerView rows, where the category is a child of the
 * "Categories" element in the current menu XML. Each row shows a title, description, price and
 * image, a sold-out overlay, and the quantity of that item already in the current transaction.
 * setData picks the category and refreshes. onCreateViewHolder supplies the Context and Utility
 * that onBindViewHolder relies on. Every tap on a row goes through onItemAddQty, which stores the
 * tapped item's XML in the shared GlobalVariable and calls the listener. The GlobalVariable also
 * supplies colours, the menu, the sold-out list and the receipt lines.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ReceiptDetails;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.OrderMenuListFragment;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.Transformers.RoundedCornersTransformation;

import java.text.DecimalFormat;

public class OrderMenuAdapter extends RecyclerView.Adapter<OrderMenuAdapter.ViewHolder>{
    private OrderMenuListFragment.OnOrderMenuActivityListener mListener;
    private int mCategoryIndex;
    private final GlobalVariable oVar;
    /**
     * The selected category element, whose children are the rows. While it is null there are no
     * rows, and binding returns early.
     */
    private CkXml xmlValues;
    private Context context;
    /**
     * Created in onCreateViewHolder, so it is null until the first holder exists; onBindViewHolder
     * calls it without a check.
     */
    private Utility utility;
    /**
     * pos and itemQty are per-bind scratch values kept as fields; itemQty is reset to 0 at the
     * start of each bind so one row's summed quantity never carries into the next.
     */
    private int pos;
    private double itemQty = 0;

    public OrderMenuAdapter(OrderMenuListFragment.OnOrderMenuActivityListener listener, int categoryIndex, GlobalVariable var) {
        this.mListener = listener;
        this.mCategoryIndex = categoryIndex;
        this.oVar = var;
    }

    /**
     * position indexes the children of "Categories". When oVar is null or the menu XML is empty,
     * the previous category stays selected and no refresh is sent.
     */
    public void setData(int position) {
        if (oVar != null && oVar.getCurrentMenu().getXMLContent().length() > 0) {
            CkXml oXML = new CkXml();
            oXML.LoadXml(oVar.getCurrentMenu().getXMLContent());
            xmlValues = oXML.FindChild("Categories").GetChild(position);

            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_item, parent, false);
        // Context and Utility are captured here because binding needs them; each inflated row
        // builds a new Utility, and the latest one replaces the field.
        context = parent.getContext();
        utility = new Utility(context);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The quantity text is reset to "0" before the null check, so a recycled row never shows a
        // stale count, even when no category is loaded.
        DecimalFormat formatQty = new DecimalFormat("##0");
        pos = position;
        itemQty = 0;
        holder.tvQty.setText(formatQty.format(itemQty));

        if (xmlValues == null)
            return;

        // Price pattern: 12.5 prints as "$12.5" and 1234 as "$1,234.0".
        DecimalFormat df = new DecimalFormat("$#,##0.0");
        boolean isSoldOut = false;

        // A position at or past the child count falls through to the blank placeholder row below.
        if (pos < xmlValues.get_NumChildren()) {
            holder.iRowIndex = pos;

            // Name1 to Name3 are passed together to getName3, which picks the text to show;
            // missing attributes default to empty strings.
            String szTitle = utility.getName3(utility.getAttributeValue(xmlValues, pos, "Name1", ""),
                    utility.getAttributeValue(xmlValues, pos, "Name2", ""),
                    utility.getAttributeValue(xmlValues, pos, "Name3", ""));

            holder.tvTitle.setText(szTitle);
            if (oVar != null)
                holder.tvTitle.setTextColor(oVar.getFontColor());

            String szDescription = utility.getName3(utility.getAttributeValue(xmlValues, pos, "Description1", ""),
                    utility.getAttributeValue(xmlValues, pos, "Description2", ""),
                    utility.getAttributeValue(xmlValues, pos, "Description3", ""));

            holder.tvDescription.setText(szDescription);

            // A missing Price attribute defaults to "0", which shows "$0.0"; the value must parse
            // as a double.
            holder.tvNetAmount.setText(df.format(Double.valueOf(utility.getAttributeValue(xmlValues, pos, "Price", "0"))));

            String szItemURL = (utility != null) ? utility.getItemURL(utility.getAttributeValue(xmlValues, pos, "Code", ""), 0) : "";

            utility.LoadImageURL(context, holder.imgItem, szItemURL, new RoundedCornersTransformation(context, 5, 2), R.drawable.blankphoto, false, oVar.getFoodCard().getVersion());

            if (oVar != null) {
                if (oVar.getCurrentTx() != null) {
                    isSoldOut = false;

                    // Sums the quantity of every receipt line whose item code matches this row and
                    // whose category code matches the category element's own Code; lines of 1 and
                    // 2 give itemQty 3. isSoldOut becomes true when at least one line matched.
                    for (int i = 1; i <= oVar.getCurrentTx().getReceiptDetails().size(); i++) {
                        ReceiptDetails.ReceiptDetail detail = oVar.getCurrentTx().getReceiptDetails().get(i - 1);

                        if (detail.getItemCode().equals(utility.getAttributeValue(xmlValues, pos, "Code", "")) &&
                                detail.getMenuCategoryCode().equals(xmlValues.getAttrValue("Code"))) {
                            itemQty += detail.getQty();
                            isSoldOut = true;
                        }
                    }
                }

                // Separately from the cart quantity, an item on the menu's sold-out list gets the
                // overlay (language key 60002), and its add controls are hidden.
                if (utility.CheckIsSoldout(oVar.getCurrentMenu().getSoldoutList(), utility.getAttributeValue(xmlValues, pos, "Code", "")) == true) {
                    holder.tvSoldout.setText(utility.GetLanguageText("60002"));
                    holder.layoutSoldout.setBackgroundColor(oVar.getBackColor());
                    holder.layoutSoldout.setVisibility(View.VISIBLE);
                    holder.layoutControl.setVisibility(View.INVISIBLE);
                } else {
                    holder.layoutSoldout.setVisibility(View.INVISIBLE);
                    holder.layoutControl.setVisibility(View.VISIBLE);
                }
            }
        }
        else {
            // iRowIndex -1 marks a row that has no item behind it.
            holder.iRowIndex = -1;

            holder.tvTitle.setText("");
            holder.tvDescription.setText("");
            holder.tvNetAmount.setText("");
            holder.imgItem.setImageResource(R.drawable.blankphoto);
            holder.tvSoldout.setText(utility.GetLanguageText("60002"));
            holder.layoutSoldout.setBackgroundColor(oVar.getBackColor());
            holder.layoutSoldout.setVisibility(View.VISIBLE);
            holder.layoutControl.setVisibility(View.INVISIBLE);
        }

        // The badge shows only when a receipt line matched and the sum is positive; "##0" prints
        // 3.0 as "3".
        if (isSoldOut == true && itemQty > 0) {
            holder.layoutQty.setVisibility(View.VISIBLE);
            holder.tvQty.setVisibility(View.VISIBLE);
            holder.tvQty.setText(formatQty.format(itemQty));
        }
        else {
            holder.layoutQty.setVisibility(View.INVISIBLE);
            holder.tvQty.setVisibility(View.INVISIBLE);
        }

        // Every part of the row except the add button reports isRow true; the button reports
        // false.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAddQty(holder, true);
            }
        });

        holder.imgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAddQty(holder, true);
            }
        });

        holder.tvDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAddQty(holder, true);
            }
        });

        holder.tvNetAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAddQty(holder, true);
            }
        });

        if (oVar != null && utility != null)
            Utility.customTriangle(utility.getScreenWidth(), holder.imgQty, oVar.getBackColor(), oVar.getBackColor());

        holder.imgQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAddQty(holder, true);
            }
        });

        holder.tvQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAddQty(holder, true);
            }
        });

        // The button caption comes from language key 60000.
        holder.btnAddItem.setText(utility.GetLanguageText("60000"));
        if (oVar != null && utility != null)
            Utility.customView(holder.btnAddItem, oVar.getBackColor(), oVar.getBackColor());
        holder.btnAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAddQty(holder, false);
            }
        });
    }

    /**
     * Adds only while the shown quantity, parsed as an integer, is below 100, so taps do nothing
     * once the badge reads "100". The item is looked up by the holder's iRowIndex at tap time,
     * stored as oVar's selected item, and then the listener gets isRow.
     */
    private void onItemAddQty(final ViewHolder holder, boolean isRow) {
        if (holder.tvQty.getText() != "" &&
                Integer.valueOf(holder.tvQty.getText().toString()) < 100) {
            if (oVar != null) {
                oVar.setSelectedItemXml(xmlValues.GetChild(holder.iRowIndex));

                if (mListener != null) {
                    mListener.onItemAddQty(isRow);
                }
            }
        }
    }

    /**
     * The row count is the selected category's child count, or 0 until setData has loaded a
     * category.
     */
    @Override
    public int getItemCount() {
        if (xmlValues != null) {
            return xmlValues.get_NumChildren();
        }
        else {
            return 0;
        }
    }

    /**
     * Holds view references looked up once per inflated row, plus iRowIndex, the item index that
     * the click handlers resolve at tap time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public int iRowIndex;
        public TextView tvTitle;
        public TextView tvDescription;
        public TextView tvNetAmount;
        public ImageView imgItem;
        public ImageView imgQty;
        public TextView tvQty;
        public RelativeLayout layoutQty;
        public RelativeLayout layoutSoldout;
        public TextView tvSoldout;
        public RelativeLayout layoutControl;
        public Button btnAddItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvNetAmount = (TextView) view.findViewById(R.id.tvNetAmount);
            imgItem = (ImageView) view.findViewById(R.id.imgItem);
            imgQty = (ImageView) view.findViewById(R.id.imgQty);
            tvQty = (TextView) view.findViewById(R.id.tvQty);
            layoutQty = (RelativeLayout) view.findViewById(R.id.layoutQty);
            layoutSoldout = (RelativeLayout) view.findViewById(R.id.layoutSoldout);
            tvSoldout = (TextView) view.findViewById(R.id.tvSoldout);
            layoutControl = (RelativeLayout) view.findViewById(R.id.layoutControl);
            btnAddItem = (Button) view.findViewById(R.id.btnAddItem);
        }
    }
}
