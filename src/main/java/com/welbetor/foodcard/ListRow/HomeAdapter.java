/*
 * Fills a RecyclerView home screen whose rows come in six kinds: news, promotion, coupon, outlet,
 * contact details and a reservation (TMS) card. Each HomeListRow only picks the kind through
 * getType(); getItemViewType passes that number to onCreateViewHolder, which inflates the matching
 * layout and holder, and onBindViewHolder casts the holder back by the same number. All text and
 * images come from the shared GlobalVariable (current news, coupon, outlet, reservation and food
 * card), not from the row item. Taps are passed to HomeFragment.OnHomeFragmentListener as numeric
 * view-all codes or string action names. The Context saved in onCreateViewHolder is later used by
 * onBindViewHolder.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.HomeFragment;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.Transformers.RoundedCornersTransformation;

import java.util.ArrayList;

/**
 * A row's content depends on the state of GlobalVariable when it is bound, so changing that state
 * shows only after a rebind, for example through setData with a new list or a notify call.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder>
{

    /**
     * Rebuilt on every bind from the saved context. It supplies language text, screen width,
     * gradient shapes and image loading.
     */
    private Utility utility;
    /**
     * Row list. Only getType() of each entry is read, and a null list counts as zero rows.
     */
    private ArrayList<HomeListRow> mValues;
    /**
     * Receives every tap. It may be null, so every click handler checks it before calling.
     */
    private HomeFragment.OnHomeFragmentListener mListener;
    /**
     * Source of all shown content and of the font colour used for titles and view-all labels.
     */
    private GlobalVariable oVar;
    /**
     * Parent's context, stored in onCreateViewHolder and reused by binding and by the promotion
     * holder's layout manager.
     */
    private Context context;
    /**
     * Background for the view-all icon on the news, coupon, outlet and TMS rows. It stays null
     * until setBgViewAll is called.
     */
    private GradientDrawable bgViewAll;

    /**
     * Stores references only. The context is still unset here and is filled the first time a
     * holder is created.
     */
    public HomeAdapter(ArrayList<HomeListRow> items, GlobalVariable oVar,HomeFragment.OnHomeFragmentListener listener)
    {
        this.mValues = items;
        this.mListener = listener;
        this.oVar = oVar;
    }

    /**
     * Takes effect on rows bound after the call. Rows already on screen keep their old background
     * until they are rebound.
     */
    public void setBgViewAll(GradientDrawable bgViewAll)
    {
        this.bgViewAll = bgViewAll;
    }

    /**
     * Compares list identity, not contents. Passing the same list instance again, even after
     * changing it, neither stores the new GlobalVariable nor refreshes the rows.
     */
    public void setData(ArrayList<HomeListRow> items, GlobalVariable oVar)
    {
        if (mValues!=items)
        {
            mValues = items;
            this.oVar = oVar;
            // Rebinds every visible row, so all of them re-read GlobalVariable.
            notifyDataSetChanged();
        }
    }

    @Override
    public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_home_concactus, parent, false);
        ViewHolder holder = new ViewHolder(view);
        ViewHolder viewHolder;

        //create view
        switch (viewType)
        {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_news, parent, false);
                viewHolder = new NewsViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_promotion, parent, false);
                viewHolder = new PromotionViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_coupon, parent, false);
                viewHolder = new CouponViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_outlet, parent, false);
                viewHolder = new OutletViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_concactus, parent, false);
                viewHolder = new ContactUsViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_tms, parent, false);
                viewHolder = new TMSViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_concactus, parent, false);
                viewHolder = new ContactUsViewHolder(view);
                break;
        }

        // Saved after the holder is built. onBindViewHolder later uses it to build Utility and the
        // promotion layout manager.
        context = parent.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        // With a null list nothing is bound. getItemCount then reports zero rows, so this branch
        // is normally always taken.
        if (mValues != null)
        {
            // The item is used only for its type; the data shown comes from oVar.
            final HomeListRow item = mValues.get(position);

            utility = new Utility(context);
            // Same number that chose the holder in onCreateViewHolder, so each cast below matches
            // the holder class. A type outside 0 to 5 gets a contact-us holder but no case here,
            // and is left unbound.
            switch (item.getType())
            {
                case 0://News
                    final NewsViewHolder nvh = (NewsViewHolder)holder;

                    // Captions are looked up by key through GetLanguageText. The same key, 10007,
                    // is used for the view-all label on every row that has one.
                    nvh.tvTitle.setText(utility.GetLanguageText("10002"));
                    nvh.tvTitle.setTextColor(oVar.getFontColor());

                    // Shows the single current news item from GlobalVariable, not a per-row item.
                    nvh.tvName.setText(oVar.getCurrentNews().getName());
                    nvh.tvDesc.setText(oVar.getCurrentNews().getDesc());

                    nvh.tvViewAll.setText(utility.GetLanguageText("10007"));
                    nvh.tvViewAll.setTextColor(oVar.getFontColor());
                    nvh.ivViewAll.setBackground(bgViewAll);
                    nvh.layoutHeader.setVisibility(View.VISIBLE);

                    // Square thumbnail a fixed fraction of the screen width. On a screen 1080 px
                    // wide, 1080 / 4.5 = 240, so the image is 240 by 240.
                    nvh.img.getLayoutParams().width = (int)(utility.getScreenWidth()/4.5);
                    nvh.img.getLayoutParams().height = nvh.img.getLayoutParams().width;

                    // The remote image is loaded only when a food card exists, and its version is
                    // passed along. Otherwise the blank placeholder is shown.
                    if (oVar.getFoodCard() != null)
                        utility.LoadImageURL(context, nvh.img, oVar.getCurrentNews().getSmallImageURL(),null, R.drawable.blankphoto, false, oVar.getFoodCard().getVersion());
                    else
                        nvh.img.setImageResource(R.drawable.blankphoto);

                    // Both the view-all link and a tap on the news row report code 2 to the
                    // listener.
                    nvh.layoutViewAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mListener) {
                                mListener.onViewAllClick(2);
                            }
                        }
                    });

                    nvh.mView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (null != mListener)
                                mListener.onItemClick(2);
                        }
                    });
                    break;

                case 1://Promotion
                    final PromotionViewHolder pvh = (PromotionViewHolder) holder;

                    pvh.tvTitle.setText(utility.GetLanguageText("10016"));
                    pvh.tvTitle.setTextColor(oVar.getFontColor());

                    // Replaces the horizontal layout manager already set in the
                    // PromotionViewHolder constructor with a new one on every bind.
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
                    pvh.recyclerView.setLayoutManager(layoutManager);

                    // Hands the nested adapter the list returned by getPromotions(1). The nested
                    // list redraws through PromotionAdapter.setData, not through this adapter.
                    pvh.promotionAdapter.setData(oVar.getPromotions(1));
                    break;

                case 2://Coupon
                    final CouponViewHolder cvh = (CouponViewHolder)holder;

                    cvh.tvTitle.setText(utility.GetLanguageText("10008"));
                    cvh.tvTitle.setTextColor(oVar.getFontColor());
                    // Like news, the coupon shown is the single current coupon in GlobalVariable.
                    cvh.tvName.setText(oVar.getCurrentCoupon().getName());

                    // Stays empty when the start date is empty, even if an expiry date exists.
                    String expirydate = "";
                    // Both dates set gives text(40001) + start + text(40004) + expiry, for example
                    // start "01/05" and expiry "31/05" give text(40001) + "01/05" + text(40004) +
                    // "31/05". Only a start date set gives text(40001) + start + text(40005).
                    if (oVar.getCurrentCoupon().getExpiryDate().equals("") == false &&  oVar.getCurrentCoupon().getStartDate().equals("") == false)
                    {
                        expirydate = utility.GetLanguageText("40001") + oVar.getCurrentCoupon().getStartDate() + utility.GetLanguageText("40004") +oVar.getCurrentCoupon().getExpiryDate();
                    }
                    else if (oVar.getCurrentCoupon().getStartDate().equals("") == false)
                    {
                        expirydate = utility.GetLanguageText("40001") + oVar.getCurrentCoupon().getStartDate() + utility.GetLanguageText("40005");
                    }
                    cvh.tvExpiryDate.setText(expirydate);

                    cvh.tvViewAll.setText(utility.GetLanguageText("10007"));
                    cvh.tvViewAll.setTextColor(oVar.getFontColor());
                    cvh.ivViewAll.setBackground(bgViewAll);
                    cvh.layoutHeader.setVisibility(View.VISIBLE);
                    cvh.img.setBackground(utility.getGradientShape(1,0,false, GradientDrawable.Orientation.BOTTOM_TOP,5));

                    // The coupon row reports code 4 for both the view-all link and a tap on the
                    // row.
                    cvh.layoutViewAll.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v) {
                            if (null != mListener) {
                                mListener.onViewAllClick(4);
                            }
                        }
                    });

                    cvh.mView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v) {
                            if (null != mListener) {
                                mListener.onItemClick(4);
                            }
                        }
                    });
                    break;

                case 3://Outlet
                    final OutletViewHolder ovh = (OutletViewHolder)holder;
                    ovh.tvTitle.setText(utility.GetLanguageText("10017"));
                    ovh.tvTitle.setTextColor(oVar.getFontColor());

                    ovh.tvName.setText(oVar.getCurrentOutlet().getName());
                    // Reads the current outlet when tapped, not when bound. It asks for a map,
                    // with empty arguments, only if that outlet's stall code is empty; otherwise
                    // the tap does nothing.
                    ovh.tvName.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (mListener != null)
                            {
                                if (oVar.getCurrentOutlet().getStallCode().length() == 0)
                                {
                                    if (null != mListener) {
                                        mListener.onActionClick("MAP","","");
                                    }
                                }
                            }
                        }
                    });

                    // The address line appears only when the address is non-empty. It opens the
                    // map under the same stall-code rule as the name.
                    if (!oVar.getCurrentOutlet().getAddress().equals("")) {
                        ovh.rlAddress.setVisibility(View.VISIBLE);
                        ovh.tvAddress.setText(oVar.getCurrentOutlet().getAddress());
                        ovh.tvAddress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListener != null) {
                                    if (oVar.getCurrentOutlet().getStallCode().length() == 0) {
                                        if (null != mListener) {
                                            mListener.onActionClick("MAP", "", "");
                                        }
                                    }
                                }
                            }
                        });
                    }
                    else
                    {
                        ovh.rlAddress.setVisibility(View.GONE);
                    }

                    // The phone line is hidden when the outlet has no phone number; the tap
                    // handler further below checks the same value.
                    if (!oVar.getCurrentOutlet().getPhoneNo().equals("")) {
                        ovh.rlPhone.setVisibility(View.VISIBLE);
                        ovh.tvPhone.setText(oVar.getCurrentOutlet().getPhoneNo());
                    }
                    else
                    {
                        ovh.rlPhone.setVisibility(View.GONE);
                    }

                    // One rounded drawable is built, with its radius converted from 10 through
                    // convertPx, and set as the background of both the TMS and QMI buttons.
                    GradientDrawable drawable = utility.getGradientShape(1,0,false, GradientDrawable.Orientation.TOP_BOTTOM,utility.convertPx(10));

                    // The TMS and QMI buttons are shown or hidden separately, from the outlet's
                    // getUseTMS and getUseQMI flags.
                    if (oVar.getCurrentOutlet().getUseTMS())//check TMS and QMI
                    {
                        ovh.rlTMS.setBackground(drawable);
                        ovh.rlTMS.setVisibility(View.VISIBLE);
                        ovh.tvTMS.setText(utility.GetLanguageText("51046"));
                    }
                    else
                    {
                        ovh.rlTMS.setVisibility(View.GONE);
                    }

                    if (oVar.getCurrentOutlet().getUseQMI())
                    {
                        ovh.rlQMI.setBackground(drawable);
                        ovh.rlQMI.setVisibility(View.VISIBLE);
                        ovh.tvQMI.setText(utility.GetLanguageText("50006"));
                    }
                    else
                    {
                        ovh.rlQMI.setVisibility(View.GONE);
                    }

                    ovh.tvViewAll.setText(utility.GetLanguageText("10007"));
                    ovh.tvViewAll.setTextColor(oVar.getFontColor());
                    ovh.ivViewAll.setBackground(bgViewAll);

                    // Captured at bind time. These taps keep the outlet shown at binding even if
                    // the current outlet changes later, unlike the name, address and image taps,
                    // which read it when tapped.
                    final String outletphone = oVar.getCurrentOutlet().getPhoneNo();
                    final String outletname = oVar.getCurrentOutlet().getName();
                    final String outletcode = oVar.getCurrentOutlet().getId();

                    ovh.tvPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            if (mListener != null)
                            {
                                // Calls only for a non-empty number, sending the number and the
                                // outlet name.
                                if (outletphone.equals("") == false)
                                {
                                    mListener.onActionClick("CALL", outletphone,outletname);
                                }
                            }
                        }
                    });

                    ovh.rlTMS.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (null != mListener) {
                                // The TMS and QMI buttons both send the bound outlet's id, with
                                // action names "TMS" and "QMI".
                                mListener.onActionClick("TMS", outletcode,"");
                            }
                        }
                    });

                    ovh.rlQMI.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (null != mListener) {
                                mListener.onActionClick("QMI", outletcode,"");
                            }
                        }
                    });

                    ovh.layoutViewAll.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v) {
                            if (null != mListener) {
                                // Integer.valueOf("3") gives 3, so the outlet view-all code is 3.
                                mListener.onViewAllClick(Integer.valueOf("3"));
                            }
                        }
                    });

                    // Uses the same screen-width / 4.5 square sizing as the news thumbnail.
                    ovh.imgOutlet.getLayoutParams().width = (int)(utility.getScreenWidth()/4.5);
                    ovh.imgOutlet.getLayoutParams().height = ovh.imgOutlet.getLayoutParams().width;
                    // Uses the same food-card check as the news image, and adds a
                    // RoundedCornersTransformation built with values 5 and 2.
                    if (oVar.getFoodCard() != null)
                        utility.LoadImageURL(context, ovh.imgOutlet, oVar.getCurrentOutlet().getSmallImageURL(),new RoundedCornersTransformation(context, 5, 2), R.drawable.blankphoto, false, oVar.getFoodCard().getVersion());
                    else
                        ovh.imgOutlet.setImageResource(R.drawable.blankphoto);

                    // The outlet image opens the map under the same empty-stall-code rule as the
                    // name and address.
                    ovh.imgOutlet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            if (mListener != null)
                            {
                                if (oVar.getCurrentOutlet().getStallCode().length() == 0)
                                {
                                    if (null != mListener) {
                                        mListener.onActionClick("MAP","","");
                                    }
                                }
                            }

                        }
                    });
                    break;

                case 4: //Contact us
                    final ContactUsViewHolder qvh2 = (ContactUsViewHolder)holder;
                    qvh2.tvTitle.setText(utility.GetLanguageText("10005"));
                    qvh2.tvTitle.setTextColor(oVar.getFontColor());

                    // Without a food card, all five contact lines are hidden and no tap handlers
                    // are attached.
                    if (oVar.getFoodCard() != null)
                    {
                        // Each contact line (address, phone, fax, email, hours) is shown only when
                        // its food-card value is non-empty.
                        if (!oVar.getFoodCard().getAddress().equals("")) {
                            qvh2.rlAddress.setVisibility(View.VISIBLE);
                            qvh2.tvAddress.setText(oVar.getFoodCard().getAddress());
                        }
                        else
                        {
                            qvh2.rlAddress.setVisibility(View.GONE);
                        }

                        if (!oVar.getFoodCard().getPhone().equals("")) {
                            qvh2.rlPhone.setVisibility(View.VISIBLE);
                            qvh2.tvPhone.setText(oVar.getFoodCard().getPhone());
                        }
                        else
                        {
                            qvh2.rlPhone.setVisibility(View.GONE);
                        }

                        if (!oVar.getFoodCard().getFax().equals("")) {
                            qvh2.rlFax.setVisibility(View.VISIBLE);
                            qvh2.tvFax.setText(oVar.getFoodCard().getFax());
                        }
                        else
                        {
                            qvh2.rlFax.setVisibility(View.GONE);
                        }

                        if (!oVar.getFoodCard().getEmail().equals("")) {
                            qvh2.rlEmail.setVisibility(View.VISIBLE);
                            qvh2.tvEmail.setText(oVar.getFoodCard().getEmail());
                        }
                        else
                        {
                            qvh2.rlEmail.setVisibility(View.GONE);
                        }

                        if (!oVar.getFoodCard().getOfficeHour().equals("")) {
                            qvh2.rlHour.setVisibility(View.VISIBLE);
                            qvh2.tvHour.setText(oVar.getFoodCard().getOfficeHour());
                        }
                        else
                        {
                            qvh2.rlHour.setVisibility(View.GONE);
                        }

                        // Contact values are captured at bind time. Phone sends "CALL", email
                        // sends "SENDTO" and address sends "MAP", each with the value itself,
                        // unlike the outlet's map action, which sends empty strings.
                        final String phone = oVar.getFoodCard().getPhone();
                        qvh2.tvPhone.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                if (mListener != null)
                                {
                                    if (phone.equals("") == false)
                                    {
                                        mListener.onActionClick("CALL", phone,"");
                                    }
                                }
                            }
                        });

                        final String email = oVar.getFoodCard().getEmail();
                        qvh2.tvEmail.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                if (mListener != null)
                                {
                                    if (email.equals("") == false)
                                    {
                                        mListener.onActionClick("SENDTO", email,"");
                                    }
                                }
                            }
                        });

                        final String address = oVar.getFoodCard().getAddress();
                        qvh2.tvAddress.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                if (mListener != null)
                                {
                                    if (address.equals("") == false)
                                    {
                                        mListener.onActionClick("MAP", address,"");
                                    }
                                }
                            }
                        });
                    }
                    else
                    {
                        qvh2.rlAddress.setVisibility(View.GONE);
                        qvh2.rlPhone.setVisibility(View.GONE);
                        qvh2.rlFax.setVisibility(View.GONE);
                        qvh2.rlEmail.setVisibility(View.GONE);
                        qvh2.rlHour.setVisibility(View.GONE);
                    }

                    break;

                case 5://TMS
                    final TMSViewHolder tvh = (TMSViewHolder)holder;
                    tvh.tvTitle.setText(utility.GetLanguageText("50005"));
                    tvh.tvTitle.setTextColor(oVar.getFontColor());

                    // Shows the single current reservation from GlobalVariable.
                    tvh.tvName.setText(oVar.getCurrentReserve().getOutletName());
                    tvh.tvDate.setText(oVar.getCurrentReserve().getReserveTime());
                    tvh.tvCode.setText(oVar.getCurrentReserve().getRecervationCode());
                    // The cover count is followed by the text for key 51020.
                    tvh.tvCover.setText(oVar.getCurrentReserve().getReserveCover() + utility.GetLanguageText("51020"));
                    tvh.tvCode.setText(oVar.getCurrentReserve().getRecervationCode());
                    // The status caption key is "5102" followed by the status number, so status 3
                    // looks up "51023" and status 12 would look up "510212".
                    tvh.tvStatus.setText(utility.GetLanguageText("5102" + oVar.getCurrentReserve().getStatus()));
                    // Background by status: 3 is grey, 5 and 6 are green, and any other status
                    // gets the same getGradientShape(1, ...) style as the outlet buttons. Each
                    // uses a radius converted from 10.
                    switch (oVar.getCurrentReserve().getStatus())
                    {
                        case 3:
                            tvh.tvStatus.setBackground(utility.getGradientShape(utility.getColor(R.color.Grey400),0,false, GradientDrawable.Orientation.TOP_BOTTOM,utility.convertPx(10)));
                            break;
                        case 5:
                        case 6:
                            tvh.tvStatus.setBackground(utility.getGradientShape(utility.getColor(R.color.Green600),0,false, GradientDrawable.Orientation.TOP_BOTTOM,utility.convertPx(10)));
                            break;
                        default:
                            tvh.tvStatus.setBackground(utility.getGradientShape(1,0,false, GradientDrawable.Orientation.TOP_BOTTOM,utility.convertPx(10)));
                            break;
                    }

                    tvh.tvViewAll.setText(utility.GetLanguageText("10007"));
                    tvh.tvViewAll.setTextColor(oVar.getFontColor());
                    tvh.ivViewAll.setBackground(bgViewAll);
                    tvh.layoutHeader.setVisibility(View.VISIBLE);
                    tvh.img.setBackground(utility.getGradientShape(1,0,false, GradientDrawable.Orientation.BOTTOM_TOP,5));

                    // The reservation view-all link reports code 23, and a tap on the card calls
                    // onReserveClick instead of onItemClick.
                    tvh.layoutViewAll.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v) {
                            if (null != mListener) {
                                mListener.onViewAllClick(23);
                            }
                        }
                    });

                    tvh.mView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v) {
                            if (null != mListener) {
                                mListener.onReserveClick();
                            }
                        }
                    });
                    break;

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        if (mValues != null)
            return mValues.size();

        return 0;
    }

    /**
     * Returns the row's own type. A null list or a null item gives 0, the news layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (mValues!= null)
        {
            HomeListRow item = mValues.get(position);
            if (item!= null)
                return item.getType();
        }
        return 0;
    }

    /**
     * Holds the outlet row's views. The image is found under R.id.img and kept as imgOutlet.
     */
    public class OutletViewHolder extends ViewHolder
    {
        public View mView;
        public TextView tvTitle;

        public TextView tvName;
        public TextView tvAddress;
        public TextView tvPhone;
        public TextView tvHour;
        public TextView tvPayment;
        public ImageView imgOutlet;

        public TextView tvViewAll;
        public ImageView ivViewAll;
        public RelativeLayout layoutViewAll;

        public RelativeLayout rlAddress;
        public RelativeLayout rlPhone;
        public RelativeLayout rlHour;
        public RelativeLayout rlPayment;
        public RelativeLayout rlTMS;
        public RelativeLayout rlQMI;
        public TextView tvTMS;
        public TextView tvQMI;


        /**
         * Looks up every outlet view once per holder, so binding only sets text, visibility and
         * listeners.
         */
        public OutletViewHolder(View view)
        {
            super(view);
            this.mView = view;

            this.tvTitle = (TextView)view.findViewById(R.id.tvTitle);
            this.tvName = (TextView)view.findViewById(R.id.tvName);
            this.tvAddress = (TextView)view.findViewById(R.id.tvAddress);
            this.tvPhone = (TextView)view.findViewById(R.id.tvPhone);
            this.tvHour = (TextView)view.findViewById(R.id.tvHour);
            this.tvPayment = (TextView)view.findViewById(R.id.tvPayment);
            this.imgOutlet = (ImageView)view.findViewById(R.id.img);
            this.tvViewAll = (TextView)view.findViewById(R.id.tvViewAll);
            this.ivViewAll = (ImageView)view.findViewById(R.id.ivViewAll);
            this.layoutViewAll = (RelativeLayout)view.findViewById(R.id.layoutViewAll);

            this.rlAddress = (RelativeLayout)view.findViewById(R.id.rlAddress);
            this.rlPhone = (RelativeLayout)view.findViewById(R.id.rlPhone);
            this.rlHour = (RelativeLayout)view.findViewById(R.id.rlHour);
            this.rlPayment = (RelativeLayout)view.findViewById(R.id.rlPayment);
            this.rlTMS = (RelativeLayout)view.findViewById(R.id.rlTMS);
            this.rlQMI = (RelativeLayout)view.findViewById(R.id.rlQMI);
            this.tvTMS = (TextView)view.findViewById(R.id.tvTMS);
            this.tvQMI = (TextView)view.findViewById(R.id.tvQMI);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Holds the reservation card's views, with the title, details, status badge and view-all link.
     */
    public class TMSViewHolder extends ViewHolder
    {
        public View mView;
        public TextView tvTitle;
        public TextView tvName;
        public TextView tvDate;
        public TextView tvCover;
        public TextView tvStatus;
        public TextView tvCode;
        public TextView tvViewAll;
        public ImageView ivViewAll;
        public ImageView ivCover;
        public ImageView img;
        public RelativeLayout layoutViewAll;
        public RelativeLayout layoutHeader;

        /**
         * Looks up the reservation views by id once per holder.
         */
        public TMSViewHolder(View view) {
            super(view);
            this.mView = view;

            this.tvTitle = (TextView)view.findViewById(R.id.tvTitle);
            this.tvName = (TextView)view.findViewById(R.id.tvName);
            this.tvDate = (TextView)view.findViewById(R.id.tvDate);
            this.tvCover = (TextView)view.findViewById(R.id.tvCover);
            this.tvStatus = (TextView)view.findViewById(R.id.tvStatus);
            this.tvCode = (TextView)view.findViewById(R.id.tvCode);
            this.tvViewAll = (TextView)view.findViewById(R.id.tvViewAll);
            this.ivViewAll = (ImageView)view.findViewById(R.id.ivViewAll);
            this.layoutViewAll = (RelativeLayout)view.findViewById(R.id.layoutViewAll);
            this.layoutHeader = (RelativeLayout)view.findViewById(R.id.layoutHeader);
            this.img = (ImageView)view.findViewById(R.id.img);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Each contact value has a text view for the value and a RelativeLayout line that binding
     * shows or hides.
     */
    public class ContactUsViewHolder extends ViewHolder
    {
        public View mView;
        public TextView tvTitle;
        public TextView tvAddress;
        public TextView tvPhone;
        public TextView tvFax;
        public TextView tvEmail;
        public TextView tvHour;

        public RelativeLayout rlAddress;
        public RelativeLayout rlPhone;
        public RelativeLayout rlFax;
        public RelativeLayout rlEmail;
        public RelativeLayout rlHour;

        /**
         * Looks up the contact views by id once per holder.
         */
        public ContactUsViewHolder(View view)
        {
            super(view);
            this.mView = view;
            this.tvTitle = (TextView)view.findViewById(R.id.tvTitle);
            this.tvAddress = (TextView)view.findViewById(R.id.tvAddress);
            this.tvPhone = (TextView)view.findViewById(R.id.tvPhone);
            this.tvFax = (TextView)view.findViewById(R.id.tvFax);
            this.tvEmail = (TextView)view.findViewById(R.id.tvEmail);
            this.tvHour = (TextView)view.findViewById(R.id.tvHour);

            this.rlAddress = (RelativeLayout)view.findViewById(R.id.rlAddress);
            this.rlPhone = (RelativeLayout)view.findViewById(R.id.rlPhone);
            this.rlFax = (RelativeLayout)view.findViewById(R.id.rlFax);
            this.rlEmail = (RelativeLayout)view.findViewById(R.id.rlEmail);
            this.rlHour = (RelativeLayout)view.findViewById(R.id.rlHour);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Wraps a row view with only the inherited mView, set to the row view.
     */
    public class QMIViewHolder extends ViewHolder
    {
        public QMIViewHolder(View view)
        {
            super(view);
            this.mView = view;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Holds the coupon row's views: title, name, expiry line, image and view-all link.
     */
    public class CouponViewHolder extends ViewHolder
    {
        public View mView;
        public TextView tvTitle;
        public TextView tvName;
        public TextView tvExpiryDate;

        public TextView tvViewAll;
        public ImageView ivViewAll;

        public ImageView img;

        public RelativeLayout layoutViewAll;
        public RelativeLayout layoutHeader;

        /**
         * Looks up the coupon views by id once per holder.
         */
        public CouponViewHolder(View view)
        {

            super(view);
            this.mView = view;
            this.tvTitle = (TextView)view.findViewById(R.id.tvTitle);
            this.tvName = (TextView)view.findViewById(R.id.tvName);
            this.tvExpiryDate = (TextView)view.findViewById(R.id.tvExpiryDate);
            this.tvViewAll = (TextView)view.findViewById(R.id.tvViewAll);
            this.ivViewAll = (ImageView)view.findViewById(R.id.ivViewAll);
            this.img = (ImageView)view.findViewById(R.id.img);
            this.layoutViewAll = (RelativeLayout)view.findViewById(R.id.layoutViewAll);
            this.layoutHeader = (RelativeLayout)view.findViewById(R.id.layoutHeader);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Holds a nested horizontal RecyclerView whose PromotionAdapter is built once per holder with
     * the same listener, so promotion taps go to the fragment directly.
     */
    public class PromotionViewHolder extends ViewHolder
    {
        public View mView;
        public TextView tvTitle;
        private final RecyclerView recyclerView;
        private final PromotionAdapter promotionAdapter;

        /**
         * Sets the nested list's layout manager and adapter once. Binding then swaps the layout
         * manager and feeds new data.
         */
        public PromotionViewHolder(View view) {
            super(view);
            this.mView = view;
            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);

            this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            this.recyclerView.setLayoutManager(layoutManager);
            promotionAdapter = new PromotionAdapter(mListener);
            this.recyclerView.setAdapter(promotionAdapter);
            // Nested scrolling is turned off, so the inner horizontal list does not take part in
            // nested scrolling with the outer home list.
            this.recyclerView.setNestedScrollingEnabled(false);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Holds the news row's views: title, name, description, thumbnail and view-all link.
     */
    public class NewsViewHolder extends ViewHolder
    {
        public View mView;

        public TextView tvTitle;
        public TextView tvName;
        public TextView tvDesc;

        public TextView tvViewAll;
        public ImageView ivViewAll;

        public RelativeLayout layoutViewAll;
        public RelativeLayout layoutHeader;

        public ImageView img;

        /**
         * Looks up the news views by id once per holder.
         */
        public NewsViewHolder(View view) {
            super(view);
            this.mView = view;

            this.tvTitle = (TextView)view.findViewById(R.id.tvTitle);
            this.tvName = (TextView)view.findViewById(R.id.tvName);
            this.tvDesc = (TextView)view.findViewById(R.id.tvDesc);
            this.tvViewAll = (TextView)view.findViewById(R.id.tvViewAll);
            this.ivViewAll = (ImageView)view.findViewById(R.id.ivViewAll);

            this.layoutViewAll = (RelativeLayout)view.findViewById(R.id.layoutViewAll);
            this.layoutHeader = (RelativeLayout)view.findViewById(R.id.layoutHeader);
            this.img = (ImageView)view.findViewById(R.id.img);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Base type that onCreateViewHolder returns. Subclasses that declare their own mView hide this
     * field, and both refer to the same row view, because both constructors assign it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public View mView;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

}
