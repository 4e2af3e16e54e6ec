/*
 * Shows a list of pre-input orders held in the shared application object and lets the user open a
 * QR code for one of them. onCreateView sets up the context, the utility and the application
 * object, then Initialize wires the toolbar, the list, the empty-state text and pull-to-refresh
 * before Update fills the list. Tapping an item's action reaches the listener built in Initialize,
 * which encodes the code and shows it in a child QR dialog. A pull-to-refresh asks the host
 * activity to reload, and the next Update switches between the list and the empty text and ends
 * the refresh spinner.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbetor.foodcard.CommonClass.Encryption;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.ListRow.PreinputAdapter;
import com.welbetor.foodcard.OrderListActivity;
import com.welbetor.foodcard.R;

public class PreinputFragment extends Fragment {

	private static final String ARG_TYPE = "type";
	
	private Context mContext;
	private View mView;
	private RecyclerView recyclerView;
	private Utility utility;
	private GlobalVariable oVar;
	/**
	 * Callback passed to the adapter; Initialize sets it to the listener that opens the QR dialog.
	 */
	private OnPreInputFragmentListener mListener;
	private SwipeRefreshLayout swipeRefreshLayout;
	private TextView tv;
	/**
	 * True only between a user pull-to-refresh and the next Update, so Update stops the spinner
	 * just for refreshes the user started.
	 */
	private boolean IsRefreshing = false;

	public interface OnPreInputFragmentListener {
		void onActionClick(String code);
	}

	public void setListener(OnPreInputFragmentListener listener) {
		mListener = listener;
	}
	
	public PreinputFragment() {

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();

	}
	
	// inflate the layout for this fragment
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_preinput, container, false);

		mContext = mView.getContext();
		utility = new Utility(mContext);
		// The application object must be a GlobalVariable; it holds the pre-input order list that
		// Update reads.
		oVar = (GlobalVariable)mContext.getApplicationContext();

		// Initialize must run before Update, since Update needs the list, the adapter and the
		// empty-state view that Initialize creates.
		Initialize();

		Update();

		return mView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	private void Initialize() {
		// Visible toolbar
		utility.ManageToolbarVisible(mView, 18, utility.GetLanguageText("60031"), oVar, oVar.getBackColor());

		ImageButton iBack = (ImageButton) mView.findViewById(R.id.toolbarBack);
		iBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast requires the host to be an OrderListActivity; Back closes the whole
				// activity rather than just this fragment.
				OrderListActivity activity = (OrderListActivity) getActivity();
				if (activity != null) {
					activity.finish();
				}
			}
		});

		recyclerView = (RecyclerView) mView.findViewById(R.id.list);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

		mListener = new OnPreInputFragmentListener() {
			@Override
			public void onActionClick(String code) {
				// Any earlier QR dialog under the same tag is removed in the same transaction that
				// shows the new one, so at most one stays open.
				FragmentManager fm = getChildFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				Fragment prev = (getChildFragmentManager()).findFragmentByTag("fragment_preinput_qrcode");
				if (prev != null) {
					ft.remove(prev);
				}

				// The code is encoded here before it becomes the dialog's argument; the dialog
				// renders the encoded string as it receives it.
				Encryption oEncryption = new Encryption(2);
				code = oEncryption.Encode(code);

				DialogFragment dialogFragment = PreinputQRCodeDialogFragment.newInstance(code);
				// show adds the dialog to the transaction and commits it.
				dialogFragment.show(ft, "fragment_preinput_qrcode");

			}
		};

		// The adapter gets the listener so its rows can report an action code.
		PreinputAdapter pAdapter = new PreinputAdapter(mListener);
		pAdapter.setTitleColor(oVar.getFontColor());
		pAdapter.setParent(getActivity());
		recyclerView.setAdapter(pAdapter);

		tv = (TextView) mView.findViewById(R.id.tvNoRecord);
		tv.setText(utility.GetLanguageText("00003"));

		swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.preinputSwipeRefresh);
		swipeRefreshLayout.setColorSchemeColors(-11549705, -8038176, -52625, -395419);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Marks the refresh as user-started so the next Update knows to stop the spinner.
				IsRefreshing  = true;
				OrderListActivity activity = (OrderListActivity) getActivity();
				if (activity != null) {
					activity.CallWebService(18, false, "");
				}
			}
		});
	}
	
	public void Update()
	{
		// These checks cover calls made before onCreateView has run, when the fields are still
		// null.
		if ( (oVar != null) && (oVar.getPreInputOrder() != null) ) {
			int preInputData = oVar.getPreInputOrder().size();

			if ( (recyclerView != null) && (tv != null) ) {
				// With zero orders the list is made invisible but keeps its space, and the
				// no-record text is shown; the adapter keeps its earlier data.
				if (preInputData == 0) { // means no transaction
					recyclerView.setVisibility(View.INVISIBLE);
					tv.setVisibility(View.VISIBLE);
				} else {
					recyclerView.setVisibility(View.VISIBLE);
					tv.setVisibility(View.GONE);

					((PreinputAdapter) recyclerView.getAdapter()).setData(oVar.getPreInputOrder());
				}
			}
		}

		// Runs even when there is no order data, so a user refresh ends at the next Update call.
		if ( (swipeRefreshLayout != null) && (IsRefreshing == true) ) {
			swipeRefreshLayout.setRefreshing(false);
			IsRefreshing = false;
		}
	}
}
