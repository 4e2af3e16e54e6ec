/*
 * Shows one news item full-screen in a dialog, with its title, description and image, plus a close
 * button and a share button. The item is looked up by the code argument in the app-wide news
 * collection held by GlobalVariable. If that lookup gives nothing, the current news item stored
 * there is used instead. Colours come from one of two schemes, chosen by whether the app is in
 * food-card mode. Sharing is passed to the host activity through NewsDialogListener, which
 * receives the item and the image view.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Newses;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

public class NewsDetailsFragment extends DialogFragment {
	private final String TAG = "NEWSDETAILS";
	private Context mContext;
	private View mView;
	private Utility utility;
	private GlobalVariable oVar;
	/**
	 * Kept in a field so the share click handler reads the item that was resolved in
	 * onViewCreated.
	 */
	private Newses.News mNews;

	/**
	 * The host activity must implement this, because the share click casts getActivity() to it and
	 * would throw ClassCastException otherwise.
	 */
	public interface NewsDialogListener {
		void onShare(Newses.News news, View view);
	}

	public NewsDetailsFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 * @return A new instance of fragment NewsDetailsFragment.
	 */
	public static NewsDetailsFragment newInstance(String code) {
		NewsDetailsFragment fragment = new NewsDetailsFragment();
		Bundle args = new Bundle();
		// The code goes in the arguments bundle rather than a field, so it survives the fragment
		// being recreated by the system.
		args.putString("code", code);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);

		// The placeholder layout only gives the dialog a content view; DialogFragment later sets
		// the view from onCreateView as the dialog content, and the black, match-parent window
		// makes the dialog fill the screen.
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Black)));
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_news_details, container, false);

		return mView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mContext = view.getContext();

		utility = new Utility(mContext);
		oVar = (GlobalVariable) mContext.getApplicationContext();

		// A missing "code" entry defaults to "", which takes the same path as an empty code.
		String mCode = getArguments().getString("code", "");

		ImageView img = view.findViewById(R.id.img);

		int BackColor = -1;
		int FontColor = -1;
		int ButtonColor = -1;
		int ButtonFontColor = -1;
		int TitleColor = -1;

		if (mCode.equals("")) {
			// dismiss() does not stop this method, so the rest of it still runs, including the
			// fallback to the current news below.
			this.dismiss();
		} else {
			mNews = oVar.getNews().get(mCode);
		}

		// This covers both an empty code and a code with no entry in the news collection.
		if (mNews == null) mNews = oVar.getCurrentNews();

		// As an ARGB int, -1 is opaque white. In food-card mode the text, title and share icon
		// stay white on black, and only the share button fill takes the app font colour.
		if (oVar.isInFoodCard()) {
			BackColor = utility.getColor(R.color.Black);
			ButtonColor = oVar.getFontColor();
			FontColor = -1;
			ButtonFontColor = -1;
		} else {
			BackColor = oVar.getMBBackColor();
			FontColor = oVar.getMBFontColor();
			// These settings must hold decimal integer strings; Integer.parseInt throws
			// NumberFormatException for anything else, including null.
			TitleColor = Integer.parseInt(oVar.getSettings("MBTITLECOLOR"));
			ButtonColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
			ButtonFontColor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
		}

		View layoutContent = view.findViewById(R.id.layoutContent);
		layoutContent.setBackgroundColor(BackColor);

		if (mNews != null) {
			TextView tvName = (TextView) view.findViewById(R.id.tvName);
			tvName.setText(mNews.getName());
			tvName.setTextColor(TitleColor);

			TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
			tvDesc.setText(mNews.getDesc());
			tvDesc.setTextColor(FontColor);

			ViewGroup.LayoutParams params = img.getLayoutParams();
			// Setting the height to the screen width makes the image area as tall as the screen is
			// wide.
			params.height = utility.getScreenWidth();

			utility.LoadImageURL(mContext, img, mNews.getImageURL(), null, R.drawable.blankphoto, false, oVar.getFoodCard().getVersion());
		} else {
			// There is no item to show, so the dialog closes.
			this.dismiss();
		}

		Button btnClose = (Button) view.findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewsDetailsFragment.this.dismiss();
			}
		});

		ImageView btnShare = (ImageView) view.findViewById(R.id.btnShare);
		Drawable shape = utility.getGradientShape(ButtonColor, 1, false, GradientDrawable.Orientation.BOTTOM_TOP, 0f);
		btnShare.setBackground(shape);
		btnShare.setColorFilter(ButtonFontColor);
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image view is passed along with the item so the listener can use the loaded
				// picture.
				NewsDetailsFragment.NewsDialogListener activity = (NewsDetailsFragment.NewsDialogListener) getActivity();
				activity.onShare(mNews, img);
			}
		});
	}
}
