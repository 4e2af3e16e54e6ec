/*
 * Shows the cart's option rows in a RecyclerView and routes taps on each row to a matching
 * OrderCartFragment listener callback, passing the row's current value. The row's key, compared
 * with oVar.EumVar constants, decides which callback the value text, the arrow and the whole row
 * call: remark, date picker, time picker or payment. Other keys get no callback. For payment rows,
 * the current value is matched against oVar's tenders to choose which payment icon is visible.
 * mLockButton, fixed at construction, disables the value text, turns every callback into a no-op
 * and hides the arrow. Because holders are recycled, each bind first resets shared views before
 * the branch for its key changes them.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.OrderOptions;
import com.welbetor.foodcard.Fragment.OrderCartFragment;
import com.welbetor.foodcard.R;

public class OrderOptionAdapter extends RecyclerView.Adapter<OrderOptionAdapter.ViewHolder> {

    /**
     * A null listener makes every tap a no-op; each handler checks the listener at click time, not
     * at bind time.
     */
    private OrderCartFragment.OnOrderCartFragmentListener mListener = null;
    private OrderOptions mValues;
    private GlobalVariable oVar;
    private Context context;
    /**
     * When true the rows are read-only: handlers stay attached but do nothing, the value text is
     * disabled and the arrow is hidden.
     */
    private boolean mLockButton;

    /**
     * Sets only the listener; oVar stays null and mLockButton false.
     */
    public OrderOptionAdapter() {
        mListener = null;
    }

    /**
     * lockButton is fixed for the adapter's lifetime, since no other method changes it.
     */
    public OrderOptionAdapter(OrderCartFragment.OnOrderCartFragmentListener listener, GlobalVariable var, boolean lockButton) {
        mListener = listener;
        oVar = var;
        mLockButton = lockButton;
    }

    /**
     * Refreshes only when the list object changes. Passing the same OrderOptions instance again
     * sends no notifyDataSetChanged, even if its contents changed. Passing null over a set list
     * clears it and refreshes, and the very first call always refreshes, null included.
     */
    public void setData(OrderOptions options) {
        if (mValues == null) {
            mValues = options;
            notifyDataSetChanged();
        }
        else {
            if (mValues != options) {
                mValues = options;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cart_option, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int color = (oVar.isInFoodCard() == true) ? oVar.getFontColor() : oVar.getMBFontColor();

        // With no option list the holder is left unchanged.
        if (mValues != null) {
            boolean isShowArrow = true;

            // The card-input view and ivCreditCard are not kept in the ViewHolder, so they are
            // looked up in the row on every bind.
            View ccInput = holder.mView.findViewById(R.id.ivCreditCardInput);

            // Reset views that an earlier bind of this recycled holder may have changed; each key
            // branch below then sets only what it needs.
            holder.mItem = mValues.get(position);
            holder.tvName.setText(holder.mItem.getName());
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.ivAlipay.setVisibility(View.INVISIBLE);
            ccInput.setVisibility(View.GONE);
            holder.mView.findViewById(R.id.ivCreditCard).setVisibility(View.INVISIBLE);

            // Remark rows: the value text, the arrow and the whole row all call onClickRemark with
            // the current text, so any of them opens the same editor callback.
            if (holder.mItem.getRowKey() == oVar.EumVar.OPTIONROW_REMARK) {
                holder.tvValue.setEnabled(!mLockButton);
                holder.tvValue.setHint(holder.mItem.getHints());
                holder.tvValue.setText(holder.mItem.getCurrentValue());
                holder.tvValue.setVisibility(View.VISIBLE);
                holder.tvValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null && mLockButton == false) {
                            mListener.onClickRemark(holder.mItem.getCurrentValue());
                        }
                    }
                });

                holder.ivPayPal.setVisibility(View.INVISIBLE);

                holder.ivAndroidPay.setVisibility(View.INVISIBLE);

                holder.ivAlipay.setVisibility(View.INVISIBLE);

                holder.ivArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null && mLockButton == false) {
                            mListener.onClickRemark(holder.mItem.getCurrentValue());
                        }
                    }
                });

                holder.layoutCartOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null && mLockButton == false) {
                            mListener.onClickRemark(holder.mItem.getCurrentValue());
                        }
                    }
                });
            }
            else if (holder.mItem.getRowKey() == oVar.EumVar.OPTIONROW_DELIVERY_DATE ||
                    holder.mItem.getRowKey() == oVar.EumVar.OPTIONROW_PICKUP_DATE) {
                // Delivery and pickup date rows share one set of handlers, each calling
                // onClickDatePicker with the current value.
                holder.tvValue.setEnabled(!mLockButton);
                holder.tvValue.setHint(holder.mItem.getHints());
                holder.tvValue.setText(holder.mItem.getCurrentValue());
                holder.tvValue.setVisibility(View.VISIBLE);

                holder.tvValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null && mLockButton == false) {
                            mListener.onClickDatePicker(holder.mItem.getCurrentValue());
                        }
                    }
                });

                holder.ivPayPal.setVisibility(View.INVISIBLE);

                holder.ivAndroidPay.setVisibility(View.INVISIBLE);

                ccInput.setVisibility(View.GONE);

                holder.ivArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null && mLockButton == false) {
                            mListener.onClickDatePicker(holder.mItem.getCurrentValue());
                        }
                    }
                });

                holder.layoutCartOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null && mLockButton == false) {
                            mListener.onClickDatePicker(holder.mItem.getCurrentValue());
                        }
                    }
                });
            }
            else if (holder.mItem.getRowKey() == oVar.EumVar.OPTIONROW_DELIVERY_TIME ||
                    holder.mItem.getRowKey() == oVar.EumVar.OPTIONROW_PICKUP_TIME) {
                // Delivery and pickup time rows share one set of handlers, each calling
                // onClickTimePicker with the current value.
                holder.tvValue.setEnabled(!mLockButton);
                holder.tvValue.setHint(holder.mItem.getHints());
                holder.tvValue.setText(holder.mItem.getCurrentValue());
                holder.tvValue.setVisibility(View.VISIBLE);

                holder.tvValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null && mLockButton == false) {
                            mListener.onClickTimePicker(holder.mItem.getCurrentValue());
                        }
                    }
                });

                holder.ivPayPal.setVisibility(View.INVISIBLE);

                holder.ivAndroidPay.setVisibility(View.INVISIBLE);

                ccInput.setVisibility(View.GONE);

                holder.ivArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null && mLockButton == false) {
                            mListener.onClickTimePicker(holder.mItem.getCurrentValue());
                        }
                    }
                });

                holder.layoutCartOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null && mLockButton == false) {
                            mListener.onClickTimePicker(holder.mItem.getCurrentValue());
                        }
                    }
                });
            }
            else if (holder.mItem.getRowKey() == oVar.EumVar.OPTIONROW_PAYMENT) {
                // A payment row with no value yet shows the hint text as its tap target. Once a
                // value is set the text is hidden, and the icon chosen below shows in its place.
                if ("".equals(holder.mItem.getCurrentValue())) {
                    holder.tvValue.setEnabled(!mLockButton);
                    holder.tvValue.setHint(holder.mItem.getHints());
                    holder.tvValue.setText(holder.mItem.getCurrentValue());
                    holder.tvValue.setVisibility(View.VISIBLE);
                    holder.tvValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null && mLockButton == false) {
                                mListener.onClickPayment(holder.mItem.getCurrentValue());
                            }
                        }
                    });
                }
                else {
                    // With the text hidden, the arrow, the whole row and any visible icon are
                    // still tap targets.
                    holder.tvValue.setVisibility(View.INVISIBLE);
                }

                // The PayPal and other pay views start hidden but clickable; only the tender match
                // below can make one visible.
                holder.ivPayPal.setVisibility(View.INVISIBLE);
                holder.ivPayPal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null && mLockButton == false) {
                            mListener.onClickPayment(holder.mItem.getCurrentValue());
                        }
                    }
                });

                holder.ivAndroidPay.setVisibility(View.INVISIBLE);
                holder.ivAndroidPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null && mLockButton == false) {
                            mListener.onClickPayment(holder.mItem.getCurrentValue());
                        }
                    }
                });

                ccInput.setVisibility(View.GONE);

                View ccView = holder.mView.findViewById(R.id.ivCreditCard);
                ccView.setVisibility(View.INVISIBLE);

                // Finds the first tender whose type equals the current value and shows the view
                // that the switch case for that value selects. A value not among the tenders, or a
                // matching tender with no case, leaves every payment icon hidden. For example "1"
                // shows ivCreditCard with imgCreditCard, while "128" shows ivCreditCard with
                // imgPayPal and clears isShowArrow.
                if (holder.mItem.getCurrentValue() != "") {
                    for (int i = 1; i <= oVar.getTenders().size(); i++) {
                        if (holder.mItem.getCurrentValue().equals(oVar.getTenders().get(i - 1).getTenderType())) {
                            switch (holder.mItem.getCurrentValue()) {
                                case "28" :
                                    holder.ivPayPal.setImageResource(R.drawable.paypal);
                                    holder.ivPayPal.setVisibility(View.VISIBLE);
                                    break;
                                case "30" :
                                    holder.ivAndroidPay.setVisibility(View.VISIBLE);
                                    break;
                                case "23" :
                                    holder.ivAlipay.setVisibility(View.VISIBLE);
                                    break;
                                case "1" :
                                    // imgPayPal and imgCreditCard sit inside the same credit-card
                                    // area; the two cases toggle them so that only one of them
                                    // shows.
                                    ccView = holder.mView.findViewById(R.id.ivCreditCard);
                                    ccView.setVisibility(View.VISIBLE);

                                    ImageView cardView =  holder.mView.findViewById(R.id.imgPayPal);
                                    cardView.setVisibility(View.GONE);

                                    cardView =  holder.mView.findViewById(R.id.imgCreditCard);
                                    cardView.setVisibility(View.VISIBLE);

                                    break;
                                case "128" :
                                    ccView = holder.mView.findViewById(R.id.ivCreditCard);
                                    ccView.setVisibility(View.VISIBLE);

                                    cardView =  holder.mView.findViewById(R.id.imgPayPal);
                                    cardView.setVisibility(View.VISIBLE);

                                    cardView =  holder.mView.findViewById(R.id.imgCreditCard);
                                    cardView.setVisibility(View.GONE);

                                    isShowArrow = false;

                                    break;
                            }

                            // Stops at the first tender whose type matches, so duplicate tender
                            // types change nothing.
                            break;
                        }
                    }
                }

                // The arrow and the whole row also call onClickPayment, so a row whose text is
                // hidden can still be tapped.
                holder.ivArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null && mLockButton == false) {
                            mListener.onClickPayment(holder.mItem.getCurrentValue());
                        }
                    }
                });

                holder.layoutCartOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null && mLockButton == false) {
                            mListener.onClickPayment(holder.mItem.getCurrentValue());
                        }
                    }
                });
            }
            else {
                // Any other row key shows its value but gets no click handlers here. Listeners
                // left on a recycled holder are cleared.
                holder.tvValue.setEnabled(!mLockButton);
                holder.tvValue.setHint(holder.mItem.getHints());
                holder.tvValue.setText(holder.mItem.getCurrentValue());
                holder.tvValue.setVisibility(View.VISIBLE);
                holder.tvValue.setOnClickListener(null);
                holder.ivArrow.setOnClickListener(null);
                holder.layoutCartOption.setOnClickListener(null);

                holder.ivPayPal.setVisibility(View.INVISIBLE);

                holder.ivAndroidPay.setVisibility(View.INVISIBLE);

                ccInput.setVisibility(View.GONE);
            }

            // isShowArrow starts true on every bind, so when unlocked only a payment row matched
            // to tender "128" hides its arrow; when locked every arrow is hidden.
            if (mLockButton == true || isShowArrow == false)
                holder.ivArrow.setVisibility(View.INVISIBLE);
            else
                holder.ivArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The row count follows the option list, and is 0 until setData has supplied one.
     */
    @Override
    public int getItemCount() {
        if (mValues != null) {
            return mValues.size();
        }
        else {
            return 0;
        }
    }

    /**
     * Returns null instead of reading the list when no list is set, when it is empty, or when
     * position is at or past its end.
     */
    public OrderOptions.OrderOption get(int position) {
        if ((mValues != null) && (mValues.size() > 0) && position < mValues.size())
            return mValues.get(position);
        else
            return null;
    }

    /**
     * Caches the row's views and the option it shows. Click handlers read mItem when tapped, so
     * they act on the option from the holder's most recent bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public TextView tvName;
        public TextView tvValue;
        public ImageView ivPayPal;
        public RelativeLayout ivAndroidPay;
        public RelativeLayout ivAlipay;
        public ImageView ivArrow;
        public RelativeLayout layoutCartOption;
        public OrderOptions.OrderOption mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvValue = (TextView) view.findViewById(R.id.tvValue);
            ivPayPal = (ImageView) view.findViewById(R.id.ivPayPal);
            ivAndroidPay = (RelativeLayout) view.findViewById(R.id.ivAndroidPay);
            ivAlipay = (RelativeLayout) view.findViewById(R.id.ivAlipay);
            ivArrow = (ImageView) view.findViewById(R.id.arrow_expand_imageview);
            layoutCartOption = (RelativeLayout) view.findViewById(R.id.layoutCartOption);
        }
    }
}
