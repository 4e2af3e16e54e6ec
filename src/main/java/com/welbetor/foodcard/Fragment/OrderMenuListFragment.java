/*
 * Shows one category of the current menu in a RecyclerView, chosen by the type index given to
 * newInstance. Initialize builds the adapter with the listener and the type, then parses the
 * current menu's XML content into mResponse. Update reads the Categories node of that XML and
 * shows either the list or a no-records text. The listener is not taken from the host on attach.
 * Callers must pass it through setListener before the view is created, because the adapter
 * receives it only once, in Initialize.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.ListRow.OrderMenuAdapter;
import com.welbetor.foodcard.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OrderMenuListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OrderMenuListFragment extends Fragment {
	private static final String ARG_TYPE = "type";
	private static final String ARG_XML = "response";

	/**
	 * Stays null when the menu XML is empty or fails to load, and Update then changes nothing on
	 * screen.
	 */
	private CkXml mResponse = null;
	private int mType = 0;

	private OnOrderMenuActivityListener mListener;

	private View mView;
	private Context mContext;
	private Utility utility;
	private GlobalVariable oVar;

	private RecyclerView recyclerView;
	private TextView tv;

	public OrderMenuListFragment() {
		// Required empty public constructor
	}

	public static OrderMenuListFragment newInstance(int type) {
		OrderMenuListFragment fragment = new OrderMenuListFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_TYPE, type);
		fragment.setArguments(args);
		return fragment;
	}

	public void setListener(OnOrderMenuActivityListener itemClickListener) {
		mListener = itemClickListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Without arguments the type stays 0.
			mType = getArguments().getInt(ARG_TYPE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
		mContext = mView.getContext();
		utility = new Utility(mContext);
		oVar = (GlobalVariable) mContext.getApplicationContext();

		Initialize();
		Update();

		return mView;
	}

	@Override
	public void onAttach(Context context) {
		// Nothing is taken from the host here; the listener comes only through setListener.
		super.onAttach(context);

	}

	private void Initialize() {
		recyclerView = (RecyclerView) mView.findViewById(R.id.list);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		// The adapter gets the value mListener holds right now, so a later setListener call
		// changes only this field and not the adapter.
		OrderMenuAdapter orderMenuAdapter = new OrderMenuAdapter(mListener, this.mType, oVar);
		recyclerView.setAdapter(orderMenuAdapter);

		tv = (TextView) mView.findViewById(R.id.tvNoRecord);
		tv.setText(utility.GetLanguageText("00003"));

		if (oVar != null) {
			// Empty content skips parsing and leaves mResponse null.
			if (oVar.getCurrentMenu().getXMLContent().length() > 0) {
				mResponse = new CkXml();
				if (!mResponse.LoadXml(oVar.getCurrentMenu().getXMLContent())) {
					mResponse = null;
				}
			}
		}
	}

	public void Update() {
		// Update goes on only when the XML loaded, a Categories node exists with at least one
		// child, and mType is not above that child count. For example, with 3 categories a type of
		// 2 passes, while a type of 4 leaves the screen unchanged.
		if (mResponse != null && mResponse.FindChild("Categories") != null && mResponse.FindChild("Categories").get_NumChildren() > 0 && mType <= mResponse.FindChild("Categories").get_NumChildren()) {
			CkXml mCategoryResponse = mResponse.FindChild("Categories").GetChild(mType);
			// The number of children under the chosen category decides between the list and the
			// no-records text.
			int mCategoryCount = mCategoryResponse.get_NumChildren();

			if (recyclerView != null) {
				if (mCategoryCount == 0) {
					recyclerView.setVisibility(View.INVISIBLE);
					tv.setVisibility(View.VISIBLE);
				} else {
					recyclerView.setVisibility(View.VISIBLE);
					tv.setVisibility(View.GONE);

					OrderMenuAdapter menuAdapter = (OrderMenuAdapter) recyclerView.getAdapter();
					// The adapter is handed only the type index and reads the category contents
					// itself.
					menuAdapter.setData(mType);
				}
			}
		}
	}

	/**
	 * Callbacks for quantity changes made in this fragment's list.
	 */
	public interface OnOrderMenuActivityListener {
		void onItemAddQty(boolean IsNew);
		void OnItemDeductQty();
	}
}
