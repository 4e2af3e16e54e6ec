/*
 * Shows a full-screen black dialog with a three-column grid of food cards from MBFoodCardAdapter.
 * The grid is filled from the FoodCards given to the constructor or, when none were given, from
 * GlobalVariable. Tapping a card forwards it to the OnFoodCardListener set with setListener and
 * then closes the dialog. The close button closes it without notifying anyone.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Interface.OnFoodCardListener;
import com.welbetor.foodcard.ListRow.MBFoodCardAdapter;
import com.welbetor.foodcard.R;

public class FoodCardDialogFragment extends DialogFragment {

    /**
     * Uppercased simple class name, so "FOODCARDDIALOGFRAGMENT" for this class.
     */
    private final String TAG = getClass().getSimpleName().toUpperCase();
    private GlobalVariable globalVariable;
    private Context mContext;
    private Utility utility;
    private View mView;

    private OnFoodCardListener mListener = null;
    private FoodCards foodCards;

    public FoodCardDialogFragment() {
    }

    /**
     * The cards are held only in this field, not in the arguments Bundle. A fragment the system
     * recreates through the empty constructor therefore has none and shows the global list
     * instead.
     */
    public FoodCardDialogFragment(FoodCards foodCards) {
        this.foodCards = foodCards;
    }

    public void setListener(OnFoodCardListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_foodcard, container, false);
        return mView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Placeholder content; DialogFragment installs the view from onCreateView in its place.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(linearLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Black)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        utility = new Utility(mContext);
        globalVariable = (GlobalVariable) mContext.getApplicationContext();

        mView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DestoryDialog();
            }
        });

        RecyclerView rvFoodCard = mView.findViewById(R.id.rvFoodCard);

        MBFoodCardAdapter adapter = new MBFoodCardAdapter();
        // A null field selects the global card list.
        if(foodCards != null) adapter.setData(foodCards);
        else adapter.setData(globalVariable.getFoodCards());

        adapter.setListener(new OnFoodCardListener() {
            @Override
            public void onCardClick(FoodCards.FoodCard foodCard) {
                // The outer listener is called first, so it sees the card before the dialog
                // dismisses; with no listener, a tap only closes the dialog.
                if(mListener != null) mListener.onCardClick(foodCard);
                DestoryDialog();
            }
        });

        // Three columns, scrolling vertically, not reversed.
        rvFoodCard.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
        rvFoodCard.setAdapter(adapter);
    }

    /**
     * Both the close button and a card tap end here.
     */
    public void DestoryDialog() {
        dismiss();
    }

}
