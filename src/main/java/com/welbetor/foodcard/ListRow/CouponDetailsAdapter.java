/*
 * Shows the details of a coupon scheme as a mixed list of DetailsListRow entries whose type code
 * (0 to 4) selects the layout and the holder. getItemViewType returns the row type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the holder back by
 * the same type. The inner holders read the adapter's oVar, utility and context, which are
 * assigned during creation and binding, so a holder's bind works only when called through
 * onBindViewHolder. Type 4 rows are coupon items whose add button is enabled from member points
 * and selected totals, and clicks go to the optional OnCouponsListener.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.CouponScheme;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Interface.OnCouponsListener;
import com.welbetor.foodcard.R;

import java.util.ArrayList;

public class CouponDetailsAdapter extends RecyclerView.Adapter<DetailsViewHolder> {

    /**
     * A null list gives zero rows and makes getItemViewType return 0.
     */
    private
    ArrayList<DetailsListRow> mValues;
    public GlobalVariable oVar;
    public Utility utility;
    private GradientDrawable bgViewAll;
    public Context context;
    /**
     * The listener stays null until setListener is called. Until then, add-button clicks do
     * nothing and trigger no refresh.
     */
    public OnCouponsListener mListener = null;

    public CouponDetailsAdapter(ArrayList<DetailsListRow> list, GlobalVariable var) {
        mValues = list;
        oVar = var;
    }

    public void setListener(OnCouponsListener listener) {
        mListener = listener;
    }

    /**
     * Data is swapped only for a different list object, and oVar is updated only then. A mutated
     * same list gets no refresh.
     */
    public void setData(ArrayList<DetailsListRow> list, GlobalVariable var) {
        if (mValues != list) {
            mValues = list;
            oVar = var;
            notifyDataSetChanged();
        }
    }

    @Override
    public DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DetailsViewHolder viewHolder = null;

        // Types 0 to 4 each map to one layout, and any other type falls back to the title layout.
        // onBindViewHolder has no case for such a type, so that row is left unbound.
        if (viewType == 0) {
            View hView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_info_image, parent, false);
            viewHolder = new ImageViewHolder(hView);
        } else if (viewType == 1) {
            View hView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_info_title, parent, false);
            viewHolder = new TitleViewHolder(hView);
        } else if (viewType == 2) {
            View hView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_info_desc, parent, false);
            viewHolder = new DescViewHolder(hView);
        } else if (viewType == 3) {
            View hView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_info_tc, parent, false);
            viewHolder = new TCViewHolder(hView);
        } else  if(viewType == 4) { //coupon item
            View hView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_coupon_item, parent, false);
            viewHolder = new CouponItemViewHolder(hView);
        }else {
            View hView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_info_title, parent, false);
            viewHolder = new TitleViewHolder(hView);
        }

        // The context of the most recently created holder is what binding uses for Utility and
        // colour resources.
        context = parent.getContext();

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DetailsViewHolder holder, int position) {
        DetailsListRow row;
        if (mValues != null ){
            row = mValues.get(position);
            // A fresh Utility is built on each bind, and the holders' bind methods read this
            // field, so it must be assigned before the switch.
            utility = new Utility(context);
            // The casts rely on getItemViewType having returned the same row type when this holder
            // was created.
            switch (row.getType()) {
                case 0:
                    ((ImageViewHolder) holder).bind(row.getScheme());
                    break;
                case 1:
                    ((TitleViewHolder) holder).bind(row.getScheme());
                    break;
                case 2:
                    ((DescViewHolder) holder).bind(row.getScheme().getPromotion());
                    break;
                case 3:
                    ((TCViewHolder) holder).bind(utility.GetLanguageText("40009"), row.getScheme().getTc());
                    break;
                case 4: //coupon
                    CouponItemViewHolder couponHolder = ((CouponItemViewHolder) holder);
                    couponHolder.bind(row.getItem(), oVar,utility);

                    // The item's code must map to a scheme here, because scheme is dereferenced
                    // below without a check.
                    CouponScheme scheme = oVar.getCouponSchemes().get(row.getItem().getCode());

                    Button btn = couponHolder.btnAdd;
                    // The spare points are the member's points minus the total already counted for
                    // schemes. For example, 500 − 300 = 200 enables an item worth 150 and greys
                    // out one worth 250.
                    double totalPoint = oVar.getCouponSchemes().getTotalPoint();
                    double memberPoint = oVar.getMember().point;
                    oVar.getMBBackColor();
                    oVar.getMBFontColor();
                    // The default button colour is the MBBUTTONCOLOR setting parsed as a decimal
                    // int. Inside a food card it is replaced by the card's back colour.
                    int btnBackColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
                    Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));

                    if (oVar.isInFoodCard()) {
                        oVar.getBackColor();
                        oVar.getFontColor();
                        btnBackColor = oVar.getBackColor();
                    }

                    btn.setText(utility.GetLanguageText("60000"));
                    // Sold out takes precedence over points: the button is disabled and shown in
                    // black with white text, whatever the balance.
                    if (scheme.isSoldout()){
                        btn.setText(utility.GetLanguageText("60002"));
                        btn.setEnabled(false);
                        btn.setBackgroundColor(context.getResources().getColor(R.color.Black));
                        btn.setTextColor(Color.WHITE);
                    }else if ((memberPoint - totalPoint) >= (row.getItem()).getPoint()) {
                        btn.setEnabled(true);
                        Utility.customView(btn, btnBackColor, btnBackColor);
                    } else {
                        btn.setEnabled(false);
                        Utility.customView(btn, context.getResources().getColor(R.color.Grey500), context.getResources().getColor(R.color.Grey500));
                        btn.setTextColor(Color.WHITE);
                    }

                    // Rebinding every row after an add recomputes all buttons against the
                    // updated total. This only happens when a listener is set.
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onItemAddQty(row.getItem());
                                notifyDataSetChanged();
                            }
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mValues == null)
            return 0;

        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a null row falls back to type 0, which is the image layout.
        if (mValues != null) {
            DetailsListRow row = mValues.get(position);
            if (row != null) return row.getType();
        }

        return 0;
    }

    public class ImageViewHolder extends DetailsViewHolder {

        public ImageView img;

        /**
         * The holder looks up the image view once and sizes and loads it in bind.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.img);
        }

        public void bind(CouponScheme data) {
            // The version is chosen in the same order as in the coupon list: current food card,
            // then the first food card, then the Utility menu version.
            String fc_version =
                    oVar.isInFoodCard() ?
                        oVar.getFoodCard().getVersion() :
                        oVar.getFoodCards().size() > 0 ?
                            oVar.getFoodCards().get(0).getVersion() :
                            utility.getMBMenuVersion();
            ImageView iv = (ImageView) img;
            // The image height is half of the screen width minus convertPx(20). For example, with
            // a width of 1080 and convertPx(20) of 60, the height is 1020 / 2 = 510.
            iv.getLayoutParams().height = (utility.getScreenWidth() - utility.convertPx(20)) / 2;
            img.setContentDescription(data.getName());
            utility.LoadImageURL(context, img, data.getImageURL(), null, R.drawable.blankphoto, false, fc_version);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    public class TitleViewHolder extends DetailsViewHolder {

        public TextView tvName;
        public TextView tvExpiryDate;
        public ImageView iv;

        public TitleViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvExpiryDate = itemView.findViewById(R.id.tvExpiryDate);
            iv = itemView.findViewById(R.id.iv);
        }

        /**
         * The name uses black outside a food card and the card's font colour inside one. The date
         * line always stays black.
         */
        public void bind(CouponScheme data) {
            int color = utility.getColor(R.color.Black);
            if (oVar.isInFoodCard()) {
                color = oVar.getFontColor();
            }
            tvName.setTextColor(color);
            tvName.setText(data.getName());

            String date = "";
            // If start and expiry are both set, the text is prefix, start, separator text, expiry.
            // If only start is set, the trailing text is used instead. If start is empty, the text
            // is cleared.
            if (!data.getExpiry().equals("") && !data.getStart().equals("")) {
                date = utility.GetLanguageText("40001") +
                        data.getStart() +
                        utility.GetLanguageText("40004") +
                        data.getExpiry();
            } else if (!data.getStart().equals("")) {
                date = utility.GetLanguageText("40001") + data.getStart() + utility.GetLanguageText("40005");
            }

            tvExpiryDate.setText(date);
            tvExpiryDate.setTextColor(utility.getColor(R.color.Black));

        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    public class DescViewHolder extends DetailsViewHolder {

        public TextView tv;
        public ImageView iv;

        public DescViewHolder(View itemView) {
            super(itemView);

            tv = itemView.findViewById(R.id.tv);
            iv = itemView.findViewById(R.id.iv);
        }

        /**
         * Only the text view is filled, and the holder's image view is left as inflated.
         */
        public void bind(String data) {
            tv.setText(data);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    public class TCViewHolder extends DetailsViewHolder {

        public TextView tvTitle;
        public TextView tv;

        public TCViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tv = itemView.findViewById(R.id.tv);
        }

        /**
         * The title comes from the adapter's language text and the body from the scheme's terms,
         * both set on every bind so recycled rows are overwritten.
         */
        public void bind(String title, String data) {
            tvTitle.setText(title);
            tv.setText(data);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

}
