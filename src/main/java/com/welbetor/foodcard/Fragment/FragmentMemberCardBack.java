/*
 * Shows the back of a member card: a square QR code made from the barcode string, the card code as
 * text, and, once updateInformation runs, the expiry dates and the accumulated points or amount
 * with a localized line saying how much more is needed. Callers store the barcode, card code and
 * member through the setters, and onCreateView draws the QR code and titles from whatever is
 * stored at that moment. updateInformation later replaces both codes, redraws the QR code at a
 * smaller size and fills in the member data. It does nothing until onCreateView has stored mView.
 * encodeAsBitmap turns the text into a ZXing bit matrix and then into a black-and-white bitmap.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;
import java.util.EnumMap;
import java.util.Map;

public class FragmentMemberCardBack extends Fragment {
	private Context mContext;
	private GlobalVariable oVar;
	private Utility utility;
	/**
	 * Both codes default to empty, so onCreateView clears the QR image and shows blank text unless
	 * setBarcode and setCardcode ran first.
	 */
	String strBarcode = ""; 
	String strCardcode = ""; 
    /**
     * Opaque ARGB values used for the QR pixels: set bits become BLACK and clear bits become
     * WHITE.
     */
    private final static int WHITE = 0xFFFFFFFF;
    private final static int BLACK = 0xFF000000;
    /**
     * Only updateInformation reads this; while it is null, that method blanks both expiry dates
     * and leaves the accumulation row untouched.
     */
    private FoodCards.Member currentMember = null;
	/**
	 * Set in onCreateView; updateInformation treats null as "view not built yet" and returns
	 * early.
	 */
	private View mView;

    /**
     * Returns "UTF-8" as soon as any character is above 0xFF, that is, outside the single-byte
     * Latin-1 range; otherwise it returns null so no character-set hint is passed and the writer
     * keeps its default. For example, "Cafe" gives null and a string containing a CJK character
     * gives "UTF-8".
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
	    for (int i = 0; i < contents.length(); i++) {
	      if (contents.charAt(i) > 0xFF) {
	        return "UTF-8";
	      }
	    }
	    return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView;
		rootView = inflater.inflate(R.layout.fragment_membercard_back, container, false);
		ImageView ivBarcode = rootView.findViewById(R.id.ivBarcode); 
		mView = rootView;
		mContext= mView.getContext();
		utility = new Utility(mContext);
		oVar=(GlobalVariable)mContext.getApplicationContext();
	    // The QR side is the screen width divided by 2.5; on a 1080 px screen that is 432 px. The
	    // same value is used for width and height so the image view is square.
	    float width = (float) utility.getScreenWidth(); 
	    width = width/2.5f;
	    
	    ivBarcode.getLayoutParams().width = (int) width;
	    ivBarcode.getLayoutParams().height = (int) width;

		// A WriterException is swallowed, leaving whatever image the view already had.
		try{
			// strBarcode must not be null here, because length() is called on it; an empty string
			// clears the image instead of encoding.
			if(strBarcode.length() > 0){
		        Bitmap bitmap = encodeAsBitmap(strBarcode, BarcodeFormat.QR_CODE, (int) width, (int) width);
		        ivBarcode.setImageBitmap(bitmap);
			}
			else{
				ivBarcode.setImageBitmap(null);
			}
		}
		catch (WriterException e) {
		}
		
		TextView tvBarcode = rootView.findViewById(R.id.tvBarcode);
		tvBarcode.setText(strCardcode);
		
		((TextView)rootView.findViewById(R.id.tvPointExpiryDateTitle)).setText(utility.GetLanguageText("30010"));
		((TextView)rootView.findViewById(R.id.tvExpiryDateTitle)).setText(utility.GetLanguageText("30005"));
		((TextView)rootView.findViewById(R.id.tvAccPointTitle)).setText(utility.GetLanguageText("30021"));
		
		return rootView;
	}
	public void setBarcode(String strBarcode){
		this.strBarcode = strBarcode;
	}
	public void setCardcode(String strCardcode){
		this.strCardcode = strCardcode;
	}
	public void setMember(FoodCards.Member member){
		currentMember = member;
		
	}
    /**
     * Returns null for null contents and for a format the writer rejects with
     * IllegalArgumentException; a WriterException from encoding propagates to the caller. The
     * requested size is passed to ZXing, but the bitmap takes the matrix's own dimensions.
     */
    Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int img_width, int img_height) throws WriterException {
        if (contents == null) {
            return null;
        }
        // Hints stay null unless guessAppropriateEncoding found a character above 0xFF; in that
        // case only the character set is hinted.
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(contents);
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            result = writer.encode(contents, format, img_width, img_height, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        // The bitmap is sized from the matrix rather than from img_width/img_height, so pixels map
        // one to one onto modules.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        // Fills the array row by row: pixel (x, y) goes to index y*width + x. With width 432,
        // pixel (5, 2) lands at 869.
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the rows are packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
    
	/**
	 * Also overwrites strBarcode and strCardcode, so if the view is rebuilt later, onCreateView
	 * draws these newer values.
	 */
	public void updateInformation(String barcode, String cardcode){
		if(mView == null){
			return;
		}
		ImageView ivBarcode = mView.findViewById(R.id.ivBarcode); 
		strBarcode = barcode;
		strCardcode = cardcode;
		
	    // Integer division by 3 gives a smaller QR than onCreateView's width/2.5; on a 1080 px
	    // screen this is 360 px. The image view's layout size is not changed here.
	    int width = utility.getScreenWidth(); 
	    width = width/3;

		try{
			if(strBarcode.length() > 0){
		        Bitmap bitmap = encodeAsBitmap(strBarcode, BarcodeFormat.QR_CODE, width, width);
		        ivBarcode.setImageBitmap(bitmap);
			}
			else{
				ivBarcode.setImageBitmap(null);
			}
		}
		catch (WriterException e) {
		}
		
		TextView tvBarcode = mView.findViewById(R.id.tvBarcode);
		tvBarcode.setText(strCardcode);
		((TextView)mView.findViewById(R.id.tvPointExpiryDateTitle)).setText(utility.GetLanguageText("30010"));
		((TextView)mView.findViewById(R.id.tvExpiryDateTitle)).setText(utility.GetLanguageText("30005"));
		((TextView)mView.findViewById(R.id.tvAccPointTitle)).setText(utility.GetLanguageText("30021"));
		LinearLayout layoutAccPoint = mView.findViewById(R.id.layoutAccPoint);
		// The accumulation row is shown when the info-display setting mentions either AccPoint or
		// AccAmt, and removed from layout otherwise.
		if(oVar.getInfoDisplay().contains("AccPoint") || oVar.getInfoDisplay().contains("AccAmt")){
			layoutAccPoint.setVisibility(View.VISIBLE);
		}
		else{
			layoutAccPoint.setVisibility(View.GONE);
		}
		// One decimal with grouping: 1234.56 becomes "1,234.6" for points and "$1,234.6" for
		// amounts.
		DecimalFormat myFormatNumber = new DecimalFormat("#,##0.0");
		DecimalFormat myFormatAmount = new DecimalFormat("$#,##0.0");
		if(currentMember != null){
    		TextView tvPointExpiryDate = mView.findViewById(R.id.tvPointExpiryDate);
    		// An empty date shows the placeholder text 30020; a null date would throw on equals.
    		if(!currentMember.pointExpiryDate.equals("")){
    			tvPointExpiryDate.setText(currentMember.pointExpiryDate);
    		}
    		else{
    			tvPointExpiryDate.setText(utility.GetLanguageText("30020"));
    		}
    		
    		TextView tvExpiryDate = mView.findViewById(R.id.tvExpiryDate);
    		if(!currentMember.expiryDate.equals("")){
    			tvExpiryDate.setText(currentMember.expiryDate);
    		}
    		else{
    			tvExpiryDate.setText(utility.GetLanguageText("30020"));
    		}
    		
    		TextView tvAccPointAndDate = mView.findViewById(R.id.tvAccPointAndDate);
    		// When both AccPoint and AccAmt are configured, only the point branch runs.
    		if(oVar.getInfoDisplay().contains("AccPoint")){
	    		String strPoint = myFormatNumber.format(currentMember.accumulatedPoint);
	    		String strNeedPoint = myFormatNumber.format(currentMember.accumulatedPointNeed);
	    		String strNeedDate =  currentMember.accumulatedPeriodEndDate;
	    		tvAccPointAndDate.setText(strPoint);
	        	TextView tvAccPointNeed = mView.findViewById(R.id.tvAccPointNeed);
	        	tvAccPointNeed.setVisibility(View.VISIBLE);
	        	// The "needed" line is hidden (it still takes up space) when nothing more is
	        	// needed or action is 0. Otherwise the text key depends on action == 1 and on
	        	// whether an end date exists, "|2" is replaced by the needed value and "|1" by the
	        	// date. For example, 50 points needed with an end date and action 1 uses 30029
	        	// with "50.0" and the date.
	        	if(currentMember.accumulatedPointNeed <= 0 || currentMember.action == 0){
	        		tvAccPointNeed.setVisibility(View.INVISIBLE);
	        	}
	        	else{
	        		if(strNeedDate.length() == 0){
		        		if(currentMember.action == 1){
			        		tvAccPointNeed.setText(utility.GetLanguageText("30031").replace("|2", strNeedPoint));
		        		}
		        		else{
			        		tvAccPointNeed.setText(utility.GetLanguageText("30026").replace("|2", strNeedPoint));
		        		}
	        		}
	        		else{
		        		if(currentMember.action == 1){
			        		tvAccPointNeed.setText(utility.GetLanguageText("30029").replace("|2", strNeedPoint).replace("|1", strNeedDate));
		        		}
		        		else{
			        		tvAccPointNeed.setText(utility.GetLanguageText("30022").replace("|2", strNeedPoint).replace("|1", strNeedDate));
		        		}
	        		}
	        	}
    		}
    		else{
    			// The amount branch mirrors the point branch but uses amount keys and also
    			// retitles the row with text 30025.
    			if(oVar.getInfoDisplay().contains("AccAmt")){
    	    		String strPoint = myFormatAmount.format(currentMember.accAmount);
    	    		String strNeedPoint = myFormatAmount.format(currentMember.accAmountNeed);
    	    		String strNeedDate =  currentMember.accumulatedPeriodEndDate;
    	    		tvAccPointAndDate.setText(strPoint);
    	    		((TextView)mView.findViewById(R.id.tvAccPointTitle)).setText(utility.GetLanguageText("30025"));
    	        	TextView tvAccPointNeed = mView.findViewById(R.id.tvAccPointNeed);
    	        	tvAccPointNeed.setVisibility(View.VISIBLE);
    	        	if(currentMember.accAmountNeed <= 0 || currentMember.action == 0){
    	        		tvAccPointNeed.setVisibility(View.INVISIBLE);
    	        	}
    	        	else{
    	        		if(strNeedDate.length() == 0){
    		        		if(currentMember.action == 1){
    			        		tvAccPointNeed.setText(utility.GetLanguageText("30032").replace("|2", strNeedPoint));
    		        		}
    		        		else{
    		        			tvAccPointNeed.setText(utility.GetLanguageText("30027").replace("|2", strNeedPoint));
    		        		}
    	        		}
    	        		else{
    		        		if(currentMember.action == 1){
    			        		tvAccPointNeed.setText(utility.GetLanguageText("30030").replace("|2", strNeedPoint).replace("|1", strNeedDate));
    		        		}
    		        		else{
    		        			tvAccPointNeed.setText(utility.GetLanguageText("30024").replace("|2", strNeedPoint).replace("|1", strNeedDate));
    		        		}
    	        		}
    	        	}
    			}
    		}

		}
		else{
    		// With no member, both expiry values are cleared.
    		TextView tvPointExpiryDate = mView.findViewById(R.id.tvPointExpiryDate);
			tvPointExpiryDate.setText("");
    		TextView tvExpiryDate = mView.findViewById(R.id.tvExpiryDate);
			tvExpiryDate.setText("");
		}
		
	}
	
}
