/*
 * Renders the receipt of the current transaction held in the shared application object. It shows
 * an outlet card, a receipt header, numbered item lines with their condiments, modifiers and
 * remarks, a totals block, and a reference and pickup or delivery section. onCreateView caches the
 * context, the utility, the application object and the host activity, then Initialize sets up the
 * toolbar and back button and calls Update. Update can be called again to redraw, and it clears
 * and rebuilds the item and total rows each time. AddDetails walks the detail tree, and newItem
 * turns each entry into an inflated row whose layout depends on the row type.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ReceiptDetails;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.OrderDetailsActivity;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;

public class PreorderDetailsFragment extends Fragment {
	private final String TAG = "PREORDER";

	/**
	 * Row type codes compared in newItem: item rows pass their detail's getItemType, while TOTAL
	 * and REMARK are passed only from this fragment. Both modifier constants are 3, so a modifier
	 * from either level gets the modifier layout and the "- " prefix.
	 */
	public interface RowTypeKeyEnum
	{
		public final static int ITEMTYPE_ITEM = 0;
		public final static int ITEMTYPE_SETMENU = 1;
		public final static int ITEMTYPE_CONDIMENT = 2;
		public final static int ITEMTYPE_MODIFIER = 3;
		public final static int ITEMTYPE_CONDIMENT_MODIFIER = 3;

		public final static int TOTAL = 4;
		public final static int REMARK = 5;
	}

	private Utility utility;
	private GlobalVariable oVar;
	private Context mContext;
	private View mView;
	private ReceiptHeader oTx;
	/**
	 * Host activity whose layout inflater newItem uses; it is set in onCreateView, so rows can
	 * only be built after the view exists.
	 */
	private Activity fParent;

	public PreorderDetailsFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
	}
	
	// inflate the layout for this fragment
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_preorder_details, container, false);
		mContext = mView.getContext();

		utility = new Utility(mContext);
		oVar = (GlobalVariable)mContext.getApplicationContext();
		fParent = getActivity();

		Initialize();

		return mView;
	}
	
	private void Initialize() {
		int titleColor;
		
		// The toolbar color is the back color inside the food card and the MB back color
		// otherwise; Update makes the same choice.
		if (oVar.isInFoodCard()) {
			titleColor = oVar.getBackColor();
		} else {
			titleColor = oVar.getMBBackColor();
		}
		
		utility.ManageToolbarVisible(mView, 17, utility.GetLanguageText("60017"), oVar, titleColor);
		
		ImageButton iBack = (ImageButton) mView.findViewById(R.id.toolbarBack);
		iBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {		
				// The host must be an OrderDetailsActivity for this cast; Back finishes the
				// activity.
				OrderDetailsActivity activity = (OrderDetailsActivity) getActivity();
				if (activity != null){
					activity.finish();
				}
			}
		});
		// Update runs here, after mView is set, which its null check requires.
		Update();
	}
	
	public void Update() {
		// Does nothing when called before onCreateView has inflated the view.
		if (mView != null) {
			TextView tvTitle = (TextView) mView.findViewById(R.id.toolbartext);
			// The title switches between the view-transaction text and the default text that
			// Initialize set.
			if (oVar.getIsViewTransaction() == true) {
				tvTitle.setText(utility.GetLanguageText("60077"));
			} else {
				tvTitle.setText(utility.GetLanguageText("60017"));
			}
			
			int titleColor;
			int fontColor;
			if (oVar.isInFoodCard()) {
				titleColor = oVar.getBackColor();
				fontColor = oVar.getFontColor();
			} else {

				titleColor = oVar.getMBBackColor();
				fontColor = utility.getColor(R.color.Black);
			}
			
			// With no current transaction only the title changes, and the rest of the layout keeps
			// what it last showed.
			if (oVar.getCurrentTx() != null) {
				oTx = oVar.getCurrentTx();

				TextView tvOutletTitle = (TextView) mView.findViewById(R.id.tvOutletTitle);
				TextView tvAddress = (TextView) mView.findViewById(R.id.tvAddress);
				TextView tvOutletPhone = (TextView) mView.findViewById(R.id.tvOutletPhone);
				TextView tvHour = (TextView) mView.findViewById(R.id.tvHour);
				TextView tvPayment = (TextView) mView.findViewById(R.id.tvPayment);

				RelativeLayout rlAddress = (RelativeLayout) mView.findViewById(R.id.rlAddress);
				RelativeLayout rlOutletPhone = (RelativeLayout) mView.findViewById(R.id.rlOutletPhone);
				RelativeLayout rlHour = (RelativeLayout) mView.findViewById(R.id.rlHour);
				RelativeLayout rlPayment = (RelativeLayout) mView.findViewById(R.id.rlPayment);

				View mCardOutlet = (View) mView.findViewById(R.id.cvOutlet);
				// The outlet card appears only for a non-empty outlet name; an empty name hides
				// the whole card.
				if (oTx.getOutletName().length() > 0) {
					mCardOutlet.setVisibility(View.VISIBLE);

					tvOutletTitle.setText(oTx.getOutletName());
					tvOutletTitle.setTextColor(fontColor);

					// 無論有無叫回應, 先行隱藏
					rlAddress.setVisibility(View.GONE);
					rlOutletPhone.setVisibility(View.GONE);
					rlHour.setVisibility(View.GONE);
					rlPayment.setVisibility(View.GONE);
				} else { // 沒有outlet就不顯示

					mCardOutlet.setVisibility(View.GONE);
				}

				CardView mCardHeader = (CardView) mView.findViewById(R.id.cvHeader);
				// The header with the receipt code and time is shown only for order mode 0.
				if (oTx.getOrderMode() == 0) {
					mCardHeader.setVisibility(View.VISIBLE);

					TextView tvReceiptCode = (TextView) mView.findViewById(R.id.tvReceiptCode);
					TextView tvDatetime = (TextView) mView.findViewById(R.id.tvDatetime);
					
					tvReceiptCode.setText(oTx.getReceiptCode());
					tvDatetime.setText(oTx.getDatetime());
				} else {
					mCardHeader.setVisibility(View.GONE);
				}
				
				LinearLayout mLayoutDetail = (LinearLayout) mView.findViewById(R.id.layoutDetails);
				LinearLayout mLayoutTotal = (LinearLayout) mView.findViewById(R.id.layoutTotal);

				// Formats with a dollar prefix, grouping and one decimal, e.g. 1234.56 becomes
				// "$1,234.6" and -5 becomes "-$5.0".
				DecimalFormat dfMoney = new DecimalFormat("$#,##0.0");

				// Item rows, then totals
				mLayoutDetail.removeAllViews();
				AddDetails(mLayoutDetail, oTx);
				mLayoutTotal.removeAllViews();

				// The gross line is added only when an adjustment separates gross from net: a
				// discount, a service charge, rounding, or mix-match together with tax. Mix-match
				// alone adds no gross line.
				if ((oTx.getTotalDiscount() != 0)
						|| (oTx.getTotalServiceCharge() != 0)
						|| ((oTx.getTotalMixMatch() != 0) && (oTx.getTotalTax() != 0))
						|| (oTx.getRounding() != 0)) {
					View row = newItem(RowTypeKeyEnum.TOTAL, utility.GetLanguageText("60032"), 0, dfMoney.format(oTx.getGrossAmount()), 0);
					mLayoutTotal.addView(row);
				}
				if (oTx.getTotalDiscount() != 0) {
					// Discount and mix-match are negated for display, so a stored discount of 5
					// shows as "-$5.0", while service charge, tax and rounding keep their sign.
					View row = newItem(RowTypeKeyEnum.TOTAL, utility.GetLanguageText("60033"), 0, dfMoney.format(oTx.getTotalDiscount() * -1), 0);
					mLayoutTotal.addView(row);
				}
				if (oTx.getTotalMixMatch() != 0) {
					View row = newItem(RowTypeKeyEnum.TOTAL, utility.GetLanguageText("60034"), 0, dfMoney.format(oTx.getTotalMixMatch() * -1), 0);
					mLayoutTotal.addView(row);
				}
				if (oTx.getTotalServiceCharge() != 0) {
					View row = newItem(RowTypeKeyEnum.TOTAL, utility.GetLanguageText("60035"), 0, dfMoney.format(oTx.getTotalServiceCharge()), 0);
					mLayoutTotal.addView(row);
				}
				if (oTx.getTotalTax() != 0){
					View row = newItem(RowTypeKeyEnum.TOTAL, utility.GetLanguageText("60036"), 0, dfMoney.format(oTx.getTotalTax()), 0);
					mLayoutTotal.addView(row);
				}
				
				if (oTx.getRounding() != 0) {
					View row = newItem(RowTypeKeyEnum.TOTAL, utility.GetLanguageText("60037"), 0, dfMoney.format(oTx.getRounding()), 0);
					mLayoutTotal.addView(row);
				}
				// The net amount line is always added last, even when it is the only total.
				View row = newItem(RowTypeKeyEnum.TOTAL, utility.GetLanguageText("61014"), 0, dfMoney.format(oTx.getNetAmount()), 0);
				mLayoutTotal.addView(row);

				View mlayoutReference = (View) mView.findViewById(R.id.layoutReference);
				
				// The reference block is hidden for an empty remark; getRemark must not return
				// null here, since equals is called on it.
				if (oTx.getRemark().equals("")) {
					mlayoutReference.setVisibility(View.GONE);
				} else {
					mlayoutReference.setVisibility(View.VISIBLE);
					
					TextView tvReferenceTitle = (TextView) mView.findViewById(R.id.tvReferenceTitle);
					TextView tvReference = (TextView) mView.findViewById(R.id.tvReference);

					tvReferenceTitle.setText(utility.GetLanguageText("61019"));
					tvReference.setText(oTx.getRemark());

				}

				// Date and address info only for self-pickup (2) and home delivery (3)
				View mLayoutInfo = (View) mView.findViewById(R.id.layoutInfo);
				TextView tvTWStyle = (TextView) mView.findViewById(R.id.tvTWStyle);

				if ((oTx.getOrderMode() == 2)
						|| (oTx.getOrderMode() == 3)) {
					mLayoutInfo.setVisibility(View.VISIBLE);

					TextView tvDateTitle = (TextView) mView.findViewById(R.id.tvDateTitle);
					TextView tvDate = (TextView) mView.findViewById(R.id.tvDate);

					// Address
					TextView tvHDAddressTitle = (TextView) mView.findViewById(R.id.tvHDAddressTitle);
					TextView tvHDAddress = (TextView) mView.findViewById(R.id.tvHDAddress);

					RelativeLayout rlHDAddress = (RelativeLayout) mView.findViewById(R.id.rlHDAddress);

					// Both modes show getPickupDatetime under different titles; only mode 3 adds
					// the address row.
					if (oTx.getOrderMode() == 2) {
						tvDateTitle.setText(utility.GetLanguageText("60044"));
						tvDate.setText(oTx.getPickupDatetime());

						rlHDAddress.setVisibility(View.GONE);
					} else {
						tvDateTitle.setText(utility.GetLanguageText("60010"));
						tvDate.setText(oTx.getPickupDatetime());

						tvHDAddressTitle.setText(utility.GetLanguageText("60009"));
						tvHDAddress.setText(oTx.getAddress());
						rlHDAddress.setVisibility(View.VISIBLE);

					}

					tvTWStyle.setVisibility(View.VISIBLE);
					// Grey caption naming the order mode, shown under the date section.
					tvTWStyle.setTextColor(utility.getColor(R.color.Grey400));
					switch (oTx.getOrderMode()) {
						case 2:
							tvTWStyle.setText(utility.GetLanguageText("61007"));
							break;
						case 3:
							tvTWStyle.setText(utility.GetLanguageText("61008"));
							break;
						default:
							tvTWStyle.setVisibility(View.GONE);
							break;
					}
				} else {
					mLayoutInfo.setVisibility(View.GONE);
					tvTWStyle.setVisibility(View.GONE);
				}

				// The whole info card is hidden only when both the date section and the reference
				// block are hidden; otherwise it keeps its current visibility.
				if ( (mLayoutInfo.getVisibility() == View.GONE) && (mlayoutReference.getVisibility() == View.GONE) ) {
					View mInfo = (View) mView.findViewById(R.id.cvInfo);
					mInfo.setVisibility(View.GONE);
				}

			}
		}
	}
	
	/**
	 * Adds rows to mLayout in display order for each receipt detail: the numbered item line with
	 * its gross amount, then each condiment followed by that condiment's modifiers, then the
	 * item's own modifiers, then its remark. Only top-level items get a line number and an amount;
	 * every sub-row passes 0 and an empty amount.
	 */
	private void AddDetails(LinearLayout mLayout, ReceiptHeader tx) {
		int itemType;
		String itemCode;
		double qty;
		String row;

		DecimalFormat df = new DecimalFormat("$#,##0.0");
		DecimalFormat df_qty = new DecimalFormat("#0.0");

		int lineNo;
		for (int i = 0; i < tx.getReceiptDetails().size(); i++)
		{
			ReceiptDetails.ReceiptDetail item_object = (ReceiptDetails.ReceiptDetail) tx.getReceiptDetails().get(i);

			itemType = item_object.getItemType();
			itemCode = item_object.getItemName();
			qty = item_object.getQty();
			row = df.format(item_object.getGrossAmount());

			// One-based line number, so the first item shows "1.".
			lineNo = i + 1;

			View newRow = newItem(itemType, itemCode, qty, row, lineNo);

			mLayout.addView(newRow);

			for (int j = 0; j < item_object.getCondimentLookups().size(); j++)
			{
				ReceiptDetails.ReceiptDetail condiment_object = (ReceiptDetails.ReceiptDetail) item_object.getCondimentLookups().get(j);

				itemType = condiment_object.getItemType();
				itemCode = condiment_object.getItemName();
				qty = condiment_object.getQty();

				View newRow_sub = newItem(itemType, itemCode, qty, "", 0);

				mLayout.addView(newRow_sub);

				for (int k = 0; k < condiment_object.getModifierLookups().size(); k++)
				{
					ReceiptDetails.ReceiptDetail modifier_object = (ReceiptDetails.ReceiptDetail) condiment_object.getModifierLookups().get(k);

					itemType = modifier_object.getItemType();
					itemCode = modifier_object.getItemName();

					// Modifier rows carry no quantity of their own, so 1 is passed.
					newRow_sub = newItem(itemType, itemCode, 1, "", 0);

					mLayout.addView(newRow_sub);
				}
			}

			for (int j = 0; j < item_object.getModifierLookups().size(); j++)
			{
				ReceiptDetails.ReceiptDetail modifier_object = (ReceiptDetails.ReceiptDetail) item_object.getModifierLookups().get(j);

				itemType = modifier_object.getItemType();
				itemCode = modifier_object.getItemName();

				View newRow_sub = newItem(itemType, itemCode, 1, "", 0);

				mLayout.addView(newRow_sub);
			}

			// Remark
			if ((item_object.getReference() != null) && (!item_object.getReference().equals(""))){
				View newRow_sub = newItem(RowTypeKeyEnum.REMARK, item_object.getReference(), 0, "", 0);
				mLayout.addView(newRow_sub);
			}
		}
	}
	
	/**
	 * Inflates one row for the given type and fills its texts. The layout defaults to
	 * row_order_item_amt, which serves item, set-menu and total rows, while condiments, modifiers
	 * and remarks get their own layouts.
	 */
	private View newItem(int itemType, String itemCode, double qty, String row, int lineNo)
    {
		DecimalFormat df_qty = new DecimalFormat("#0.0");
        View newRow = null;

        int layoutId = R.layout.row_order_item_amt;

        switch(itemType)
        {
            case RowTypeKeyEnum.ITEMTYPE_CONDIMENT:
            	layoutId = R.layout.row_order_condiment;
            	break;
            case RowTypeKeyEnum.ITEMTYPE_CONDIMENT_MODIFIER:
            	layoutId = R.layout.row_order_modifier;
                itemCode = "- " + itemCode;
                break;
            case RowTypeKeyEnum.REMARK:
            	layoutId = R.layout.row_order_remark;
            	itemCode = utility.GetLanguageText("61018") + " " + itemCode;
            	break;
        }

        // Only item and total rows fill the amount and line-number views; other types set just the
        // item text, so their qty, row and lineNo are ignored.
        if ( (itemType == RowTypeKeyEnum.ITEMTYPE_ITEM) || (itemType == RowTypeKeyEnum.TOTAL) ) {
            if (itemType == RowTypeKeyEnum.ITEMTYPE_ITEM) {
                // The quantity is cut to a whole number and then shown with one decimal, so 2.7
                // becomes " x2.0" and 3 becomes " x3.0".
                itemCode += " x" + df_qty.format((int) qty);
			}

			newRow = (View) fParent.getLayoutInflater().inflate(layoutId, null);
            TextView tvItem = (TextView) newRow.findViewById(R.id.tvItem);
            tvItem.setText(itemCode);

            TextView tvAmt = (TextView) newRow.findViewById(R.id.tvAmt);
            tvAmt.setText(row);

            TextView tvLineNo = (TextView) newRow.findViewById(R.id.tvLineNo);
            // Totals pass 0, which hides the line number; item rows show their number, e.g. "3.".
            if (lineNo > 0) {
                tvLineNo.setVisibility(View.VISIBLE);
                tvLineNo.setText(lineNo + ".");
            } else {
                tvLineNo.setVisibility(View.GONE);
            }
        } else {
			newRow = (View) fParent.getLayoutInflater().inflate(layoutId, null);
            TextView tvItem = (TextView) newRow.findViewById(R.id.tvItem);
            tvItem.setText(itemCode);
        }

        return newRow;
    }
}
