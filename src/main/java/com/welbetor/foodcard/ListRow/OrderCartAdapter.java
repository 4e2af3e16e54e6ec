/*
 * Renders each receipt detail line of a ReceiptHeader as one cart row, choosing what to show from
 * the current transaction's order mode (oVar.getCurrentTx().getOrderMode()) and from the header's
 * own getOrderMode(). setData swaps in a header and triggers a full rebind. onCreateViewHolder
 * caches the context, Utility, application GlobalVariable and disabled color that onBindViewHolder
 * later reads, so binding relies on a holder having been created first. onBindViewHolder builds a
 * name line and a multi-line detail text, sets the point/amount badges, quantity controls and net
 * amount, and forwards edit, add and deduct taps to the OnOrderCartFragmentListener with the
 * header and the row's item.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.welbetor.foodcard.CommonClass.MemberScheme;
import com.welbetor.foodcard.CommonClass.ReceiptDetails;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.OrderCartFragment;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;

public class OrderCartAdapter extends RecyclerView.Adapter<OrderCartAdapter.ViewHolder> {

    /**
     * When true, the edit icon, quantity text and both quantity buttons are hidden whatever the
     * order mode, so the add and deduct listeners are not attached during that bind.
     */
    private final boolean mHideQtyButton;
    private final CkXml mXmlCategories;
    private final CkXml mXmlMenuModifiers;
    /**
     * Resolved from R.color.BlackA500 in onCreateViewHolder and passed to Utility.DisableButton
     * when a quantity button is at its limit.
     */
    private int disableColor;
    private Context mContext;
    // create global variables
    private GlobalVariable oVar;
    // create utility
    private Utility utility;
    /**
     * Header whose getReceiptDetails() list supplies both the row count and each row's item; it is
     * also the header handed back in every listener callback.
     */
    private ReceiptHeader mValues;

    private OrderCartFragment.OnOrderCartFragmentListener mListener;

    /**
     * Stores only the listener and flags; the context-dependent fields stay null until
     * onCreateViewHolder runs.
     */
    public OrderCartAdapter(OrderCartFragment.OnOrderCartFragmentListener _listener, boolean _hideQtyButton, CkXml _xmlCategories, CkXml _xmlMenuModifiers) {
        mListener = _listener;
        mHideQtyButton = _hideQtyButton;
        mXmlCategories = _xmlCategories;
        mXmlMenuModifiers = _xmlMenuModifiers;
    }

    /**
     * Compares by reference, so passing the same header object again after changing its details
     * does not notify and the list is not redrawn. Passing null clears the rows, because
     * getItemCount then returns 0.
     */
    public void setData(ReceiptHeader _Header) {
        if (mValues == null) {
            mValues = _Header;
            notifyDataSetChanged();
        } else {
            if (mValues != _Header) {
                mValues = _Header;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public OrderCartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_cart_item, parent, false);

        // Reassigned on every holder creation; all three come from the parent's context, so they
        // hold equivalent values across calls for one RecyclerView.
        mContext = parent.getContext();
        utility = new Utility(mContext);
        // The cast needs the application object to be a GlobalVariable, otherwise it throws
        // ClassCastException.
        oVar = ((GlobalVariable) mContext.getApplicationContext());

        disableColor = mContext.getResources().getColor(R.color.BlackA500);

        return new OrderCartAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderCartAdapter.ViewHolder holder, int position) {

        int loop;
        // Example outputs: plainFormat turns 2.0 into "2", plainFormat1 turns 2 into "2.0",
        // currencyFormat turns 1234.5 into "$1,234.5", currencyFormat10 gives "1,234.5" and
        // numberFormat turns 1500 into "1,500".
        DecimalFormat plainFormat = new DecimalFormat("##0");
        DecimalFormat plainFormat1 = new DecimalFormat("##0.0");
        DecimalFormat currencyFormat = new DecimalFormat("$#,##0.0");
        DecimalFormat currencyFormat10 = new DecimalFormat("#,##0.0");
        DecimalFormat numberFormat = new DecimalFormat("#,##0");

        int BG_COLOR;
        int FONT_COLOR;
        // In FoodCard mode the badge color is the app back color with white text; otherwise both
        // colors are settings strings parsed as ints, and Integer.parseInt throws
        // NumberFormatException if a setting is missing or not an integer.
        if (oVar.isInFoodCard()) {
            BG_COLOR = oVar.getBackColor();
            FONT_COLOR = Color.WHITE;
        } else {
            BG_COLOR = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
            FONT_COLOR = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
        }

        // Returns before touching the holder, so it keeps whatever it showed before; getItemCount
        // is 0 while mValues is null, so rows are not normally bound in that state.
        if (mValues == null)
            return;

        if (mValues.getReceiptDetails() != null) {
            holder.mItem = (ReceiptDetails.ReceiptDetail) mValues.getReceiptDetails().get(position);

            // Order mode 5 numbers each row from getItemIndex, for example index 3 shows "3.".
            if (oVar.getCurrentTx().getOrderMode() == 5) {
                holder.tvSequence.setText(holder.mItem.getItemIndex() + ".");
                holder.tvSequence.setVisibility(View.VISIBLE);
            } else {
                holder.tvSequence.setVisibility(View.GONE);
            }

            String lineText = "";
            if (oVar.getCurrentTx().getOrderMode() == 5) {
                // Quantity is cast to int before the one-decimal format, so a qty of 2.5 is shown
                // as "x2.0".
                lineText = holder.mItem.getItemName() + " x" + plainFormat1.format((int) holder.mItem.getQty());
            } else {
                lineText = holder.mItem.getItemName();
            }

            // Builds newline-separated detail text: each modifier as "- name", then each condiment
            // as "name xN.0" followed by its own modifiers as "- name". Example: modifier A and
            // condiment B with qty 2 and modifier C give "- A\nB x2.0\n- C". The loops are 1-based
            // and read index loop - 1.
            String detailText = "";
            for (loop = 1; loop <= holder.mItem.getModifierLookups().size(); loop++) {
                if (detailText.length() > 0)
                    detailText = detailText + "\n";
                detailText = detailText + "- " + ((ReceiptDetails.ReceiptDetail) holder.mItem.getModifierLookups().get(loop - 1)).getItemName();
            }

            for (loop = 1; loop <= holder.mItem.getCondimentLookups().size(); loop++) {
                if (detailText.length() > 0)
                    detailText = detailText + "\n";
                detailText = detailText + ((ReceiptDetails.ReceiptDetail) holder.mItem.getCondimentLookups().get(loop - 1)).getItemName() + " x" + plainFormat1.format((int) ((ReceiptDetails.ReceiptDetail) holder.mItem.getCondimentLookups().get(loop - 1)).getQty());
                for (int loop2 = 1; loop2 <= ((ReceiptDetails.ReceiptDetail) holder.mItem.getCondimentLookups().get(loop - 1)).getModifierLookups().size(); loop2++) {
                    if (detailText.length() > 0)
                        detailText = detailText + "\n";
                    detailText = detailText + "- " + ((ReceiptDetails.ReceiptDetail) ((ReceiptDetails.ReceiptDetail) holder.mItem.getCondimentLookups().get(loop - 1)).getModifierLookups().get(loop2 - 1)).getItemName();
                }
            }

            // A non-empty reference is appended last, prefixed by the language text that
            // Utility.GetLanguageText returns.
            if (holder.mItem.getReference().length() > 0) {
                if (detailText.length() > 0)
                    detailText = detailText + "\n";
                detailText = detailText + utility.GetLanguageText("60084") + holder.mItem.getReference();
            }

            // The badge views are looked up on each bind rather than cached in the ViewHolder.
            View layoutPtAmt = holder.mView.findViewById(R.id.layoutPtAmt);

            ImageView ivPt = (ImageView) layoutPtAmt.findViewById(R.id.ivPt);
            TextView tvPt = (TextView) layoutPtAmt.findViewById(R.id.tvPt);
            TextView tvAmt = (TextView) layoutPtAmt.findViewById(R.id.tvAmt);
            ImageView ivAmt = (ImageView) layoutPtAmt.findViewById(R.id.ivAmt);
            TextView tvAdd = (TextView) layoutPtAmt.findViewById(R.id.tvAdd);

            // Mode 6: the discount name joins the detail text. The point badge appears when
            // getRedeemPoint() > 0 but shows getPoint(). The amount badge appears when
            // getNetAmount() > 0 but shows price minus discount, e.g. 50 - 10 gives "40.0". tvAdd
            // shows only when both badges show, and the icons are tinted white.
            if (oVar.getCurrentTx().getOrderMode() == 6) {
                if (holder.mItem.getDiscountName().length() > 0) {
                    if (detailText.length() > 0)
                        detailText = detailText + "\n";
                    detailText = detailText + holder.mItem.getDiscountName();
                }
                if (holder.mItem.getRedeemPoint() > 0) {
                    tvPt.setVisibility(View.VISIBLE);
                    ivPt.setVisibility(View.VISIBLE);
                    tvPt.setText(numberFormat.format(holder.mItem.getPoint()));
                    ivPt.setBackground(utility.getGradientShape(BG_COLOR, 1, false, GradientDrawable.Orientation.BOTTOM_TOP, 0.0f));
                    ivPt.setColorFilter(Color.WHITE);
                } else {
                    tvPt.setVisibility(View.GONE);
                    ivPt.setVisibility(View.GONE);
                }
                if (holder.mItem.getNetAmount() > 0) {
                    tvAmt.setVisibility(View.VISIBLE);
                    ivAmt.setVisibility(View.VISIBLE);
                    tvAmt.setText(currencyFormat10.format(holder.mItem.getPrice() - holder.mItem.getDiscountAmount()));
                    ivAmt.setBackground(utility.getGradientShape(BG_COLOR, 1, false, GradientDrawable.Orientation.BOTTOM_TOP, 0.0f));
                    ivAmt.setColorFilter(Color.WHITE);
                } else {
                    tvAmt.setVisibility(View.GONE);
                    ivAmt.setVisibility(View.GONE);
                }
                if (holder.mItem.getRedeemPoint() <= 0 || holder.mItem.getNetAmount() <= 0) {
                    tvAdd.setVisibility(View.GONE);
                } else {
                    tvAdd.setVisibility(View.VISIBLE);
                }
                layoutPtAmt.setVisibility(View.VISIBLE);
            } else if (oVar.getCurrentTx().getOrderMode() == 7) {
                if (position == 0) {
                    if (holder.mItem.getRedeemPoint() > 0) {
                        tvPt.setVisibility(View.VISIBLE);
                        ivPt.setVisibility(View.VISIBLE);
                        tvPt.setText(numberFormat.format(holder.mItem.getPoint()));
                        ivPt.setBackground(utility.getGradientShape(BG_COLOR, 1, false, GradientDrawable.Orientation.BOTTOM_TOP, 0.0f));
                        ivPt.setColorFilter(FONT_COLOR);
                    } else {
                        tvPt.setVisibility(View.GONE);
                        ivPt.setVisibility(View.GONE);
                    }
                    if (holder.mItem.getNetAmount() > 0) {
                        tvAmt.setVisibility(View.VISIBLE);
                        ivAmt.setVisibility(View.VISIBLE);
                        tvAmt.setText(currencyFormat10.format(holder.mItem.getPrice()));
                        ivAmt.setBackground(utility.getGradientShape(BG_COLOR, 1, false, GradientDrawable.Orientation.BOTTOM_TOP, 0.0f));
                        ivAmt.setColorFilter(FONT_COLOR);
                    } else {
                        tvAmt.setVisibility(View.GONE);
                        ivAmt.setVisibility(View.GONE);
                    }
                    if (holder.mItem.getRedeemPoint() <= 0 || holder.mItem.getNetAmount() <= 0) {
                        tvAdd.setVisibility(View.GONE);
                    } else {
                        tvAdd.setVisibility(View.VISIBLE);
                    }
                    layoutPtAmt.setVisibility(View.VISIBLE);
                } else {
                    layoutPtAmt.setVisibility(View.GONE);
                }
            } else {
                layoutPtAmt.setVisibility(View.GONE);
            }

            holder.tvName.setText(lineText);
            // The width cap is reset on every bind because holders are recycled; modes 6 and 7
            // widen it to convertPx(200) further down.
            holder.tvName.setMaxWidth(utility.convertPx(150));
            View layoutExtra = holder.mView.findViewById(R.id.layoutExtra);
            if (detailText.length() > 0) {
                holder.tvExtra.setText(detailText);
                holder.tvExtra.setVisibility(View.VISIBLE);
                layoutExtra.setVisibility(View.VISIBLE);
            } else {
                holder.tvExtra.setVisibility(View.GONE);
                layoutExtra.setVisibility(View.GONE);
            }

            // These checks use the header's own order mode, not the current transaction's. Every
            // branch that shows the quantity controls also sets the quantity text and the enabled
            // state of both buttons.
            if (mHideQtyButton) {
                holder.ivEdit.setVisibility(View.GONE);
                holder.tvQty.setVisibility(View.GONE);
                holder.btnDeductQty.setVisibility(View.GONE);
                holder.btnAddQty.setVisibility(View.GONE);
            } else if (mValues.getOrderMode() == 5) {

                holder.ivEdit.setVisibility(View.GONE);
                holder.tvQty.setVisibility(View.GONE);
                holder.btnDeductQty.setVisibility(View.GONE);
                holder.btnAddQty.setVisibility(View.GONE);
            } else if (mValues.getOrderMode() == 5) {

                holder.ivEdit.setVisibility(View.GONE);
                holder.tvQty.setVisibility(View.GONE);
                holder.btnDeductQty.setVisibility(View.GONE);
                holder.btnAddQty.setVisibility(View.GONE);
            } else {
                holder.tvQty.setVisibility(View.VISIBLE);
                holder.btnDeductQty.setVisibility(View.VISIBLE);
                holder.btnAddQty.setVisibility(View.VISIBLE);
                // In mode 6 the edit icon is hidden and the name is allowed wider, while the add
                // and deduct buttons stay visible.
                if (mValues.getOrderMode() == 6) {
                    holder.tvName.setMaxWidth(utility.convertPx(200));
                    holder.ivEdit.setVisibility(View.GONE);
                } else {
                    holder.ivEdit.setVisibility(View.VISIBLE);
                    // The listener is attached on each bind and reads holder.mItem when clicked,
                    // so it reports the item bound at click time.
                    holder.ivEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mListener) {
                                // Notify the active callbacks interface (the activity, if the
                                // fragment is attached to one) that an item has been selected.
                                mListener.onPromptEdit(mValues, holder.mItem);
                            }
                        }
                    });
                }

                holder.tvQty.setText(plainFormat.format(holder.mItem.getQty()));

                // deducting allowed while qty is at least one
                if (holder.mItem.getQty() >= 1) {
                    utility.EnableButton(holder.btnDeductQty, false, 0);
                } else {
                    utility.DisableButton(holder.btnDeductQty, false, disableColor);
                }

                // limit at 99
                if (holder.mItem.getQty() < 99) {
                    // A quantity of 98 keeps the add button enabled; 99 or more disables it with
                    // disableColor.
                    utility.EnableButton(holder.btnAddQty, true, 0);
                } else {
                    utility.DisableButton(holder.btnAddQty, true, disableColor);
                }
            }

            // net amount display per order mode
            if (oVar != null && oVar.getCurrentTx() != null) {
                // Modes 0 and 4 use INVISIBLE, which keeps the net amount's space in the row. Mode
                // 7 hides it on the first row and, on the others, shows the membership scheme
                // value. Mode 6 also hides it. Other modes show the gross amount, e.g. 1234.5 as
                // "$1,234.5".
                if (oVar.getCurrentTx().getOrderMode() == 0 || oVar.getCurrentTx().getOrderMode() == 4) {
                    holder.tvNetAmount.setVisibility(View.INVISIBLE);
                } else if (oVar.getCurrentTx().getOrderMode() == 7) {
                    holder.tvName.setMaxWidth(utility.convertPx(200));
                    if (position == 0) {
                        holder.tvNetAmount.setVisibility(View.INVISIBLE);
                    } else {
                        holder.tvNetAmount.setVisibility(View.VISIBLE);
                        holder.tvName.setMaxWidth(utility.convertPx(200));
                        // Only the part of the item code before the first underscore keys the
                        // memberships map; getSchemeCode() then picks the scheme inside it. If
                        // either lookup returns null, the text is not set on this bind.
                        String[] schemeCode = holder.mItem.getItemCode().split("_");

                        MemberScheme mSch = oVar.getMemberships().get(schemeCode[0]) == null ? null : oVar.getMemberships().get(schemeCode[0]).get((holder.mItem.getSchemeCode()));
                        // Codes ending in "_P" show the scheme's points plus a language-text
                        // suffix; other codes show the scheme's amount as currency.
                        if (holder.mItem.getItemCode().endsWith("_P")) {
                            if (mSch != null)
                                holder.tvNetAmount.setText(numberFormat.format(mSch.getPoint()) + utility.GetLanguageText("20168"));
                        } else {
                            if (mSch != null)
                                holder.tvNetAmount.setText(currencyFormat.format(mSch.getAmount()));
                        }
                    }
                } else if (oVar.getCurrentTx().getOrderMode() == 6) {
                    View layoutButton = holder.mView.findViewById(R.id.layoutButton);
                    // The rule is added to the existing layout params in place, placing the button
                    // layout before tvBlank2 on each mode-6 bind.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutButton.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.START_OF, R.id.tvBlank2);
                    holder.tvNetAmount.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvNetAmount.setText(currencyFormat.format(holder.mItem.getGrossAmount()));
                    holder.tvNetAmount.setVisibility(View.VISIBLE);
                }
            }
        }

        // The add and deduct listeners are attached only when the button ended up visible in this
        // bind; both read holder.mItem at click time, just as the edit listener does.
        if (holder.btnDeductQty.getVisibility() == View.VISIBLE) {
            holder.btnDeductQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        // Notify the active callbacks interface (the activity, if the
                        // fragment is attached to one) that an item has been selected.
                        mListener.onDeductQty(mValues, holder.mItem);
                    }
                }
            });
        }

        if (holder.btnAddQty.getVisibility() == View.VISIBLE) {
            holder.btnAddQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        // Notify the active callbacks interface (the activity, if the
                        // fragment is attached to one) that an item has been selected.
                        mListener.onAddQty(mValues, holder.mItem);
                    }
                }
            });
        }
    }

    /**
     * Zero when there is no header or no detail list, which also keeps onBindViewHolder from
     * indexing a null list.
     */
    @Override
    public int getItemCount() {
        if (mValues != null && mValues.getReceiptDetails() != null)
            return mValues.getReceiptDetails().size();
        return 0;
    }

    /**
     * Caches the row's fixed views once per inflated row; mItem is replaced on every bind, and the
     * badge and extra layouts are looked up during binding instead.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ReceiptDetails.ReceiptDetail mItem;
        public TextView tvSequence;
        public TextView tvName;
        public TextView tvExtra;
        public ImageView ivEdit;
        public TextView tvQty;
        public RelativeLayout layoutButton;
        public TextView tvNetAmount;
        public Button btnDeductQty;
        public Button btnAddQty;
        public View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvSequence = (TextView) view.findViewById(R.id.tvSequence);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvExtra = (TextView) view.findViewById(R.id.tvExtra);
            ivEdit = (ImageView) view.findViewById(R.id.ivEdit);
            tvQty = (TextView) view.findViewById(R.id.tvQty);
            layoutButton = (RelativeLayout) view.findViewById(R.id.layoutButton);
            tvNetAmount = (TextView) view.findViewById(R.id.tvNetAmount);
            btnDeductQty = (Button) view.findViewById(R.id.btnDeductQty);
            btnAddQty = (Button) view.findViewById(R.id.btnAddQty);
        }
    }
}
