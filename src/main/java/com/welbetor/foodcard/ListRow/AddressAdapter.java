/*
 * Binds saved addresses to rows that show an index badge, the address joined into one line, and
 * edit, delete and set-default buttons. The list arrives through the constructor or addData, and
 * Utility and GlobalVariable are taken from the parent context each time a view holder is created.
 * Each button sends its action code and the address id to the OnAddressFragmentListener. Address
 * parts are joined in one order when the current language code is "1" and in the reverse order
 * otherwise.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.Addresses;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.AddressDialogFragment;
import com.welbetor.foodcard.R;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    /**
     * Action codes passed as the first argument of onActionClick; the listener has to compare
     * against these same values.
     */
    static final int actDelete = 1;
    static final int actSetDefault = 2;
    static final int actEdit = 3;

    /**
     * May be null, in which case every button tap is ignored.
     */
    private final AddressDialogFragment.OnAddressFragmentListener mListener;
    private Utility utility;
    private View mHeaderView;
    /**
     * The empty default is replaced by whatever the constructor receives, which may be null.
     */
    private Addresses mValues = new Addresses();

    private Context context;
    private GlobalVariable oVar;

    //region Constructor
    public AddressAdapter(Addresses items, AddressDialogFragment.OnAddressFragmentListener listener) {
        mValues = items;
        mListener = listener;
    }
    //endregion

    //region ListAdapter Add Data
    public void addData(Addresses addressList) {
        if (mValues == null) {
            mValues = addressList;
            notifyDataSetChanged();
        } else {
            if (mValues != addressList) { //new data
                mValues = addressList;
                notifyDataSetChanged();
            }
        }
    }
    //endregion

    //region Override Methods
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_address, parent, false);

        // Utility is set here and used in onBindViewHolder, which works because RecyclerView
        // always creates a holder before binding it.
        context = parent.getContext();
        utility = new Utility(context);
        oVar = ((GlobalVariable) context.getApplicationContext());

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Guards against a list cleared to null by addData while rows are still being bound.
        if (mValues != null) {

            holder.mItem = mValues.get(position);

            holder.tvIndex.setText(String.valueOf(holder.mItem.index));
            holder.tvIndex.setBackground(utility.getGradientShape(2, 1, false, GradientDrawable.Orientation.BOTTOM_TOP, (float) 0.0));

            // The current default address shows a different icon and its button is disabled, so it
            // can't be set as default again.
            if (holder.mItem.isDefault.equals("1")) {
                holder.btnDefault.setBackgroundResource(R.mipmap.ic_default_address);
                holder.btnDefault.setEnabled(false);
            } else {
                holder.btnDefault.setBackgroundResource(R.mipmap.ic_asdefault_address);
                holder.btnDefault.setEnabled(true);
            }

            // Empty parts are skipped, and ", " is added only once addr holds text, so there is
            // never a leading comma and all-empty parts give "". Example: flatRoom "A", floor "3",
            // district "D", street "X Rd", building "" gives the room label plus "A", the floor
            // label plus "3", "X Rd", "D" when cn, and "D, X Rd, 3" plus floor label, then "A"
            // plus room label otherwise.
            String addr = "";
            Boolean cn = utility.GetCurrentLanguage().equals("1");
            if (cn) {
                //門牌
                if (!holder.mItem.flatRoom.equals("")) {
                    // No separator check is needed for the first part, since addr is always empty
                    // at this point.
                    addr = addr + utility.GetLanguageText("20113") + holder.mItem.flatRoom;
                }

                //樓層
                if (!holder.mItem.floor.equals("")) {
                    if (addr.equals("")) {
                        addr += utility.GetLanguageText("20114") + holder.mItem.floor;
                    } else {
                        addr += ", " + utility.GetLanguageText("20114") + holder.mItem.floor;
                    }
                }

                //座數
                if (!holder.mItem.building.equals("")) {
                    if (addr.equals("")) {
                        addr = addr + holder.mItem.building;
                    } else {
                        addr = addr + ", " + holder.mItem.building;
                    }
                }

                //街道
                if (!holder.mItem.streetRoad.equals("")) {
                    if (addr.equals("")) {
                        addr = addr + holder.mItem.streetRoad;
                    } else {
                        addr = addr + ", " + holder.mItem.streetRoad;
                    }
                }

                //區
                if (!holder.mItem.district.equals("")) {
                    if (addr.equals("")) {
                        addr = addr + holder.mItem.district;
                    } else {
                        addr = addr + ", " + holder.mItem.district;
                    }
                }
            } else {
                //區
                if (!holder.mItem.district.equals("")) {
                    // In this order the district comes first, so it likewise needs no separator
                    // check.
                    addr = addr + holder.mItem.district;
                }

                //街道
                if (!holder.mItem.streetRoad.equals("")) {
                    if (addr.equals("")) {
                        addr = addr + holder.mItem.streetRoad;
                    } else {
                        addr = addr + ", " + holder.mItem.streetRoad;
                    }
                }

                //座數
                if (!holder.mItem.building.equals("")) {
                    if (addr.equals("")) {
                        addr = addr + holder.mItem.building;
                    } else {
                        addr = addr + ", " + holder.mItem.building;
                    }
                }

                //樓層
                if (!holder.mItem.floor.equals("")) {
                    if (addr.equals("")) {
                        // Here the floor and room labels follow the number, while the other branch
                        // puts them in front.
                        addr += holder.mItem.floor + utility.GetLanguageText("20114");
                    } else {
                        addr += ", " + holder.mItem.floor + utility.GetLanguageText("20114");
                    }
                }

                //門牌
                if (!holder.mItem.flatRoom.equals("")) {
                    if (addr.equals("")) {
                        addr = addr + holder.mItem.flatRoom + utility.GetLanguageText("20113");
                    } else {
                        addr = addr + ", " + holder.mItem.flatRoom + utility.GetLanguageText("20113");
                    }
                }
            }

            holder.tvAddress.setText(addr);

            // Listeners are set again on each bind and read holder.mItem when clicked, so a
            // recycled row reports the address it currently shows.
            holder.btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.onActionClick(actEdit, holder.mItem.id);
                    }
                }
            });

            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.onActionClick(actDelete, holder.mItem.id);
                    }
                }
            });

            holder.btnDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.onActionClick(actSetDefault, holder.mItem.id);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list so RecyclerView never calls onBindViewHolder in that case.
        if (mValues != null) {
            return mValues.size();
        } else {
            return 0;
        }
    }
    //endregion

    //region ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvIndex, tvAddress;
        public final Button btnUpdate, btnDelete, btnDefault;
        /**
         * Replaced on every bind; the button listeners read it at click time.
         */
        public Addresses.Address mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvIndex = (TextView) view.findViewById(R.id.tvIndex);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            btnUpdate = (Button) view.findViewById(R.id.btnUpdate);
            btnDelete = (Button) view.findViewById(R.id.btnDelete);
            btnDefault = (Button) view.findViewById(R.id.btnDefault);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
    //endregion
}
