/*
 * Shows the front of a member card: name, points, stored amount, expiry lines, card number, a
 * background image for the member type, and a scheme button for joining or renewing membership.
 * onViewCreated sets the titles and click listeners, and sets the transfer button's visibility
 * from any member already stored. updateInformation then fills every field from the given member
 * and stores that member in currentMember last. Both click listeners read currentMember when
 * tapped. The transfer button opens TransferDialogFragment with this fragment as parent, and
 * RefreshMember asks the hosting activity to reload the data.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.MemberActivity;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;

public class FragmentMemberCardFront extends Fragment {
	private Context mContext;
	private GlobalVariable oVar;
	private Utility utility;
	/**
	 * Card number shown in tvCardNo; onViewCreated and updateInformation both copy it, so
	 * setBarcode must run before them to take effect.
	 */
	String strBarcode = "";
    /**
     * Written only at the end of updateInformation; until then both button listeners do nothing.
     */
    private FoodCards.Member currentMember = null;
	private View mView;
    /**
     * Holds this fragment so the anonymous click listener can pass it as the dialog's parent,
     * where "this" would be the listener.
     */
    final FragmentMemberCardFront fContext = this;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only inflates the layout; all setup needs the created view and runs in onViewCreated.
		View rootView = inflater.inflate(R.layout.fragment_membercard_front, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mContext= view.getContext();
		utility = new Utility(mContext);
		oVar=(GlobalVariable)mContext.getApplicationContext();
		mView = view;
		
      	((TextView)view.findViewById(R.id.tvCardTitle)).setText(utility.GetLanguageText("30004"));
      	((TextView)view.findViewById(R.id.tvPointTitle)).setText(utility.GetLanguageText("30006"));
      	((TextView)view.findViewById(R.id.tvAmountTitle)).setText(utility.GetLanguageText("30007"));

    	TextView tvCardNo = mView.findViewById(R.id.tvCardNo);
    	tvCardNo.setText(strBarcode);
    	
    	Button btnTransferPoint = mView.findViewById(R.id.btnTransferPoint);
    	TextView tvPointExpiryDate = mView.findViewById(R.id.tvPointExpiryDate);
    	TextView tvExpiryDate = mView.findViewById(R.id.tvExpiryDate);
    	// A transferPointUnit of -1 (after truncation to int) hides the button but keeps its
    	// space. With no member the button is removed from layout here, while updateInformation
    	// only makes it invisible in that case.
    	if(currentMember != null){
    		if((int)currentMember.transferPointUnit == -1){
    			btnTransferPoint.setVisibility(View.INVISIBLE);
    		}
    		else{
    			btnTransferPoint.setVisibility(View.VISIBLE);
    		}
    	}
    	else{
			btnTransferPoint.setVisibility(View.GONE);
    	}
    	btnTransferPoint.setText(utility.GetLanguageText("20092"));
    	btnTransferPoint.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
          	if(currentMember != null){
                  // Any dialog already tagged FRAGMENT_TRANSFER is removed in the same transaction
                  // that shows the new one, so only one transfer dialog stays attached.
                  FragmentTransaction ft = getFragmentManager().beginTransaction();
                  Fragment prev = getFragmentManager().findFragmentByTag("FRAGMENT_TRANSFER");
                  if (prev != null){
                  	ft.remove(prev);
                  }
                  TransferDialogFragment newFragment = new TransferDialogFragment();
                  // Type 1 is a point transfer for the current member with no coupon transaction.
                  newFragment.setTransferType(1);
                  newFragment.setParent(fContext);
                  newFragment.setCouponTx(null);
                  newFragment.setMember(currentMember);
                  newFragment.show(ft, "FRAGMENT_TRANSFER");
          	}
          }
      });
    	
    	ImageView ivPoint = mView.findViewById(R.id.ivPoint);
    	ivPoint.setBackground(utility.getGradientShape(utility.getColor(R.color.BlackA200), 1, false, GradientDrawable.Orientation.BOTTOM_TOP, 10));

    	ImageView ivAmount = mView.findViewById(R.id.ivAmount);
    	ivAmount.setBackground(utility.getGradientShape(utility.getColor(R.color.BlackA200), 1, false, GradientDrawable.Orientation.BOTTOM_TOP, 10));
    	
    	// The scheme button starts visible with no background; updateInformation later gives it a
    	// gradient and either animates it or hides it.
    	View layoutScheme = view.findViewById(R.id.btnScheme);
    	layoutScheme.setVisibility(View.VISIBLE);
    	layoutScheme.setBackground(null);
    	layoutScheme.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
          	if(currentMember == null){
          		return;
          	}
          	// The renew action is routed by host: MainActivity checks the member token for the
          	// renew screen, MemberActivity handles it itself, and any other host ignores the tap.
          	if(getActivity() instanceof MainActivity){
              	((MainActivity) getActivity()).CheckMemberToken("FRAGMENT_MEMBERSHIP_RENEW", 1);
          	}
          	else{
          		if(getActivity() instanceof MemberActivity){
          			((MemberActivity) getActivity()).OnRenewClick();
          		}
          	}
          }
        });
	}
	public void setBarcode(String strBarcode){
		this.strBarcode = strBarcode;
	}
	/**
	 * Must be called after onViewCreated, since it looks the button up through mView.
	 */
	public void setEnableTransfer(boolean enable){
    	Button btnTransferPoint = mView.findViewById(R.id.btnTransferPoint);
		btnTransferPoint.setEnabled(enable);
	}
	/**
	 * Returns early before the view exists. A null member blanks the name, points and amount,
	 * keeps only the expiry labels, clears the background to black and shows the join icon.
	 */
	public void updateInformation(FoodCards.Member member, boolean transferMode){
		if(mView == null){
			return;
		}
		
		DecimalFormat myFormatAmount = new DecimalFormat("$#,##0.0");
		DecimalFormat myFormatPoint = new DecimalFormat("#,##0.0");
		int barColor, textColor;
		// In food-card mode the button uses the card back colour and text colour -1, which is
		// opaque white as an ARGB int. Otherwise both colours come from settings strings parsed as
		// integers; a non-numeric setting throws NumberFormatException.
		if(oVar.isInFoodCard()){
			barColor = oVar.getBackColor();
			textColor = oVar.getFontColor();
			barColor = oVar.getBackColor();
			textColor = -1;
		}
		else{
			barColor = oVar.getMBBackColor();
			textColor = oVar.getMBFontColor();
			barColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
			textColor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
		}
	  	((TextView)mView.findViewById(R.id.tvCardTitle)).setText(utility.GetLanguageText("30004"));
	  	((TextView)mView.findViewById(R.id.tvPointTitle)).setText(utility.GetLanguageText("30006"));
	  	((TextView)mView.findViewById(R.id.tvAmountTitle)).setText(utility.GetLanguageText("30007"));
	  	
		Button btnTransferPoint = mView.findViewById(R.id.btnTransferPoint);
		if(member != null){
    		if((int)member.transferPointUnit == -1){
    			btnTransferPoint.setVisibility(View.INVISIBLE);
    		}
    		else{
    			btnTransferPoint.setVisibility(View.VISIBLE);
    		}
		}
		else{
			btnTransferPoint.setVisibility(View.INVISIBLE);
		}
    	btnTransferPoint.setText(utility.GetLanguageText("20092"));
    	
    	TextView tvName = mView.findViewById(R.id.tvName);
		if(member != null){
			tvName.setText(member.name);
		}
		else{
			tvName.setText("");
		}
		
    	TextView tvPoint = mView.findViewById(R.id.tvPoint);
		if(member != null){
			tvPoint.setText(myFormatPoint.format(member.point));
		}
		else{
			tvPoint.setText("");
		}
		
    	TextView tvAmount = mView.findViewById(R.id.tvAmount);
		if(member != null){
			tvAmount.setText(myFormatAmount.format(member.amount));
		}
		else{
			tvAmount.setText("");
		}
		
    	TextView tvPointExpiryDate = mView.findViewById(R.id.tvPointExpiryDate);
		if(member != null){
    		// Each expiry line is its label followed by the date, or by the placeholder text 30020
    		// when the date is empty.
    		if(!member.pointExpiryDate.equals("")){
    			tvPointExpiryDate.setText(utility.GetLanguageText("30010") + member.pointExpiryDate);
    		}
    		else{
    			tvPointExpiryDate.setText(utility.GetLanguageText("30010") + utility.GetLanguageText("30020"));
    		}
		}
		else{
			tvPointExpiryDate.setText(utility.GetLanguageText("30010"));
		}
		
    	TextView tvExpiryDate = mView.findViewById(R.id.tvExpiryDate);
		if(member != null){
    		if(!member.expiryDate.equals("")){
    			tvExpiryDate.setText(utility.GetLanguageText("30005") + member.expiryDate);
    		}
    		else{
    			tvExpiryDate.setText(utility.GetLanguageText("30005") + utility.GetLanguageText("30020"));
    		}
		}
		else{
			tvExpiryDate.setText(utility.GetLanguageText("30005"));
		}
		
    	TextView tvCardNo = mView.findViewById(R.id.tvCardNo);
    	tvCardNo.setText(strBarcode);
    	
    	// The version string passed with the image URL comes from the open food card, else the
    	// first loaded food card, else the menu version; a null member instead clears the image
    	// and paints the background opaque black.
    	ImageView ivBG = mView.findViewById(R.id.ivBG);
    	if(member != null){
        	ivBG.setBackground(null);

        	String strVer = "";
    		if(oVar.isInFoodCard()){
    			strVer = oVar.getFoodCard().getVersion();
    		}
    		else{
    			if(oVar.getFoodCards().size() > 0){
    				strVer = oVar.getFoodCards().get(0).getVersion();
    			}
    			else{
    				strVer = utility.getMBMenuVersion();
    			}
    		}
        	utility.LoadImageURL(mContext, ivBG, member.typeImageURL, null, 0, false, strVer);
    	}
    	else{
    		ivBG.setImageBitmap(null);
    		ivBG.setBackgroundColor(-16777216);
    	}
		// Member info is shown only in transfer mode and kept invisible, still taking space,
		// otherwise.
		if(transferMode){
			mView.findViewById(R.id.layoutMemInfo).setVisibility(View.VISIBLE);
		}
		else{
			mView.findViewById(R.id.layoutMemInfo).setVisibility(View.INVISIBLE);
		}
		RelativeLayout layoutAmount = mView.findViewById(R.id.layoutAmount);
		// The stored-amount row appears only when the info-display setting mentions Amount.
		if(oVar.getInfoDisplay().contains("Amount")){
			layoutAmount.setVisibility(View.VISIBLE);
		}
		else{
			layoutAmount.setVisibility(View.GONE);
		}
		
		View layoutScheme = mView.findViewById(R.id.btnScheme);
		ImageView ivScheme = (ImageView)mView.findViewById(R.id.ivScheme);
		// A grade above zero means an existing membership, so the renew icon is shown; otherwise
		// the join icon.
		if(member != null && member.grade > 0){
			ivScheme.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_member_renew));
		}
		else{
			ivScheme.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_member_join));
		}
    	layoutScheme.setBackground(utility.getGradientShape(barColor, 1, false, GradientDrawable.Orientation.BOTTOM_TOP, 10));
    	ivScheme.setColorFilter(textColor);
    	
		// The scheme button is hidden, and any running animation stopped, when neither MemRenew
		// nor MemIssue is configured or there are no memberships; otherwise the loading_icon
		// animation is restarted on each call.
		if(!(oVar.getInfoDisplay().contains("MemRenew") || oVar.getInfoDisplay().contains("MemIssue")) || oVar.getMemberships().size() <= 0){
			layoutScheme.clearAnimation();
			layoutScheme.setVisibility(View.GONE);
		}
		else{
			layoutScheme.setVisibility(View.VISIBLE);
        	Animation  myFadeInAnimation  =  AnimationUtils.loadAnimation(mContext, R.anim.loading_icon);
			layoutScheme.startAnimation(myFadeInAnimation);
		}
		// Stored last, so the click listeners act on the member that was just displayed.
		currentMember = member;
	}
	/**
	 * Uses the view's context from onViewCreated, so it does nothing before the view exists.
	 * MainActivity reloads through web service call 1, MemberActivity reselects its member tab,
	 * and other contexts are ignored.
	 */
	public void RefreshMember(){
		if (mContext != null) {
			if(mContext instanceof MainActivity){
				((MainActivity)mContext).CallWebService(1);
			}
			else{
				if(mContext instanceof MemberActivity){
					((MemberActivity)mContext).TabSelected("FRAGMENT_MEMBER");
				}
			}
		}
		
	}

}
