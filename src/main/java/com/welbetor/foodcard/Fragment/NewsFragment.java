/*
 * Lists the app-wide news collection in a RecyclerView, or shows a no-records text when it is
 * empty, under a toolbar whose back button appears only in multi-brand mode. onCreateView runs
 * Initialize, which builds the views and the adapter, then Update, which fills them. Update is
 * public so the host can refresh the list after the data changes. Pull-to-refresh calls
 * MainActivity.CallWebService(2) and leaves the spinner running until the next Update. The
 * language in use at the last Initialize or Update is kept for GetFragmentLanguage.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Newses;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.ListRow.HomeItemDecoration;
import com.welbetor.foodcard.ListRow.NewsAdapter;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.R;

public class NewsFragment extends Fragment {
	private final String TAG = "NEWS";

	private View mView;
	private Context mContext;
	private Utility utility;
	private GlobalVariable oVar;

	private OnNewsFragmentListener mListener;
	private RecyclerView recyclerView;
	private TextView tvNoRecord;
	private SwipeRefreshLayout swipeRefreshLayout;

	private int mCount = 0;

	/**
	 * Only the swipe handler sets this flag, so Update stops the spinner only for refreshes the
	 * user started.
	 */
	private boolean IsRefreshing = false;
	/**
	 * Stays "-1" until Initialize runs, so a caller can tell that no language has been recorded
	 * yet.
	 */
	private String myFragmentLang = "-1";

	public NewsFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		Bundle arguments = getArguments();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_news, container, false);
		mContext = mView.getContext();

		utility = new Utility(mContext);
		oVar = (GlobalVariable) mContext.getApplicationContext();

		Initialize();
		Update();

		return mView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Failing here, at attach time, means mListener is always set before onCreateView passes
		// it to the adapter.
		if (context instanceof OnNewsFragmentListener) {
			mListener = (OnNewsFragmentListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnListFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	private void Initialize() {
		String title = utility.GetLanguageText("10002");
		utility.ManageToolbarVisible(mView, 2, title, oVar, oVar.getBackColor());

		ImageButton btnBack = mView.findViewById(R.id.toolbarBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity parentActivity = getActivity();
				if (parentActivity instanceof MainActivity) {
					MainActivity mainA = (MainActivity) parentActivity;
					if (mainA != null) {
						mainA.onBackPressed();
					}
				}
			}
		});

		recyclerView = (RecyclerView) mView.findViewById(R.id.list);
		tvNoRecord = (TextView) mView.findViewById(R.id.tvNoRecord);
		tvNoRecord.setText(utility.GetLanguageText("00003"));

		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		// The adapter is created once, with the news collection as it is now; Update later
		// replaces its data through setData.
		NewsAdapter myAdapter = new NewsAdapter(oVar.getNews(), mListener);
		myAdapter.setTitleColor(oVar.getFontColor());
		recyclerView.setAdapter(myAdapter);
		HomeItemDecoration itemDecoration = new HomeItemDecoration(10);
		recyclerView.addItemDecoration(itemDecoration);

		swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.newSwipeRefresh);
		// Four fixed ARGB colour ints that the refresh spinner cycles through.
		swipeRefreshLayout.setColorSchemeColors(-11549705, -8038176, -52625, -395419);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				IsRefreshing = true;
				// The cast throws ClassCastException under any other host; getActivity() is null
				// only when the fragment is detached.
				MainActivity mainActivity = (MainActivity) getActivity();
				if (mainActivity != null) mainActivity.CallWebService(2);
			}
		});

		myFragmentLang = utility.GetCurrentLanguage();
	}

	public void Update() {
		// mView, oVar, utility and swipeRefreshLayout are all first assigned in onCreateView or
		// Initialize, so an Update call made before then skips every guarded step.
		if (mView != null) {
			TextView toolbartext = (TextView) mView.findViewById(R.id.toolbartext);
			toolbartext.setText(utility.GetLanguageText("10002"));
		}

		if (oVar != null) {
			if (oVar.getNews() != null) {
				mCount = oVar.getNews().size();

				if (mCount == 0) {
					// INVISIBLE keeps the list's space in the layout, while the empty text takes
					// its place on top.
					recyclerView.setVisibility(View.INVISIBLE);
					tvNoRecord.setVisibility(View.VISIBLE);
				} else {
					recyclerView.setVisibility(View.VISIBLE);
					tvNoRecord.setVisibility(View.GONE);

					NewsAdapter menuAdapter = (NewsAdapter) recyclerView.getAdapter();
					// Giving the same adapter back to the RecyclerView after setData makes it drop
					// its current rows and bind them again from the new data.
					menuAdapter.setData(oVar.getNews());
					recyclerView.setAdapter(menuAdapter);
				}
			}

			ImageButton btnBack = (ImageButton) mView.findViewById(R.id.toolbarBack);
			// The back button needs MainActivity to act, and it is shown only in multi-brand mode.
			if (oVar.isMultiBrand()) {
				btnBack.setVisibility(View.VISIBLE);
			} else {
				btnBack.setVisibility(View.GONE);
			}
		}

		if (swipeRefreshLayout != null && IsRefreshing) {
			swipeRefreshLayout.setRefreshing(false);
			IsRefreshing = false;
		}

		if (utility != null) myFragmentLang = utility.GetCurrentLanguage();
	}

	public String GetFragmentLanguage() {
		return myFragmentLang;
	}

	/**
	 * This interface must be implemented by activities that contain this
	 * fragment to allow an interaction in this fragment to be communicated
	 * to the activity.
	 */
	public interface OnNewsFragmentListener {
		void onItemClick(Newses.News item);
	}
}
