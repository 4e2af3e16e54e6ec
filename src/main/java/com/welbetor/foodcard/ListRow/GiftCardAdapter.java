/*
 * Shows a list of gift cards, each as a card row with an image, title, balance, expiry line and a
 * manage link. Rows are drawn from mValuesFiltered: setData points it at the full list, and the
 * filter can swap in a subset. Each card's layout depends on its type: type 1 is a plain large
 * card, and any other type is drawn large at position 0 and smaller after that. onCreateViewHolder
 * refreshes context, utility and oVar from the parent before any binding uses them. Taps on the
 * manage link and on the card go to the GiftCardListener.
 */
package com.welbetor.foodcard.ListRow;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GiftCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Interface.GiftCardListener;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;

public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.ViewHolder> implements Filterable {

    private GiftCardListener mListener;
    private GiftCards mValues;
    /**
     * The list that rows are bound from; setData makes it the same object as mValues, and
     * publishResults replaces it with the filter's result.
     */
    public GiftCards mValuesFiltered = new GiftCards();
    private Activity fParent;
    private Context context;
    private Utility utility;
    private GlobalVariable oVar;
    /**
     * Zero means the layout's own colors are kept. A nonzero value is applied to the title and
     * amount on each later bind.
     */
    private int foreColor = 0;

    public void setListener(GiftCardListener mListener) {
        this.mListener = mListener;
    }

    public void setTitleColor(int color) {
        this.foreColor = color;
    }

    public GiftCardAdapter(Context context, GlobalVariable oVar) {
        this.context = context;
        this.oVar = oVar;
        utility = new Utility(context);
    }


    /**
     * Compares by reference, so passing the list already held does nothing even if its contents
     * changed. A new list replaces both the full and displayed lists, which discards any earlier
     * filter result.
     */
    public void setData(GiftCards items) {
        if (mValues == null) {
            this.mValues = items;
            mValuesFiltered = items;
            notifyDataSetChanged();
        } else if (mValues != items) {
            this.mValues = items;
            mValuesFiltered = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public GiftCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_gift_card, parent, false);
        this.context = parent.getContext();
        this.utility = new Utility(context);
        this.oVar = (GlobalVariable) context.getApplicationContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GiftCardAdapter.ViewHolder holder, final int position) {
        // getItemCount reports 0 for a null list, so this guard only matters if a bind arrives
        // after the list was cleared.
        if (mValuesFiltered == null)
            return;

        final GiftCards.GiftCard giftCard = mValuesFiltered.get(position);

        final View layoutTitle = (View) holder.mView.findViewById(R.id.layoutTitle);
        final TextView tvOther = (TextView) holder.mView.findViewById(R.id.tvOther);

        // A type 1 card hides the title strip and the "other" label and always uses the large text
        // sizes, whatever its position.
        if (giftCard.getType() == 1) {
            layoutTitle.setVisibility(View.GONE);
            tvOther.setVisibility(View.GONE);
            holder.tvTitle.setText(giftCard.getName());
            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            holder.tvExpiry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        } else {
            holder.tvTitle.setGravity(Gravity.NO_GRAVITY);
            layoutTitle.setVisibility(View.VISIBLE);
            // Only the last four characters of the code are shown. For example, code "12345678"
            // gives "Name (5678)", while "123" is shown whole as "Name (123)".
            if (giftCard.getCode().length() > 4) {
                holder.tvTitle.setText(giftCard.getName() + " (" + giftCard.getCode().substring(giftCard.getCode().length() - 4) + ")");
            } else {
                holder.tvTitle.setText(giftCard.getName() + " (" + giftCard.getCode() + ")");
            }
            // The first row is the featured card with larger text. The "other" label under it
            // appears only when more cards follow. All later rows get smaller sizes, which are set
            // explicitly because recycled views keep earlier values.
            if (position == 0) {
                if (mValuesFiltered.size() > 1) {
                    tvOther.setVisibility(View.VISIBLE);
                    tvOther.setText(utility.GetLanguageText("21044"));
                } else {
                    tvOther.setVisibility(View.GONE);
                }
                holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                holder.tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                holder.tvManage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                holder.tvExpiry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            } else {
                tvOther.setVisibility(View.GONE);
                holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                holder.tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                holder.tvManage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                holder.tvExpiry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            }

        }
        if (giftCard.getExpiryDate().length() > 0) {
            holder.tvExpiry.setVisibility(View.VISIBLE);
            holder.tvExpiry.setText(utility.GetLanguageText("21035") + giftCard.getExpiryDate());
            // Status 1 turns the expiry text red; every other status restores the colors captured
            // when the holder was built, so a recycled row does not stay red.
            if (giftCard.getStatus() == 1) holder.tvExpiry.setTextColor(utility.getColor(R.color.Red500));
            else holder.tvExpiry.setTextColor(holder.expiryColors);
        } else {
            // With no expiry date, type 1 and first rows drop the line entirely. Later rows use
            // INVISIBLE so the line keeps its space and the smaller rows stay the same height.
            if (giftCard.getType() == 1) {
                holder.tvExpiry.setVisibility(View.GONE);
            } else {
                if (position == 0) holder.tvExpiry.setVisibility(View.GONE);
                else holder.tvExpiry.setVisibility(View.INVISIBLE);
            }
        }

        if (foreColor != 0) {
            holder.tvTitle.setTextColor(foreColor);
            holder.tvAmount.setTextColor(foreColor);
        }

        holder.tvManage.setText(utility.GetLanguageText("21003"));
        // Balance uses one decimal with grouping, e.g. 1234.5 becomes "1,234.5", followed by a
        // language text suffix.
        holder.tvAmount.setText(new DecimalFormat("#,##0.0").format(giftCard.getAmount()) + utility.GetLanguageText("21051"));

        // Large rows get half the screen width minus a 14 unit margin; smaller rows get a quarter
        // of the width minus 26. For example, with a 1080 px screen and a converted margin of 28
        // px, the height is (1080 - 28) / 2 = 526 and the width is 1052.
        if (position == 0 || giftCard.getType() == 1) {
            holder.img.getLayoutParams().height = (utility.getScreenWidth() - utility.convertPx(14)) / 2;
        } else {
            holder.img.getLayoutParams().height = (utility.getScreenWidth() - utility.convertPx(26)) / 2 / 2;
        }
        // The width is always twice the height, giving a 2:1 image.
        holder.img.getLayoutParams().width = holder.img.getLayoutParams().height * 2;
        // The menu version is passed to the image loader. It comes from the open food card, else
        // the first stored food card, else Utility's menu version.
        String menuVersion = "";
        if (oVar.isInFoodCard()) {
            menuVersion = oVar.getFoodCard().getVersion();
        } else {
            if (oVar.getFoodCards().size() > 0)
                menuVersion = oVar.getFoodCards().get(0).getVersion();
            else
                menuVersion = utility.getMBMenuVersion();
        }

        utility.LoadImageURL(context, holder.img, giftCard.getImageURL(), null, R.drawable.blankphoto, false, menuVersion);
        holder.tvManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after binding is still
                // used.
                if (mListener != null) {
                    mListener.onManageClick(giftCard);
                }
            }
        });
        holder.mView.findViewById(R.id.cvCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null)
                    return;
                // Type 1 cards send a "SALES" action. Other cards call onClick only when their
                // status is 0; any other status ignores the tap.
                if (giftCard.getType() == 1) {
                    mListener.onAction("SALES", giftCard);
                } else {
                    if (giftCard.getStatus() == 0) {
                        mListener.onClick(giftCard);
                    }
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        if (mValuesFiltered != null) {
            return mValuesFiltered.size();
        } else {
            return 0;
        }
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter. The work runs off the main thread and the result is
        // published on it, as with any Android Filter.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                // An empty constraint builds a new list holding only the status 0 cards. Any
                // non-empty constraint returns the full list unchanged.
                if (charString.isEmpty()) {
                    GiftCards newList = new GiftCards();
                    for (GiftCards.GiftCard data : mValues.ITEMS) {
                        // only active cards are shown
                        if (data.getStatus() == 0)
                            newList.addItem(data);
                    }
                    filterResults.values = newList;
                } else {
                    filterResults.values = mValues;
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                mValuesFiltered = (GiftCards) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img;
        public final TextView tvTitle, tvAmount, tvManage, tvExpiry;
        public GiftCards.GiftCard mItem;
        /**
         * Captured before any bind changes the expiry color, so it stays the layout's original
         * colors.
         */
        private final ColorStateList expiryColors;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvAmount = (TextView) view.findViewById(R.id.tvAmount);
            tvManage = (TextView) view.findViewById(R.id.tvManage);
            tvExpiry = (TextView) view.findViewById(R.id.tvExpiryDate);
            expiryColors = tvExpiry.getTextColors();
            img = (ImageView) view.findViewById(R.id.imgIcon);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
